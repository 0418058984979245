package adsdk.core.core.core.core.download;

/** A file downloader that reports to an {@link AdListener}. */
public interface NativeAdView {

    void setListener(AdListener listener);

    void download(String url, String name);

    void checkPending();
}
