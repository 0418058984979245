package adsdk.core.core.core.core.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Tracker;

import adsdk.core.core.core.core.util.Logger2;

/** Base of the event trackers: builds an ad action for an event and sends it to the analytics tracker. */
public class BaseEventTracker {
    /** The analytics config key the actions are sent under. */
    public String configKey;
    public Context context;

    public BaseEventTracker(Context context, String configKey) {
        this.context = context.getApplicationContext();
        this.configKey = configKey;
    }

    public AdAction buildAction(String configKey, AdEvent adEvent, ClickInfo clickInfo, String passBack) {
        AdAction action = new AdAction(adEvent.name());
        action.addParam("config", configKey);
        if (passBack != null) {
            action.addParam("ex", passBack);
        }
        if (clickInfo != null) {
            action.addParam("x", String.valueOf(clickInfo.x)).addParam("y", String.valueOf(clickInfo.y));
        }
        return action;
    }

    public void sendAction(AdAction action) {
        Logger2.log("Tracker", action.getEvent() + " " + action.getAdMonitors());
        Tracker.getInstance().track(action);
    }
}
