package com.renromex;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import app.sdk.core.core.common.ActivityLifecycleDispatcher;

/** The game's application; it also gives WorkManager its configuration on demand, where no start-up provider ran. */
public class GameApplication extends Application implements Configuration.Provider {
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

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
