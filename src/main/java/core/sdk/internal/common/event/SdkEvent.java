package core.sdk.internal.common.event;

import android.util.Log;

/** The SDK's message collector: reported messages go to the log. */
public class SdkEvent {
    private static final SdkEvent INSTANCE = new SdkEvent();

    public static SdkEvent getInstance() {
        return INSTANCE;
    }

    public void report(String message) {
        Log.i("SdkEvent", message);
    }
}
