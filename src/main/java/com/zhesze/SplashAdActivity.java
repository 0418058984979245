/*
 * Looks up the native ad whose id arrives as an int extra, asks the dispatcher's delegate to show
 * it as a splash, and finishes straight away.
 */
package com.zhesze;

import android.app.Activity;
import android.os.Bundle;

import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.agent.base.proxy.NativeDispatchProxy;
import ads.nativead.template.listener.NativeAdData;

/** Started by the native dispatcher for a splash ad: shows the ad's splash template, then leaves. */
public class SplashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 94), -1);
        Object data = NativeDispatchProxy.getInstance().getNativeDataById(id);
        // A missing extra gives id -1. Nothing is shown unless the lookup returns NativeAdData and
        // a delegate is set, but finish runs either way.
        if (data instanceof NativeAdData && NativeDispatchProxy.getInstance().delegate != null) {
            NativeDispatchProxy.getInstance().delegate.showNatSplash((NativeAdData) data);
        }
        finish();
    }
}
