/*
 * Runnable that calls EventReceiverManager.register with the stored context, so the registration
 * happens on whichever thread runs it.
 */
package com.xiaomi.onetrack.context;

import android.content.Context;

/**
 * Registers the system-action receiver off the caller's thread.
 */
public final class ReceiverSetupTask implements Runnable {
    public final EventReceiverManager manager;
    public final Context context;

    public ReceiverSetupTask(EventReceiverManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        EventReceiverManager.register(context);
    }
}
