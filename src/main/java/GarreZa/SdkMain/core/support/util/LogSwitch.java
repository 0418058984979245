package GarreZa.SdkMain.core.support.util;

/** The SDK's log switch: set up once the preference store is ready. */
public final class LogSwitch {
    private static final LogSwitch INSTANCE = new LogSwitch();

    private boolean ready;

    public static LogSwitch getInstance() {
        return INSTANCE;
    }

    public void init() {
        ready = true;
    }
}
