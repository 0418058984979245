/*
 * Keeps a list of AdInfo, sorted by priority, as JSON in a lazily created KeyValueStore, along
 * with a count and a last-time value. save merges ads into the stored list, optionally replacing
 * entries with the same id, then sorts and writes the list and count. remove deletes one entry by
 * id, and getFirst returns the first non-null entry. All members are static and share the one
 * store.
 */
package AppInfo.core.core.core.core.ad;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import AppInfo.core.core.core.core.util.KeyValueStore;
import AppInfo.core.core.core.core.util.Logger2;

public class AdQueueStore {
    /**
     * Null until the first getStore call, so other code goes through getStore rather than this
     * field.
     */
    public static KeyValueStore store;

    /**
     * Stored count, 0 when never written. isEmpty and remove check it before parsing any JSON.
     */
    public static int getCount() {
        return getStore().getInt(HexDecryptUtils.decrypt(new byte[]{}, 134), 0);
    }

    public static boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * 获取所有广告列表
     *
     * @return 广告列表
     */
    public static List<AdInfo> getAds() {
        // Returns null both when nothing is stored and when the JSON fails to parse; the parse
        // error is logged. Otherwise returns a freshly parsed list that can be changed without
        // touching the store until it is written back.
        List<AdInfo> listeners = null;
        KeyValueStore store = getStore();
        String json = store.getString(Base64DecryptUtils.decrypt(new byte[]{}, 53), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            listeners = GsonHolder.b().fromJson(json,
                    new TypeToken<List<AdInfo>>() {
                    }.getType());
        } catch (Exception exception) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 129), exception.getMessage());
        }
        return listeners;
    }

    /**
     * Null or empty input does nothing. Example: with [id1 p5, id2 p1] stored, saving [id1 p3]
     * with clearOld true drops the old id1, appends the new one and sorts to [id2 p1, id1 p3],
     * count 2. With clearOld false, both id1 entries stay and the count is 3.
     */
    public static void save(List<AdInfo> ads, boolean clearOld) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        List<AdInfo> old = getAds();
        List<AdInfo> datas;
        if (old != null) {
            if (clearOld) { // 清除旧数据
                List<AdInfo> deleteOldList = new ArrayList<>();
                for (AdInfo a : ads) {
                    int index = indexOf(old, a);
                    if (index != -1) {
                        deleteOldList.add(old.get(index));
                    }
                }
                // deleteOldList holds the same instances taken from old, so removeAll matches them
                // even though AdInfo uses Object's identity equality.
                old.removeAll(deleteOldList);
            }
            old.addAll(ads);
            datas = old;
        } else {
            // When nothing is stored, the caller's own list is the one sorted in place and saved.
            datas = ads;
        }
        // Sorts by ascending priority, lower values first. Collections.sort is stable, so equal
        // priorities keep their order, with old entries before new ones.
        Collections.sort(datas, new Comparator<AdInfo>() {
            @Override
            public int compare(AdInfo o1, AdInfo o2) {
                if (o1.getPriority() == o2.getPriority()) {
                    return 0;
                }
                return o1.getPriority() < o2.getPriority() ? -1 : 1;
            }
        });
        KeyValueStore preferences = getStore();
        preferences.putString(Base64DecryptUtils.decrypt(new byte[]{}, 129), GsonHolder.b().toJson(datas));
        preferences.putInt(HexDecryptUtils.decrypt(new byte[]{}, 44), datas.size());
    }

    /**
     * Does nothing when the stored count is 0. If the count is nonzero but the list is missing or
     * unparsable, the count is reset to 0. Otherwise the first entry with the same id is removed
     * and the list and count are written back; an unknown id changes nothing.
     */
    public static void remove(AdInfo adListener) {
        if (isEmpty()) {
            return;
        }
        List<AdInfo> adList = getAds();
        if (adList == null || adList.isEmpty()) {
            KeyValueStore store = getStore();
            store.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 74), 0);
            return;
        }
        int index = indexOf(adList, adListener);
        if (index == -1) {
            return;
        }
        adList.remove(index);
        KeyValueStore store = getStore();
        store.putString(HexDecryptUtils.decrypt(new byte[]{}, 188), GsonHolder.b().toJson(adList));
        store.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 148), adList.size());
    }

    public static void clearAll() {
        getStore().clear();
    }

    /**
     * Because save sorts the list, this is the entry with the lowest priority value. Null entries
     * are skipped, and null is returned when the list is missing, empty or all null.
     */
    public static AdInfo getFirst() {
        List<AdInfo> adList = getAds();
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < adList.size(); i++) {
            AdInfo listener = adList.get(i);
            if (listener != null) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return adList.get(index);
    }

    public static void setLastTime(long l) {
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 100), l);
    }

    public static long getLastTime() {
        // 0 when setLastTime has never been called.
        return getStore().getLong(Base64DecryptUtils.decrypt(new byte[]{}, 17), 0L);
    }

    /**
     * Matches by id only and skips null entries. adListener must be non-null. Returns the first
     * matching index, or -1 when none matches.
     */
    public static int indexOf(List<AdInfo> adDatas, AdInfo adListener) {
        for (int i = 0; i < adDatas.size(); i++) {
            AdInfo mAdInfo = adDatas.get(i);
            if (mAdInfo != null && mAdInfo.getId() == adListener.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Created on first use and cached in the static field; the check is not synchronized.
     */
    public static KeyValueStore getStore() {
        if (store == null) {
            store = new KeyValueStore(Base64DecryptUtils.decrypt(new byte[]{}, 219));
        }
        return store;
    }
}
