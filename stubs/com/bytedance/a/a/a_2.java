// Stand-in for the Pangle (bytedance) SDK's event action values: the one the project uses, named by a().
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name();
    }
}
