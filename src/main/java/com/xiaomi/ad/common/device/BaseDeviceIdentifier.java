package com.xiaomi.ad.common.device;

import android.content.Context;

/**
 * A source of the device identifier.
 */
public abstract class BaseDeviceIdentifier {
    public abstract String getDeviceId(Context context);
}
