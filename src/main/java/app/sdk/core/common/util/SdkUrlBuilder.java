/*
 * Builds the SDK's request URL from an app id and a slot id, taking the host from a debug or
 * release value, a static override, or a config file shipped in the app's assets. buildUrl stores
 * the context in appContext, which resolveHost, assetExists and readAsset all read, so buildUrl
 * (directly or through init) must run before them. The asset config is found by the HashUtils2
 * signature of the resolved host plus a fixed suffix. Its text is decoded by Base64TextCodec and
 * parsed as JSON, and one field is decrypted by AesUtils with a key signed from another field, a
 * fixed text and the host.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import GarreZa.SdkMain.common.NativeAdView.support.AesUtils;

public class SdkUrlBuilder {
    /**
     * When non-empty, buildUrl uses this as the host and skips the asset config entirely.
     */
    public static String hostOverride = "";
    /**
     * Host that buildUrl puts in the URL when no asset config text is found; init replaces it with
     * the debug or release value.
     */
    public static String baseHost = HexDecryptUtils.decrypt(new byte[0], 43);
    /**
     * Set by buildUrl; must be set before resolveHost, assetExists or readAsset run.
     */
    public static Context appContext;

    static {
        HexDecryptUtils.decrypt(new byte[0], 109);
        Base64DecryptUtils.decrypt(new byte[0], 71);
        HexDecryptUtils.decrypt(new byte[0], 225);
    }

    /**
     * Picks the host by the debug flag and stores it in baseHost in both branches before buildUrl
     * reads it.
     */
    public static String init(Context context, boolean debug, String appId, String slotId) {
        String URL;
        if (debug) {
            URL = Base64DecryptUtils.decrypt(new byte[0], 146);
            baseHost = URL;
        } else {
            URL = Base64DecryptUtils.decrypt(new byte[0], 168);
            baseHost = URL;
        }
        return buildUrl(context, appId, slotId);
    }

    /**
     * Returns the decrypted config text, or "" when the asset is missing, decodes to empty, or
     * parsing or decryption throws.
     */
    public static String loadConfig() {
        String src = resolveHost() + HexDecryptUtils.decrypt(new byte[0], 207);
        String sign = HashUtils2.sign(src);
        Log.d(Base64DecryptUtils.decrypt(new byte[0], 96), Base64DecryptUtils.decrypt(new byte[0], 33) + resolveHost());
        Log.d(Base64DecryptUtils.decrypt(new byte[0], 118), Base64DecryptUtils.decrypt(new byte[0], 21) + sign);
        // The asset's file name is the signature itself, so a different resolved host points to a
        // different asset.
        if (!assetExists(sign)) {
            Log.d(HexDecryptUtils.decrypt(new byte[0], 121), HexDecryptUtils.decrypt(new byte[0], 153));
            return "";
        }

        Log.d(HexDecryptUtils.decrypt(new byte[0], 251), Base64DecryptUtils.decrypt(new byte[0], 242));
        String decodeText = Base64TextCodec.decodeText(readAsset(sign));
        if (TextUtils.isEmpty(decodeText)) {
            Log.d(HexDecryptUtils.decrypt(new byte[0], 1), Base64DecryptUtils.decrypt(new byte[0], 210));
            return "";
        }
        try {
            JSONObject jSONObject = new JSONObject(decodeText);
            // optString with "" defaults means a missing field gives an empty cipher text or key
            // part instead of a JSONException.
            return AesUtils.decryptBase64(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0], 9), ""), HashUtils2.sign(jSONObject.optString(HexDecryptUtils.decrypt(new byte[0], 26), "") + Base64DecryptUtils.decrypt(new byte[0], 210) + resolveHost()));
        } catch (Exception e) {
            Log.d(HexDecryptUtils.decrypt(new byte[0], 126), Base64DecryptUtils.decrypt(new byte[0], 185));
            e.printStackTrace();
            return "";
        }
    }

    // In place: XORs each byte with its predecessor, and the first byte with the key.
    public static byte[] xorBytes(byte[] bArr, Integer num) {
        // Runs from the end down to index 1, so each byte is combined with its predecessor's
        // unchanged value; e.g. {1, 3} with key k becomes {1^k, 2}.
        for (int length = bArr.length - 1; length > 0; length--) {
            bArr[length] = (byte) (bArr[length] ^ bArr[length - 1]);
        }
        bArr[0] = (byte) (num.intValue() ^ bArr[0]);
        return bArr;
    }

    /**
     * Looks up a meta-data value under one key, then under a second key built at runtime, and
     * falls back to a fixed host when both are empty.
     */
    public static String resolveHost() {
        String hookActive = MetaDataReader.getMetaString(appContext, HexDecryptUtils.decrypt(new byte[0], 20));
        if (TextUtils.isEmpty(hookActive)) {
            hookActive = MetaDataReader.getMetaString(appContext, new String(xorBytes(new byte[0], 112)) + Base64DecryptUtils.decrypt(new byte[0], 178));
        }
        return TextUtils.isEmpty(hookActive) ? Base64DecryptUtils.decrypt(new byte[0], 232) : hookActive;
    }

    /**
     * Lists only the top level of the assets and compares each name with the trimmed argument; any
     * exception inside the try gives false.
     */
    public static boolean assetExists(String str) {
        AssetManager assets = appContext.getAssets();
        try {
            String[] list = assets.list("");
            for (int i = 0; i < list.length; i++) {
                if (list[i].equals(str.trim())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sizes the buffer from available() and reads once, decoding with a fixed charset; on an error
     * it returns "" or the text already decoded.
     */
    public static String readAsset(String str) {
        String str2 = "";
        try {
            InputStream open = appContext.getAssets().open(str);
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            str2 = new String(bArr, HexDecryptUtils.decrypt(new byte[0], 86));
            open.close();
            return str2;
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * Returns "" when the app id is empty; otherwise joins a prefix, the app id, a host or config
     * text, and the slot id.
     */
    public static String buildUrl(Context context, String str, String str2) {
        appContext = context;
        String banners2 = "";
        if (!TextUtils.isEmpty(str)) {

            // An override replaces baseHost and leaves banners2 empty, so the empty-config branch
            // below builds the URL with the override.
            if (!TextUtils.isEmpty(hostOverride)) {
                baseHost = hostOverride;
            } else {
                banners2 = loadConfig();
            }
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 27), Base64DecryptUtils.decrypt(new byte[0], 174) + banners2);
            // A non-empty slot id that lacks a fixed leading text gets it prefixed.
            if (!TextUtils.isEmpty(str2)) {
                if (!str2.startsWith(HexDecryptUtils.decrypt(new byte[0], 204))) {
                    str2 = Base64DecryptUtils.decrypt(new byte[0], 228) + str2;
                }
            }

            // Likewise appends a fixed ending to the app id when it lacks one.
            if (!str.endsWith(HexDecryptUtils.decrypt(new byte[0], 83))) {
                str = str + HexDecryptUtils.decrypt(new byte[0], 25);
            }
            if (TextUtils.isEmpty(banners2)) {
                banners2 = HexDecryptUtils.decrypt(new byte[0], 182) + str + baseHost + str2;
            } else {
                // When the config text ends with a given suffix and a slot id exists, the slot
                // id's first character is dropped before it is appended.
                if (banners2.endsWith(Base64DecryptUtils.decrypt(new byte[0], 203)) && !TextUtils.isEmpty(str2)) {
                    banners2 = Base64DecryptUtils.decrypt(new byte[0], 105) + str + banners2 + str2.substring(1, str2.length());
                } else {
                    banners2 = HexDecryptUtils.decrypt(new byte[0], 21) + str + banners2 + str2;
                }
            }
            Log.d(HexDecryptUtils.decrypt(new byte[0], 199), Base64DecryptUtils.decrypt(new byte[0], 214) + banners2);
            return banners2;
        } else {
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 235), HexDecryptUtils.decrypt(new byte[0], 143));
            return "";
        }
    }

}
