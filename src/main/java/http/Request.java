package http;

/** An HTTP GET request: its URL and headers. */
public class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class RequestBuilder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** Sets the URL. */
        public RequestBuilder finishPending(String url) {
            builder.url(url);
            return this;
        }

        /** Adds a header. */
        public RequestBuilder urlTypeClick(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** Builds the request. */
        public Request exitGameFallback() {
            return new Request(builder.build());
        }
    }
}
