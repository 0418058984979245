package com.app.nativebridge2;

import sdkcore.runtime.support.state.holder.AppHolder;

/** Loads the game's native library, which answers ConfigHelper's config look-ups. */
public class NativeBridge {
    public static void initialize() {
        try {
            System.loadLibrary("game");
            AppHolder.getInstance().setEnabled(true);
        } catch (UnsatisfiedLinkError e) {
            AppHolder.getInstance().setEnabled(false);
        }
    }
}
