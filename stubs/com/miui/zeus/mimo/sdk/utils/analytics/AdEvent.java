// Stand-in for the MiMo SDK's ad-event kinds.
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK
}
