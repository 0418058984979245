// Stand-in for the OneTrack SDK's stream helpers: the ad-common IoUtils, plus closing a connection.
package com.xiaomi.onetrack.util;

import com.xiaomi.ad.common.io.IoUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class IOUtils {
    public static byte[] readBytes(InputStream is) {
        return IoUtils.readBytes(is);
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static void close(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
