package sdk.core.service.config;

/**
 * The ad SDK's runtime switches; debugMode is off unless the SDK turns it on.
 */
public class NtpClient {
    private static final NtpClient INSTANCE = new NtpClient();

    public volatile boolean debugMode;

    public static NtpClient calculateInSampleSize() {
        return INSTANCE;
    }
}
