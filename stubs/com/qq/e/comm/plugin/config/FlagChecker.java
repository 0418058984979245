// Stand-in for a GDT SDK capability check (not rebuilt): answers with the caller's default.
package com.qq.e.comm.plugin.config;

public class FlagChecker {
    public static boolean check(boolean defValue) {
        return defValue;
    }
}
