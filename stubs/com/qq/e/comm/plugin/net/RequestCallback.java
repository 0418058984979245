// Stand-in for the GDT SDK's HTTP callback (the SDK's own network stack is replaced by NetworkClient).
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

public interface RequestCallback {
    void onResponse(Request request, Response response);

    void onError(Exception e);
}
