/*
 * Adapts the app's AnalyticsPlugin callbacks to the Umeng analytics SDK. applicationOnCreate
 * pre-initialises UMConfigure with a manifest meta-data value and the device id. init then runs
 * the full setup once and sets the inited flag, which gates the resume, pause and destroy session
 * calls. The two shorter event overloads funnel into the map overload, which sanitises, logs and
 * forwards parameters through MobclickAgent, while game, level, purchase and profile calls go
 * straight to UMGameAgent or MobclickAgent, with payment channels remapped by convertPayType.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import sdk.SdkMain.Analytics.Util.EventUtils;
import sdk.SdkMain.Logging.Support.Tools.Logger;
import sdk.SdkMain.Logging.Support.Tools.ManifestMetaData;
import sdk.core.plugin.AnalyticsPlugin;

public class AnalyticsBridge extends AnalyticsPlugin {

    private static final String TAG = null;

    /**
     * Set by init; until then the lifecycle forwards return early, so no sessions are reported
     * before setup.
     */
    private boolean inited = false;


    @Override
    public void applicationOnCreate(Application app) {
        UMConfigure.preInit(app, ManifestMetaData.getMetaString(app
                , HexDecryptUtils.decrypt(new byte[]{}, 194)), DeviceInfo.getDeviceId());
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public boolean init(Context context) {
        // Repeated calls skip EventUtils.initUmeng but still return true.
        if (!inited) {
            EventUtils.initUmeng(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }

        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }

        MobclickAgent.onPause(activity);
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // 用于主动通知友盟+SDK即将被结束进程，以便SDK
        // 保存缓存数据和写入日志
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void event(Context context, String eventId) {
        // Passes a null map, which goes straight into EventUtils.sanitize in the map overload.
        this.event(context, eventId, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String eventId, String params) {
        // The event id doubles as the single parameter key: event(ctx, "x", "y") sends {x=y}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(eventId, params);
        this.event(context, eventId, map);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> extra) {
        // A raw HashMap lets one entry later hold an Integer instead of a String.
        HashMap params = EventUtils.sanitize(extra);

        Logger.logDebug(
                HexDecryptUtils.decrypt(new byte[]{}, 79),
                HexDecryptUtils.decrypt(new byte[]{}, 136) + eventId +
                        HexDecryptUtils.decrypt(new byte[]{}, 237) +
                        params
        );

        // For one particular event, one parameter is re-added with its value parsed as an integer
        if (TextUtils.equals(eventId, Base64DecryptUtils.decrypt(new byte[]{}, 34)) && params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
            // If parsing throws, the stack trace is printed and the event is still sent, without
            // the re-added entry.
            try {
                String value = (String) params.get(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                params.remove(Base64DecryptUtils.decrypt(new byte[]{}, 153));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), Integer.parseInt(value));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // An empty parameter map is passed to Umeng as null rather than as an empty map.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> extra, int value) {
        // Unlike event, extra goes to onEventValue without sanitising or logging.
        MobclickAgent.onEventValue(context, eventId, extra, value);
    }

    @Override
    public void setDebugMode(boolean enabled) {
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String description) {
        // The description argument is not forwarded, here or in failLevel.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String description) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);

    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void setOpenGLContext(GL10 gl10) {
    }

    @Override
    public void buy(String item, int num, double price) {
        UMGameAgent.buy(item, num, price);
    }

    @Override
    public void pay(double userMoney, double virtualMoney, int channel) {
        // The channel passes through convertPayType before reaching Umeng.
        UMGameAgent.pay(userMoney, virtualMoney, convertPayType(channel));
    }

    @Override
    public void bonus(double virtualMoney, int source) {
        UMGameAgent.bonus(virtualMoney, source);
    }

    @Override
    public void bonus(String rewardId, int num, double price, int source) {
        UMGameAgent.bonus(rewardId, num, price, source);
    }

    @Override
    public void use(String item, int num, double price) {
        UMGameAgent.use(item, num, price);
    }

    @Override
    public void pay(double userMoney, String iapId, int num, double price, int channel) {
        UMGameAgent.pay(userMoney, iapId, num, price, convertPayType(channel));
    }

    /**
     * Returns a two-slot array of device id and MAC; slots stay null when context is null or a
     * lookup throws, and a throw in the first lookup leaves both null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceIdForGeneral(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                //ignore it
            }
        }
        return result;
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        MobclickAgent.onProfileSignIn(provider, uid);
    }

    @Override
    public void profileSignIn(String uid) {
        MobclickAgent.onProfileSignIn(uid);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> params) {
        MobclickAgent.setFirstLaunchEvent(context, params);
    }

    /**
     * Channels 1 to 29 map to 21 to 49, and 100 to 149 map to 50 to 99; anything else, such as 0
     * or 30, becomes 1, and the final check keeps the result within 1 to 99.
     */
    private static int convertPayType(int channel) {
        int result = 1;
        if (channel >= 1 && channel <= 29) {
            result = channel + 20;
        } else if (channel >= 100 && channel < 150) {
            result = channel + 50 - 100;
        }

        if (result > 0 && result < 100) {
            return result;
        } else {
            return 1;
        }
    }
}
