/*
 * Stores tracking events as compressed, encrypted lines in one file per day until a listener can
 * take them. saveEvent appends a JSON record of a name and event; flushEvents queues a
 * CacheFlushTask that reads today's file back with loadEvents and then calls clearCache. The
 * volatile hasCache and dispatching flags gate flushing, and a marker file can block it. Writing,
 * reading and clearing are static synchronized, so they never overlap and share one date
 * formatter.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.crypto.KeyProvider;
import com.xiaomi.onetrack.util.IOUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 事件缓存
 */

public class EventCache {
    public static final long STATE_NONE = 0;
    public static final long STATE_PENDING = 1;
    public static final long STATE_DONE = 2;

    // event cache file name format
    private static String FILE_NAME_FORMAT = Base64DecryptUtils.decrypt(new byte[]{}, 67);

    /**
     * SimpleDateFormat is not thread-safe on its own; each use here sits inside a static
     * synchronized method, which serializes access.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 98));

    private static boolean enabled = false;

    /**
     * Starts true so the first flush after start-up looks for leftover files; clearCache sets it
     * false once the directory is missing or empty.
     */
    private static volatile boolean hasCache = true;
    /**
     * Set by flushEvents before queuing a CacheFlushTask and cleared by that task, so only one
     * flush runs at a time.
     */
    private static volatile boolean dispatching = false;

    private static final String encodedTagOne = HexDecryptUtils.decrypt(new byte[]{}, 76);
    private static final String encodedTagTwo = HexDecryptUtils.decrypt(new byte[]{}, 108);

    public static final String ENCODED_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 73);
    public static final String ENCODED_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 20);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        EventCache.enabled = enabled;
    }

    /**
     * 直接把事件内容存储为文件
     *
     * @param name 事件名
     * @param event 事件
     */
    public static void saveEvent(String name, String event) {
        // Runs on the caller's thread and waits for the class lock.
        writeEventToFile(name, event);
    }

    private static synchronized void writeEventToFile(String name, String event) {
        // The current date picks the file, so events written across midnight land in two files and
        // loadEvents reads only the newer one.
        String today = dateFormat.format(new Date());
        String fileName = String.format(FILE_NAME_FORMAT, today);

        File file = new File(getCacheDir(), fileName);
        BufferedWriter bw = null;
        FileWriter fw = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    File parent = new File(file.getParentFile().getAbsolutePath());
                    parent.mkdirs();
                    file.createNewFile();
                }
            }

            JSONObject cache = new JSONObject();
            cache.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), name);
            cache.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), event);

            byte[] data = EventCompressor.compress(cache.toString());
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            // Each record is compressed, encrypted to a string and written on its own line, which
            // loadEvents reverses line by line.
            bw.write(KeyProvider.encrypt(data));
            bw.newLine();
            // Reached only after a successful write, so a failed write leaves the flag as it was.
            hasCache = true;
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 107) + e.toString());
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bw);
            IOUtils.closeQuietly(fw);
        }
    }

    private static String getCacheDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 125);
    }

    public static boolean canFlush() {
        return !dispatching && hasCache;
    }

    public static void enqueueEvent(String eventName, String event) {
        TaskExecutor.execute(new SaveEventTask(eventName, event));
    }

    /**
     * Holding the class lock makes the check and the setting of dispatching one step, so two
     * callers cannot both queue a task. A null listener or an existing marker file returns without
     * touching any flag.
     */
    public static synchronized void flushEvents(EventListener listener) {
        if (!canFlush()) {
            return;
        }

        if (listener != null && isMarkerAbsent()) {
            dispatching = true;
            TaskExecutor.execute(new CacheFlushTask(listener));
        }
    }

    public static boolean isMarkerAbsent() {
        File file = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 34));
        return !file.exists();
    }

    /**
     * Keeps two status files mutually exclusive: true creates the first and deletes the second,
     * false does the reverse. An IOException from createNewFile is logged and leaves the other
     * file in place.
     */
    public static void setMarker(boolean isRunning) {
        File f1 = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        File f2 = new File(AppContextHolder.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 12));
        try {
            if (isRunning) {
                f1.createNewFile();
                if (f2.exists()) {
                    f2.delete();
                }
            } else {
                f2.createNewFile();
                if (f1.exists()) {
                    f1.delete();
                }
            }
        } catch (IOException e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 105) + isRunning + Base64DecryptUtils.decrypt(new byte[]{}, 232), e);
        }
    }

    /**
     * With true every regular file in the cache directory is deleted; with false today's file is
     * kept, matched by name ignoring case. For example, with files for two days and false, only
     * the older file goes and hasCache stays true.
     */
    public static synchronized void clearCache(boolean markerAbsent) {
        try {
            File file = new File(getCacheDir());
            if (!file.exists() || !file.isDirectory()) {
                hasCache = false;
                return;
            }

            String today = dateFormat.format(new Date());
            String fileName = String.format(FILE_NAME_FORMAT, today);

            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    if (markerAbsent || !files[i].getName().equalsIgnoreCase(fileName)) {
                        files[i].delete();
                    }
                }
            }

            // Subdirectories count here too, so hasCache stays true while any remain.
            if (file.listFiles().length == 0) {
                hasCache = false;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 74) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     *
     * @return 最近读取到的多条事件内容
     */
    public static synchronized List<JSONObject> loadEvents() {
        // Only today's file is read; files from earlier days are skipped here, though
        // clearCache(true) later deletes them.
        String today = dateFormat.format(new Date());
        String fileName = String.format(FILE_NAME_FORMAT, today);
        File file = new File(getCacheDir(), fileName);
        if (!file.exists()) {
            // Null means no file; an empty file yields an empty list.
            return null;
        }

        List<JSONObject> events = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line = null;
            // A line that fails to decrypt, decompress or parse ends the loop through the catch,
            // yet the events parsed before it are still returned.
            while ((line = bufferedReader.readLine()) != null) {
                byte[] decryptedCompressedEvent = KeyProvider.decrypt(line);
                String event = EventCompressor.decompress(decryptedCompressedEvent);
                JSONObject jsonObject = new JSONObject(event);
                events.add(jsonObject);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 124) + e.toString());
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bufferedReader);
            IOUtils.closeQuietly(fileReader);
        }

        // keep only the latest 100 events
        if (events.size() > 100) {
            // Keeps the newest entries by file order: with 130 events the view spans indices 30 to
            // 129.
            events = events.subList(events.size() - 100, events.size());
        }

        if (events.size() > 0) {
            // The flag is only ever raised here; an empty result leaves it unchanged.
            hasCache = true;
        }
        return events;
    }

    public static boolean setDispatching(boolean dispatching) {
        EventCache.dispatching = dispatching;
        return dispatching;
    }
}
