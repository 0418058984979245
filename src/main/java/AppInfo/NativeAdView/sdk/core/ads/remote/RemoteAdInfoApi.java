/*
 * Fetches a remote ad configuration as an AdInfo through the CacheStore base class. getInstance
 * stores the context, the SDK and a start time, then runs getUrl through buildAdType.
 * createRequest builds a POST whose JSON body comes from buildAppInfo, ClientInfo, buildExtras,
 * buildDeviceInfo and ContextInfo. parse turns the reply into an AdInfo and switches Tracker on or
 * off. parse, onResult, createRequest and buildExtras all read the SDK that getInstance sets, so
 * getInstance must run first; reading a field of a null DecryptUtils throws NullPointerException.
 */
package AppInfo.NativeAdView.sdk.core.ads.remote;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AppInfo.NativeAdView.sdk.core.ads.remote.base.AdType;
import AppInfo.NativeAdView.sdk.core.ads.remote.base.CacheStore;
import AppInfo.NativeAdView.sdk.core.ads.remote.base.RequestResult;
import AppInfo.NativeAdView.sdk.core.ads.remote.model.AdInfo;
import AppInfo.NativeAdView.sdk.core.ads.remote.model.SDK;
import AppInfo.NativeAdView.sdk.core.ads.util.ContextProvider;
import AppInfo.NativeAdView.sdk.core.ads.util.Logger2;
import AppInfo.NativeAdView.sdk.core.ads.util.device.ClientInfo;
import AppInfo.NativeAdView.sdk.core.ads.util.info.ContextInfo;
import AppInfo.NativeAdView.sdk.core.ads.util.stats.Tracker;

public class RemoteAdInfoApi
        extends CacheStore<AdInfo> {
    /**
     * Set by getInstance. Its calculateInSampleSize is the first argument of every Tracker.report
     * here, and its slotId and ANY_KEY feed the request body.
     */
    public SDK DecryptUtils;
    /**
     * Start time in milliseconds, taken in getInstance and passed to every Tracker.report, so the
     * reports for one fetch carry the same time.
     */
    public long classLookup;
    /**
     * Set by getInstance and used for the app, client, device and context JSON and for getUrl.
     */
    public Context context;

    public RemoteAdInfoApi(String s) {
        super(s);
    }

    /**
     * Parses with AdInfo.fromJson. When the result is valid and has JSON, a boolean flag in that
     * JSON enables or disables Tracker, defaulting to true when the key is absent. Any exception
     * is logged and reported with the start time and its message, and null is returned.
     */
    @Override
    public AdInfo parse(String s) {
        try {
            AdInfo adInfo = AdInfo.fromJson(s);
            if (adInfo.isValid() && adInfo.getJson() != null) {
                Tracker.setEnabled(adInfo.getJson().optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 8), true));
            }
            return adInfo;
        } catch (Exception exception) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 186), exception);
            String string = this.DecryptUtils.calculateInSampleSize;
            long l = this.classLookup;
            String message = exception.getMessage();
            Tracker.report(string, Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 141), l, message);
            // A null return marks the parse as failed for the base class.
            return null;
        }
    }

    @Override
    public void onResult(RequestResult result, long l) {
        // The base class handles the result before the success report is sent.
        super.onResult(result, l);
        // Only a non-null, non-empty result is logged and reported, with its tag appended to a
        // fixed prefix.
        if (result != null && !result.isEmpty()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 164));
            String string = this.DecryptUtils.calculateInSampleSize;
            String string2 = Base64DecryptUtils.decrypt(new byte[]{}, 23) + result.getTag();
            Tracker.report(string, Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 230), l, string2);
        }
    }

    /**
     * Holds one fixed key and value. A failed put is ignored and the empty object is returned.
     */
    public final JSONObject buildDeviceInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 94));
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * The three fields must be set before buildAdType, because getUrl and the request builders
     * read them. Exactly one outcome is then reported: fallback; a non-null name with a nonzero
     * code, sent as the detail; or otherwise the status name. A null result is returned without a
     * report.
     */
    public AdType<AdInfo> getInstance(Context context, SDK sDK) {
        this.context = context;
        this.DecryptUtils = sDK;
        this.classLookup = System.currentTimeMillis();
        AdType<AdInfo> callApi = buildAdType();
        if (callApi != null) {
            if (callApi.isFallback()) {
                Tracker.report(this.DecryptUtils.calculateInSampleSize, Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 196), this.classLookup, "");
            } else if (callApi.getName() != null && callApi.getName().getCode() != 0) {
                Tracker.report(this.DecryptUtils.calculateInSampleSize, HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 196), this.classLookup, "" + callApi.getName().getCode());
            } else {
                Tracker.report(this.DecryptUtils.calculateInSampleSize, HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 173), this.classLookup, callApi.getStatus().name());
            }
        }
        return callApi;
    }

    /**
     * Starts from ClientInfo's app JSON and adds one fixed entry. A JSONException propagates to
     * createRequest, whose catch logs it.
     */
    public final JSONObject buildAppInfo() throws JSONException {
        JSONObject buildAppJson = ClientInfo.buildAppJson(this.context);
        buildAppJson.put(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 148));
        return buildAppJson;
    }

    @Override
    public String getTag() {
        return HexDecryptUtils.decrypt(new byte[]{}, 127);
    }

    /**
     * Both string arguments to getUrl are the same value.
     */
    public AdType<AdInfo> buildAdType() {
        return getUrl(this.context, Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 62));
    }

    /**
     * Builds a POST to the inherited endpoint. The body object is serialized into a single string
     * before the SDK id and the number 2.1 are attached as text.
     */
    @Override
    public HttpRequest createRequest() {
        HttpRequest httpRequest = HttpRequest.a(this.endpoint);
        httpRequest.a(HttpRequest.Method.POST);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), buildAppInfo());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 113), ClientInfo.buildClientJson(this.context));
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 51), ClientInfo.getDeviceJson(this.context));
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 249), buildExtras());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 199), buildDeviceInfo());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 46), ContextInfo.buildJson(this.context, this.DecryptUtils.ANY_KEY));
            // Serialized once here, so later changes to jSONObject would not reach the request.
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 102), jSONObject.toString());
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 50), this.DecryptUtils.calculateInSampleSize);
            httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 243), String.valueOf(2.1));
            httpRequest.a(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 86));
            // Outside debug mode, the request is returned here without logging the body.
            if (!ContextProvider.isDebugMode()) {
                return httpRequest;
            }
            Logger2.report(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 221), jSONObject.toString());
            Logger2.report(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 115), httpRequest.toString());
            return httpRequest;
        } catch (Exception exception) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 152), exception);
        }
        return httpRequest;
    }

    /**
     * Returns a one-element array holding the SDK id and the slot id. The object is added only
     * after both puts succeed, so after an exception the returned array is empty.
     */
    public final JSONArray buildExtras() {
        JSONArray jSONArray = new JSONArray();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), this.DecryptUtils.calculateInSampleSize);
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 18), this.DecryptUtils.slotId);
            jSONArray.put(jSONObject);
            return jSONArray;
        } catch (Exception exception) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 1), exception);
            return jSONArray;
        }
    }
}
