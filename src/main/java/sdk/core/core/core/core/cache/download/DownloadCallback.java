/*
 * Receives how a download ended: onResult with a success flag, or onDownloadFailed with a code.
 */
package sdk.core.core.core.core.cache.download;

public interface DownloadCallback {
    public void onResult(String adSource, boolean success);

    public void onDownloadFailed(String adSource, int errorCode);
}
