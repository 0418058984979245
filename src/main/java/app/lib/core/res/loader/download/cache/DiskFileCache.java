package app.lib.core.res.loader.download.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/** A size-bounded disk cache of files (Jake Wharton's DiskLruCache) that hands out the files' paths. */
public class DiskFileCache {
    private final DiskLruCache cache;
    private final File directory;

    private DiskFileCache(DiskLruCache cache, File directory) {
        this.cache = cache;
        this.directory = directory;
    }

    public static DiskFileCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskFileCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize), directory);
    }

    /** The editor of the entry, or null while another edit of it is open. */
    public EntryEditor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new EntryEditor(editor, key);
    }

    /** The entry's committed files, or null when there are none. */
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot, key);
    }

    /** Writes the cache journal. */
    public void flush() throws IOException {
        cache.flush();
    }

    public class EntryEditor {
        private final DiskLruCache.Editor editor;
        private final String key;

        EntryEditor(DiskLruCache.Editor editor, String key) {
            this.editor = editor;
            this.key = key;
        }

        /** The path to write value i to; the cache takes the file on commit. */
        public String getFilePath(int index) throws IOException {
            editor.newOutputStream(index).close();
            return new File(directory, key + "." + index + ".tmp").getPath();
        }

        /** Commits the written files. */
        public void commit() throws IOException {
            editor.commit();
        }

        /** Drops the written files. */
        public void abort() throws IOException {
            editor.abort();
        }
    }

    public class Snapshot {
        private final DiskLruCache.Snapshot snapshot;
        private final String key;

        Snapshot(DiskLruCache.Snapshot snapshot, String key) {
            this.snapshot = snapshot;
            this.key = key;
        }

        /** The path of committed value i. */
        public String getFilePath(int index) {
            return new File(directory, key + "." + index).getPath();
        }

        public void close() {
            snapshot.close();
        }
    }
}
