// Stand-in for the MiMo SDK's HTTP request model: url, method, headers and form body as name/value pairs.
package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.HttpParam;

public class HttpRequest {
    public enum Method { GET, POST }

    private final String url;
    private Method method = Method.GET;
    private final List<HttpParam> headers = new ArrayList<>();
    private final List<HttpParam> body = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    /** The URL. */
    public String a() {
        return url;
    }

    public HttpRequest a(Method method) {
        this.method = method;
        return this;
    }

    /** Adds a form-body parameter. */
    public HttpRequest a(String name, String value) {
        body.add(new HttpParam(name, value));
        return this;
    }

    /** The headers. */
    public List<HttpParam> b() {
        return headers;
    }

    /** Adds a header. */
    public HttpRequest b(String name, String value) {
        headers.add(new HttpParam(name, value));
        return this;
    }

    /** The method's name. */
    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    /** The URL, as signed. */
    public String e() {
        return url;
    }

    /** The form body. */
    public List<HttpParam> f() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + url + " headers=" + headers + " body=" + body;
    }
}
