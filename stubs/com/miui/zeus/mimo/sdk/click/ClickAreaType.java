// Stand-in for the MiMo ad SDK's click areas of an ad view, each known by a tag string.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_ADMARK, TYPE_BRAND, TYPE_BUTTON, TYPE_ICON, TYPE_PICTURE, TYPE_SUMMARY, TYPE_TITLE, TYPE_VIDEO, TYPE_OTHERS, TYPE_OTHER, TYPE_FORWARD;

    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.name().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
