package app.lifecycle;

import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.sdk.base.event.api.SdkEvent;

@ServiceImpl
public class LifecycleServiceImpl implements SdkEvent {

    @Override
    public void prepare() {
        // Only makes sure the singleton is created.
        AdListener.getInstance();
    }

    @Override
    public void onAppInit(Context context) {
        AdListener.getInstance().init();
    }

    @Override
    public void onAttachBaseContext(android.app.Application base, Context context) {
        AdListener.getInstance().applicationAttachBaseContext(base);
    }

    @Override public void onApplicationCreated(android.app.Application base) {
        AdListener.getInstance().applicationOnCreate(base);
    }

    @Override public void onActivityCreated(android.app.Activity activity) {
        AdListener.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(android.app.Activity activity) {
        AdListener.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(android.app.Activity activity) {
        AdListener.getInstance().activityOnPause(activity);
    }
}
