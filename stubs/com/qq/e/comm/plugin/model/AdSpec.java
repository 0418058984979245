// Stand-in for the GDT SDK's ad display spec (not rebuilt): OS-level range, switch and package name.
package com.qq.e.comm.plugin.model;

public class AdSpec {
    public int maxValue;
    public int minValue;
    public boolean enabled;
    public String pkgName;

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPkgName() {
        return pkgName;
    }
}
