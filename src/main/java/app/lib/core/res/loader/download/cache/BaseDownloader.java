/*
 * Base for downloaders that report to one optional ResourceDownloadListener. Subclasses implement
 * startDownload and call notifyResult or notifyFailed, both of which do nothing until setListener
 * supplies a listener.
 */
package app.lib.core.res.loader.download.cache;

public abstract class BaseDownloader {

    public ResourceDownloadListener listener;

    public void notifyResult(String json, boolean success) {
        if (listener != null) {
            listener.onResult(json, success);
        }
    }

    public void setListener(ResourceDownloadListener listener) {
        this.listener = listener;
    }

    public void notifyFailed(String url, int errorCode) {
        if (listener != null) listener.onDownloadFailed(url, errorCode);
    }

    public abstract void startDownload(String x, String y, boolean isWebView, boolean isHostApp);

}
