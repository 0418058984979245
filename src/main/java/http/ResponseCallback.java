package http;

import java.io.IOException;

/** Told the reply of an HTTP call, or why it failed. */
public interface ResponseCallback {
    void onResponse(Call call, HttpResponse response);

    void onFailure(Call call, IOException e);
}
