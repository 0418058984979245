package sdk.core.common.config.manager;

/** The SDK's base configuration: names the configuration lists that the SDK reads. */
public class ConfigPaths {
    private static final ConfigPaths BASE = new ConfigPaths();

    public static ConfigPaths getBaseConfig() {
        return BASE;
    }

    /** The asset folder that holds the list stored under this key. */
    public String getListFolder(String key) {
        return "config/" + key;
    }
}
