// Stand-in for the Xiaomi ad SDK's banner loader, which can't be had here: no ad service is reached.
// A load answers on the main thread with one plain banner, or with none while MiMoNewSdk.loadsFail is set.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final Context context;

    public MMAdBanner(Context context, String adUnitId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onBannerAdLoaded(MiMoNewSdk.loadsFail ? Collections.emptyList()
                    : Collections.singletonList(new MMBannerAd(context, config)));
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
