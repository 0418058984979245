/*
 * Coordinates timed SDK events through the instance that BaseManager.getInstance returns for this
 * class. Tracking calls go to EventTracker.isToday(). Bulk pause, resume, reset and release calls
 * go to every SdkEvent in an integer-keyed map. This class only reads that map, so each bulk
 * method does nothing while the map is empty. onActivityResumed releases the events only when the
 * resumed activity is the one that ActivityConfig names as its target.
 */
package app.analytics.events;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import sdk.core.common.base.manager.BaseManager;
import sdk.core.common.base.util.Logger;
import GarreZa.SdkMain.core.support.util.PrefsStore;
import sdk.core.common.common.event.ActivityConfig;
import sdk.core.core.core.EventTracker;
import sdk.core.core.core.event.TrackedEvent;

public class UsageTimerManager extends BaseManager {

    /**
     * Public and final, keyed by int; it holds the events that every bulk method below iterates
     * over.
     */
    public final HashMap<Integer, SdkEvent> calculateInSampleSize = new HashMap<>();

    public UsageTimerManager() {
        new HashMap<>();
        new HashMap<>();
    }

    public static UsageTimerManager calculateInSampleSize() {
        return (UsageTimerManager) getInstance(UsageTimerManager.class);
    }

    public void event(String str, HashMap<String, String> hashMap) {
        EventTracker.isToday().track(str, hashMap);
    }

    public void init() {
        EventTracker.isToday().reset();
    }

    public void saveValue(int i) {
        // Stores i under one fixed key, so each call overwrites the previous value.
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 51), i);
    }

    public void resumeEvent(TrackedEvent trackedEvent) {
        EventTracker.isToday().addEvent(trackedEvent);
    }

    public void pauseAll() {
        if (this.calculateInSampleSize.size() > 0) {
            for (SdkEvent sdkEvent : this.calculateInSampleSize.values()) {
                sdkEvent.pause();
            }
        }
    }

    public void releaseAll() {
        if (this.calculateInSampleSize.size() > 0) {
            for (SdkEvent sdkEvent : this.calculateInSampleSize.values()) {
                sdkEvent.resume();
            }
        }
    }

    public void resetAll() {
        if (this.calculateInSampleSize.size() > 0) {
            for (SdkEvent sdkEvent : this.calculateInSampleSize.values()) {
                sdkEvent.reset();
            }
        }
    }

    // Only acts when the resumed activity is the configured target one.
    public void onActivityResumed(Activity activity) {
        // getLocalClassName is relative to the app package, for example "ui.MainActivity";
        // TextUtils.equals handles null on either side without throwing.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), ActivityConfig.instance().getTarget())
                && this.calculateInSampleSize.size() > 0) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 132),
                    HexDecryptUtils.decrypt(new byte[]{}, 168));
            for (SdkEvent sdkEvent : this.calculateInSampleSize.values()) {
                sdkEvent.release();
            }
        }
    }
}
