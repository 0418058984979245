/*
 * Adapts ClickController to the names the feed presenter uses; each method here forwards straight
 * to an inherited method with the same ad info and click area.
 */
package adsdk.core.core.core.core.core;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.internal.internal.internal.event.EventTracker;
import adsdk.internal.internal.internal.internal.internal.ClickController;

/** The click check under the names the feed presenter calls. */
public class ClickHandler<T extends BaseAdInfo> extends ClickController<T> {

    public ClickHandler(Context context, EventTracker<T> tracker) {
        super(context, tracker);
    }

    /**
     * Returns the inherited check unchanged; the presenter drops a click when this is false,
     * before anything is recorded.
     */
    public boolean checkClick(T info, ClickAreaType type) {
        return isClickValid(info, type);
    }

    public void recordClick(T info, ClickAreaType type) {
        trackClickArea(info, type);
    }

    public void destroy() {
        clear();
    }
}
