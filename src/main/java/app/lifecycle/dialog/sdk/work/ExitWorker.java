package app.lifecycle.dialog.sdk.work;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import app.lifecycle.core.base.util.Logger;
import app.lifecycle.core.base.util.UiExecutor;
import app.lifecycle.core.runtime.base.ActivityTracker;

public class ExitWorker extends Worker {


    public ExitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        Base64DecryptUtils.decrypt(new byte[] {}, 134);
    }

    public static void callShowDialog(ExitWorker this0, Context context) {
        this0.showDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[] {}, 239), HexDecryptUtils.decrypt(new byte[] {}, 116));
        UiExecutor.runOnUi(new Runnable() {
            @Override
            public void run() {
                callShowDialog(ExitWorker.this, ActivityTracker.getInstance().getContext());
            }
        });
        return Result.success();
    }

    public final void showDialog(Context context) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Create a dialog
        Dialog dialog = new Dialog(activity, R.style.xun);

        // Inflate the custom dialog layout
        View dialogView = LayoutInflater.from(context).inflate(R.layout.j2l, null);

        // Set up the dialog's content
        TextView titleText = dialogView.findViewById(R.id.sbe);
        titleText.setText(context.getString(R.string.i5t));

        // Set a click listener for the button
        dialogView.findViewById(R.id.atl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300);
                animator.start();
                // Exit the app after handling the button click
                System.exit(0);
            }
        });

        // Set the dialog to use the custom layout
        dialog.setContentView(dialogView);

        // Customize dialog properties
        dialog.setCancelable(false); // Prevent dismissing with the back button
        dialog.setCanceledOnTouchOutside(false); // Prevent dismissing by tapping outside

        // Show the dialog
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        params.width = (int) (width * 0.8);  // Set width to 80% of screen width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  // Automatically adjust height
        window.setAttributes(params);
    }
}
