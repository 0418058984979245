/*
 * Lifecycle hooks of the game manager module. GameManagerServiceImpl implements them by forwarding
 * each one to the GameManager singleton.
 */
package app.lifecycle.callback.location.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** Lifecycle service of the game manager module. */
public interface GameManagerService {
    void warmUp();

    void init(Context context);

    void attachBaseContext(Application application, Context base);

    /**
     * Overloaded with onCreate(Activity); the static type of the argument picks the application
     * hook or the activity hook.
     */
    void onCreate(Application application);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
