// Stand-in for the event-tracker analytics SDK (an analytics service): it sends nothing and only writes each call to the debug log.
package sdkcore.runtime.analytics.event.tracker;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Map;

public class SdkEvent {
    private static final SdkEvent INSTANCE = new SdkEvent();

    public static SdkEvent getInstance() {
        return INSTANCE;
    }

    private void log(String call) {
        Log.d("Tracker", call);
    }

    public void init() {
        log("init");
    }

    public void onApplicationCreate() {
        log("onApplicationCreate");
    }

    public void attachContext(Application application) {
        log("attachContext");
    }

    public void recordLevel(int state, String level, String score) {
        log("recordLevel " + state + " " + level + " " + score);
    }

    public void trackEvent(String name, Map<String, Object> params) {
        log("trackEvent " + name + " " + params);
    }

    public void applyCommonParameters(Map<String, Object> params) {
        log("applyCommonParameters " + params);
    }

    public void applyCustomParameter(String value) {
        log("applyCustomParameter " + value);
    }

    public void applyAccountId(String accountId) {
        log("applyAccountId " + accountId);
    }

    public void onActivityCreate() {
        log("onActivityCreate");
    }

    public void onActivityResume(Activity activity) {
        log("onActivityResume " + activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
        log("onActivityPause " + activity.getClass().getSimpleName());
    }

    public void onActivityDestroy() {
        log("onActivityDestroy");
    }
}
