package app.sdk.game.common.util;

import app.lifecycle.dialog.sdk.AppHolder;

/** The player's anti-addiction state, as the game reports it. */
public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public int getValue() {
        return AppHolder.getInstance().value;
    }
}
