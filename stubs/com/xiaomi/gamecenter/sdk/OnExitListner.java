// Stand-in for the Xiaomi game-center SDK's exit listener, which can't be had here.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
