/*
 * Decides whether a device-specific launch rule applies and, if it does, builds an Intent that
 * opens one of the rule's packages at a URI filled from a template. hasFlag and
 * matchesFlagInternal load the rule lazily through loadLaunchConfig. That method picks the first
 * JSON entry whose manufacturer list names Build.MANUFACTURER and stores it in the shared
 * launchConfig field. getAppLaunchIntent reads that field only after hasFlag succeeds, then tries
 * each package through resolveIntent.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchUtil {

    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 43);
    /**
     * Rule chosen for this device. It stays null until a matching entry is found, so every flag
     * check re-parses the config while it is null.
     */
    public static volatile LaunchConfig launchConfig;

    
    /**
     * 位标
     * |1 1 1 1|
     */
    public static long getFlagMask() {
        // Shifting 1 left by 4 gives 16, and subtracting 1 yields 15 (binary 1111), so the mask
        // covers the four low flag bits.
        long ret = 1;
        ret <<= 4;
        return ret - 1;
    }

    /**
     * One parsed config entry; only the entry matching this device is kept.
     */
    public static class LaunchConfig {

        
        public long flags;
      
        /**
         * Separator-delimited manufacturer names, compared case-insensitively with
         * Build.MANUFACTURER.
         */
        public String manufacturers;
       
        public String[] packageNames;
        
        /**
         * Format string that receives the query parameter through String.format.
         */
        public String uriTemplate;
    }

    /**
     * 获取应用的启动 Intent(一个 Flag 可能对应多个包名)
     * 我们这里只返回第一个有效的 Intent
     * 有效意味着可以真的解析启动
     *
     * @param context    上下文
     * @param queryParam 查询参数
     * @param flags      匹配的 Flag
     */
    public static Intent getAppLaunchIntent(Context context, String queryParam, long flags) {
        Intent result = null;
        // An empty query or an unmatched flag returns null. hasFlag also loads launchConfig, which
        // is why the reads of it below come after this check.
        if (TextUtils.isEmpty(queryParam) || !hasFlag(flags)) {
            return result;
        }
        String[] packageNames = launchConfig.packageNames;
        String uriTemplate = launchConfig.uriTemplate;
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 231),
                HexDecryptUtils.decrypt(new byte[]{}, 105), new Object[]{packageNames, uriTemplate});
        if (packageNames == null) {
            return result;
        }
        Intent cachePackageIntent;
        // Every package gets the same formatted URI, and the loop stops at the first Intent that
        // resolves, so array order sets priority. Empty names are skipped, such as the single
        // empty entry that split produces from an empty package string.
        for (String packageName : packageNames) {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(uriTemplate)) {
                // String.format ignores extra arguments, so a template without a placeholder
                // yields a fixed URI.
                Uri uri = Uri.parse(String.format(uriTemplate, queryParam));
                cachePackageIntent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 33), uri);
                cachePackageIntent.setPackage(packageName);
                cachePackageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result = resolveIntent(context,  cachePackageIntent);
                if (result != null) {
                    break;
                }
            }
        }

        return result;
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        // Returns the passed Intent itself, not the resolve info, when an activity accepting the
        // default category handles it; otherwise returns null.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null ? null : intent;
    }

    /**
     * 是否匹配 flag
     *
     * @param flag flag
     * @return boolean
     */
    public static boolean hasFlag(long flag) {
        boolean loadResult = false;
        // Zero and negative flags never match. With config flags 12 (1100), flag 4 gives 4 & 12 =
        // 4 and matches, while flag 1 gives 0 and does not.
        if (flag > 0) {
            if (launchConfig == null) {
                loadLaunchConfig();
            }
            if (launchConfig != null && (flag & launchConfig.flags) > 0) {
                loadResult = true;
            }
        }
        return loadResult;
    }

    /**
     * 初始解析配置
     */
    public static void loadLaunchConfig() {
        String host = AdSdkContext.getInstance().getSdkConfig()
                .getString(Base64DecryptUtils.decrypt(new byte[]{}, 134));
        // Falls back to a bundled Base64 text when the SDK config holds no value under this key.
        if (TextUtils.isEmpty(host)) {
            // 使用内置的默认配置
            byte[] base64 = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 174), 0);
            if (base64 != null) {
                host = new String(base64, Charsets.DEFAULT_CHARSET);
            }
        }
        try {
            JSONArray array = new JSONArray(host);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = array.optJSONObject(i);
                if (jo != null) {
                    LaunchConfig lc = new LaunchConfig();
                    lc.manufacturers = jo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 42));
                    String packages = jo.optString(HexDecryptUtils.decrypt(new byte[]{}, 252));
                    if (packages != null) {
                        lc.packageNames = packages.split(Base64DecryptUtils.decrypt(new byte[]{}, 233));
                    }
                    lc.uriTemplate = jo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 203),
                            HexDecryptUtils.decrypt(new byte[]{}, 5));
                    // A missing flags key gives 0, so this entry can never satisfy hasFlag.
                    lc.flags = jo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                    // Entries without manufacturers are never chosen. The first entry listing this
                    // device's manufacturer wins and ends the scan.
                    if (!TextUtils.isEmpty(lc.manufacturers)) {
                        String[] split = lc.manufacturers.split(HexDecryptUtils.decrypt(new byte[]{}, 239));
                        if (split.length > 0) {
                            for (String manufacturer : split) {
                                if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    launchConfig = lc;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON leaves launchConfig unchanged, so the next flag check tries loading
            // again.
            Logger.log(TAG, e.getMessage());
        }
    }

    public static boolean matchesFlagInternal(long flag) {
        boolean match = false;
        if (flag > 0) {
            if (launchConfig == null) {
                loadLaunchConfig();
            }
            // Unlike hasFlag, this needs exact equality. With config flags 12, isFlagA (4) is
            // false even though hasFlag(4) is true.
            if (launchConfig != null && launchConfig.flags == flag) {
                match = true;
            }
        }
        return match;
    }

    public static boolean isFlagA() {
        return matchesFlagInternal(4);
    }

    public static boolean isFlagB() {
        return matchesFlagInternal(8);
    }

}
