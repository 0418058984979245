// Stand-in for the GDT SDK's HTTP response: the status code.
package com.qq.e.comm.plugin.net.http;

public class Response {
    private final int statusCode;

    public Response(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
