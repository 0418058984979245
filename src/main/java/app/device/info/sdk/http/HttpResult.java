package app.device.info.sdk.http;

/** The result of an HTTP request: code, message and body as text or bytes; code -1 when it failed. */
public class HttpResult {
    private int code;
    private String message;
    private String body;
    private byte[] bytes;

    public void code(int code) {
        this.code = code;
    }

    public void message(String message) {
        this.message = message;
    }

    public void body(String body) {
        this.body = body;
    }

    public void bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
