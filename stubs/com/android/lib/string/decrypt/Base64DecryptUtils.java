// Stand-in for the string-hiding runtime that ships with the game: it decodes nothing.
// decrypt answers a placeholder made only from this class and the int: the same arguments give the same placeholder.
package com.android.lib.string.decrypt;

public class Base64DecryptUtils {
    public static String decrypt(byte[] data, int id) {
        return Base64DecryptUtils.class.getSimpleName() + "#" + id;
    }
}
