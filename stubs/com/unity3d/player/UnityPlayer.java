// Stand-in for the Unity engine's player view, which can't be had here. It draws one solid colour where the
// engine would draw, and logs under the tag "Unity" each call that the activity passes on to the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    static final String TAG = "Unity";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setBackgroundColor(Color.rgb(40, 60, 90));
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The engine reads its command line from the activity's "unity" extra.
        Log.d(TAG, "commandLine " + ((Activity) context).getIntent().getStringExtra("unity"));
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.d(TAG, "injectEvent key " + event.getAction());
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.d(TAG, "injectEvent motion " + event.getAction());
        return true;
    }

    public void newIntent(Intent intent) {
        Log.d(TAG, "newIntent " + intent.getAction());
    }
}
