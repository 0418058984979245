// Stand-in for the GDT SDK's native-express support check (not rebuilt): the kind is supported.
package com.qq.e.comm.plugin.gdtnativead;

public class NativeExpressSupport {
    public static boolean isSupported(String posId) {
        return true;
    }
}
