/*
 * Defines the callbacks a delegate exposes: activity lifecycle hooks, permission and activity
 * results, configuration and data loading, and session, status, payment and memory events. Most
 * hooks have empty bodies, so a subclass overrides only the ones it needs. The abstract methods
 * make every concrete delegate supply its request and result handlers, version code and readiness
 * flags.
 */
package com.app.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.analytics.lifecycle.DelegateCallback;
import app.analytics.lifecycle.DelegateHandler;

public abstract class BaseActivityDelegate {

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityStarted(Activity activity) {

    }

    public void onActivityStopped(Activity activity) {

    }

    public void onBackground() {

    }

    public void onActivityCreated(Activity activity, Bundle saveInstance) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    public void onActivityReady(Activity activity) {

    }

    /**
     * Each delegate must decide how a permission outcome is reported. Besides the requested
     * permissions array it receives a single permission and a requires string, and the outcome
     * goes back through the given callback.
     */
    public abstract void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            String permission,
            String requires,
            DelegateCallback callback
    );

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onAppLaunched(Activity activity) {

    }

    /**
     * Returns a boxed false by default, so a subclass that does not override this reports itself
     * as unsupported.
     */
    public Boolean isSupported() {
        return false;
    }

    /**
     * The default does nothing, so the runnable is dropped and never runs unless a subclass
     * overrides this.
     */
    public void postTask(Context context, Runnable runnable) {

    }

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onMessageReceived(String messageText, String messageTitle) {
    }

    public abstract int getVersionCode();

    public abstract void loadData(HashMap<String, String> configuration, DelegateCallback callback);

    public abstract void onConfigLoaded(DelegateCallback callback);

    public void onDataReceived(HashMap<String, String> data) {

    }

    public void onResultMap(HashMap<String, String> result, DelegateCallback callback) {

    }

    public void onErrorCode(int errorCode, DelegateCallback callback) {

    }

    public abstract void onSessionStarted(DelegateCallback callback);

    public abstract void onStatusChanged(DelegateCallback callback, int status);

    public abstract void onTrimMemoryLevel();

    public abstract DelegateHandler getRequestHandler();

    public abstract DelegateHandler getResultProvider();

    public void onPaymentResult(String message, String result, DelegateCallback callback) {
    }

    public abstract boolean isEnabled();

    public abstract boolean isReadyToShow();

    public abstract boolean shouldShowRationale();
}
