/*
 * Holds the integer position and size values of one click, read when filling monitor-URL macros.
 */
package adsdk.core.core.core.core.tracking;

public class ClickInfo {

    public int x;
    public int y;

    public int exitGameFallback;
    public int finishPending;
    public int width;

    public int height;

    public int cacheBitmap;
    public int DecryptUtils;
}
