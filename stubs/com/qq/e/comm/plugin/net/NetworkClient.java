// Stand-in for the GDT SDK's async HTTP queue: sends each submitted request with HttpURLConnection on a
// small pool (high-priority requests get their own thread) and hands the status to the callback.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();

    private final ExecutorService high = Executors.newSingleThreadExecutor();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void submit(final Request request, RequestTask.Priority priority, final RequestCallback callback) {
        (priority == RequestTask.Priority.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = execute(request);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(request, response);
                }
            }
        });
    }

    static Response execute(Request request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            InputStream is = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (is != null) {
                byte[] buffer = new byte[4096];
                while (is.read(buffer) > 0) {
                    // drain
                }
                is.close();
            }
            return new Response(code);
        } finally {
            connection.disconnect();
        }
    }
}
