package sdk.core.common.config.manager;

/** The SDK's base configuration: names the configuration lists that the SDK reads. */
public class AdModels {
    private static final AdModels BASE = new AdModels();

    public static AdModels getBaseConfig() {
        return BASE;
    }

    /** The asset folder that holds the list stored under this key. */
    public String withKey(String key) {
        return "config/" + key;
    }
}
