/*
 * Runs one HttpRequest and hands back its status, type and body stream.
 */
package AppInfo.sdk.core.common.ads.server.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    ServerResponse execute(
            HttpRequest request);
}
