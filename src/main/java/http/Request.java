package http;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP GET request with its headers, made with its {@link RequestBuilder}. */
public class Request {
    final String url;
    final Map<String, String> headers;

    Request(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public static class RequestBuilder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        /** Sets the URL. */
        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Adds a header. */
        public RequestBuilder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Builds the request. */
        public Request build() {
            return new Request(url, headers);
        }
    }
}
