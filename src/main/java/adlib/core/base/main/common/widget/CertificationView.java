/*
 * Turns window attach, detach and visibility changes of a blank view into resume and pause calls
 * on one listener. Attaching resumes and detaching pauses; while attached, a visible window
 * resumes and any other visibility pauses, so the listener may get the same call twice in a row
 * and must tolerate repeats.
 */
package adlib.core.base.main.common.widget;

import android.view.View;
import android.view.ViewGroup;

/** An empty view in the banner's container that tells when the container goes on (resume) or off (pause) screen. */
public class CertificationView extends View {
    private OnShownListener listener;

    public CertificationView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The attach check skips visibility changes that arrive while detached, which the attach
        // and detach callbacks already cover.
        if (listener != null && isAttachedToWindow()) {
            if (visibility == VISIBLE) {
                listener.onResume();
            } else {
                listener.onPause();
            }
        }
    }

    public interface OnShownListener {
        void onPause();

        void onResume();
    }
}
