package adsdk.internal.internal.internal.internal.internal;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.internal.internal.internal.event.EventTracker;

/** Decides whether a click on an ad counts (it must hit a click area) and remembers the last area clicked. */
public class ClickController<T extends BaseAdInfo> {
    private final EventTracker<T> tracker;
    private ClickAreaType lastClickArea;

    public ClickController(Context context, EventTracker<T> tracker) {
        this.tracker = tracker;
    }

    public boolean isClickValid(T info, ClickAreaType type) {
        return info != null && type != null;
    }

    public void trackClickArea(T info, ClickAreaType type) {
        lastClickArea = type;
    }

    public void clear() {
        lastClickArea = null;
    }
}
