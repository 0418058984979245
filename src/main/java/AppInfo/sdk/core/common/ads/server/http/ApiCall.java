/*
 * Runs one HTTP API call and turns the reply into an ApiResult. executeWith stores the oaid and
 * gaid, asks the subclass for a request, and adds a user-agent value. When both ids are present it
 * also adds the oaid and a signature. It then sends the request with the given executor and calls
 * onResponse before parseResponse reads and classifies the body. Subclasses supply createRequest,
 * parse and getName. oaid and gaid are instance fields that each call overwrites.
 */
package AppInfo.sdk.core.common.ads.server.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import java.io.InputStream;

import AppInfo.sdk.core.common.ads.util.Logger2;
import AppInfo.sdk.core.common.ads.util.UserAgentUtils;
import AppInfo.sdk.core.common.ads.util.io.StreamUtils;
import AppInfo.sdk.core.common.ads.util.sign.RequestSigner;

public abstract class ApiCall<T extends TypedApiResponse> {

    public final String appKey;
    public String oaid;
    public String gaid;

    public ApiCall(String appKey) {
        // An empty or null appKey throws IllegalArgumentException, so every instance has a
        // non-empty key.
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 234));
        }
        this.appKey = appKey;
        System.currentTimeMillis();
    }

    /**
     * Empty hook. Subclasses get the raw response and the time in milliseconds taken just before
     * sending.
     */
    public void onResponse(ServerResponse response, long beginRequestTime) {
    }

    public final ApiResult<T> execute(Context context, String oaid, String gaid) {
        // Each call builds a new HttpEngine through executeWithBody.
        return this.executeWithBody(context, oaid, gaid, null);
    }

    public final ApiResult<T> executeWithBody(Context context, String oaid, String gaid, JSONObject bodyObj) {
        return this.executeWith(new HttpEngine(), context, oaid, gaid);
    }

    /**
     * Checks in order: an empty body gives NULL_RESPONSE; a null parse gives INVALID_RESPONSE; a
     * server-reported failure gives SERVER with the data; a valid result gives success; anything
     * else gives NO_CONTENT with the data. isValid is checked only once isSuccess holds.
     */
    public final ApiResult<T> parseResponse(ServerResponse response) {
        String body = this.readBody(response);
        if (TextUtils.isEmpty(body)) {
            Logger2.warn(this.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 125));
            return ApiResult.failure(Error.NULL_RESPONSE);
        }
        T data = this.parse(body);
        if (data == null) {
            Logger2.warn(this.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 166));
            return ApiResult.failure(Error.INVALID_RESPONSE);
        }
        if (!data.isSuccess()) {
            Logger2.warn(this.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 78) + data.getError());
            return ApiResult.failureWithData(data, Error.SERVER);
        }
        if (data.isValid()) {
            return ApiResult.success(data);
        }
        Logger2.warn(this.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 224));
        return ApiResult.failureWithData(data, Error.NO_CONTENT);
    }

    public abstract T parse(String body);

    public final String getLogTag() {
        return this.getName() + HexDecryptUtils.decrypt(new byte[]{}, 6) + HexDecryptUtils.decrypt(new byte[]{}, 162);
    }

    public abstract String getName();

    /**
     * Null in gives null out; addSignature then logs a warning and skips signing.
     */
    public final HttpRequest applyHeaders(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String userAgent = this.getUserAgent();
        request.b(HexDecryptUtils.decrypt(new byte[]{}, 125), userAgent);
        return request;
    }

    // Adds the oaid header and a signature computed with gaid; skipped when either is missing.
    public final void addSignature(HttpRequest request) {
        if (request == null) {
            Logger2.warn(this.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 183));
            return;
        }
        // If either id is missing, neither the oaid nor a signature is added, and the request goes
        // out unsigned.
        if (TextUtils.isEmpty(this.oaid) || TextUtils.isEmpty(this.gaid)) {
            Logger2.warn(this.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 200));
            return;
        }
        String oaid = this.oaid;
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 185), oaid);
        // The gaid itself is never added to the request; it only feeds RequestSigner.
        String signature = RequestSigner.sign(request.c(), request.e(), request.f(), this.gaid);
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 15), signature);
    }

    /**
     * A null response, stream or byte array each give null, which parseResponse treats like an
     * empty body. The bytes are decoded with the platform default charset, which is UTF-8 on
     * Android.
     */
    public final String readBody(ServerResponse response) {
        InputStream stream;
        if (response == null || (stream = response.getStream()) == null) {
            return null;
        }
        byte[] bytes = StreamUtils.readBytes(stream);
        if (bytes != null) {
            String body = new String(bytes);
            Logger2.debug(this.getLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 1), body));
            return body;
        }
        return null;
    }

    public final ApiResult<T> executeWith(HttpExecutor httpEngine, Context context, String oaid, String gaid) {
        try {
            this.oaid = oaid;
            this.gaid = gaid;
            HttpRequest request = this.createRequest();
            request = this.applyHeaders(request);
            this.addSignature(request);
            // If createRequest returned null, this dereference throws, and the catch turns it into
            // an EXCEPTION result.
            Logger2.debug(this.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 58) + request.toString());
            // Taken just before sending, so onResponse can measure the round trip.
            long requestTime = System.currentTimeMillis();
            ServerResponse response = httpEngine.execute(request);
            this.onResponse(response, requestTime);
            return this.parseResponse(response);
        } catch (Exception e) {
            Logger2.error(this.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 157), e);
            // Any exception during building, sending or parsing becomes a failure with
            // Error.EXCEPTION.
            return ApiResult.failure(Error.EXCEPTION);
        }
    }

    public abstract HttpRequest createRequest();

    public final String getUserAgent() {
        return UserAgentUtils.getUserAgent();
    }
}
