/*
 * Sends analytics events through UTER for the application held by AppHolder, in three forms: by id
 * alone, with an Object map flattened to strings, or with a ready-made string map. Each method
 * catches any Throwable and prints its stack trace, so reporting failures do not propagate to the
 * caller.
 */
package com.talmetec.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;
import com.oblatix.ja.UTER;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import apphost.runtime.core.context.holder.AppHolder;

/** 事件上报工具 */
public final class EventReporter {

    private EventReporter() { }
    private static boolean sEnabled;

    /**
     * 上报事件
     * @param eventId 事件名称
     */
    public static void trackEvent(String eventId) {
        try {
            HashMap<String, String> kvs;
            // One particular event id gets four extra parameters, each value looked up through
            // ConfigHelper.resolveValue at call time; any other id is sent with no parameter map.
            if (TextUtils.equals(eventId, HexDecryptUtils.decrypt(new byte[]{}, 214))) {
                kvs = new HashMap<>();
                kvs.put(Base64DecryptUtils.decrypt(new byte[]{}, 96), ConfigHelper.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 210)));
                kvs.put(Base64DecryptUtils.decrypt(new byte[]{}, 67), ConfigHelper.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 87)));
                kvs.put(Base64DecryptUtils.decrypt(new byte[]{}, 146), ConfigHelper.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 248)));
                kvs.put(HexDecryptUtils.decrypt(new byte[]{}, 242), ConfigHelper.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 245)));
                UTER.getInstance().event(AppHolder.getInstance().getApplication(), eventId, kvs);
            } else {
                UTER.getInstance().event(AppHolder.getInstance().getApplication(), eventId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** 工具方法占位 */
    public static void checkEnabled() {
        boolean enabled = sEnabled;
    }

    /**
     * 上报事件
     * @param eventId 事件名称
     * @param kvs 事件参数
     */
    public static void trackEventMap(String eventId, Map<String, Object> kvs) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (kvs != null) {
                Iterator<String> iterator = kvs.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Concatenating with the empty string turns each value into its String.valueOf
                    // form, so a null value is sent as the text "null" and numbers use their
                    // default toString; a null kvs simply yields an empty map.
                    map.put(key, "" + kvs.get(key));
                }
            }
            UTER.getInstance().event(AppHolder.getInstance().getApplication(), eventId, map);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 上报事件
     * @param eventId 事件名称
     * @param kvs 事件参数(String-String)
     */
    public static void trackEventStrings(String eventId, HashMap<String, String> kvs) {
        try {
            // The map is passed through as given, with no copying or null check in this method.
            UTER.getInstance().event(AppHolder.getInstance().getApplication(), eventId, kvs);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
