// Stand-in for the Umeng analytics SDK's start-up (an analytics service): it only writes its calls to the debug log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("Umeng", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("Umeng", "init " + deviceType);
    }
}
