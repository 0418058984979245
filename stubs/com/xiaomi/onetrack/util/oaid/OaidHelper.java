// Stand-in for the OneTrack SDK's OAID reader (not rebuilt): no vendor id service here, so no OAID.
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

public class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return "";
    }
}
