// Stand-in for the Unity engine's interface, which can't be had here: the engine calls it when the game quits or unloads.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerQuitted();

    void onUnityPlayerUnloaded();
}
