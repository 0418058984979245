package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/** Checks, until it is seen, whether at least half of an ad's view is on screen; then tells its callback once. */
public class VisibilityChecker implements Runnable {
    public static final long CHECK_INTERVAL_MS = 200;
    public final Handler handler;
    public final View view;
    public final ShowCallback callback;

    public interface ShowCallback {
        void onAdShow();
    }

    public VisibilityChecker(Handler handler, View view, ShowCallback callback) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Rect visible = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        if (view.isShown() && area > 0 && view.getGlobalVisibleRect(visible)
                && 2L * visible.width() * visible.height() >= area) {
            callback.onAdShow();
        } else {
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    }
}
