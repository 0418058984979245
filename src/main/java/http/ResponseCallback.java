/*
 * Call.enqueue reports every status through onResponse and only I/O failures through onFailure.
 */
package http;

import java.io.IOException;

public interface ResponseCallback {

    void onResponse(Call call, HttpResponse response);

    void onFailure(Call call, IOException e);
}
