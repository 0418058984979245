package GarreZa.SdkMain.core.common.model;

public class AppHolder {

    public long timestamp;
    public int type;
    public String content;
    public int level;

    public AppHolder(long timestamp, int type, String content) {
        this.timestamp = timestamp;
        this.type = type;
        this.content = content;
    }

    public AppHolder(long timestamp, int type, int level, String content) {
        this.timestamp = timestamp;
        this.type = type;
        this.level = level;
        this.content = content;
    }

    public AppHolder(long timestamp, int type, int level, long timestamp2) {
        this.timestamp = timestamp;
        this.type = type;
        this.level = level;
    }

    public AppHolder(long timestamp, int type, int level, int timestamp1) {
        this.timestamp = timestamp;
        this.type = type;
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }
}
