package app.device.info.sdk.http;

/** Timeouts of the HTTP client, in seconds: connect, read and write. */
public class HttpTimeouts {
    public long connectTimeout = 10;
    public long readTimeout = 10;
    public long writeTimeout = 10;
}
