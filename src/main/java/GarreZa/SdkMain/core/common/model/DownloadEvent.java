/*
 * Describes one download event posted to DownloadScheduler, which routes it by fileId to the
 * listener registered under the same work id.
 */
package GarreZa.SdkMain.core.common.model;

public class DownloadEvent {

    /**
     * Holds the first constructor argument; it must equal the id that enqueueDownload returned for
     * the event to reach a listener.
     */
    public long fileId;
    public int type;
    public String content;
    public int progress;

    public DownloadEvent(long timestamp, int type, String content) {
        this.fileId = timestamp;
        this.type = type;
        this.content = content;
    }

    public DownloadEvent(long timestamp, int type, int level, String content) {
        this.fileId = timestamp;
        this.type = type;
        this.progress = level;
        this.content = content;
    }

    /**
     * This constructor and the next drop their last argument and leave content null.
     */
    public DownloadEvent(long timestamp, int type, int level, long timestamp2) {
        this.fileId = timestamp;
        this.type = type;
        this.progress = level;
    }

    public DownloadEvent(long timestamp, int type, int level, int timestamp1) {
        this.fileId = timestamp;
        this.type = type;
        this.progress = level;
    }

    public int getType() {
        return type;
    }

    public long getFileId() {
        return fileId;
    }

    public String getContent() {
        return content;
    }

    public int getProgress() {
        return progress;
    }
}
