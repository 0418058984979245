/*
 * Produces a device id and keeps it in key-value storage through PrefsStore, along with text
 * recording which source it came from. getDeviceId reads the stored id and, once the runtime is
 * initialized and more than 1500 ms have passed since its first empty read, calls updateDeviceTag
 * with force set. updateDeviceTag prefers a supplied tag and otherwise runs collectDeviceIds,
 * which walks a chain of hardware and system values and turns the first usable one into a
 * name-based UUID. computeHashedId hashes the recorded source. All state lives in one lazily
 * created shared instance.
 */
package app.core.sdk.sdk.identity;

import android.os.Build;
import android.text.TextUtils;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.sdk.common.util.DigestUtils;
import app.core.sdk.common.util.Logger;
import GarreZa.SdkMain.core.support.util.PrefsStore;
import app.core.sdk.sdk.common.AppRuntime;

public class DeviceIdManager {

    public static DeviceIdManager sInstance;

    /**
     * Describes where deviceId came from; set alongside each derived id and hashed by
     * computeHashedId.
     */
    public String idSource;

    /**
     * Counts deferred or timed retries; once above zero, updateDeviceTag goes ahead even with an
     * empty tag.
     */
    public int retryCount;
    public String deviceId;
    /**
     * Time of the first empty read in getDeviceId; it is never reset, so after 1500 ms every empty
     * read retries.
     */
    public long preSaveTime;

    public void saveDeviceTag(String phoneTag) {
        // Non-forced update: without an Android context it can still use a valid tag but will not
        // run collectDeviceIds.
        updateDeviceTag(phoneTag, false);
    }

