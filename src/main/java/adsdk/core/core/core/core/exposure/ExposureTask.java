package adsdk.core.core.core.core.exposure;

import android.os.Handler;
import android.view.ViewGroup;

import adsdk.core.common.base.internal.utils.ViewHelper;

/** Checks the ad's container until at least half of it is on screen, then reports the show once. */
public class ExposureTask implements Runnable {
    private final Handler handler;
    private final ViewGroup container;
    private final Callback callback;

    public ExposureTask(Handler handler, ViewGroup container, Callback callback) {
        this.handler = handler;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ViewHelper.isViewVisible(container, 0.5)) {
            callback.onAdShow();
        } else {
            handler.postDelayed(this, 200);
        }
    }

    public interface Callback {
        void onAdShow();
    }
}
