/*
 * Works out which packages from a config-supplied list are installed and returns their numeric ids
 * joined into one string. The list is split into entries, parseIdMap turns each id/package pair
 * into a map entry, and joinInstalledIds keeps ids whose package is installed. The result is
 * cached against the exact config string, so installation checks rerun only when that string
 * changes. Any Throwable yields an empty result.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkUtil;
import com.qq.e.comm.plugin.core.AdSdkContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledPkgHelper {
    public static volatile String cachedSource;
    /**
     * Written before cachedSource, so a thread that reads the new cachedSource also sees its
     * matching value.
     */
    public static volatile String cachedValue;
    public static String getInstalledPackages() {
        try {
            Context context = AdSdkContext.getInstance().getContext();
            String pkgNamesSrc = AdSdkContext.getInstance().getConfig()
                    .getString(HexDecryptUtils.decrypt(new byte[]{}, 60));
            if (TextUtils.isEmpty(pkgNamesSrc)) {
                return "";
            }
            // A cache hit needs the config string to be equal to the last one computed. A hit logs
            // and returns the cached value without checking packages again.
            if (cachedSource == null || !cachedSource.equals(pkgNamesSrc)) {
                if (context == null || TextUtils.isEmpty(pkgNamesSrc)) {
                    return "";
                }
                String installedIds = joinInstalledIds(context,
                        parseIdMap(pkgNamesSrc.split(Base64DecryptUtils.decrypt(new byte[]{}, 230))));
                cachedValue = installedIds;
                cachedSource = pkgNamesSrc;
                return installedIds;
            } else {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 40), new Object[0]);
            }
            return cachedValue;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Each installed entry appends the separator and then its id, and substring(1) drops the
     * leading separator. The id order follows HashMap iteration, so it is not fixed.
     */
    public static String joinInstalledIds(Context context, Map<Integer, String> idMap) {
        StringBuilder ids = new StringBuilder();
        for (Map.Entry<Integer, String> e : idMap.entrySet()) {
            if (ApkUtil.isInstalled(context, e.getValue())) {
                ids.append(Base64DecryptUtils.decrypt(new byte[]{}, 34)).append(e.getKey());
            }
        }
        return ids.length() > 1 ? ids.substring(1) : "";
    }

    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseIdMap(String[] idSrc) {
        Map<Integer, String> idMap = new HashMap<Integer, String>();
        for (String src : idSrc) {
            if (TextUtils.isEmpty(src)) {
                continue;
            }
            String[] parts = src.split(Base64DecryptUtils.decrypt(new byte[]{}, 166));
            if (parts.length != 2) {
                continue;
            }
            try {
                idMap.put(Integer.parseInt(parts[0]), parts[1]);
            } catch (Throwable e) {
                // entries whose id is not a number are skipped
            }
        }
        return idMap;
    }
}
