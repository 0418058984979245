// Stand-in for the Pangle (bytedance) SDK's event type values: the one the project uses, named by a().
package com.bytedance.a.a;

public enum b {
    NO_VALUE;

    public String a() {
        return name();
    }
}
