package AppInfo.ad.sdk.core.internal.util;

import android.text.TextUtils;

import AppInfo.ad.sdk.core.internal.util.device.AppSettings;

public class AdvertisingIdStatus {

    /** Whether an advertising id has been stored. */
    public static boolean isAvailable() {
        return !TextUtils.isEmpty(AppSettings.getStoredValue());
    }
}
