package app.analytics.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.core.tracking.service.api.TrackingService;

@ServiceImpl
public class TrackingServiceImpl implements TrackingService {
    @Override
    public void init(Context context) {
        TrackingSdk.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        TrackingSdk.getInstance().applicationOnCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context){
        TrackingSdk.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void ensureInstance() {
        TrackingSdk.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        TrackingSdk.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        TrackingSdk.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        TrackingSdk.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        TrackingSdk.getInstance().activityOnDestroy(activity);
    }

}
