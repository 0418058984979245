/*
 * Closes a Closeable, ignoring null and any exception from close. Cleanup code can therefore call
 * it unconditionally, for example in a finally block.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.io;

import java.io.Closeable;

public class IoHelper {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
