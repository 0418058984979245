// Stand-in for the GDT ad SDK's mediation adapter base (an ad service): the calls an adapter answers.
package com.qq.e.mediation.interfaces;

import android.view.ViewGroup;

public abstract class BaseSplashAd {
    public abstract void showAd(ViewGroup container);

    public abstract void fetchAdOnly();
}
