// Stand-in for the OneTrack SDK's API event record: plain fields.
package com.xiaomi.onetrack.api;

public class EventData {
    public String eventName;
    public String packageName;
    public String extra;
    public long timestamp;
    public String appId;
    public String channel;

    public String getEventName() {
        return eventName;
    }

    public String getPackage() {
        return packageName;
    }

    public String getExtra() {
        return extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
