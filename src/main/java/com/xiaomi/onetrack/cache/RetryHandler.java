/*
 * Runs upload attempts for numbered states on its looper and, when one fails, retries with a
 * doubling delay. Each message's what value is either a state passed to EventUploader.sendPending
 * or MSG_RETRY; a queued retry blocks schedule. Attempts are skipped while IntervalProvider
 * reports disabled, disconnected or restricted. The constructor registers a network receiver that
 * runs on this handler.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.IntervalProvider;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Schedules upload attempts and backs off the retry delay while sending fails.
 */

public class RetryHandler extends Handler {
    private static final String TAG = null;
    private static final int DELAY_SHORT = 5000;
    private static final int DELAY_MEDIUM = 3 * DELAY_SHORT;
    private static final int DELAY_MAX = 1200000;

    private final int MSG_RETRY = 1000;

    /**
     * The delay doubles per failed retry: 10, 20, 40, 80, 160, 320, 640 s, then 1280 s is capped
     * to 1200 s.
     */
    private final int initialDelay = 10 * 1000;
    private final int maxDelay = DELAY_MAX; // 20 min
    private int currentDelay = initialDelay;

    private AtomicBoolean pendingFlag = new AtomicBoolean(false);

    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    public RetryHandler(Looper looper) {
        super(looper);
        registerNetworkReceiver(AppContextHolder.getAppContext());
    }

    public static AtomicBoolean getPendingFlag(RetryHandler receiver) {
        return receiver.pendingFlag;
    }

    private void backOff() {
        // Retries through state 2. On failure any queued retry is dropped before the longer one is
        // queued, so at most one exists; success resets the delay for the next failure streak.
        if (!EventUploader.getInstance().sendPending(2)) {
            removeMessages(MSG_RETRY);
            currentDelay *= 2;
            if (currentDelay > maxDelay) {
                currentDelay = maxDelay;
            }

            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 104) + currentDelay);
            sendEmptyMessageDelayed(MSG_RETRY, currentDelay);
        } else {
            currentDelay = initialDelay;

            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 58));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A gated message is consumed without rescheduling, so a retry chain stops here until
        // another message starts sending again.
        if (!(IntervalProvider.isEnabled() && IntervalProvider.isConnected() && !IntervalProvider.isRestricted())) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 97) + IntervalProvider.isEnabled() + HexDecryptUtils.decrypt(new byte[]{}, 217) + IntervalProvider.isConnected() + Base64DecryptUtils.decrypt(new byte[]{}, 205) + IntervalProvider.isRestricted());
            return;
        }

        int msgWhat = msg.what;
        if (msgWhat == MSG_RETRY) {
            backOff();
        } else {
            // Any other what value is a state; a state equal to 1000 would be handled as a retry.
            boolean send = EventUploader.getInstance().sendPending(msgWhat);

            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 92) + send + Base64DecryptUtils.decrypt(new byte[]{}, 81) + msgWhat);

            if (!send) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 212));
                // Starts a retry at the current delay without doubling it; doubling happens only
                // when that retry fails.
                if (!hasMessages(MSG_RETRY)) {
                    sendEmptyMessageDelayed(MSG_RETRY, currentDelay);

                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 164) + currentDelay);
                }
            }
        }
    }

    public void schedule(int state, boolean immediately) {
        // While a retry is queued, state requests are dropped.
        if (hasMessages(MSG_RETRY)) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 34) + state);
            return;
        }
        // immediately replaces a queued message for this state with one at zero delay; otherwise
        // an already queued message keeps its time and the request is dropped.
        if (immediately) {
            removeMessages(state);
        }
        if (!hasMessages(state)) {
            long delay = immediately ? 0 : IntervalProvider.getInterval(state);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 205) + state + Base64DecryptUtils.decrypt(new byte[]{}, 95) + delay);
            scheduleMessage(state, delay);
        }
    }

    private void registerNetworkReceiver(Context context) {
        if (context == null) {
            return;
        }

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            // Passing this handler as scheduler makes the receiver run on this handler's looper; a
            // failed registration is only logged.
            context.registerReceiver(networkReceiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 228) + e);
        }
    }

    private void scheduleMessage(int state, long delay) {
        removeMessages(state);
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 91) + state + HexDecryptUtils.decrypt(new byte[]{}, 75) + delay);

        sendEmptyMessageDelayed(state, delay);
    }

    public void startCheck() {
        TaskExecutor.execute(new RetryCheckTask(this));
    }
}
