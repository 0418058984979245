package app.analytics.events.ads.listeners;

/** The ad strategy's state: whether it is ready, with its data. */
public class AdSdkBridge {
    private static final AdSdkBridge INSTANCE = new AdSdkBridge();
    public boolean status;
    public Object data;

    public static AdSdkBridge getInstance() {
        return INSTANCE;
    }

    public void updateStatus(boolean status, Object data) {
        this.status = status;
        this.data = data;
    }
}
