/*
 * Hosts a Cocos2d-x game and links the native game code with an SDK bridge. Lifecycle callbacks
 * are forwarded to an ActivityTracker, which also supplies the activity's Lifecycle. The SdkBridge
 * singleton is fetched in onCreate and observes that Lifecycle. Results from the SDK arrive as
 * EventBus posts on the main thread. The handlers turn each result into a string and post it to a
 * native callback on the GL thread. Successful payment results are also kept in a static list that
 * native code can read and trim.
 */
package com.renromex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sdk.bridge.ActivityTracker;
import app.sdk.bridge.EventMessage;
import app.sdk.bridge.SdkBridge;
import gamesdk.core.bridge.AdResultEvent;
import gamesdk.core.support.common.log.Logger;

public class GameActivity extends Cocos2dxActivity implements LifecycleOwner, IStart {
    /**
     * Static, so entries outlive any single activity instance; PayResultCallCocos2dx adds to it,
     * GetPayList joins it and ClearPayList removes from it.
     */
    public static ArrayList<String> payList = new ArrayList();
    /**
     * Assigned in initSdk during onCreate; the key handlers, onResume and onPause dereference it,
     * so they rely on onCreate having run first.
     */
    public SdkBridge sdk;
    /**
     * Built at construction, so getLifecycle already works inside onCreate, before helper.onCreate
     * is called.
     */
    public ActivityTracker helper = new ActivityTracker(this);

    /**
     * Implemented in native code; every call in this class is made from a Runnable posted with
     * Cocos2dxHelper.runOnGLThread, so the native side receives each result on the GL thread.
     */
    public native static void LoginCallBack(final String resultCode);
    public native static void PayCheckCallBack(final String resultCode);
    public native static void GetUserInfoCallBack(final String strInfo);
    public native static void VideoCallBack(final String resultCode);
    public native static void CDKeyCallBack(final String cdkey);


    public static boolean hasCutout() {
        return SdkBridge.getInstance().checkHasCutout();
    }

