// Stand-in for the SDK's message collector that tcqrdt reports to (an analytics service): it sends nothing and only writes each message to the log.
package core.sdk.internal.common.event;

import android.util.Log;

public class SdkEvent {
    private static final SdkEvent INSTANCE = new SdkEvent();

    public static SdkEvent getInstance() {
        return INSTANCE;
    }

    public void report(String message) {
        Log.i("SdkEvent", message);
    }
}
