// Stand-in for the GDT SDK's stat reporting service (not rebuilt): numbered stat events are not sent
// anywhere; the latest ones are kept in memory, newest last.
package com.qq.e.comm.plugin.stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatReporter {

    private static final int MAX_KEPT = 200;

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static class Event {
        public final int id;
        public final StatCallback callback;
        public final int code;
        public final StatParams params;
        public final boolean now;

        Event(int id, StatCallback callback, int code, StatParams params, boolean now) {
            this.id = id;
            this.callback = callback;
            this.code = code;
            this.params = params;
            this.now = now;
        }
    }

    public static void report(int id, StatCallback callback) {
        add(new Event(id, callback, 0, null, false));
    }

    public static void report(int id, StatCallback callback, int code) {
        add(new Event(id, callback, code, null, false));
    }

    public static void report(int id, StatCallback callback, int code, StatParams params) {
        add(new Event(id, callback, code, params, false));
    }

    public static void reportNow(int id, StatCallback callback, int code, StatParams params) {
        add(new Event(id, callback, code, params, true));
    }

    public static void reportEvent(int id, StatParams params) {
        add(new Event(id, null, 0, params, false));
    }

    public static void reportWithCallback(int id, StatCallback callback, int code, StatParams params) {
        add(new Event(id, callback, code, params, false));
    }

    private static void add(Event event) {
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_KEPT) {
                events.remove(0);
            }
        }
    }
}
