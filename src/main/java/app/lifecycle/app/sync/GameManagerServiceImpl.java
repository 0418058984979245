/*
 * Implements GameManagerService by handing each application and activity lifecycle callback
 * straight to the GameManager singleton, with the same arguments. It keeps no state of its own,
 * and every method, warmUp included, looks the singleton up again through getInstance.
 */
package app.lifecycle.app.sync;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.razerdp.annotations.modules.ServiceImpl;

import app.lifecycle.callback.location.core.app.GameManagerService;

@ServiceImpl
public class GameManagerServiceImpl implements GameManagerService {

    @Override
    public void onPause(Activity activity) {
        GameManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        GameManager.getInstance().init(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GameManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        GameManager.getInstance().applicationAttachBaseContext(application, base);
    }

    /**
     * Overloaded with onCreate(Application): Java picks the overload by the argument's static
     * type, so an Activity reaches activityOnCreate and an Application reaches
     * applicationOnCreate.
     */
    @Override
    public void onCreate(Activity activity) {
        GameManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void warmUp() {
        // Only forces the singleton to be created.
        GameManager.getInstance();
    }

    @Override
    public void onResume(Activity activity) {
        GameManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        GameManager.getInstance().activityOnNewIntent(intent);
    }

    /**
     * The Application counterpart of onCreate(Activity).
     */
    @Override
    public void onCreate(Application application) {
        GameManager.getInstance().applicationOnCreate(application);
    }
}
