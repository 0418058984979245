/*
 * Keeps recent ad infos by id in one static list, newest last. put replaces an existing entry for
 * the id by removing it and appending the new one. Once the list reaches 20 entries, the oldest 10
 * are dropped. get and indexOf scan the list linearly from the oldest entry.
 */
package AppInfo.NativeAdView.sdk.ad.internal.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdInfoRegistry {
    public static List<Entry> entries = new ArrayList<Entry>();

    public static class Entry {
        public long id;
        public BaseAdInfo info;

        public Entry(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }

    public static int indexOf(long id) {
        for (int i = 0; i < entries.size(); i++) {
            Entry info = entries.get(i);
            if (info != null && info.id == id) {
                return i;
            }
        }
        return -1;
    }

    public static void put(long id, BaseAdInfo info) {
        int index = indexOf(id);
        if (index >= 0) {
            entries.remove(index);
        }
        entries.add(new Entry(id, info));
        // Example: adding the 20th entry keeps subList(10, 20), the ten newest entries, so the
        // list drops back to 10.
        if (entries.size() >= 20) {
            // 复制一份，避免 subList 视图一直引用并累积旧的列表
            entries = new ArrayList<Entry>(entries.subList(10, entries.size()));
        }
    }

    /**
     * Null for an unknown id, and also when the stored info itself was null.
     */
    public static BaseAdInfo get(long id) {
        int index = indexOf(id);
        if (index < 0) {
            return null;
        }
        return entries.get(index).getInfo();
    }

}
