package com.app.nativebridge2;

import sdkcore.runtime.support.state.holder.NativeConfigState;

/** Loads the game's native library, which answers ConfigHelper's config look-ups. */
public class NativeBridge {
    public static void initialize() {
        try {
            System.loadLibrary("game");
            NativeConfigState.getInstance().setEnabled(true);
        } catch (UnsatisfiedLinkError e) {
            NativeConfigState.getInstance().setEnabled(false);
        }
    }
}
