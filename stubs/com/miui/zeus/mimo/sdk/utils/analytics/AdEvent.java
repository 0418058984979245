// Stand-in for the MiMo ad SDK's ad event types.
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK, CLOSE, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH;

    public String value() {
        return name();
    }
}
