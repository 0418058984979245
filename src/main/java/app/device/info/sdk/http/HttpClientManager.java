/*
 * Holds one lazily created OkHttp client with 10-second connect, read and write timeouts and no
 * proxy, and turns requests into HttpResult objects. The POST helpers send a body with a given
 * media type. doPost reads the reply as text and doPostRaw reads it as bytes. The GET helpers
 * build the url with appendParams and either block (get, getSync) or run on OkHttp's threads and
 * report to a listener (getAsync). Exceptions are caught and logged or printed rather than thrown,
 * so a failed blocking call returns an HttpResult whose code is still 0.
 */
package app.device.info.sdk.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.device.info.sdk.log.Logger;

public class HttpClientManager {

    /**
     * getAsync reports this code to its listener on failure; the field is public and not final.
     */
    public static int ERROR_CODE = -1;
    public static String TAG;
    /**
     * Left null if the builder threw. Every request then throws inside its try block: doPost,
     * doPostRaw and getSync return an unfilled result, and getAsync calls no listener.
     */
    public OkHttpClient client;
    public static HttpClientManager instance;
    public static ReentrantLock locker = new ReentrantLock();
    public HttpTimeouts timeouts;

    public HttpClientManager() {
        try {
            timeouts = new HttpTimeouts();
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeouts.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(timeouts.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(timeouts.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
            // a failed setup leaves the client unset
        }
    }

    static {
        TAG = "HttpClientManager";
    }

    /**
     * Checks once outside the lock and again inside it, so two threads racing the first call build
     * only one instance.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            locker.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            locker.unlock();
        }
        return instance;
    }

    /**
     * Sends raw bytes and keeps the reply as bytes through doPostRaw. postEncodedBytes instead
     * reads the reply as text.
     */
    public HttpResult postBytes(String url, byte[] data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 90)), data);
        return doPostRaw(url, requestBody);
    }

    /**
     * Blocking GET with no extra parameters; appendParams returns the url unchanged for a null
     * map.
     */
    public HttpResult get(String url) {
        return getSync(url, null);
    }


    /**
     * Appends the entries of the map to the url.
     */
    public final String appendParams(String url, Map<String, String> map) {
        // Keys and values are appended as given, without escaping, in the map's own iteration
        // order. An empty map returns the url unchanged.
        if (map == null) return url;
        StringBuilder sb = new StringBuilder(url);
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // isFirst turns false only in this branch. So when the url already holds the marker,
            // every entry, including the first, takes the joining form below.
            if (isFirst && !url.contains(HexDecryptUtils.decrypt(new byte[]{}, 219))) {
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 123));
                sb.append(entry.getKey());
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 210));
                sb.append(entry.getValue());
                isFirst = false;
                continue;
            }
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 79));
            sb.append(entry.getKey());
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 212));
            sb.append(entry.getValue());
        }
        return sb.toString();
    }


    public HttpResult postEncoded(String url, String data) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 28)), data));
    }


    /**
     * Blocking POST that reads the reply as text. Any exception from the call or from reading the
     * body is logged and swallowed, leaving the result's code at 0.
     */
    public HttpResult doPost(String url, RequestBody requestBody) {

        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 118) + url + Base64DecryptUtils.decrypt(new byte[]{}, 250) + requestBody.toString());

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(requestBody);
        Request httpResponse = request.build();
        HttpResult sdkEvent = new HttpResult();
        try {
            Response response = client.newCall(httpResponse).execute();
            sdkEvent.code(response.code());
            sdkEvent.message(response.message());
            // string() reads the whole body into memory and closes it.
            sdkEvent.body(response.body().string());
        } catch (Exception e) {
            Logger.logDebugWithTag(TAG, e.getMessage());
        }
        return sdkEvent;
    }


    public HttpResult postEncodedBytes(String url, byte[] data) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 123)), data));
    }

    /**
     * Same flow as doPost, but the body is stored as bytes, so getBody stays null and getBytes
     * holds the payload.
     */
    public HttpResult doPostRaw(String url, RequestBody requestBody) {
        Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 229) + url + Base64DecryptUtils.decrypt(new byte[]{}, 206) + requestBody.toString());
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(requestBody);
        Request httpResponse = request.build();
        HttpResult sdkEvent = new HttpResult();
        try {
            Response response = client.newCall(httpResponse).execute();
            sdkEvent.code(response.code());
            sdkEvent.message(response.message());
            sdkEvent.bytes(response.body().bytes());
        } catch (Exception e) {
            Logger.logDebugWithTag(TAG, e.getMessage());
        }
        return sdkEvent;
    }

    public static String getTag() {
        return TAG;
    }

    // Asynchronous request; the result is handed to the listener
    public void getAsync(String url, Map<String, String> map,
                          final HttpCallbacks.ResultListener listener, String tag) {
        try {
            Request.Builder request = new Request.Builder();
            request.url(appendParams(url, map));
            request.tag(tag);
            request.get();
            Request httpResponse = request.build();
            // One result object per call. It is filled on OkHttp's callback thread, so the
            // listener runs off the main thread.
            final HttpResult sdkEvent = new HttpResult();
            client.newCall(httpResponse).enqueue(new Callback() {
                @Override
                public void onResponse(Call facade, Response response) throws IOException {
                    Logger.logDebug(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 140) + response.toString());
                    // Without a listener, the response body is never read.
                    if (listener != null) {
                        sdkEvent.code(response.code());
                        sdkEvent.message(response.message());
                        sdkEvent.body(response.body().string());
                        listener.onResult(sdkEvent);
                    }

                }

                @Override
                public void onFailure(Call facade, IOException e) {
                    Logger.logDebug(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 153) + e.toString());
                    if (listener != null) {
                        // A failure reports ERROR_CODE (-1) with the exception's message and no
                        // body.
                        sdkEvent.code(ERROR_CODE);
                        sdkEvent.message(e.getMessage());
                        listener.onResult(sdkEvent);
                    }

                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing land here, such as an invalid
            // url; the listener is then not called.
            e.printStackTrace();
        }
    }

    // Synchronous request
    public HttpResult getSync(String url, Map<String, String> map) {
        // Blocks the calling thread, and Android forbids network I/O on the main thread. Errors
        // are printed, and the result keeps code 0.
        Request.Builder request = new Request.Builder();
        request.url(appendParams(url, map));
        request.get();
        Request httpResponse = request.build();
        final HttpResult sdkEvent = new HttpResult();
        try {
            Response response = client.newCall(httpResponse).execute();
            sdkEvent.code(response.code());
            sdkEvent.message(response.message());
            sdkEvent.body(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkEvent;
    }

}
