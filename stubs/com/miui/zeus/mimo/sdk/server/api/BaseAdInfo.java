// Stand-in for the MiMo SDK's ad model (an ad service's data): an id and its asset URLs.
package com.miui.zeus.mimo.sdk.server.api;

import java.util.ArrayList;
import java.util.List;

public class BaseAdInfo {
    private long id;
    private final List<String> assetUrls = new ArrayList<>();

    public BaseAdInfo(long id, String... assetUrls) {
        this.id = id;
        for (String url : assetUrls) {
            this.assetUrls.add(url);
        }
    }

    public long getId() {
        return id;
    }

    public String getFirstAssetUrl() {
        return assetUrls.isEmpty() ? null : assetUrls.get(0);
    }
}
