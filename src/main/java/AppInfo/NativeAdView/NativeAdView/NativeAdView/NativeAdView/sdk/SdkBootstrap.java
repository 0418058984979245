/*
 * Starts the SDK by instantiating each registered SdkModule class in list order. Each module's
 * init either goes to MainThreadRunner or runs on BackgroundExecutor's cached pool, depending on
 * isMainThreadInit. List order fixes only the order in which work is handed off, and background
 * modules may run concurrently with each other. A class that cannot be instantiated is logged and
 * skipped, and the rest still start.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.BackgroundExecutor;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.MainThreadRunner;

public class SdkBootstrap {

    /**
     * Filled on the first getModuleClasses call and reused afterwards.
     */
    public static List<Class<? extends SdkModule>> moduleClasses;

    /**
     * Runs the module's init on BackgroundExecutor's pool. It returns without waiting, and a null
     * module is ignored there.
     */
    public static void initInBackground(final SdkModule module, final Application owner) {
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.init(owner);
                }
            }
        });
    }

    /**
     * Returns the same list object on every call, so entries added to it before start change which
     * modules start.
     */
    public static List<Class<? extends SdkModule>> getModuleClasses() {
        if (moduleClasses == null) {
            moduleClasses =
                    new ArrayList<Class<? extends SdkModule>>();
            moduleClasses.add(DebugSwitchModule.class);
            moduleClasses.add(EventModule.class);
            moduleClasses.add(MimoSdkModule.class);
            moduleClasses.add(
                    LogContextModule.class);
            moduleClasses.add(DebugReceiverModule.class);
            moduleClasses.add(ActivityTrackerModule.class);
            moduleClasses.add(LandingPageModule.class);
        }
        return moduleClasses;
    }


    /**
     * Each call creates fresh module instances, so calling start twice runs each init again,
     * including a second receiver registration by a new DebugReceiverModule.
     */
    public static void start(Application owner) {
        List<Class<? extends SdkModule>> list =
                getModuleClasses();
        for (Class<? extends SdkModule> clazz : list) {
            // Null entries can appear only if the public list was edited; they are skipped.
            if (clazz == null) {
                continue;
            }
            SdkModule module = null;
            try {
                // newInstance needs a public no-argument constructor. Any failure, including an
                // exception thrown by that constructor, lands in the catch below and leaves module
                // null.
                module = clazz.newInstance();
            } catch (Exception e) {
                final String message = e.getMessage();
                Logger2.log(
                        HexDecryptUtils.decrypt(new byte[]{}, 157),
                        message
                );
            }
            // Skips a class that failed to instantiate; the log above holds the exception message.
            if (module == null) {
                continue;
            }
            // Modules flagged for the main thread are posted there, the rest run in the background
            if (module.isMainThreadInit()) {
                initOnMainThread(module, owner);
                continue;
            }
            initInBackground(module, owner);
        }
    }


    /**
     * Hands the module's init to MainThreadRunner.post; a null module is ignored inside the
     * runnable.
     */
    public static void initOnMainThread(final SdkModule module,
                                        final Application owner) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.init(owner);
                }
            }
        });
    }

}
