package http;

/** An HTTP GET request, made with its {@link RequestBuilder}. */
public class ApiFactory {
    private final String url;

    ApiFactory(String url) {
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

        public ApiFactory getInstance() {
            return new ApiFactory(url);
        }
    }
}
