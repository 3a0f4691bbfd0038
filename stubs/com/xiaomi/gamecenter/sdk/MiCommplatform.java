// Stand-in for the Xiaomi game-center SDK, a sign-in service that can't be had here: no account is reached.
// Login answers on the main thread with code 0 and a local account; the exit dialog answers 10001 (exit).
// A test's own call sets the code of the next answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private int nextLoginCode = 0;
    private int nextExitCode = 10001;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void setNextLoginCode(int code) {
        nextLoginCode = code;
    }

    public void setNextExitCode(int code) {
        nextExitCode = code;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = 0;
        MiAccountInfo account = code == 0 ? new MiAccountInfo(1, UUID.randomUUID().toString()) : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        int code = nextExitCode;
        nextExitCode = 10001;
        listener.onExit(code);
    }
}
