// Stand-in for the Xiaomi ad SDK's template-ad loader, which can't be had here: no ad service is reached.
// A load answers on the main thread with one plain template ad, or with none while MiMoNewSdk.loadsFail is set.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final Context context;

    public MMAdTemplate(Context context, String adUnitId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onTemplateAdLoaded(MiMoNewSdk.loadsFail ? Collections.emptyList()
                    : Collections.singletonList(new MMTemplateAd(context, config)));
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