    public static String getSafeScreenRect() {
        return SdkBridge.getInstance().getScreenSafeRect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets event and adevent receive posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The bridge is set up and attached to the lifecycle before the helper handles onCreate.
        this.initSdk();
        this.helper.onCreate(savedInstanceState, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The helper uses the focus state to decide whether an ad may be shown.
        this.helper.showAdIfAllowed(hasFocus);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        view.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return view;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false while the bridge reports keys disabled leaves the event unconsumed and
        // skips the Cocos2dx key handling.
        if (!this.sdk.getKeyEnable()) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.sdk.getKeyEnable()) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour does not run; the helper alone
        // decides what happens.
        this.helper.onCleared();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.helper.onNewIntent(this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys are re-enabled from the bridge's stored setting, with 600L as the second argument;
        // onPause turns them off with 0L.
        this.sdk.setKeyEnable(this.sdk.isKey(), 600L);
        this.helper.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.helper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.helper.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys stay disabled while the activity is paused, until onResume restores them.
        this.sdk.setKeyEnable(false, 0L);
        this.helper.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.helper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.helper.onDestroy();
        if (!this.isTaskRoot()) {
            ;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Observers added in initSdk, the bridge among them, follow whatever state the helper's
        // Lifecycle reports.
        return this.helper.getLifecycle();
    }

    public void initSdk() {
        this.sdk = SdkBridge.getInstance();
        this.sdk.initContext(this);
        this.getLifecycle().addObserver(this.sdk);
    }

    public void AdResultCall(final boolean isSuc, AdResultEvent nativeAdView) {
        // A format string from Base64DecryptUtils is filled, in this order, with the position
        // name, the success flag, the ad id, the ad name, the content, the source name and the
        // message.
        final String result = String.format(Base64DecryptUtils.decrypt(new byte[0], 22), nativeAdView.getPositionName(), isSuc, nativeAdView.getAdId(), nativeAdView.getAdName(), nativeAdView.getContent(), nativeAdView.getSourceName(), nativeAdView.getMessage());
        // The formatted string is captured as final and delivered to the native video callback on
        // the GL thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.this.VideoCallBack(result);
            }
        });
    }

    public void requestGameParamCallCreator(String gameParam, int paramLen) {

    }

    public void requestCashInfoCallCreator(int status, int ret, String str) {

    }

    public void requestNetCashInfoCallCreator(int status, String currency, String str) {

    }

    public void requestIntegralDataCallCreator(String exchangeUrl, String taskUrl) {

    }

    public void requestHbGroupInfoCallCreator(int status, String hbGroup, String adTypes) {

    }

    public void requestInviteInfoCallCreator(int status, String inviteCodeS, String inviteCodeR) {

    }

    public void reportIntegral(String s) {
        SdkBridge.getInstance().reportIntegral(s);
    }

    public void openIntegralActivity() {
        SdkBridge.getInstance().openIntegralActivity();
    }

    public void getIntegralData() {
        SdkBridge.getInstance().getIntegralData();
    }

    public String getTaskActivities() {
        return SdkBridge.getInstance().getTasksActvitys();
    }

    public boolean redeemEnable() {
        return SdkBridge.getInstance().redeemEnable();
    }

    public int getMusicVolume() {
        return SdkBridge.getInstance().getMusicVolume();
    }

    public String getWifiSSID() { return SdkBridge.getInstance().getWifiSSID(); }

    public static String GetPayList() {
        // An empty list gives an empty string. Otherwise a separator goes only between entries, so
        // three entries give entry0, separator, entry1, separator, entry2.
        if (payList.size() < 1) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("" + payList.get(0));

            for(int i = 1; i < payList.size(); ++i) {
                builder.append(Base64DecryptUtils.decrypt(new byte[0], 250));
                builder.append(payList.get(i));
            }

            return builder.toString();
        }
    }

    public static void ClearPayList(int feeID) {
        // Only the first entry whose text contains feeID written in decimal is removed. The
        // immediate return means the list is never indexed again after the removal shifts it.
        for(int index = 0; index < payList.size(); ++index) {
            if (payList.get(index).contains("" + feeID)) {
                payList.remove(index);
                return;
            }
        }

    }

    public void AdClickedCall(String adSource) {

    }

    public void loginResultCallCreator(boolean isSuc) {

    }

    public void loginResultCallCocos2dx(final boolean isSuc) {
        // The string sent to native code depends only on isSuc.
        final String loginResult = isSuc
                ? Base64DecryptUtils.decrypt(new byte[0], 212)
                : HexDecryptUtils.decrypt(new byte[0], 132);

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.this.LoginCallBack(loginResult);
            }
        });
    }

    public void PayResultCallCocos2dx(String payResult, int feeID, String orderID) {
        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[0], 109), HexDecryptUtils.decrypt(new byte[0], 140) + payResult + HexDecryptUtils.decrypt(new byte[0], 127) + feeID + Base64DecryptUtils.decrypt(new byte[0], 77) + orderID);
        // This default is kept when payResult matches none of the three branches below.
        String result = HexDecryptUtils.decrypt(new byte[0], 68);
        // Only this branch adds to payList, so only these results are later returned by
        // GetPayList.
        if (payResult.equals(HexDecryptUtils.decrypt(new byte[0], 255))) {
            result = feeID + HexDecryptUtils.decrypt(new byte[0], 237) + orderID;
            payList.add(result);
        } else if (payResult.equals(Base64DecryptUtils.decrypt(new byte[0], 51))) {
            result = feeID + Base64DecryptUtils.decrypt(new byte[0], 55) + orderID;
        } else if (payResult.equals(HexDecryptUtils.decrypt(new byte[0], 168))) {
            result = feeID + HexDecryptUtils.decrypt(new byte[0], 224) + orderID;
        }
        // The anonymous Runnable needs a final copy of the value chosen above.
        final String payCheckResult = result;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.this.PayCheckCallBack(payCheckResult);
            }
        });
    }

    public void getUserInfoResultCallCreator(boolean isSuc, String jpusinfo){

    }


    public void getUserInfoResultCallCocos2dx(boolean isSuc, String jpusinfo){
        // A suffix chosen by isSuc is appended to the user info before it is logged and passed to
        // native code.
        if (isSuc) jpusinfo += Base64DecryptUtils.decrypt(new byte[0], 62);
        else jpusinfo += HexDecryptUtils.decrypt(new byte[0], 13);

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 90), Base64DecryptUtils.decrypt(new byte[0], 197) + jpusinfo);

        final String userInfo = jpusinfo;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.this.GetUserInfoCallBack(userInfo);
            }
        });
    }


    public void requestCDKeyCallCocos2dx(final String orderId,final String name,final String phone){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // orderId, name and phone are joined with separators into the single string that
                // the native callback takes.
                GameActivity.this.CDKeyCallBack(orderId + Base64DecryptUtils.decrypt(new byte[0], 175) + name+Base64DecryptUtils.decrypt(new byte[0], 152)+phone);
            }
        });
    }

    /**
     * Runs on the main thread. The message code picks a handler, and args are cast by position, so
     * a poster must supply the types shown; for example, code 11 needs a String, an Integer and a
     * String. Codes 1 and 2 take the same path, and unknown codes are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void event(EventMessage message) {
        if (message != null) {
            Object[] args = message.getArgs();
            switch (message.getCode()) {
                case 11:
                    this.PayResultCallCocos2dx((String) args[0], (Integer) args[1], (String) args[2]);
                    break;
                case 0:
                    this.loginResultCallCocos2dx((Boolean) args[0]);
                    break;
                case 1:
                    this.getUserInfoResultCallCocos2dx((Boolean) args[0], (String) args[1]);
                    break;
                case 2:
                    this.getUserInfoResultCallCocos2dx((Boolean) args[0], (String) args[1]);
                    break;
                case 14:
                    this.requestCDKeyCallCocos2dx((String) args[0], (String) args[1], (String) args[2]);
                    break;
                default:
            }
        }

    }

    /**
     * Runs on the main thread. Event kind 0 goes to AdClickedCall. Kind 3 reports to native code
     * unless the ad type equals a fixed decrypted string. Other kinds are only logged.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void adevent(AdResultEvent nativeAdView) {
        if (nativeAdView != null) {
            String title = nativeAdView.getPositionName();
            String mode = nativeAdView.getAdType();
            int type = nativeAdView.getResultCode();
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[0], 125), HexDecryptUtils.decrypt(new byte[0], 216) + nativeAdView.getEventKind() + HexDecryptUtils.decrypt(new byte[0], 118) + title);
            if (nativeAdView.getEventKind() == 0) {
                this.AdClickedCall(title);
            } else if (nativeAdView.getEventKind() == 3 && !mode.equals(Base64DecryptUtils.decrypt(new byte[0], 167))) {
                // A result code of 0 counts as success; any other code is reported as a failure.
                if (type == 0) {
                    this.AdResultCall(true, nativeAdView);
                } else {
                    this.AdResultCall(false, nativeAdView);
                }
            }
        }

    }
}
