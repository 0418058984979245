// Stand-in for the GDT SDK's per-ad config record (not rebuilt): the fields AdConfigUtil parses into.
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

public class AdConfig {
    public String id;
    public String code;
    public String[] values;
    public String detail;
    public String extra;
    public String mode;

    @Override
    public String toString() {
        return "AdConfig{id=" + id + ", code=" + code + ", values=" + Arrays.toString(values)
                + ", detail=" + detail + ", extra=" + extra + ", mode=" + mode + "}";
    }
}
