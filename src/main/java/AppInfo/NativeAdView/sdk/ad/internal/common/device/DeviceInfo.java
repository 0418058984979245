package AppInfo.NativeAdView.sdk.ad.internal.common.device;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {

    /** The Android release the device runs. */
    public static String getSdkName(Context context) {
        return Build.VERSION.RELEASE;
    }
}
