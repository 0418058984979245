/*
 * Declares cache operations keyed by resource key or url, returning strings or a boolean.
 */
package app.lib.core.res.loader.download.cache;

public interface CacheStore {

    boolean finish(String url, boolean isComplete);

    String getPath(String resKey);

    String beginWrite(String resKey);

    String load(String resKey);
}
