/*
 * Sends HTTP GET requests through the shared NetworkClient. The three shorter overloads fill in
 * defaults (high priority, no headers, no callback), and each passes on to the four-argument
 * version. That version builds a SimpleRequest, copies any headers onto it and submits it.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.RequestTask;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;
import com.qq.e.comm.plugin.net.http.SimpleRequest;

import java.util.Map;

public class HttpGetUtil {

  public static void sendGetRequest(final String url) {
    sendGetRequest(url, true);
  }

  public static void sendGetRequest(final String url, boolean isHighPriority) {
    sendGetRequest(url, isHighPriority, null);
  }

  public static void sendGetRequest(final String url, boolean isHighPriority, RequestCallback callback) {
    sendGetRequest(url, isHighPriority, null, callback);
  }

  public static void sendGetRequest(final String url, boolean isHighPriority,
      Map<String, String> headers, RequestCallback callback) {
    // An empty or null url is logged and dropped, so no request is made and the callback is never
    // called.
    if (TextUtils.isEmpty(url)) {
      Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 246));
      return;
    }
    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 161) + url);
    Request request = new SimpleRequest(url, Request.Method.GET, null);
    if (headers != null) {
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        request.addHeader(entry.getKey(), entry.getValue());
      }
    }
    String requestInfo = Logger.requestToString(request);
    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 164), requestInfo);
    // isHighPriority maps true to High and false to Low.
    NetworkClient.getInstance()
        .submit(request, isHighPriority ? RequestTask.Priority.High : RequestTask.Priority.Low, callback == null ? new RequestCallback() {
          @Override
          public void onResponse(Request sentRequest, Response response) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12) + url
                + Base64DecryptUtils.decrypt(new byte[]{}, 7) + response.getStatusCode());
          }

          @Override
          public void onError(Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93) + url + Base64DecryptUtils.decrypt(new byte[]{}, 197)
                + e.getMessage());
          }
        } : callback);
  }
}
