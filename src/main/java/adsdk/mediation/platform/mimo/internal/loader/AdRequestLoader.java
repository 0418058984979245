/*
 * Fetches ads from the ad server for AdRequests, with at most ten in flight, and reports each
 * outcome to the request's listener. loadAd either starts a request or queues it. fetchAd runs the
 * server call on a shared executor, turns a valid response into BaseAdInfo objects or an AdError,
 * and ends in finishRequest, which frees the slot and starts the oldest queued request. Callers
 * and executor threads share both deques, and this class changes them only inside the synchronized
 * loadAd and finishRequest.
 */
package adsdk.mediation.platform.mimo.internal.loader;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.mediation.platform.mimo.internal.loader.model.AdRequest;
import adsdk.mediation.platform.mimo.internal.loader.model.AdResponse;
import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;
import adsdk.mediation.platform.mimo.internal.util.ContextProvider;
import adsdk.mediation.platform.mimo.internal.util.ExecutorHolder;
import adsdk.mediation.platform.mimo.internal.util.Logger2;
import adsdk.mediation.platform.mimo.internal.util.error.AdError;

public class AdRequestLoader {
    public final Deque<AdRequest> waitingRequests = new ArrayDeque<>();
    public final Deque<AdRequest> runningRequests = new ArrayDeque<>();

    public final void fetchAd(final AdRequest adItem) {
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking server call on the executor thread. Success needs a
                    // non-null result that reports success and whose response is valid.
                    AdServerRequest<AdResponse> eventResult = AdServerRequest.getInstance().request(ContextProvider.getContext(), adItem);
                    if (eventResult != null && eventResult.isSuccess() && eventResult.getResult().isValid()) {
                        // An ad that fails to parse is skipped, so the listener can get fewer ads
                        // than the server sent, or an empty list.
                        List<BaseAdInfo> adInfos = AdRequestLoader.this.parseAdInfos(eventResult.getResult());
                        adItem.listener.onAdLoaded(adInfos);
                    } else {
                        // Failure codes: a non-zero server code is passed on, except 300255, which
                        // becomes 2002 with a message from buildUrl. A non-null result without
                        // such a code gives the request status value, and a null result leaves the
                        // default AdError code.
                        AdError adError = new AdError();
                        String tag;
                        String message;
                        if (eventResult != null) {
                            if (eventResult.getResult() != null && eventResult.getResult().getCode() != 0) {
                                int errorCode = eventResult.getResult().getCode();
                                String errorMessage = eventResult.getResult().getMessage();
                                if (errorCode == 300255) {
                                    adError.setCode(2002);
                                    errorMessage = AdRequestLoader.this.buildUrl(adItem.id, adItem.type);
                                } else {
                                    adError.setCode(errorCode);
                                }
                                adError.setMessage(errorMessage);
                                tag = HexDecryptUtils.decrypt(new byte[]{}, 213);
                                message = HexDecryptUtils.decrypt(new byte[]{}, 102) + errorCode;
                            } else {
                                adError.setCode(eventResult.getStatus().value());
                                tag = HexDecryptUtils.decrypt(new byte[]{}, 18);
                                message = HexDecryptUtils.decrypt(new byte[]{}, 15) + adError.getCode();
                            }
                        } else {
                            tag = Base64DecryptUtils.decrypt(new byte[]{}, 94);
                            message = Base64DecryptUtils.decrypt(new byte[]{}, 30) + adError.getCode();
                        }
                        Logger2.log(tag, message);
                        adItem.listener.onAdFailed(adError);
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown by onAdLoaded itself, reaches the
                    // listener as onAdFailed with a fixed message and no code set.
                    AdError errorAd = new AdError();
                    errorAd.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 192));
                    adItem.listener.onAdFailed(errorAd);
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 88), e);
                } finally {
                    // Runs on every path, so the slot is always freed and a queued request can
                    // start.
                    AdRequestLoader.this.finishRequest(adItem);
                }
            }
        });
    }

    public final List<BaseAdInfo> parseAdInfos(AdResponse adItem) {
        List<BaseAdInfo> adInfos = new ArrayList<>();
        // A null or invalid response yields an empty list, not null.
        if (adItem != null && adItem.isValid()) {
            JSONArray jsonArray = adItem.getAdArray();
            // The settings from the response-level object are copied into every parsed ad by
            // fillAdInfo.
            JSONObject jsonObject = adItem.getAdObject();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject adObject = jsonArray.getJSONObject(i);
                    BaseAdInfo adInfo = GsonHolder.b().fromJson(adObject.toString(), BaseAdInfo.class);
                    fillAdInfo(jsonObject, adInfo);
                    adInfos.add(adInfo);
                } catch (JSONException e) {
                    // A JSONException skips only this array element, and the loop goes on with the
                    // next one.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 143), e);
                }
            }
        }
        return adInfos;
    }

    public final String buildUrl(String id, String type) {
        // Types "0" and "1" each wrap the id in their own pair of fixed strings; any other type,
        // null included, gets one fixed string without the id.
        if (TextUtils.equals(type, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 79) + id + Base64DecryptUtils.decrypt(new byte[]{}, 163);
        } else if (TextUtils.equals(type, String.valueOf(1))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 111) + id + HexDecryptUtils.decrypt(new byte[]{}, 232);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 14);
        }
    }

    // At most 10 requests run at once; further ones wait in adData.
    public synchronized void loadAd(AdRequest adItem) {
        // For example, with ten requests running, the eleventh is queued and starts only when
        // finishRequest removes a finished one.
        if (runningRequests.size() < 10) {
            runningRequests.add(adItem);
            fetchAd(adItem);
        } else {
            waitingRequests.add(adItem);
        }

    }

    public final synchronized void finishRequest(AdRequest adItem) {
        // AdRequest does not override equals, so removal matches the exact instance passed to
        // loadAd.
        runningRequests.remove(adItem);
        // Each finish starts at most one queued request, so the running count does not drop while
        // work is still queued.
        if (waitingRequests.size() > 0) {
            AdRequest nextItem = waitingRequests.poll();
            runningRequests.add(nextItem);
            fetchAd(nextItem);
        }
    }

    public final void fillAdInfo(JSONObject jsonObject, BaseAdInfo adInfo) {
        // Does nothing unless both the settings object and the ad are present; any exception is
        // logged, not thrown.
        if (jsonObject != null && adInfo != null) {
            try {
                // optLong and optInt yield 0 when the key is absent or not numeric, so a missing
                // setting becomes 0 on the ad.
                long refreshInterval = jsonObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 153));
                int circulationMaxTime = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 248));
                adInfo.setRefreshInterval(refreshInterval);
                adInfo.setCirculationMaxTime(circulationMaxTime);
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 222), e);
            }
        }
    }
}
