// Stand-in for the MiMo SDK's error codes.
package com.miui.zeus.mimo.sdk.utils.error;

public enum MimoAdError {
    ERROR_2001(2001, "no ad"), ERROR_3000(3000, "image not loaded");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    MimoAdError(int code, String message) {
        ERROR_CODE = code;
        ERROR_MSG = message;
    }
}
