package http;

import java.io.IOException;

/** One HTTP call, run in the background. */
public class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    /** Runs the call in the background and tells the callback its reply. */
    public void banners(final ResponseCallback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                try {
                    callback.onResponse(Call.this, new HttpResponse(response));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
