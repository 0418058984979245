/*
 * Reads whole input streams into byte arrays, closing them with the inherited IoHelper helper.
 */
package AppInfo.sdk.core.common.ads.util.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.io.IoHelper;

public class StreamUtils extends IoHelper {

    /** The stream's bytes, read to its end and closed; null when reading fails. */
    public static byte[] readBytes(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1; a read error drops the partial
            // bytes and yields null.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
