/*
 * Adapts the TrackingService interface to the UTER singleton: each callback forwards its arguments
 * to the matching UTER method, so any lifecycle ordering and state live inside UTER rather than
 * here.
 */
package app.analytics.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.oblatix.ja.UTER;
import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.core.tracking.service.api.TrackingService;

@ServiceImpl
public class TrackingServiceImpl implements TrackingService {
    @Override
    public void init(Context context) {
        // Unlike the application callbacks, init receives a plain Context rather than the
        // Application.
        UTER.getInstance().init(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        UTER.getInstance().applicationOnCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context){
        UTER.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void ensureInstance() {
        UTER.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        UTER.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        UTER.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        UTER.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        UTER.getInstance().activityOnDestroy(activity);
    }

}
