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

public class AdListener {

    public static int ZERO = -1;
    public static String TAG;
    public OkHttpClient WHITESPACE;
    public static AdListener instance;
    public static ReentrantLock locker = new ReentrantLock();
    public AppHolder referenceMaker;

    public AdListener() {
        try {
            referenceMaker = new AppHolder();
            WHITESPACE = new OkHttpClient.Builder()
                    .connectTimeout(referenceMaker.calculateInSampleSize, TimeUnit.SECONDS)
                    .readTimeout(referenceMaker.cacheBitmap, TimeUnit.SECONDS)
                    .writeTimeout(referenceMaker.DecryptUtils, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
            // a failed setup leaves the client unset
        }
    }

    static {
        TAG = "HttpClientManager";
    }

    public static AdListener getInstance() {
        if (instance == null) {
            locker.lock();
            if (instance == null) {
                instance = new AdListener();
            }
            locker.unlock();
        }
        return instance;
    }

    public SdkEvent postBytes(String url, byte[] data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 90)), data);
        return doPostRaw(url, requestBody);
    }

    public SdkEvent post(String url) {
        return postSync(url, null);
    }


    /**
     * Appends the entries of the map to the url.
     */
    public final String appendParams(String url, Map<String, String> map) {
        if (map == null) return url;
        StringBuilder sb = new StringBuilder(url);
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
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


    public SdkEvent postEncoded(String url, String data) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 28)), data));
    }


    public SdkEvent doPost(String url, RequestBody requestBody) {

        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 118) + url + Base64DecryptUtils.decrypt(new byte[]{}, 250) + requestBody.toString());

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(requestBody);
        Request httpResponse = request.build();
        SdkEvent sdkEvent = new SdkEvent();
        try {
            Response response = WHITESPACE.newCall(httpResponse).execute();
            sdkEvent.code(response.code());
            sdkEvent.message(response.message());
            sdkEvent.body(response.body().string());
        } catch (Exception e) {
            Logger.logDebugWithTag(TAG, e.getMessage());
        }
        return sdkEvent;
    }


    public SdkEvent postEncodedBytes(String url, byte[] data) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 123)), data));
    }

    public SdkEvent doPostRaw(String url, RequestBody requestBody) {
        Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 229) + url + Base64DecryptUtils.decrypt(new byte[]{}, 206) + requestBody.toString());
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(requestBody);
        Request httpResponse = request.build();
        SdkEvent sdkEvent = new SdkEvent();
        try {
            Response response = WHITESPACE.newCall(httpResponse).execute();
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
    public void postAsync(String url, Map<String, String> map,
                          final NativeAdView.AdImageListener listener, String tag) {
        try {
            Request.Builder request = new Request.Builder();
            request.url(appendParams(url, map));
            request.tag(tag);
            request.get();
            Request httpResponse = request.build();
            final SdkEvent sdkEvent = new SdkEvent();
            WHITESPACE.newCall(httpResponse).enqueue(new Callback() {
                @Override
                public void onResponse(Call facade, Response response) throws IOException {
                    Logger.logDebug(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 140) + response.toString());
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
                        sdkEvent.code(ZERO);
                        sdkEvent.message(e.getMessage());
                        listener.onResult(sdkEvent);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Synchronous request
    public SdkEvent postSync(String url, Map<String, String> map) {
        Request.Builder request = new Request.Builder();
        request.url(appendParams(url, map));
        request.get();
        Request httpResponse = request.build();
        final SdkEvent sdkEvent = new SdkEvent();
        try {
            Response response = WHITESPACE.newCall(httpResponse).execute();
            sdkEvent.code(response.code());
            sdkEvent.message(response.message());
            sdkEvent.body(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkEvent;
    }

}
