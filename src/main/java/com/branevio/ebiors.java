/*
 * Routes events to one static listener and declares native entry points and status codes 0 through
 * 4. eABNG forwards payload, status and error to the listener stored by setListener, and only logs
 * when none is set.
 */
package com.branevio;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ebiors {

    public interface EventListener {
        void onEvent(String event, int status, int error);
    }

    private static EventListener listener;

    /**
     * Replaces any earlier listener; passing null clears it, so later events fall through to the
     * log branch.
     */
    public static void setListener(EventListener l) {
        listener = l;
    }

    // Forwards an event to the registered listener; logs an error when none is set.
    public static void eABNG(String payload, int status, int error) {
        // The field is read once so that the null check and the call use the same listener, even
        // if setListener runs in between.
        EventListener current = listener;
        if (current != null) {
            current.onEvent(payload, status, error);
        } else {
            Log.e(HexDecryptUtils.decrypt(new byte[]{} , 0xF0),
                    HexDecryptUtils.decrypt(new byte[]{} , 0x80));
        }
    }

    public static final int STATUS_OK = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CANCELLED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_TIMEOUT = 4;

    /**
     * These methods have no Java body; each call needs a matching native implementation already
     * loaded, or it throws UnsatisfiedLinkError.
     */
    public static native void BKpmZWlpRqODxlPtEVQN();
    public static native void eMGTngBZoBfmHTPyP(String key, String value);
    public static native void PPbgkJEKIcprPDzRu(int min, int max);
    public static native void EtXplEYeoSwWSswMOnBN(int flag);
    public static native void fSuSUkfPMrJtvkIYItL(int status, String stage, String provider, float percent, int error);
}
