/*
 * Appends one URL-encoded key=value pair to a URL. The separator is "?" when the URL has none yet,
 * nothing after a trailing "?" or "&", and "&" otherwise.
 */
package com.qq.e.comm.plugin.util;

import android.net.Uri;

/**
 * URL helpers.
 */
public class StringUtils {

    public static String appendParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        String sep = url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        // A null value becomes an empty one, giving "k=".
        return url + sep + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
    }
}
