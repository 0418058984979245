/*
 * Gives ClickController the method names the banner presenter calls: canClick asks whether a click
 * counts, handleClick records its area, and destroy forgets it. Each method forwards its arguments
 * to one inherited method and adds no logic.
 */
package adsdk.internal.core.base.common.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.core.base.common.event.AdEventTracker;
import adsdk.internal.internal.internal.internal.internal.ClickController;

/** The click check under the names the banner presenter calls. */
public class BannerClickHandler<T extends BaseAdInfo> extends ClickController<T> {

    public BannerClickHandler(Context context, AdEventTracker<T> tracker) {
        super(context, null);
    }

    public boolean canClick(T info, ClickAreaType type) {
        return isClickValid(info, type);
    }

    public void handleClick(T info, ClickAreaType type) {
        trackClickArea(info, type);
    }

    public void destroy() {
        clear();
    }
}
