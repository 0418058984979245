package ouid.sdk.api.open.id.entry;

import android.content.Context;

import ouid.sdk.internal.remote.service.client.SdkFlags;
import ouid.sdk.internal.remote.service.client.AdListener;

public class OuidSdk {
    public static void init(Context context) {
        SdkFlags.installed = AdListener.InstanceHolder.INSTANCE.isInstalled(context.getApplicationContext());
        SdkFlags.initialized = true;
    }

    public static boolean isSupported() {
        if (!SdkFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkFlags.installed;
    }

    public static String getOuid(Context context) {
        if (!SdkFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return (AdListener.InstanceHolder.INSTANCE.fetchString(context.getApplicationContext(), "OUID"));
    }
}
