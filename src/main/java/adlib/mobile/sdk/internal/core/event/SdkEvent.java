package adlib.mobile.sdk.internal.core.event;

/** The touch of a click on an ad view: down and up points, view size and the view's place on screen. */
public class SdkEvent {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
