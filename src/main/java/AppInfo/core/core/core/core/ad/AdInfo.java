package AppInfo.core.core.core.core.ad;

/** A locally queued ad: its id and priority. */
public class AdInfo {
    public long id;
    public int priority;

    public AdInfo(long id, int priority) {
        this.id = id;
        this.priority = priority;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
