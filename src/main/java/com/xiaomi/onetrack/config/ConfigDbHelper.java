/*
 * Opens the cloud-config SQLite file and creates its single table. The table name and its four
 * column names are computed at class load and are always written through quote. The unique app-id
 * column keeps at most one row per app id, and LoadEntryTask reads rows back by that column.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * The cloud-config database: one row per app id, under the table and column names ConfigManager writes.
 */
public class ConfigDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = HexDecryptUtils.decrypt(new byte[]{}, 254);
    public static final String COL_APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 50);
    public static final String COL_TIMESTAMP = Base64DecryptUtils.decrypt(new byte[]{}, 51);
    public static final String COL_CONFIG = Base64DecryptUtils.decrypt(new byte[]{}, 236);
    public static final String COL_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 241);

    public ConfigDbHelper(Context context) {
        super(context, "onetrack_cloud_config.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + quote(TABLE) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + quote(COL_APP_ID) + " TEXT UNIQUE, " + quote(COL_TIMESTAMP) + " INTEGER, "
                + quote(COL_CONFIG) + " TEXT, " + quote(COL_VALUE) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** An SQL identifier in double quotes. */
    public static String quote(String name) {
        // Doubles any inner double quote so the name is taken literally: a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
