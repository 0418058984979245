package app.lifecycle.dialog.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.lifecycle.dialog.sdk.work.ExitWorker;

/** The anti-addiction engine: when the stored play time runs out, ExitWorker shows the exit dialog. */
public class AntiAddictionEngine {
    private static final AntiAddictionEngine CURRENT = new AntiAddictionEngine();

    public static AntiAddictionEngine current() {
        return CURRENT;
    }

    /** Schedules the exit for the remaining play time, in seconds, that PlayTimeStore holds. */
    public void start(Context context) {
        String remaining = PlayTimeStore.getInstance(context).loadValue();
        if (TextUtils.isEmpty(remaining) || !TextUtils.isDigitsOnly(remaining)) {
            return;
        }
        OneTimeWorkRequest exit = new OneTimeWorkRequest.Builder(ExitWorker.class)
                .setInitialDelay(Long.parseLong(remaining), TimeUnit.SECONDS).build();
        WorkManager.getInstance(context).enqueueUniqueWork("anti_addiction_exit", ExistingWorkPolicy.REPLACE, exit);
    }
}
