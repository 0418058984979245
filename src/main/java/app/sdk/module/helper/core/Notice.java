package app.sdk.module.helper.core;

/** A notice of the notice popup: its id, texts, priority, show rule (1001 once, 1002 daily, 1003 up to maxCount) and button type. */
public class Notice {
    private String id;
    private String name;
    private String title;
    private int priority;
    private int action;
    private int maxCount;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The notice's second text, shown as its title. */
    public void setTitle(String image) {
        this.title = image;
    }

    public String getTitle() {
        return title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /** The show rule. */
    public void setAction(int code) {
        this.action = code;
    }

    public int getAction() {
        return action;
    }

    /** How many times a 1003 notice may show. */
    public void setMaxCount(int delay) {
        this.maxCount = delay;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
