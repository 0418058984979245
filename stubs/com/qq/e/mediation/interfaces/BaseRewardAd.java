// Stand-in for the GDT ad SDK's mediation adapter base (an ad service): the calls an adapter answers.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public abstract class BaseRewardAd {
    public abstract void loadAD();

    public abstract void showAD();

    public abstract void showAD(Activity activity);
}
