package app.sdk.game.common.util;

import app.lifecycle.dialog.sdk.AntiAddictionState;

/** The player's anti-addiction state, as the game reports it. */
public class AntiAddictionStatus {
    private static final AntiAddictionStatus INSTANCE = new AntiAddictionStatus();

    public static AntiAddictionStatus getInstance() {
        return INSTANCE;
    }

    public int getValue() {
        return AntiAddictionState.getInstance().value;
    }
}
