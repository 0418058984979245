package app.sdk.core.feature.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** The download records, one per URL: the task that started it, its progress and the finished file. */
public class DownloadRecordStore {
    private static DownloadRecordStore instance;
    private final SharedPreferences prefs;

    private DownloadRecordStore(Context context) {
        prefs = context.getSharedPreferences("download_records", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadRecordStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized JSONObject getRecord(String url) {
        try {
            return new JSONObject(prefs.getString(url, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private synchronized void put(String url, String key, Object value) {
        JSONObject record = getRecord(url);
        try {
            record.put(key, value);
        } catch (JSONException ignored) {
        }
        prefs.edit().putString(url, record.toString()).apply();
    }

    /** Records the start of a download: its URL type, task id, timeout and pause count. */
    public void recordStart(String urlType, String taskId, String url, int timeout, int pauseNum) {
        put(url, "urlType", urlType);
        put(url, "taskId", taskId);
        put(url, "timeout", timeout);
        put(url, "pauseNum", pauseNum);
    }

    /** Records the finished file of a download. */
    public void recordFile(File file, String url) {
        put(url, "file", file.getPath());
    }

    /** Records the progress of a download in percent. */
    public void recordProgress(int progress, String url) {
        put(url, "progress", progress);
    }
}
