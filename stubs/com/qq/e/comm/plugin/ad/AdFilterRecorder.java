// Stand-in for the GDT SDK's filtered-ad recorder (not rebuilt): records (trace id, reason) pairs and, on
// flush, hands them to the SDK's report queue, kept here in memory as the latest flushed records.
package com.qq.e.comm.plugin.ad;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdFilterRecorder {

    public static final List<Pair<String, Integer>> flushed = Collections.synchronizedList(new ArrayList<Pair<String, Integer>>());

    private final List<Pair<String, Integer>> records = new ArrayList<>();

    public void record(String traceId, int reason) {
        records.add(new Pair<>(traceId, reason));
    }

    public void flush() {
        synchronized (flushed) {
            flushed.addAll(records);
            while (flushed.size() > 200) {
                flushed.remove(0);
            }
        }
        records.clear();
    }
}
