package adsdk.core.ads.common.util;

import adsdk.core.core.core.core.util.HashUtils;

public final class FileNameUtil {

    /** A file name for a URL: its MD5. */
    public static String toFileName(String url) {
        return HashUtils.hash(url);
    }
}
