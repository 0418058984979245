/*
 * Holds one analytics event record: time, name, session, source, priority, an extras JSON object
 * and a creation time. A record is filled either through PayloadBuilder, whose static getters the
 * private constructor reads, or through the no-arg constructor and setters. The static builders
 * assemble the common JSON header sent with an event. They first choose which device identifiers
 * to include from the system region, the configuration and the event hook, then add device,
 * system, app-configuration and user fields under the names held in EventKeys.
 * buildEventJsonWithPlugin takes app id, channel and time from Configuration and the clock, while
 * buildApiEventJson takes them from an EventData.
 */
package com.xiaomi.onetrack.context;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.http.UploadSwitch;
import com.xiaomi.onetrack.util.AppPrefs;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.SystemInfoUtil;
import com.xiaomi.onetrack.util.UserInfo;
import com.xiaomi.onetrack.util.UuidProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    private static final String TAG = null;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_DEBUG = 2;

    /**
     * Event time, kept separate from createTime; nothing here derives one from the other, so each
     * must be set on its own.
     */
    private long timestamp;
    private String eventName;
    private String sessionId;
    private String source;
    /**
     * Stored exactly as passed with no range check, so values outside 0..2 are kept unchanged.
     */
    private int priority;
    /**
     * The reference is kept as given, so later changes the caller makes to the same JSONObject
     * show through getExtras and affect isValid.
     */
    private JSONObject extras;
    private long createTime;

    /**
     * Copies each builder field at call time through the builder's static getters. Primitive
     * values are snapshots, but extras stays the builder's object.
     */
    private EventPayload(PayloadBuilder builder) {
        this.timestamp = PayloadBuilder.getTimestamp(builder);
        this.eventName = PayloadBuilder.getEventName(builder);
        this.sessionId = PayloadBuilder.getSessionId(builder);
        this.source = PayloadBuilder.getSource(builder);
        this.priority = PayloadBuilder.getPriority(builder);
        this.extras = PayloadBuilder.getExtras(builder);
        this.createTime = PayloadBuilder.getCreateTime(builder);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSource() {
        return source;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns true only when extras is non-null and holds both required keys, and eventName and
     * sessionId are both non-empty; TextUtils.isEmpty treats null and "" alike. Source, priority
     * and the two times are never checked. For example, extras holding only the first key gives
     * false. Any exception raised during the checks is logged and also ends in false.
     */
    public boolean isValid() {
        try {
            if (extras != null && extras.has(Base64DecryptUtils.decrypt(new byte[]{}, 113))
                    && extras.has(HexDecryptUtils.decrypt(new byte[]{}, 216)) && !TextUtils.isEmpty(eventName)
                    && !TextUtils.isEmpty(sessionId)) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 184),
                    Base64DecryptUtils.decrypt(new byte[]{}, 254), e);
        }
        return false;
    }

    /**
     * Leaves every field at its Java default (0 or null), so isValid returns false until extras,
     * eventName and sessionId are set through the setters.
     */
    public EventPayload() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Fluent builder: each setter returns this so calls can be chained. Fields never set keep 0 or
     * null in the built payload.
     */
    public static class PayloadBuilder {
        private long timestamp;
        private String eventName;
        private String sessionId;
        private String source;
        private int priority;
        private JSONObject extras;
        private long createTime;

        /**
         * Static accessors that read a given builder's fields; the private EventPayload
         * constructor uses them to copy values over.
         */
        public static long getTimestamp(PayloadBuilder builder) {
            return builder.timestamp;
        }

        public static String getEventName(PayloadBuilder builder) {
            return builder.eventName;
        }

        public static String getSessionId(PayloadBuilder builder) {
            return builder.sessionId;
        }

        public static String getSource(PayloadBuilder builder) {
            return builder.source;
        }

        public static int getPriority(PayloadBuilder builder) {
            return builder.priority;
        }

        public static JSONObject getExtras(PayloadBuilder builder) {
            return builder.extras;
        }

        public static long getCreateTime(PayloadBuilder builder) {
            return builder.createTime;
        }

        public PayloadBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public PayloadBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public PayloadBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Fills the source field. eventName is set only through setEventName.
         */
        public PayloadBuilder setEvent(String eventName) {
            this.source = eventName;
            return this;
        }

        public PayloadBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public PayloadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public PayloadBuilder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Makes a new payload on each call. One builder can yield several payloads, and these
         * share a single extras object.
         */
        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    /**
     * Passes an empty pluginId, which putPluginId treats as absent, so the configuration's plugin
     * id is written.
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration,
            OneTrack.IEventHook eventHook, UserInfo userInfo, boolean isDefaultImei,
            boolean isOperationEvent) throws JSONException {
        return buildEventJsonWithPlugin(eventName, configuration, eventHook, "",
                userInfo, isDefaultImei, isOperationEvent);
    }

    /**
     * Fills a fresh JSONObject in a fixed order. Identifier fields come first and only when
     * isDefaultImei is false; then device, system, app and user fields are added for every event.
     * It throws JSONException from put and needs non-null configuration and userInfo.
     */
    public static JSONObject buildEventJsonWithPlugin(String eventName,
                                                      Configuration configuration, OneTrack.IEventHook eventHook, String pluginId,
                                                      UserInfo userInfo, boolean isDefaultImei, boolean isOperationEvent) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Context context = AppContextHolder.getContext();
        jsonObject.put(EventKeys.eventNameKey, eventName);
        // When isDefaultImei is true, this whole block is skipped: no device id, oaid, recommend
        // id, uuid, plugin id, package/extra or intl flag is written.
        if (!isDefaultImei) {
            // A system-reported region takes precedence. configuration.isInternational() is
            // consulted only when the system reports none. Either way, an international result
            // includes at most a recommend id, while a non-international result includes imei and
            // oaid.
            if (SystemInfoUtil.hasSystemRegion()) {
                if (SystemInfoUtil.isSystemInternational()) {
                    // The recommend id is added only when a hook exists, it marks this event name
                    // as a recommend event, and the id is non-empty. A null hook means the field
                    // is left out.
                    if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                        String recommendDeviceId = DeviceUtil.getRecommendId(context);
                        if (!TextUtils.isEmpty(recommendDeviceId)) {
                            jsonObject.put(EventKeys.recommendDeviceKey, recommendDeviceId);
                        }
                    }
                } else {
                    String imei = DeviceUtil.getImei(context);
                    // With Android's org.json, put with a null value removes the key, so a null
                    // imei or oaid leaves the field absent rather than null.
                    jsonObject.put(EventKeys.deviceIdKey, imei);
                    jsonObject.put(EventKeys.oaidKey, com.xiaomi.onetrack.util.oaid.OaidHelper.getInstance().getOaid(context));
                }
            } else if (configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String recommendDeviceId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendDeviceId)) {
                        jsonObject.put(EventKeys.recommendDeviceKey, recommendDeviceId);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei(context);
                jsonObject.put(EventKeys.deviceIdKey, imei);
                jsonObject.put(EventKeys.oaidKey, com.xiaomi.onetrack.util.oaid.OaidHelper.getInstance().getOaid(context));
            }
            jsonObject.put(EventKeys.uuidKey, UuidProvider.getInstance().getUuid());
            // An explicit non-empty pluginId overrides the configuration's value.
            putPluginId(jsonObject, configuration, pluginId);
            putExtraInfo(jsonObject, context);
            jsonObject.put(EventKeys.isIntlKey, SystemInfoUtil.getIntlFlag());
        }
        // From here on, fields are written for every event, whether or not identifiers were
        // included.
        jsonObject.put(EventKeys.osVersionKey, DeviceUtil.getOsVersion());
        jsonObject.put(EventKeys.deviceModelKey, DeviceUtil.getModel());
        jsonObject.put(EventKeys.buildKey, Base64DecryptUtils.decrypt(new byte[]{}, 39));
        jsonObject.put(EventKeys.romVersionKey, SystemInfoUtil.getRomVersion());
        jsonObject.put(EventKeys.regionKey, SystemInfoUtil.getRegion());
        jsonObject.put(EventKeys.carrierKey, SystemInfoUtil.getCarrier());
        jsonObject.put(EventKeys.sdkVersionKey, AppContextHolder.getSdkVersion());
        // Uses the clock at build time, not any timestamp held in an EventPayload;
        // buildApiEventJson uses the event's own time instead.
        jsonObject.put(EventKeys.timestampKey, System.currentTimeMillis());
        jsonObject.put(EventKeys.networkKey, SystemInfoUtil.getNetworkType());
        jsonObject.put(EventKeys.connectionKey, UploadSwitch.fromContext(context).toString());
        jsonObject.put(EventKeys.localeKey, SystemInfoUtil.getLocale());
        jsonObject.put(EventKeys.osNameKey, Base64DecryptUtils.decrypt(new byte[]{}, 190));
        // Operation events take the ad-event app id instead of the normal one. The same flag is
        // also written under isAdKey.
        if (isOperationEvent) {
            jsonObject.put(EventKeys.appIdKey, configuration.getAdEventAppId());
        } else {
            jsonObject.put(EventKeys.appIdKey, configuration.getAppId());
        }
        jsonObject.put(EventKeys.isAdKey, isOperationEvent);
        jsonObject.put(EventKeys.processKey, AppContextHolder.getProcessName());
        // An empty or null configured channel is replaced by a fixed default, so the channel field
        // is always present.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel()
                : Base64DecryptUtils.decrypt(new byte[]{}, 162);
        // 增加渠道号数据
        jsonObject.put(EventKeys.channelKey, channel);
        // A null mode in the configuration falls back to OneTrack.Mode.APP before its type string
        // is taken.
        OneTrack.Mode mode = configuration.getMode() == null ? OneTrack.Mode.APP : configuration.getMode();
        String modeType = mode.getType();
        jsonObject.put(EventKeys.modeTypeKey, modeType);
        // The stored account preference passes through StringUtil.convert and is written under
        // accountKey.
        String countryCode = StringUtil.convert(AppPrefs.getAccount());
        jsonObject.put(EventKeys.accountKey, countryCode);
        // The debug field is written only while debug logging is on, and is left out rather than
        // set to false otherwise.
        if (Logger.debugEnabled) {
            jsonObject.put(EventKeys.debugKey, true);
        }
        // userInfo must be non-null. Its getData() result is put directly, so a null result drops
        // the key.
        jsonObject.put(EventKeys.userKey, userInfo.getData());
        jsonObject.put(EventKeys.regionCodeKey, DeviceUtil.getRegionCode());
        // The same flag that suppressed the identifier block is recorded here, on every event.
        jsonObject.put(EventKeys.isInternalKey, isDefaultImei);

        return jsonObject;
    }

    /**
     * Same layout as buildEventJsonWithPlugin, with per-event values taken from the EventData:
     * name, timestamp, app id, channel, and package/extra. The plugin id always comes from conf.
     * adFlag is only recorded and never selects the app id. A trace field is added at the end.
     */
    public static JSONObject buildApiEventJson(com.xiaomi.onetrack.api.EventData event,
            Configuration conf, OneTrack.IEventHook eventHook, UserInfo user,
            boolean isInternalFlag, boolean adFlag) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Context context = AppContextHolder.getContext();
        jsonObject.put(EventKeys.eventNameKey, event.getEventName());

        // Mirrors the identifier selection above, keyed on the event's name for the
        // recommend-event check.
        if(!isInternalFlag) {
            if (SystemInfoUtil.hasSystemRegion()) {
                if (SystemInfoUtil.isSystemInternational()) {
                    if (eventHook != null && eventHook.isRecommendEvent(event.getEventName())) {
                        String recommendDeviceId = DeviceUtil.getRecommendId(context);
                        if (!TextUtils.isEmpty(recommendDeviceId)) {
                            jsonObject.put(EventKeys.recommendDeviceKey, recommendDeviceId);
                        }
                    }
                } else {
                    String imei = DeviceUtil.getImei(context);
                    jsonObject.put(EventKeys.deviceIdKey, imei);
                    jsonObject.put(EventKeys.oaidKey, com.xiaomi.onetrack.util.oaid.OaidHelper.getInstance().getOaid(context));
                }
            } else if (conf.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(event.getEventName())) {
                    String recommendDeviceId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendDeviceId)) {
                        jsonObject.put(EventKeys.recommendDeviceKey, recommendDeviceId);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei(context);
                jsonObject.put(EventKeys.deviceIdKey, imei);
                jsonObject.put(EventKeys.oaidKey, com.xiaomi.onetrack.util.oaid.OaidHelper.getInstance().getOaid(context));
            }

            jsonObject.put(EventKeys.uuidKey, UuidProvider.getInstance().getUuid());
            jsonObject.put(EventKeys.pluginIdKey, conf.getPluginId());
            // Package and extra come from the event rather than AppPrefs, and are written only as
            // a pair when both are non-empty.
            if (!TextUtils.isEmpty(event.getPackage()) && !TextUtils.isEmpty(event.getExtra())) {
                jsonObject.put(EventKeys.packageKey, event.getPackage());
                jsonObject.put(EventKeys.extraKey, event.getExtra());
            }
            jsonObject.put(EventKeys.isIntlKey, SystemInfoUtil.getIntlFlag());
        }
        jsonObject.put(EventKeys.isAdKey, adFlag);
        jsonObject.put(EventKeys.osVersionKey, DeviceUtil.getOsVersion());
        jsonObject.put(EventKeys.deviceModelKey, DeviceUtil.getModel());
        jsonObject.put(EventKeys.buildKey, Base64DecryptUtils.decrypt(new byte[]{}, 14));
        jsonObject.put(EventKeys.romVersionKey, SystemInfoUtil.getRomVersion());
        jsonObject.put(EventKeys.regionKey, SystemInfoUtil.getRegion());
        jsonObject.put(EventKeys.carrierKey, SystemInfoUtil.getCarrier());
        jsonObject.put(EventKeys.sdkVersionKey, AppContextHolder.getSdkVersion());
        // The event's own timestamp is used, not the current clock.
        jsonObject.put(EventKeys.timestampKey, event.getTimestamp());
        jsonObject.put(EventKeys.networkKey, SystemInfoUtil.getNetworkType());
        jsonObject.put(EventKeys.connectionKey, UploadSwitch.fromContext(context).toString());
        jsonObject.put(EventKeys.localeKey, SystemInfoUtil.getLocale());
        jsonObject.put(EventKeys.osNameKey, Base64DecryptUtils.decrypt(new byte[]{}, 172));
        jsonObject.put(EventKeys.appIdKey, event.getAppId());
        jsonObject.put(EventKeys.processKey, AppContextHolder.getProcessName());
        // An empty or null event channel falls back to a fixed default string.
        String channel = !TextUtils.isEmpty(event.getChannel()) ? event.getChannel()
                : HexDecryptUtils.decrypt(new byte[]{}, 165);
        // 增加渠道号数据
        jsonObject.put(EventKeys.channelKey, channel);
        OneTrack.Mode mode = conf.getMode() == null ? OneTrack.Mode.APP : conf.getMode();
        String modeType = mode.getType();
        jsonObject.put(EventKeys.modeTypeKey, modeType);
        String countryCode = StringUtil.convert(AppPrefs.getAccount());
        jsonObject.put(EventKeys.accountKey, countryCode);
        if (Logger.debugEnabled) {
            jsonObject.put(EventKeys.debugKey, true);
        }
        jsonObject.put(EventKeys.userKey, user.getData());
        jsonObject.put(EventKeys.regionCodeKey, DeviceUtil.getRegionCode());
        jsonObject.put(EventKeys.isInternalKey, isInternalFlag);
        // Only this builder writes the trace field.
        jsonObject.put(EventKeys.traceKey,
                Base64DecryptUtils.decrypt(new byte[]{}, 16));
        return jsonObject;
    }

    /**
     * Reads the package and extra values saved in AppPrefs. The pair is added only when both are
     * non-empty, so one value is never written without the other.
     */
    private static void putExtraInfo(JSONObject jsonObject, Context context) throws JSONException {
        String aPackage = AppPrefs.getPackage();
        String extra = AppPrefs.getExtra();
        if (!TextUtils.isEmpty(aPackage) && !TextUtils.isEmpty(extra)) {
            jsonObject.put(EventKeys.packageKey, aPackage);
            jsonObject.put(EventKeys.extraKey, extra);
        }
    }

    /**
     * Example: pluginId "" or null writes configuration.getPluginId(), and a null result there
     * removes the key; pluginId "p1" writes "p1".
     */
    private static void putPluginId(JSONObject jsonObject, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            jsonObject.put(EventKeys.pluginIdKey, pluginId);
        } else {
            jsonObject.put(EventKeys.pluginIdKey, configuration.getPluginId());
        }
    }

    /**
     * JSON field names, each computed once when this class is first used. The fields are public
     * static and not final, so a reassignment changes the name for every later build. spareKey and
     * connectionKey come from identical calls, as do userKey and spareKey2.
     */
    public static class EventKeys {
        public static String eventNameKey = Base64DecryptUtils.decrypt(new byte[]{}, 85);
        public static String deviceIdKey = Base64DecryptUtils.decrypt(new byte[]{}, 134);
        public static String oaidKey = HexDecryptUtils.decrypt(new byte[]{}, 23);
        public static String spareKey = HexDecryptUtils.decrypt(new byte[]{}, 136);
        public static String recommendDeviceKey = Base64DecryptUtils.decrypt(new byte[]{}, 82);
        public static String sdkKey = Base64DecryptUtils.decrypt(new byte[]{}, 171);
        public static String uuidKey = Base64DecryptUtils.decrypt(new byte[]{}, 208);
        public static String osVersionKey = HexDecryptUtils.decrypt(new byte[]{}, 95);
        public static String deviceModelKey = HexDecryptUtils.decrypt(new byte[]{}, 179);
        public static String buildKey = Base64DecryptUtils.decrypt(new byte[]{}, 4);
        public static String romVersionKey = Base64DecryptUtils.decrypt(new byte[]{}, 24);
        public static String regionKey = HexDecryptUtils.decrypt(new byte[]{}, 167);
        public static String carrierKey = Base64DecryptUtils.decrypt(new byte[]{}, 93);
        public static String appIdKey = HexDecryptUtils.decrypt(new byte[]{}, 82);
        public static String sdkVersionKey = Base64DecryptUtils.decrypt(new byte[]{}, 176);
        public static String processKey = Base64DecryptUtils.decrypt(new byte[]{}, 92);
        public static String channelKey = Base64DecryptUtils.decrypt(new byte[]{}, 115);
        public static String timestampKey = HexDecryptUtils.decrypt(new byte[]{}, 239);
        public static String networkKey = HexDecryptUtils.decrypt(new byte[]{}, 123);
        public static String connectionKey = HexDecryptUtils.decrypt(new byte[]{}, 136);
        public static String localeKey = Base64DecryptUtils.decrypt(new byte[]{}, 252);
        public static String pluginIdKey = Base64DecryptUtils.decrypt(new byte[]{}, 30);
        public static String osNameKey = Base64DecryptUtils.decrypt(new byte[]{}, 246);
        public static String packageKey = HexDecryptUtils.decrypt(new byte[]{}, 171);
        public static String extraKey = HexDecryptUtils.decrypt(new byte[]{}, 241);
        public static String isIntlKey = Base64DecryptUtils.decrypt(new byte[]{}, 248);
        public static String modeTypeKey = HexDecryptUtils.decrypt(new byte[]{}, 174);
        public static String accountKey = Base64DecryptUtils.decrypt(new byte[]{}, 205);
        public static String debugKey = HexDecryptUtils.decrypt(new byte[]{}, 49);
        public static String userKey = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        public static String regionCodeKey = Base64DecryptUtils.decrypt(new byte[]{}, 39);
        public static String isAdKey = Base64DecryptUtils.decrypt(new byte[]{}, 126);
        public static String isInternalKey = Base64DecryptUtils.decrypt(new byte[]{}, 52);
        public static String spareKey2 = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        public static String traceKey = HexDecryptUtils.decrypt(new byte[]{}, 243);
    }
}
