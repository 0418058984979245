/*
 * Loads a name table from an asset whose path is derived from the package id, and answers lookups
 * against it. The constructor base64-decodes the asset text and parses it line by line into values
 * (name to value) and subItems (name to a map of the child entries that follow it). resolve,
 * mapName and findValue only read these maps afterwards. One instance is cached in a static field
 * and built from the first Context passed.
 */
package GarreZa.SdkMain.core.support.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import GarreZa.SdkMain.core.common.util.AssetUtils;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import GarreZa.SdkMain.core.internal.log.Base64Codec;
import GarreZa.SdkMain.core.internal.log.Logger;
import com.qq.e.comm.plugin.util.Md5Util;

public class NameMapper {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 88);
    public static NameMapper instance = null;
    // 名称 -> 值
    public HashMap<String, String> values = new HashMap<>();
    // 名称 -> 该名称下的子项集合
    public HashMap<String, HashMap> subItems = new HashMap<>();

    public static NameMapper getInstance(Context context) {
        // Later calls return the cached mapper whatever Context they pass; the check uses no
        // locking.
        if (instance == null) {
            instance = new NameMapper(context);
        }
        return instance;
    }

    /**
     * 读取配置内容，context 为空时返回空串
     */
    public static String readConfig(String path, Context context) {
        if (context == null) return "";
        return AssetUtils.readAssetText(path, context);
    }

    public NameMapper(Context context) {
        Logger.logDebugFallback(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 182) + hashPath(PackageUtils.getPackageId(context)));
        // The package id is hashed into an asset path. A missing asset or a read error gives an
        // empty string before decoding.
        String readConfig = readConfig(hashPath(PackageUtils.getPackageId(context)), context);
        String si = new String(Base64Codec.decode(readConfig));
        //使用 BufferedReader 循环读取内容中的每一行
        if (!TextUtils.isEmpty(si)) {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            new ByteArrayInputStream(si.getBytes(Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 247)))), Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 174))));
            //最近一次记录的名称
            String tempName = "";
            // A read error ends parsing silently and keeps the entries read so far.
            try {
                while (bufferedReader.ready()) {
                    String newName = bufferedReader.readLine();
                    if (!TextUtils.isEmpty(newName)) {
                        // split and replaceAll take regular expressions, so the decoded separator
                        // and removal patterns are read as regex. Lines that do not split into
                        // exactly two parts are skipped.
                        String[] split = newName.split(Base64DecryptUtils.decrypt(new byte[]{}, 26));
                        if (split != null && split.length == 2) {
                            // A line whose first part starts with the decoded prefix is a child of
                            // the latest name. Before any name has been seen, such a line is
                            // stored as a name itself. Example: a name line A followed by prefixed
                            // lines x and y gives values {A: its value} and subItems {A: {x: ...,
                            // y: ...}}.
                            if (split[0].startsWith(HexDecryptUtils.decrypt(new byte[]{}, 29)) && !tempName.isEmpty()) {
                                //子项，记录到上一个名称对应的集合中
                                String newString = split[0];
                                String newString2 = split[1];
                                HashMap hashMap;
                                if (!subItems.containsKey(tempName)) {
                                    hashMap = new HashMap();
                                    subItems.put(tempName, hashMap);
                                } else {
                                    hashMap = subItems.get(tempName);
                                }
                                hashMap.put(newString, newString2);
                            } else {
                                // A repeated name overwrites its earlier value in values, while
                                // its child lines are merged into the existing map in subItems.
                                tempName = split[0].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 193), "");
                                values.put(tempName, split[1].replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 228), ""));
                            }
                        }
                    }
                }
                Logger.logDebugFallback(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 28) + values.size());
            } catch (IOException e) {
            }
        } else {
            Logger.logDebugFallback(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 157));
        }
    }

    /**
     * 查找 location 对应的值，找不到时原样返回 location。
     * check 为 true 时按键精确匹配，否则比较分隔后的前两段。
     */
    public String resolve(String location, boolean check) {
        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 184) + location + Base64DecryptUtils.decrypt(new byte[]{}, 220) + check);
        // In loose mode the keys are visited in HashMap order, which is unspecified. When both the
        // key and the location contain the decoded markers, both are split, and the first key
        // whose first two parts equal those of location wins. For example, a location split into
        // [p, q, r] matches a key split into [p, q, s].
        if (!check) {
            Iterator<String> iterator = values.keySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String next = iterator.next();
                if (next.contains(Base64DecryptUtils.decrypt(new byte[]{}, 42)) && location.contains(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
                    String newString = HexDecryptUtils.decrypt(new byte[]{}, 234) + next;
                    Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 65), newString);
                    String[] map1 = location.split(HexDecryptUtils.decrypt(new byte[]{}, 171));
                    String[] map2 = next.split(HexDecryptUtils.decrypt(new byte[]{}, 38));
                    if (map1.length >= 2 && map2.length >= 2 && map1[0].equals(map2[0]) && map1[1].equals(map2[1])) {
                        return values.get(next);
                    }
                }
            }
        } else if (values.containsKey(location)) {
            return values.get(location);
        }
        // Without a match, the location itself is returned unchanged.
        return location;
    }

    // 取哈希值，按 首字符/第二字符/其余部分 拼成路径
    public final String hashPath(String key) {
        String result = Md5Util.stringMd5(key);
        // The digest string is cut into its first character, its second character and the rest,
        // joined by File.separator; on Android a digest 'abcd' gives 'a/b/cd'. A digest shorter
        // than two characters makes substring throw.
        return result.substring(0, 1) + File.separator + result.substring(1, 2) + File.separator + result.substring(2);
    }

    public String mapName(String str) {
        // Uses exact key lookup only, and returns the input when the key is absent.
        return values.containsKey(str) ? values.get(str) : str;
    }

    public String findValue(String key1, String key2) {
        String resolvedValue = "";
        if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
            // An empty key or an unknown name gives an empty string.
            if (!subItems.containsKey(key1)) {
                return "";
            }
            HashMap hashMap = subItems.get(key1);
            Iterator it = hashMap.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String key = (String) it.next();
                // key2 only has to be a substring of a child key. The first such key in HashMap
                // order, which is unspecified, decides the value.
                if (key.contains(key2)) {
                    resolvedValue = (String) hashMap.get(key);
                    break;
                }
            }
        }
        return resolvedValue;
    }

}
