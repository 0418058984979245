package com.xiaomi.onetrack.cache;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One batch of stored events: their row ids, the events, and whether no more wait after it.
 */
public class PendingEvents {
    public ArrayList<Long> ids = new ArrayList<Long>();
    public JSONArray events = new JSONArray();
    public boolean isLastBatch;
}
