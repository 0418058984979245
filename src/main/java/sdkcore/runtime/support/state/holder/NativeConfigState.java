package sdkcore.runtime.support.state.holder;

/** Whether the native config library is loaded, so that its look-ups may be called. */
public class NativeConfigState {
    private static final NativeConfigState INSTANCE = new NativeConfigState();
    private boolean enabled;

    public static NativeConfigState getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
