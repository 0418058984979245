// Stand-in for the Xiaomi Analytics ad action: an action with an event and an optional tag.
package com.xiaomi.analytics;

public class AdAction extends Action {
    public final String tag;
    public final String event;

    AdAction(String tag, String event) {
        this.tag = tag;
        this.event = event;
    }
}
