// Stand-in for the GDT SDK's global settings (not rebuilt): the app's extra user data, none by default.
package com.qq.e.comm.managers.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalSetting {
    private static final Map<String, String> extraUserData = new ConcurrentHashMap<>();

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}
