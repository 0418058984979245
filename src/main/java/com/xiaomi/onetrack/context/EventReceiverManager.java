/*
 * Sets up broadcast handling for the event context. init creates one instance whose constructor
 * hands a ReceiverSetupTask to TaskExecutor along with the application context. register
 * separately attaches the shared ActionReceiver to a given context for two action strings.
 * register works without init and is not tied to the instance.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class EventReceiverManager {
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 27);
    /**
     * A single receiver object is shared by all registerReceiver calls, so every registration
     * delivers to the same ActionReceiver.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();

    private static EventReceiverManager instance;

    private EventReceiverManager(Context context) {
        // The application context is passed on instead of the caller's, so the background task
        // holds no shorter-lived context such as an Activity.
        final Context application = context.getApplicationContext();
        TaskExecutor.execute(new ReceiverSetupTask(this, application));
    }

    /**
     * Later calls do nothing, so only the first caller's context reaches the setup task.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new EventReceiverManager(context);
        }
    }

    public static void register(Context context) {
        registerReceiver(context);
    }

    /**
     * The filter matches exactly the two actions added below. Registration uses the caller's
     * context, so it lasts only as long as that context stays registered.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 82));
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 35));
        context.registerReceiver(receiver, intentFilter);
    }
}
