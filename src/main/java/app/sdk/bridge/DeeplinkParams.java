/*
 * Process-wide store for deep-link parameters: setDeeplinkParams merges new pairs over earlier
 * ones, getDeeplinkParams hands back a copy, and getHideAdFlag reads the hide_ad entry as a
 * number. Every method locks the one shared instance, so threads see whole updates.
 */
package app.sdk.bridge;

import java.util.HashMap;

public class DeeplinkParams {
    /** Deep-link parameter that asks the game to launch without ads ("1"). */
    public static final String PARAM_HIDE_AD = "hide_ad";
    private static final DeeplinkParams INSTANCE = new DeeplinkParams();
    private final HashMap<String, String> deeplinkParams = new HashMap<>();

    public static DeeplinkParams getInstance() {
        return INSTANCE;
    }

    public synchronized void setDeeplinkParams(HashMap<String, String> params) {
        // putAll keeps keys that params lacks, so a later link overrides only the keys it carries.
        deeplinkParams.putAll(params);
    }

    public synchronized HashMap<String, String> getDeeplinkParams() {
        // Returning a copy lets callers change the map without touching the shared state or
        // bypassing the lock.
        return new HashMap<>(deeplinkParams);
    }

    public synchronized int getHideAdFlag() {
        try {
            // A missing key hands parseInt null, which throws NumberFormatException just like
            // non-numeric text, so "1" gives 1 while an absent value or "yes" gives 0.
            return Integer.parseInt(deeplinkParams.get(PARAM_HIDE_AD));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
