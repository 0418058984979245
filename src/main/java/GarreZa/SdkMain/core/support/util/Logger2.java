package GarreZa.SdkMain.core.support.util;

/** The SDK's log switch: set up once the preference store is ready. */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    private boolean ready;

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void init() {
        ready = true;
    }
}
