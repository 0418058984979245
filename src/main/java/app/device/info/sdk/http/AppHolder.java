package app.device.info.sdk.http;

/** Timeouts of the HTTP client, in seconds: connect, read and write. */
public class AppHolder {
    public long calculateInSampleSize = 10;
    public long cacheBitmap = 10;
    public long DecryptUtils = 10;
}
