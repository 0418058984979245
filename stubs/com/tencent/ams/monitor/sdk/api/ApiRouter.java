// Stand-in for the Tencent AMS monitor's API router (not rebuilt): keeps the given route config and
// routes every URL to itself.
package com.tencent.ams.monitor.sdk.api;

import android.content.Context;

public class ApiRouter {
    private static final ApiRouter INSTANCE = new ApiRouter();

    private volatile String config;

    public static ApiRouter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String config) {
        this.config = config;
    }

    public String route(String url) {
        return url;
    }
}
