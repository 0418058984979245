/*
 * Tells whether a non-null path names an existing regular file.
 */
package adsdk.core.core.core.core.util.file;

import java.io.File;

public final class FileChecker {

    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
