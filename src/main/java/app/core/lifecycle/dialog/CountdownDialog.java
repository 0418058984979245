/*
 * Shows a non-cancelable dialog with a message, a remaining-time label and a button. A
 * CountDownTimer updates the label each second and dismisses the dialog when time runs out. The
 * owner instance holds the current dialog and timer, so the button's listener can dismiss and
 * cancel them. A tap then waits one second on the main thread before RetryTask opens a fresh
 * 120-second countdown through showTimedMessage, using the same owner, context and button text.
 */
package app.core.lifecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import app.core.lifecycle.dialog.guard.AccessGuard;
import app.core.sdk.base.util.Logger;
import app.core.sdk.base.util.MainHandler;
import app.lifecycle.dialog.sdk.work.TimeFormatter;

/** The anti-addiction countdown: a dialog with a message and the remaining time, counted down each second. */
public class CountdownDialog {
    private Dialog dialog;
    private CountDownTimer timer;

    /**
     * These static accessors let the nested listener reach the owner's current dialog and timer,
     * which each showTimedMessage call replaces.
     */
    public static Dialog getDialog(CountdownDialog owner) {
        return owner.dialog;
    }

    public static CountDownTimer getTimer(CountdownDialog owner) {
        return owner.timer;
    }

    /** Shows the message with the remaining seconds, counted down; the button (text banners) starts a new countdown. */
    public static void showTimedMessage(CountdownDialog owner, Context context, String message, String banners, int seconds) {
        View view = LayoutInflater.from(context).inflate(R.layout.countdown_dialog, null);
        ((TextView) view.findViewById(R.id.countdown_message)).setText(message);
        final TextView time = view.findViewById(R.id.countdown_time);
        time.setText(TimeFormatter.formatDuration(seconds));
        TextView button = view.findViewById(R.id.countdown_button);
        button.setText(banners);
        button.setOnClickListener(new RetryListener(owner, context, banners));
        // Each call replaces the owner's dialog and timer references, so the listener always acts
        // on the most recent pair.
        owner.dialog = new Dialog(context);
        // Back presses and outside touches leave the dialog open; only the timer or the button
        // closes it.
        owner.dialog.setCancelable(false);
        owner.dialog.setContentView(view);
        // Captured in a local so onFinish dismisses this very dialog even after the owner's field
        // has been replaced by a later call.
        final Dialog shown = owner.dialog;
        // seconds * 1000L widens to long before multiplying, with one tick per second.
        owner.timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 500 rounds to the nearest second, so tick jitter does not drop a second
                // early. For example, 119600 ms left gives (119600 + 500) / 1000 = 120.
                time.setText(TimeFormatter.formatDuration((int) ((millisUntilFinished + 500) / 1000)));
            }

            @Override
            public void onFinish() {
                shown.dismiss();
            }
        };
        owner.dialog.show();
        owner.timer.start();
    }

    public static class RetryListener implements View.OnClickListener {
        public RetryListener(CountdownDialog owner, Context context, String banners) {
            this.owner = owner;
            this.context = context;
            this.buttonText = banners;
        }
        public final CountdownDialog owner;
        public final Context context;
        public final String buttonText;
        @Override public void onClick(View v) {

            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{},25), HexDecryptUtils.decrypt(new byte[]{},159));
            if (CountdownDialog.getDialog(owner) != null) {
                CountdownDialog.getDialog(owner).dismiss();
            }
            if (CountdownDialog.getTimer(owner) != null) {
                CountdownDialog.getTimer(owner).cancel();
            }
            // The restart runs one second later on the main thread, after this dialog is dismissed
            // and its timer cancelled.
            MainHandler.postDelayed(new RetryTask(this),1000L);
        }

    }

    /**
     * Keeps the listener so the delayed restart reuses its owner, context and button text.
     */
    public static class RetryTask implements Runnable {
        public final RetryListener listener;

        public RetryTask(RetryListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            RetryListener a = listener;
            // Always restarts with 120 seconds, and the same value goes to AccessGuard.getText, so
            // the message shows that duration in TimeFormatter's form.
            CountdownDialog.showTimedMessage(a.owner, a.context, HexDecryptUtils.decrypt(new byte[]{},13) +
                    AccessGuard.getText(120) +
                    HexDecryptUtils.decrypt(new byte[]{},194) , listener.buttonText, 120);
        }
    }
}
