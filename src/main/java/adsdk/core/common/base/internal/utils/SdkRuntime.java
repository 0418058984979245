/*
 * Holds process-wide SDK state in static fields: the application context, a main-thread handler, a
 * lazily created background handler, a random instance id and three feature flags. init must run
 * before getContext, getApplication or getBackgroundHandler, which otherwise throw
 * IllegalStateException through checkInitialized. The debug and log setters also pass their flag
 * on to other components.
 */
package adsdk.core.common.base.internal.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import adsdk.core.common.base.internal.utils.device.DeviceUtils;

public final class SdkRuntime {

    public static Context appContext;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler backgroundHandler;
    // instanceId
    public static String instanceId;

    public static boolean debugEnabled;
    public static boolean logEnabled;
    /**
     * Reporting starts on, while debug and logging start off until a setter changes them.
     */
    public static boolean reportEnabled = true;

    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 50));
        }
    }

    public static void init(Context context) {
        if (appContext == null) {
            // Only the first context is kept; later init calls never replace it.
            appContext = context instanceof Application ? context : DeviceUtils.getAppContext(context);
        }
        //初始化 instanceId
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = UUID.randomUUID().toString();
        }
        // Runs on every init call, not only the first, whenever the stored context is an
        // Application.
        if (appContext instanceof Application) {
            adsdk.core.common.base.internal.app.AppRegistry.register((Application) appContext);
        }
    }

    public static Application getApplication() {
        checkInitialized();
        Context context = appContext;
        return (Application) (context instanceof Application ? context : context.getApplicationContext());
    }

    public static Context getContext() {
        checkInitialized();
        return appContext;
    }

    //返回 instanceId
    public static String getInstanceId() {
        // Returns null if init has not run yet.
        return instanceId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getBackgroundHandler() {
        checkInitialized();
        if (backgroundHandler == null) {
            synchronized (SdkRuntime.class) {
                // Checked again under the lock so concurrent first callers create only one thread.
                if (backgroundHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 45) + appContext.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }

                    // getLooper waits until the started thread has prepared its looper.
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        return backgroundHandler;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setLogEnabled(boolean logEnabled) {
        SdkRuntime.logEnabled = logEnabled;
        adsdk.core.common.base.internal.utils.debug.DebugSwitch.setLogEnabled(logEnabled);
    }

    public static void setDebug(boolean debug) {
        SdkRuntime.debugEnabled = debug;
        Logger2.setDebugOn(debug);
        adsdk.core.common.base.internal.utils.debug.DebugSwitch.setDebug(debug);
        // One flag is fanned out to Logger2, DebugSwitch and LandingPageSDK.
        LandingPageSDK.setDebugOn(debug);
    }

    public static void setReportEnabled(boolean reportEnabled) {
        // Unlike the other setters, this only changes the local flag.
        SdkRuntime.reportEnabled = reportEnabled;
    }
}
