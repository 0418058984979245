/*
 * Lazily created singleton that filters incoming events, keeps per-key counters in PrefsStore and
 * forwards matching events to a registered listener. dispatchEvent acts only when the key equals
 * one fixed event name and data is non-null: it bumps a record counter, possibly a placement
 * counter, then notifies the listener if the key is pending. setPendingKeys and setListener must
 * run first for the listener to fire.
 */
package app.analytics.events;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.core.tracking.util.Logger;
import GarreZa.SdkMain.core.support.util.PrefsStore;

public class TrackingManager {

    public TrackingFacade.TrackedEventListener listener;
    public ArrayList<String> pendingKeys;
    public static TrackingManager instance;

    public static TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void setPendingKeys(ArrayList<String> keys) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 1) + keys);
        // Null or empty lists leave the previous list in place, so pending keys cannot be cleared
        // through this method.
        if (keys != null && keys.size() > 0) {
            pendingKeys = keys;
        }
    }

    public void setListener(TrackingFacade.TrackedEventListener listener) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 237) + listener);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void dispatchEvent(String eventKey, HashMap<String, String> data) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 44) + eventKey + HexDecryptUtils.decrypt(new byte[]{}, 71) + data);
        if (HexDecryptUtils.decrypt(new byte[]{}, 26).equals(eventKey) && data != null) {
            countRecord(data);
            countEvent(data);
            // Counting has already happened, so counters grow even when no listener is set or the
            // key is not pending.
            if (pendingKeys != null && pendingKeys.contains(eventKey)) {
                if (listener != null) {
                    listener.onEvent(eventKey, data);
                }
            }
        }
    }

    public final void countEvent(HashMap<String, String> dataHashMap) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 205) + dataHashMap);
        String placementId = dataHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 177));
        String caseType = dataHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        // Counting is skipped when the case type is empty or equals one excluded value.
        if (!TextUtils.isEmpty(caseType) && !Base64DecryptUtils.decrypt(new byte[]{}, 136).equals(caseType)) {
            // A missing counter reads as 0, so the first qualifying event stores 1; a null
            // placementId is appended to the key as the text "null".
            int count = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 240) + placementId, 0) + 1;
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 21) + placementId, count);
        }
    }

    public final void countRecord(HashMap<String, String> data) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 51) + data);
        String recordKey = data.get(Base64DecryptUtils.decrypt(new byte[]{}, 17));
        // Unlike countEvent there is no condition here: every dispatched event increments its
        // counter, the first one storing 1.
        int count = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 8) + recordKey, 0) + 1;
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 229) + recordKey, count);
    }
}
