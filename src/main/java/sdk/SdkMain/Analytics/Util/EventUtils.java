package sdk.SdkMain.Analytics.Util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/** Umeng start-up and event parameters. */
public class EventUtils {

    /** Finishes the Umeng start that preInit began. */
    public static void initUmeng(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /** The event's parameters without null keys or values; an empty map for none. */
    public static HashMap<String, Object> sanitize(HashMap<String, String> params) {
        HashMap<String, Object> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        return result;
    }
}
