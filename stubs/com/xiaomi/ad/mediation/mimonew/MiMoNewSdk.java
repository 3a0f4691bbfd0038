// Stand-in for the Xiaomi ad SDK's entry point, which can't be had here: no ad service is reached.
// Init always succeeds; loads succeed unless a test sets loadsFail.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** Set by a test: the loads that follow answer with no ad (an empty list, or null for a reward video). */
    public static boolean loadsFail;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MLog.d("MiMoNewSdk", "init " + appId + " " + appName + " debug=" + config.debug + " staging=" + config.staging);
        listener.onSuccess();
    }
}
