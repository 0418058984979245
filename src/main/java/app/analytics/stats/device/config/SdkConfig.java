package app.analytics.stats.device.config;

import java.util.HashMap;

/** The analytics configuration: extra properties sent with each attribution event. */
public class SdkConfig {
    private static final SdkConfig CONFIG = new SdkConfig();
    public final HashMap<String, Object> extras = new HashMap<>();

    public static SdkConfig getConfig() {
        return CONFIG;
    }
}
