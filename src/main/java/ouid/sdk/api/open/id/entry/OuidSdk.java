/*
 * Public entry point for the SDK. init asks the client once whether it is installed and stores the
 * answer in SdkFlags. isSupported and getOuid throw until init has run.
 */
package ouid.sdk.api.open.id.entry;

import android.content.Context;
import ouid.sdk.internal.remote.service.client.OuidClient;
import ouid.sdk.internal.remote.service.client.SdkFlags;

public class OuidSdk {
    public static void init(Context context) {
        // isSupported returns this stored result and does not check again.
        SdkFlags.installed = OuidClient.InstanceHolder.INSTANCE.isInstalled(context.getApplicationContext());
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
        // Unlike isSupported, this call fetches without checking the installed flag.
        return (OuidClient.InstanceHolder.INSTANCE.fetchString(context.getApplicationContext(), "OUID"));
    }
}
