// Stand-in for a Xiaomi banner ad, which can't be had here: it shows one solid placeholder of the config's view size.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final Context context;
    private final MMAdConfig config;

    MMBannerAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        View banner = new View(context);
        banner.setBackgroundColor(Color.rgb(230, 160, 30));
        banner.setOnClickListener(v -> listener.onAdClicked());
        config.getBannerContainer().addView(banner, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdClicked();
    }
}
