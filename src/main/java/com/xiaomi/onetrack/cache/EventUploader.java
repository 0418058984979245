/*
 * Uploads stored analytics events to a server in batches, driven by a background looper thread
 * that the singleton starts when it is created. A caller hands an event type to dispatch, which
 * passes it to the worker handler; sendPending then loops over batches from EventCompressor, and
 * each batch goes through uploadBatch as JSON that is gzip-compressed, encrypted with a
 * device-derived key and posted. The server reply decides success in handleResponse, and only
 * batches reported as successful are deleted from the store, so failed ones stay queued for a
 * later attempt.
 */
package com.xiaomi.onetrack.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.SessionInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploader {
    public static final String PARAM_NAME = null;
    public static final String PARAM_VALUE = null;
    public static final String PARAM_TYPE = null;
    private static final String TAG = null;
    private static final String TAG_UPLOAD = null;
    private static final String TAG_RESPONSE = null;
    /**
     * Assigned once in the constructor; the looper behind it runs on its own thread for the life
     * of the process.
     */
    private RetryHandler workerHandler;

    public static class Holder {
        /**
         * Built the first time Holder is touched, so the worker thread starts on the first
         * getInstance call rather than at class load of EventUploader.
         */
        private static final EventUploader instance = new EventUploader();

        private Holder() {
        }

        public static EventUploader getInstance() {
            return instance;
        }
    }

    public static EventUploader getInstance() {
        return Holder.getInstance();
    }

    private void startWorker() {
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 130));
        // The thread must be started before getLooper, which waits for the looper to be prepared
        // and gives no usable looper for a thread that was never started.
        thread.start();
        this.workerHandler = new RetryHandler(thread.getLooper());
    }

    private EventUploader() {
        startWorker();
    }

    /**
     * Synchronized so concurrent callers enqueue work on the handler one at a time.
     */
    public synchronized void dispatch(int eventType, boolean background) {
        if (this.workerHandler != null) {
            this.workerHandler.schedule(eventType, background);
        } else {
            com.xiaomi.onetrack.util.Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 199));
        }
    }

    /**
     * Returns true only for status 0; a status of -3 refreshes the device keys but still returns
     * false, so the caller keeps the batch and a later attempt uses the new keys.
     */
    private boolean handleResponse(String raw) {
        boolean handled = false;
        try {
            JSONObject obj = new JSONObject(raw);
            // optInt yields 0 when the field is absent, so a reply without a status field takes
            // the success branch.
            int status = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 175));
            if (status == 0) {
                com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 83));
                com.xiaomi.onetrack.config.ConfigUpdater.update(obj);
                handled = true;
            } else if (status == -3) {
                byte[] tagBytes = new byte[]{113, 100, 109, 49, 50, 114, 118, 102, 117, 115, 105, 78, 52, 52, 84, 116, 103, 43, 89, 61, 10};
                com.xiaomi.onetrack.util.Logger.warn(Base64DecryptUtils.decrypt(tagBytes, 252), HexDecryptUtils.decrypt(new byte[]{}, 207));
                com.xiaomi.onetrack.crypto.DeviceInfoHolder.getInstance().refreshKeys();
            } else {
                com.xiaomi.onetrack.util.Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 161) + status);
            }
        } catch (Exception e) {
            // Unparseable JSON lands here and leaves handled false, which the caller treats as a
            // failed upload.
            com.xiaomi.onetrack.util.Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 241), e);
        }
        return handled;
    }

    /**
     * Returns false as soon as one batch fails, leaving that batch and all later ones in the
     * store; for example, with three batches and the second failing, only the first is deleted.
     */
    public boolean sendPending(int eventType) {
        com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        // Upload batches until the store marks one as the last
        while (true) {
            PendingEvents pending = EventCompressor.getInstance().queryPendingEvents(eventType);
            if (pending == null) {
                com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 239) + eventType);
                return true;
            }
            ArrayList<Long> pendingIds = pending.ids;
            boolean success = uploadBatch(pending.events);
            com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 36) + success);
            if (success) {
                int cleared = EventCompressor.getInstance().deleteEvents(pendingIds);
                // If the delete removed nothing, continuing would fetch and resend the same rows
                // endlessly, so the loop stops here; the Throwable is passed only to record a
                // stack trace.
                if (cleared == 0) {
                    com.xiaomi.onetrack.util.Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 23), new Throwable());
                    return true;
                } else if (pending.isLastBatch) {
                    com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 146) + eventType);
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    private boolean uploadBatch(JSONArray eventArray) {
        boolean success = false;
        try {
            String sessionId = SessionInfo.getInstance().getSessionId();
            String payload = eventArray.toString();
            com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 36) + payload);
            // If compression fails, encrypt passes null through, and raw.length below throws; the
            // catch turns that into a failed upload.
            byte[] raw = encrypt(compress(payload));
            com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 234) + payload.length() + Base64DecryptUtils.decrypt(new byte[]{}, 179) + raw.length);
            String result = com.xiaomi.onetrack.http.HttpUtil.postBytes(sessionId, raw);
            com.xiaomi.onetrack.util.Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 137) + result);
            // A null or empty reply counts as failure without being parsed.
            if (!TextUtils.isEmpty(result)) {
                success = handleResponse(result);
            }
        } catch (Exception e) {
            com.xiaomi.onetrack.util.Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 239), e);
        }
        return success;
    }

    private static byte[] compress(String content) {
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        try {
            try {
                // The buffer starts at the uncompressed byte length, which is usually more than
                // the gzip output needs, so it rarely has to grow.
                baos = new ByteArrayOutputStream(content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 206)).length);
                gos = new GZIPOutputStream(baos);
                gos.write(content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 56)));
                // finish writes the gzip trailer; without it toByteArray would return a truncated
                // stream.
                gos.finish();
                return baos.toByteArray();
            } catch (Exception ex) {
                com.xiaomi.onetrack.util.Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 97) + ex.toString());
                return null;
            }
        } finally {
            // Both streams are closed on every path, including the early returns inside the try.
            com.xiaomi.onetrack.util.IOUtils.closeQuietly(baos);
            com.xiaomi.onetrack.util.IOUtils.closeQuietly(gos);
        }
    }

    private byte[] encrypt(byte[] zipped) {
        if (zipped == null) {
            com.xiaomi.onetrack.util.Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 45));
            return null;
        }
        com.xiaomi.onetrack.crypto.DeviceInfoHolder infoHolder = com.xiaomi.onetrack.crypto.DeviceInfoHolder.getInstance();
        // Only the first entry of the device key array is used to build the cipher key.
        return com.xiaomi.onetrack.crypto.CryptoUtils.encrypt(zipped, com.xiaomi.onetrack.crypto.KeyProvider.buildKey(infoHolder.getKeys()[0]));
    }
}
