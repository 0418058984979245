// Stand-in for the GDT SDK's HTTP request type (the SDK's network stack is replaced by NetworkClient).
package com.qq.e.comm.plugin.net.http;

import java.util.Map;

public interface Request {
    enum Method {
        GET,
        POST
    }

    String getUrl();

    Method getMethod();

    byte[] getBody();

    Map<String, String> getHeaders();

    void addHeader(String name, String value);
}
