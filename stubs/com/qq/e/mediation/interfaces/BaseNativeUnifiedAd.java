// Stand-in for the GDT ad SDK's mediation adapter base (an ad service): the calls an adapter answers.
package com.qq.e.mediation.interfaces;

public abstract class BaseNativeUnifiedAd {
    public abstract void loadData(int count);
}
