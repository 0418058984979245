/*
 * Immutable event carrying an ad's outcome. All nine values are fixed by the constructor and are
 * only read through getters.
 */
package gamesdk.core.bridge;

/**
 * Ad result posted on EventBus: size 0 is a click, size 3 a closed video whose type 0 means rewarded.
 */
public class AdResultEvent {
    private final String positionName;
    private final String adType;
    private final int resultCode;
    private final int eventKind;
    private final String adId;
    private final String adName;
    private final String content;
    private final String sourceName;
    private final String message;

    /**
     * Parameters map to fields by position, not by name: title to positionName, mode to adType,
     * type to resultCode, size to eventKind, position to adId, subtitle to adName, footer to
     * sourceName and text to message.
     */
    public AdResultEvent(String title, String mode, int type, int size, String position, String subtitle, String content, String footer, String text) {
        this.positionName = title;
        this.adType = mode;
        this.resultCode = type;
        this.eventKind = size;
        this.adId = position;
        this.adName = subtitle;
        this.content = content;
        this.sourceName = footer;
        this.message = text;
    }

    public String getPositionName() { return positionName; }

    public String getAdType() { return adType; }

    public int getResultCode() { return resultCode; }

    /**
     * Holds the constructor's size argument, whose values 0 and 3 are the ones the class comment
     * describes.
     */
    public int getEventKind() { return eventKind; }

    public String getAdId() { return adId; }

    public String getAdName() { return adName; }

    public String getContent() { return content; }

    public String getSourceName() { return sourceName; }

    public String getMessage() { return message; }
}
