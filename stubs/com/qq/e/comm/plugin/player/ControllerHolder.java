// Stand-in for the GDT SDK's player host: a context (the player screen) that holds a control bar.
package com.qq.e.comm.plugin.player;

import android.content.Context;

public interface ControllerHolder {
    PlayerController getController();

    static ControllerHolder from(Context context) {
        return context instanceof ControllerHolder ? (ControllerHolder) context : null;
    }
}
