// Stand-in for the GDT SDK video player's control bar.
package com.qq.e.comm.plugin.player;

public interface PlayerController {
    void setAutoHide(boolean autoHide);

    void show();

    void hide();

    boolean isShowing();
}
