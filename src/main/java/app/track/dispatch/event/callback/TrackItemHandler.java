/*
 * An interface that is itself a TrackItem and declares three callbacks, each taking a TrackItem.
 */
package app.track.dispatch.event.callback;

public interface TrackItemHandler extends TrackItem {
    void calculateInSampleSize(TrackItem item);

    void banners(TrackItem item);

    void cacheBitmap(TrackItem item);
}
