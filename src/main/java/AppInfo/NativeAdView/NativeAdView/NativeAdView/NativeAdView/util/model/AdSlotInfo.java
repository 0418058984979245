/*
 * A mutable holder for one slot string, set through setSlot or directly.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.model;

public class AdSlotInfo {
    public String slot;

    public void setSlot(String slot) {
        this.slot = slot;
    }
}
