package gamesdk.core.bridge;

/**
 * Ad result posted on EventBus: size 0 is a click, size 3 a closed video whose type 0 means rewarded.
 */
public class NativeAdView {
    private final String title;
    private final String mode;
    private final int type;
    private final int size;
    private final String position;
    private final String subtitle;
    private final String content;
    private final String footer;
    private final String text;

    public NativeAdView(String title, String mode, int type, int size, String position, String subtitle, String content, String footer, String text) {
        this.title = title;
        this.mode = mode;
        this.type = type;
        this.size = size;
        this.position = position;
        this.subtitle = subtitle;
        this.content = content;
        this.footer = footer;
        this.text = text;
    }

    public String getTitle() { return title; }

    public String getMode() { return mode; }

    public int getType() { return type; }

    public int getSize() { return size; }

    public String getPosition() { return position; }

    public String getSubtitle() { return subtitle; }

    public String getContent() { return content; }

    public String getFooter() { return footer; }

    public String getText() { return text; }
}
