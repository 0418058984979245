/*
 * Polls a view on a Handler and calls the listener once at least half of the view's height has
 * stayed on screen for half of TimeUtils.exposureMillis without a break. Each run checks
 * visibility, records when the current visible stretch began, and then either reports or posts
 * itself again after exposureMillis / 10. The caller must post the first run. After a report,
 * reported stays true and later runs return at once.
 */
package sdk.ad.core.internal.impl.overlay;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;

public class AdShowTracker implements Runnable {
    public Handler handler;
    /**
     * Start of the current unbroken visible stretch. A value of 0 means no stretch is being timed.
     */
    public long visibleSinceMillis = 0;
    public boolean reported = false;
    public OnAdShowListener listener;
    public final int minVisibleMillis = sdk.ad.core.internal.impl.util.TimeUtils.exposureMillis / 2;
    public View targetView;

    public AdShowTracker(Handler handler, View targetView, OnAdShowListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        if (reported) {
            return;
        }
        if (targetView == null) {
            visibleSinceMillis = 0L;
            return;
        }
        // Polls come every tenth of exposureMillis and the threshold is half of it, so about five
        // visible polls in a row are needed before a report.
        if (isVisible(targetView, 0.5)) {
            long now = System.currentTimeMillis();
            if (visibleSinceMillis == 0) {
                visibleSinceMillis = now;
            }

            // report once the view has stayed visible long enough, otherwise keep polling
            if (sdk.ad.core.internal.impl.util.TimeUtils.hasElapsed(visibleSinceMillis, minVisibleMillis)) {
                // Removes any other pending post of this runnable, so polling stops after the
                // report.
                handler.removeCallbacks(this);
                reported = true;
                notifyShown();
                return;
            }

            handler.postDelayed(this, sdk.ad.core.internal.impl.util.TimeUtils.exposureMillis / 10);
            return;
        }
        // Any poll where the view is not visible resets the timer, so the visible time must be
        // continuous.
        handler.postDelayed(this, sdk.ad.core.internal.impl.util.TimeUtils.exposureMillis / 10);
        visibleSinceMillis = 0L;
        reported = false;
    }

    public final void notifyShown() {
        listener.onAdShow();
    }

    public final boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    public final boolean isVisible(View view, double factor) {
        if (view == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }

        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        if (measuredHeight <= 0 || measuredWidth <= 0) {
            return false;
        }
        // Only height is compared. With a measured height of 200 px and a factor of 0.5, at least
        // 100 px of the clipped global rect must be on screen. Width only has to be positive.
        if (rect.bottom - rect.top >= measuredHeight * factor)
            return true;
        return false;
    }

    public interface OnAdShowListener {
        void onAdShow();
    }
}
