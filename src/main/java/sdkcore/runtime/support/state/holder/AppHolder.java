package sdkcore.runtime.support.state.holder;

/** Whether the native config library is loaded, so that its look-ups may be called. */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private boolean enabled;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
