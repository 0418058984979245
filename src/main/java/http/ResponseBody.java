/*
 * Fully buffered body. Each byteStream call returns a new stream over the same array, so the body
 * can be read again.
 */
package http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ResponseBody {
    private final byte[] bytes;

    ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }

    public long contentLength() {
        return bytes.length;
    }

    public InputStream byteStream() {
        return new ByteArrayInputStream(bytes);
    }
}
