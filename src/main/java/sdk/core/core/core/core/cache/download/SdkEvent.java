package sdk.core.core.core.core.cache.download;

public interface SdkEvent {
    public void isCached(String adSource, boolean success);

    public void onDownloadFailed(String adSource, int errorCode);
}
