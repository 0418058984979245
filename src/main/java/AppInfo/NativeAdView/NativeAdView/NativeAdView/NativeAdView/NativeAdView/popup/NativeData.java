package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup;

/** What the jump prompt shows: an image file, the description and the button's text. */
public class NativeData {
    public final String image;
    public final String description;
    public final String buttonText;

    public NativeData(String image, String description, String buttonText) {
        this.image = image;
        this.description = description;
        this.buttonText = buttonText;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }
}
