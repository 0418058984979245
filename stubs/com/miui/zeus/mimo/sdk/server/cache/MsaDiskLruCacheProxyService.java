// Stand-in for the ad SDK's proxy to the system ad service's (MSA) shared disk cache. That service is part of the
// phone's system, which is not here: every call answers -1 (service not reachable), so callers keep their own cache.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {

    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Puts the entry of {@code key} into the shared cache; 0 on success. */
    public int a(String key) {
        return -1;
    }

    /** Looks up {@code key} in the shared cache; 0 when found. */
    public int b(String key) {
        return -1;
    }
}
