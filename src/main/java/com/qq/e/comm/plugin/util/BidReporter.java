/*
 * Sends bid-outcome and bid-status reports as HTTP GET requests and suppresses repeats using a key
 * made from an id string plus the bidding object's hash code. reportBidResult and reportBidStatus
 * each record a stat event first. They skip the send only when the config switch is on and the key
 * is already in reportedKeys. Otherwise they send and record the key. Prices are turned into an
 * encrypted, encoded string by encodeId and substituted into URL templates taken from AdData.
 * idCache and reportedKeys are static, so every caller in the process shares them.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.stat.StatCallback;
import com.qq.e.comm.plugin.stat.StatReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BidReporter {

    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 140);
    /**
     * Maps an ad id to its encoded price. cacheEncodedId fills it and removeCachedId drains it.
     */
    public static final Map<String, String> idCache = new HashMap<String, String>();
    /**
     * Keys of reports already handled. reportBidResult and reportBidStatus add to it, isReported
     * reads it, and nothing here removes entries.
     */
    public static final Set<String> reportedKeys = new HashSet<String>();
    /**
     * Takes the decimal text of the int, e.g. 250 becomes "250", and passes it to
     * PayloadUtil.encryptAndEncode. Every caller here catches the CryptoException and only logs
     * it.
     */
    public static String encodeId(int id) throws CryptoUtil.CryptoException {
        return PayloadUtil.encryptAndEncode(String.valueOf(id));
    }
    /**
     * Returns null when nothing is cached for the id, following HashMap.remove.
     */
    public static String removeCachedId(String adId) {
        return idCache.remove(adId);
    }
    /**
     * A plain concatenation, e.g. id "ad7" with hashCode 42 gives "ad742". biddingResult must be
     * non-null.
     */
    public static String buildReportKey(String adId, IBidding biddingResult) {
        return adId + biddingResult.hashCode();
    }
    public static void reportBidResult(int sdkErrorCode, int code, String adId, String bid,
                                       AdData adData, StatCallback statCallback, IBidding biddingResult) {
        // The stat event is recorded on every call, including calls later treated as duplicates.
        StatReporter.report(1408005, statCallback, code);
        // Deduplication applies only while isBiddingEnabled is true. With the switch off, every
        // call sends again. The key here is built from bid, not adId.
        if (isBiddingEnabled() && isReported(bid, biddingResult)) {
            Logger.log(logTag,
                    Base64DecryptUtils.decrypt(new byte[]{}, 7));
        } else {
            Logger.log(logTag,
                    Base64DecryptUtils.decrypt(new byte[]{}, 244),
                    new Object[]{sdkErrorCode, code, adId, bid});
            // Code 1 sends the AdData bid-result URL and passes sdkErrorCode in the price slot.
            // Codes 2, 3, 4 and 10001 send a failure report only when adData is null, using 5051
            // for code 2 and 5052 for the rest. Any other code sends nothing.
            switch (code) {
                case 1:
                    if (adData != null) {
                        reportWithReplacedIds(adData.getBidResultUrl(), adId, sdkErrorCode);
                    }
                    break;
                case 2:
                    if (adData == null) {
                        reportFailure(bid, 5051);
                    }
                    break;
                case 3:
                case 4:
                case 10001:
                    if (adData == null) {
                        reportFailure(bid, 5052);
                    }
                    break;
            }
            // The key is recorded even when nothing was sent, e.g. code 7, or code 1 with null
            // adData, so a later retry is suppressed while the switch is on.
            reportedKeys.add(buildReportKey(bid, biddingResult));
        }
    }
    public static void reportBidStatus(int price, AdData adData, String reportKey, StatCallback statCallback,
                                       IBidding biddingResult) {
        // Recorded on every call, including calls treated as duplicates.
        StatReporter.report(1408004, statCallback);
        if (isBiddingEnabled() && isReported(reportKey, biddingResult)) {
            Logger.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 203));
        } else {
            if (adData != null) {
                reportWithId(adData.getBidStatusUrl(), price);
            }
            // Recorded even when adData is null and no request went out.
            reportedKeys.add(buildReportKey(reportKey, biddingResult));
        }
    }

    /*
     * Encodes the value and caches it under the given key.
     */
    public static void cacheEncodedId(String adId, int price) {
        // An empty or null adId skips caching. If encryption fails, no put happens and any earlier
        // value for that id stays.
        if (!TextUtils.isEmpty(adId)) {
            try {
                String encodedId = encodeId(price);
                Logger.log(logTag,
                        Base64DecryptUtils.decrypt(new byte[]{}, 145), new Object[]{encodedId});
                idCache.put(adId, encodedId);
            } catch (CryptoUtil.CryptoException e) {
                Logger.log(logTag,
                        Base64DecryptUtils.decrypt(new byte[]{}, 238) + e.getMessage(), e);
            }
        }
    }
    /**
     * Replaces, in order, a token with the encoded price, a token with adId, then a fixed token
     * with a fixed string, and sends the result. A null or empty URL sends nothing. adId must be
     * non-null because String.replace rejects a null replacement, and only CryptoException is
     * caught.
     */
    public static void reportWithReplacedIds(String reportUrl, String adId, int price) {
        if (!TextUtils.isEmpty(reportUrl)) {
            try {
                String encodedId = encodeId(price);
                Logger.log(logTag,
                        Base64DecryptUtils.decrypt(new byte[]{}, 173),
                        new Object[]{price, encodedId, adId});
                HttpGetUtil.sendGetRequest(reportUrl
                                .replace(HexDecryptUtils.decrypt(new byte[]{}, 225), encodedId)
                                .replace(HexDecryptUtils.decrypt(new byte[]{}, 33), adId)
                                .replace(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                                        HexDecryptUtils.decrypt(new byte[]{}, 142)),
                        true);
            } catch (CryptoUtil.CryptoException e) {
                Logger.log(logTag,
                        Base64DecryptUtils.decrypt(new byte[]{}, 191) + e.getMessage(), e);
            }
        }
    }
    /**
     * Substitutes the encoded price for one token and sends the URL. A null or empty URL sends
     * nothing, and an encryption failure is logged without sending.
     */
    public static void reportWithId(String reportUrl, int price) {
        if (!TextUtils.isEmpty(reportUrl)) {
            try {
                String encodedId = encodeId(price);
                Logger.log(logTag,
                        HexDecryptUtils.decrypt(new byte[]{}, 231), new Object[]{price, encodedId});
                reportUrl = reportUrl.replace(HexDecryptUtils.decrypt(new byte[]{}, 17), encodedId);
                HttpGetUtil.sendGetRequest(reportUrl, true);
            } catch (CryptoUtil.CryptoException e) {
                Logger.log(logTag,
                        Base64DecryptUtils.decrypt(new byte[]{}, 116) + e.getMessage(), e);
            }
        }
    }
    public static boolean isReported(String adId, IBidding biddingResult) {
        return reportedKeys.contains(buildReportKey(adId, biddingResult));
    }
    public static boolean isBiddingEnabled() {
        // The config value defaults to 0, so only an explicit 1 turns deduplication on.
        return AdSdkContext.getInstance().getConfig()
                .getInt(HexDecryptUtils.decrypt(new byte[]{}, 6), 0) == 1;
    }
    public static void reportFailure(String adId, int failCode) {
        // Starts from a fixed base URL and appends the id and the numeric fail code as two
        // parameters, e.g. fail code 5051 becomes "5051".
        String url = StringUtils.appendParam(Base64DecryptUtils.decrypt(new byte[]{}, 32),
                HexDecryptUtils.decrypt(new byte[]{}, 27), adId);
        url = StringUtils.appendParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 61),
                String.valueOf(failCode));
        Logger.log(logTag,
                HexDecryptUtils.decrypt(new byte[]{}, 125), new Object[]{url});
        HttpGetUtil.sendGetRequest(url, true);
    }
}
