// Stand-in for the GDT SDK's environment check (not rebuilt): the SDK's own runtime is absent here.
package com.qq.e.comm.plugin.env;

import android.content.Context;

public class GdtChecker {
    public static boolean check(Context context) {
        return false;
    }
}
