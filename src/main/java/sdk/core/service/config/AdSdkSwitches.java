package sdk.core.service.config;

/**
 * The ad SDK's runtime switches; debugMode is off unless the SDK turns it on.
 */
public class AdSdkSwitches {
    private static final AdSdkSwitches INSTANCE = new AdSdkSwitches();

    public volatile boolean debugMode;

    public static AdSdkSwitches getInstance() {
        return INSTANCE;
    }
}
