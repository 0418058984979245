package app.lib.core.res.loader.util;

import app.core.sdk.common.util.DigestUtils;

/** Cache keys of URLs. */
public class HashUtils {
    /** The MD5 hex digest of the URL, a valid disk-cache key. */
    public static String toCacheKey(String url) {
        return DigestUtils.hashBytes(url.getBytes());
    }
}
