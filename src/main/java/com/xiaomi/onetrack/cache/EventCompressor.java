/*
 * Gzips and un-gzips UTF-8 strings, and keeps one SQLite table of events tagged by an integer type
 * until they are uploaded. A single lazily built instance serves all callers. insertEvent adds
 * rows; queryPendingEvents reads up to fifty of the oldest rows of one type and reports whether
 * more remain; deleteEvents removes rows by id afterwards. The database file, and with it the
 * table, is first opened by whichever of these calls comes first.
 */
package com.xiaomi.onetrack.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.IOUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gzip codec of cached event lines, and the store of events waiting for upload (one table, by event type).
 */
public class EventCompressor {
    private static final String TAG = "EventCompressor";
    private static final String TABLE = "events";
    /**
     * Rows per batch. queryPendingEvents asks for one row more than this so it can tell whether
     * another batch follows.
     */
    private static final int BATCH = 50;

    private static volatile EventCompressor instance;

    private final SQLiteOpenHelper helper;

    private EventCompressor(Context context) {
        // Version 1 with an empty onUpgrade, so the schema comes only from onCreate, which runs
        // the first time the file is opened.
        helper = new SQLiteOpenHelper(context, "onetrack_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Double-checked locking on the volatile field. AppContextHolder.init must run before the
     * first call, because the helper keeps whatever context is held at that moment.
     */
    public static EventCompressor getInstance() {
        if (instance == null) {
            synchronized (EventCompressor.class) {
                if (instance == null) {
                    instance = new EventCompressor(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public static byte[] compress(String content) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(content.getBytes(StandardCharsets.UTF_8));
            // finish writes the gzip trailer into baos; reading the array before that would give
            // an incomplete stream.
            gos.finish();
            return baos.toByteArray();
        } catch (Exception e) {
            Logger.error(TAG, "compress failed", e);
            // Failures come back as null rather than as an exception, and decompress does the same
            // for input that is not gzip.
            return null;
        } finally {
            IOUtils.closeQuietly(gos);
        }
    }

    public static String decompress(byte[] data) {
        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(new ByteArrayInputStream(data));
            return new String(IOUtils.readBytes(gis), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error(TAG, "decompress failed", e);
            return null;
        } finally {
            IOUtils.closeQuietly(gis);
        }
    }

    public long insertEvent(int type, JSONObject event) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", event.toString());
        // insert returns the new row id, or -1 when the row could not be written.
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The oldest events of a type, at most one batch; null when none wait. */
    public synchronized PendingEvents queryPendingEvents(int type) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT _id, data FROM " + TABLE + " WHERE type=? ORDER BY _id LIMIT ?",
                    new String[]{String.valueOf(type), String.valueOf(BATCH + 1)});
            PendingEvents pending = new PendingEvents();
            // With 51 matching rows the loop keeps rows 1 to 50, getCount is 51 and isLastBatch is
            // false. With 30 rows it keeps all 30 and isLastBatch is true. With none the method
            // returns null. A row whose data is not JSON sends the whole query to the catch, which
            // also returns null.
            while (cursor.moveToNext() && pending.ids.size() < BATCH) {
                pending.ids.add(cursor.getLong(0));
                pending.events.put(new JSONObject(cursor.getString(1)));
            }
            pending.isLastBatch = cursor.getCount() <= BATCH;
            return pending.ids.isEmpty() ? null : pending;
        } catch (Exception e) {
            Logger.error(TAG, "query failed", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized int deleteEvents(ArrayList<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        // Three ids give the clause _id IN (?,?,?) with the ids bound as strings. The result is
        // the number of rows removed.
        String marks = TextUtils.join(",", Collections.nCopies(args.length, "?"));
        return helper.getWritableDatabase().delete(TABLE, "_id IN (" + marks + ")", args);
    }
}
