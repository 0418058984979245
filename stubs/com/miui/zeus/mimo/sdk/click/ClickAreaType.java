// Stand-in for the MiMo ad SDK's click-area kinds (an ad service): which part of an ad view was clicked.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_SUMMARY, TYPE_BUTTON, TYPE_ADMARK, TYPE_FORWARD, TYPE_OTHER
}
