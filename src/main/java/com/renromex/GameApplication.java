package com.renromex;

import android.app.Application;
import android.content.Context;

import app.sdk.core.core.common.ActivityLifecycleDispatcher;

public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityLifecycleDispatcher.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleDispatcher.applicationOnCreate(this);
    }
}
