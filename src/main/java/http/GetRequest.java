/*
 * Immutable holder of a URL. The builder's init clears any URL set before, so one builder can be
 * reused; build without setUrl gives a null URL.
 */
package http;

/** An HTTP GET request, made with its {@link RequestBuilder}. */
public class GetRequest {
    private final String url;

    GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class RequestBuilder {
        private String url;

        public RequestBuilder init() {
            url = null;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GetRequest build() {
            return new GetRequest(url);
        }
    }
}
