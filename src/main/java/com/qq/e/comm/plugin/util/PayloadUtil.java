/*
 * Assembles device, app and ad-capability data into JSON and turns it into transport strings. Each
 * buildReport overload fills a JSONObject, serializes it and passes the text to encryptAndEncode,
 * which encrypts it with CryptoUtil and Base64-encodes the result. decodeAndDecrypt reverses that
 * chain. buildAdTypeFlags supplies the per-position ad type map for the posId overload. Any
 * exception while building is logged and turned into "", so callers get an empty string rather
 * than an error.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.feature.FeatureGate;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport;
import com.qq.e.comm.plugin.identity.DeviceIdType;
import com.qq.e.comm.plugin.intersitial2.InterstitialSupport;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.stat.StatReporter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadUtil {
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 204);

    /**
     * Combines app info, device info, user flags, environment info and the ad type map for posId
     * into one encrypted string.
     */
    public static String buildReport(String posId) {
        String result = "";

        try {
            JSONObject object = new JSONObject();

            object.put(HexDecryptUtils.decrypt(new byte[]{}, 192), com.qq.e.comm.plugin.apkmanager.util.ApkInfoUtil.getInfo(AdSdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 8)));
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 247), com.qq.e.comm.plugin.device.DeviceInfo.get());

            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), AdFlags.buildFlagsWithUser(posId));
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), EnvInfo.get());

            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), buildAdTypeFlags(posId));

            String json = object.toString();
            result = encryptAndEncode(json);
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 62), new Object[]{json, result});

        } catch (Exception e) {
            // Any failure, including a CryptoException thrown by encryptAndEncode, ends as "" so a
            // partially built payload is never returned.
            result = "";
            Logger.error(logTag, e.getMessage());
        }

        return result;
    }

    public static String buildReport(Map<String, Object> requestData) {
        // Reports event 1408000 before any building, so the event is counted even when building
        // fails later.
        StatReporter.report(1408000, null);
        String result = "";

        try {
            int positionCount = 0;
            if (requestData != null) {
                // If the key is absent, requestData is null, or the value is not a String,
                // positionCount stays 0 and only the total count is sent.
                Object posId = requestData.get(HexDecryptUtils.decrypt(new byte[]{}, 112));
                if (posId instanceof String) {
                    positionCount = NativeLogger.getInstance().getCountFor((String) posId);
                }
            }

            int totalPositionCount = NativeLogger.getInstance().getTotalCount();
            JSONObject object = new JSONObject();

            boolean grayTest;
            // A config value of 1 turns grayTest on; a missing key defaults to 0, which omits both
            // the second CPU element and the Android ID.
            grayTest = AdSdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 112), 0)==1;

            Pair cpuInfo = ThreadPoolHelper.getCpuInfo();
            // When getCpuInfo returns null, neither CPU field is written.
            if (cpuInfo != null) {
                object.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), cpuInfo.first);
                if (grayTest) {
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), cpuInfo.second);
                }
            }

            if (grayTest) {
                object.put(HexDecryptUtils.decrypt(new byte[]{}, 108), DeviceIdType.ANDROIDID.get(AdSdkContext.getInstance().getContext()));
            }

            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), DeviceState.get());
            // The position count is added on top of the total; for example a total of 5 and a
            // position count of 2 gives 7.
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 202), totalPositionCount + positionCount);

            String json = object.toString();
            result = encryptAndEncode(json);
            Logger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 170), new Object[]{json, result});
        } catch (Exception e) {
            result = "";
            Logger.error(logTag, e.getMessage());
        }

        return result;
    }

    /**
     * Every value is 2 and the keys are numeric AdPosType values as strings. Splash is always
     * present, and each other type is added only when its checks pass for posId.
     */
    public static JSONObject buildAdTypeFlags(String posId) throws JSONException {
        JSONObject adTypeFlags = new JSONObject();
        adTypeFlags.put(String.valueOf(AdPosType.SPLASH.value), 2);
        if (InterstitialSupport.isSupported(posId)) {
            adTypeFlags.put(String.valueOf(AdPosType.UNIFIED_INTERSTITIAL.value), 2);
        }

        if (NativeExpressSupport.isSupported(posId)) {
            adTypeFlags.put(String.valueOf(AdPosType.NATIVEEXPRESSAD.value), 2);
        }

        Context ctx = AdSdkContext.getInstance().getContext();
        // Because && short-circuits, SwitchConfig is consulted only when FeatureGate already
        // allows the feature; both must pass.
        if (FeatureGate.isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 83), ctx, posId)
                && SwitchConfig.isOn(Base64DecryptUtils.decrypt(new byte[]{}, 12), posId)) {
            adTypeFlags.put(String.valueOf(AdPosType.UNIFIED_INTERSTITIAL_FULLSCREEN.value), 2);
        }

        if (FeatureGate.isEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 108), ctx, posId)
                && SwitchConfig.isOn(HexDecryptUtils.decrypt(new byte[]{}, 113), posId)) {
            adTypeFlags.put(String.valueOf(AdPosType.REWARDVIDEOAD.value), 2);
        }
        return adTypeFlags;
    }

    public static String encryptAndEncode(String content) throws CryptoUtil.CryptoException {
        String str = "";
        // Null or empty content logs an error and returns "" without calling CryptoUtil.
        if (TextUtils.isEmpty(content)) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 97));
        } else {
            // flags 10 = URL_SAFE | NO_WRAP
            str = Base64.encodeToString(CryptoUtil.encrypt(content.getBytes(com.qq.e.comm.plugin.text.Charsets.DEFAULT)),10).replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 184), "");
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 249) + content + Base64DecryptUtils.decrypt(new byte[]{}, 137) + str, new Object[0]);
        }
        return str;
    }

    /**
     * Mirror of encryptAndEncode. It decodes with the same flags (10), then decrypts and reads the
     * bytes as Charsets.DEFAULT. Empty input or a null decrypt result yields "", and a
     * CryptoException propagates to the caller.
     */
    public static String decodeAndDecrypt(String content) throws CryptoUtil.CryptoException {
        if (!TextUtils.isEmpty(content)) {
            byte[] resultBytes = CryptoUtil.decrypt(Base64.decode(content, 10));
            if (resultBytes != null) {
                return new String(resultBytes, com.qq.e.comm.plugin.text.Charsets.DEFAULT);
            }
        }

        return "";
    }
}
