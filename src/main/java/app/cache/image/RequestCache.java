/*
 * Splits ampersand-separated key=value strings into maps and memoizes each parsed string in a
 * shared concurrent map, so repeated strings skip the split. Each call returns a new map the
 * caller may change without touching the cache.
 */
package app.cache.image;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Parses the game's ad parameter strings ("key=value&key=value") and keeps each string's parsed copy. */
public final class RequestCache {
    private static final ConcurrentHashMap<String, HashMap<String, String>> CACHE = new ConcurrentHashMap<>();

    /**
     * Drops every memoized result; later parse calls rebuild them.
     */
    public static void initCache() {
        CACHE.clear();
    }

    public static HashMap<String, String> parse(String params) {
        HashMap<String, String> map = new HashMap<>();
        if (params == null) {
            return map;
        }
        HashMap<String, String> cached = CACHE.get(params);
        if (cached != null) {
            map.putAll(cached);
            return map;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pieces without '=' and pieces with an empty key. For example,
            // "a=1&=2&b" yields {a=1}. A repeated key keeps its last value.
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // A copy is cached so edits to the returned map cannot alter later results.
        CACHE.put(params, new HashMap<>(map));
        return map;
    }
}
