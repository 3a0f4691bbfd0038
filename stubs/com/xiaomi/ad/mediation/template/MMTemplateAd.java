// Stand-in for a Xiaomi template ad, which can't be had here: it shows one solid placeholder of the config's
// image size; a tap on it is the ad's click.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final Context context;
    private final MMAdConfig config;

    MMTemplateAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(40, 160, 80));
        ad.setOnClickListener(v -> listener.onAdClicked());
        config.getTemplateContainer().addView(ad, new ViewGroup.LayoutParams(config.imageWidth, config.imageHeight));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
