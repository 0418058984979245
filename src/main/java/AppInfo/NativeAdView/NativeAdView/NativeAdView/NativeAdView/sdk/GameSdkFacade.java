package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.BackgroundExecutor;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.MainThreadRunner;

public class GameSdkFacade {

    public static List<Class<? extends NativeAdView>> moduleClasses;

    public static void initModule(final NativeAdView module, final Application owner) {
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.calculateInSampleSize(owner);
                }
            }
        });
    }

    public static List<Class<? extends NativeAdView>> getModuleClasses() {
        if (moduleClasses == null) {
            moduleClasses =
                    new ArrayList<Class<? extends NativeAdView>>();
            moduleClasses.add(ServerClock.class);
            moduleClasses.add(EventModule.class);
            moduleClasses.add(AdItemView.class);
            moduleClasses.add(
                    AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.AdListener.class);
            moduleClasses.add(CacheStore.class);
            moduleClasses.add(AppHolder.class);
            moduleClasses.add(NtpClient.class);
        }
        return moduleClasses;
    }


    public static void banners(Application owner) {
        List<Class<? extends NativeAdView>> list =
                getModuleClasses();
        for (Class<? extends NativeAdView> clazz : list) {
            if (clazz == null) {
                continue;
            }
            NativeAdView module = null;
            try {
                module = clazz.newInstance();
            } catch (Exception e) {
                final String message = e.getMessage();
                Logger2.log(
                        HexDecryptUtils.decrypt(new byte[]{}, 157),
                        message
                );
            }
            if (module == null) {
                continue;
            }
            // Modules flagged for the main thread are posted there, the rest run in the background
            if (module.isMainThreadInit()) {
                initOnMainThread(module, owner);
                continue;
            }
            initModule(module, owner);
        }
    }


    public static void initOnMainThread(final NativeAdView module,
                                        final Application owner) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.calculateInSampleSize(owner);
                }
            }
        });
    }

}
