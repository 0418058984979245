// Stand-in for the Pangle (bytedance) SDK's event category values: the one the project uses, named by a().
package com.bytedance.a.a;

public enum c_2 {
    NO_VALUE;

    public String a() {
        return name();
    }
}
