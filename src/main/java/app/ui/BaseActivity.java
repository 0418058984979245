package app.ui;

import android.util.Log;

public class BaseActivity {

    /** Records a step of an SDK screen. */
    public static void trackEvent(String eventId) {
        Log.i("BaseActivity", "event " + eventId);
    }
}
