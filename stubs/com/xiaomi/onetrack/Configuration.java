// Stand-in for the Xiaomi OneTrack client's configuration (not rebuilt): the values its builder is given.
package com.xiaomi.onetrack;

public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public boolean isInternational() {
        return false;
    }

    public String getAdEventAppId() {
        return appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public String getPluginId() {
        return "";
    }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            this.exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            this.autoTrackActivityAction = enable;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
