// Stand-in for the OneTrack SDK's user properties: a JSON object of what the app has set.
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

public class UserInfo {
    private final JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }
}
