package adsdk.internal.core.base.common.visibility;

import android.os.Handler;
import android.view.ViewGroup;

import adsdk.core.common.base.internal.utils.ViewHelper;

/** Checks the banner's container until at least half of it is on screen, then reports the show once. */
public class ExposureChecker implements Runnable {
    private final Handler handler;
    private final ViewGroup container;
    private final OnShowListener listener;

    public ExposureChecker(Handler handler, ViewGroup container, OnShowListener listener) {
        this.handler = handler;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ViewHelper.isViewVisible(container, 0.5)) {
            listener.onAdShow();
        } else {
            handler.postDelayed(this, 200);
        }
    }

    public interface OnShowListener {
        void onAdShow();
    }
}