    public void updateDeviceTag(String phoneTag, boolean force) {
        // A stored id that passes isValidId ends the method with no change.
        String id = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 202), "");
        deviceId = id;
        if (!isValidId(deviceId)) {
            // The first call with an empty tag only bumps retryCount; the next call proceeds even
            // without a tag.
            if (retryCount > 0 || !TextUtils.isEmpty(phoneTag)) {
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 132) + phoneTag);
                if (isValidId(phoneTag)) {
                    idSource = HexDecryptUtils.decrypt(new byte[]{}, 142);
                    // nameUUIDFromBytes gives a version 3 (MD5) UUID, so the same tag always maps
                    // to the same id; getBytes uses the platform default charset.
                    deviceId = UUID.nameUUIDFromBytes(phoneTag.getBytes()).toString();
                    // Stores the id and its source together so computeHashedId can read the source
                    // back later.
                    PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 85), deviceId);
                    PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 77), idSource);
                } else if (AppRuntime.getInstance().getContext() != null || force) {
                    collectDeviceIds();
                }
            } else {
                retryCount++;
            }
        }
    }

    public String computeHashedId() {
        if (TextUtils.isEmpty(idSource)) {
            // Falls back from the field to the stored source, then to a fixed decrypted value.
            idSource = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 11), "");
        }
        if (TextUtils.isEmpty(idSource)) {
            idSource = HexDecryptUtils.decrypt(new byte[]{}, 242);
        }

        String hash = DigestUtils.hashBytes(idSource.getBytes());
        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 121) + hash);
        return hash;
    }

    public static DeviceIdManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceIdManager();
        }
        return sInstance;
    }

    /**
     * Returns the stored id; when that is empty, the result may be an id updateDeviceTag has just
     * derived.
     */
    public String getDeviceId() {
        String id = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 88), "");
        deviceId = id;
        if (TextUtils.isEmpty(deviceId) && AppRuntime.getInstance().isInitialized()) {
            long now = System.currentTimeMillis();
            // The first empty read only starts the clock; a read more than 1500 ms later forces a
            // new attempt with the device's stored tag. Example: reads at t=0 and t=1000 wait, a
            // read at t=1600 retries.
            if (preSaveTime == 0) {
                preSaveTime = now;
            } else if (now - preSaveTime > 1500) {
                retryCount++;
                updateDeviceTag(DeviceInfo.getStoredDeviceTag(), true);
            }
        }

        return deviceId;
    }

    /**
     * Tries each identifier source in turn until one yields a valid id, then stores the id and its source.
     */
    public final void collectDeviceIds() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 26 (Android 8.0) the first candidate is the device info string plus the model.
        if (sdkInt < 26) {
            String all = DeviceInfo.getDeviceInfoString() + DeviceInfo.getModel();
            // A concatenation is empty only when both parts are empty; a null part prints as
            // "null".
            if (!TextUtils.isEmpty(all)) {
                idSource = DeviceInfo.getModel() + HexDecryptUtils.decrypt(new byte[]{}, 26);
                deviceId = UUID.nameUUIDFromBytes(all.getBytes()).toString();
            }
            // The candidate is logged whether or not it was used, as in each later step.
            String fullId = Base64DecryptUtils.decrypt(new byte[]{}, 40) + all;
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 157), fullId);
        }
        // Each later step runs only while the current id still fails isValidId, so the first valid
        // candidate wins.
        if (!isValidId(deviceId)) {
            String storedId = DeviceInfo.getAndroidId();
            if (!TextUtils.isEmpty(storedId)) {
                idSource = storedId + HexDecryptUtils.decrypt(new byte[]{}, 90);
                deviceId = UUID.nameUUIDFromBytes(storedId.getBytes()).toString();
            }
            String all = Base64DecryptUtils.decrypt(new byte[]{}, 32) + storedId;
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 99), all);
        }
        if (!isValidId(deviceId)) {
            String androidId = DeviceInfo.getOrCreateStoredId();
            if (!TextUtils.isEmpty(androidId)) {
                idSource = androidId + HexDecryptUtils.decrypt(new byte[]{}, 192);
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            }
            String all = Base64DecryptUtils.decrypt(new byte[]{}, 172) + androidId;
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 118), all);
        }
        if (!isValidId(deviceId)) {
            String brand = DeviceInfo.getBrand();
            // Only for brands equal, ignoring case, to one of two decrypted names.
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                    || brand.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 246)))) {
                String id = DeviceInfo.getBuildProperty("") + DeviceInfo.getModel();
                if (!TextUtils.isEmpty(id)) {
                    idSource = DeviceInfo.getModel() + HexDecryptUtils.decrypt(new byte[]{}, 129);
                    deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                String all = HexDecryptUtils.decrypt(new byte[]{}, 133) + id;
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 63), all);
            }
        }
        if (!isValidId(deviceId) && sdkInt >= 26) {
            String serial = DeviceInfo.getSerialNumber();
            // This step needs API 26 or later and a serial that is non-empty and differs from a
            // decrypted value.
            if (!TextUtils.isEmpty(serial) && !serial.equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                String id = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(id)) {
                    idSource = DeviceInfo.getBuildId() + HexDecryptUtils.decrypt(new byte[]{}, 74);
                    deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                String all = Base64DecryptUtils.decrypt(new byte[]{}, 176) + id;
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 136), all);
            }
        }
        if (!isValidId(deviceId)) {
            // Last derived candidate: boot time plus model.
            String pseudoId = DeviceInfo.getBootTimeMillis() + DeviceInfo.getModel();
            if (!TextUtils.isEmpty(pseudoId)) {
                idSource = DeviceInfo.getModel() + HexDecryptUtils.decrypt(new byte[]{}, 157);
                deviceId = UUID.nameUUIDFromBytes(pseudoId.getBytes()).toString();
            }
            String all = HexDecryptUtils.decrypt(new byte[]{}, 127) + pseudoId;
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 133), all);
        }
        if (!isValidId(deviceId)) {
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 203));
            // When every source fails, a fixed decrypted id is used instead.
            deviceId = Base64DecryptUtils.decrypt(new byte[]{}, 214);
        }
        // Stores the id and source unless the id equals a decrypted value; such an id stays only
        // in memory.
        if (!deviceId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
            PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 220), deviceId);
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 129), idSource);
        }
    }

    /**
     * An id is valid when it is non-empty and does not match the rejected pattern.
     */
    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        } else {
            // The pattern is compiled on every call, and matches() must cover the whole id: an id
            // that wholly matches is rejected, one that merely contains a match is accepted.
            Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 56));
            Matcher matcher = pattern.matcher(id);
            return !matcher.matches();
        }
    }
}
