/*
 * Reads or writes a whole file as UTF-8 text. Failures are logged and reported as null from read
 * or false from write instead of being thrown.
 */
package com.qq.e.comm.plugin.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file text read and write (UTF-8).
 */
public class FileIoUtils {

    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            Logger.log("read " + file + " failed", e);
            return null;
        }
    }

    public static boolean write(File file, String content) {
        try {
            // Files.write creates the file or truncates an existing one. The parent directory must
            // already exist, and null content fails and returns false.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.log("write " + file + " failed", e);
            return false;
        }
    }
}
