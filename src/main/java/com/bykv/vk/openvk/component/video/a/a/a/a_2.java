/*
 * Manages an on-disk cache under one base directory split into four lazily created subdirectories,
 * and trims them. a(String) must be called first, because each directory getter joins the base
 * path with a subdirectory name once and then caches the result. e() lists each subdirectory
 * through f(), pairs it with a limit, and passes any directory whose listing has reached that
 * limit to a(File[], int, Set). That method keeps the newest entries and deletes older ones unless
 * their path is in the set built by g() from the two static maps it reads. The model methods check
 * for or size a single cached file.
 */
package com.bykv.vk.openvk.component.video.a.a.a;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.bykv.vk.openvk.component.video.api.c.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a_2 implements com.bykv.vk.openvk.component.video.api.a.b {

    public String a = Base64DecryptUtils.decrypt(new byte[]{}, 126);

    public String b = Base64DecryptUtils.decrypt(new byte[]{}, 52);

    public String c = Base64DecryptUtils.decrypt(new byte[]{}, 77);

    public String d = Base64DecryptUtils.decrypt(new byte[]{}, 42);

    public String e = null;

    public String f = null;

    public String g = null;

    public String h = null;

    public String i = null;

    @Override
    public void a(String baseDir) {
        this.e = baseDir;
    }

    @Override
    public String b() {
        // The path is built and the directory created only on the first call; later calls return
        // the cached string without checking the disk again.
        if (g == null) {
            g = e + File.separator + b;
            File file = new File(g);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return g;
    }

    @Override
    public String c() {
        if (h == null) {
            h = e + File.separator + c;
            File file = new File(h);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return h;
    }

    @Override
    public String d() {
        if (i == null) {
            i = e + File.separator + d;
            File file = new File(i);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return i;
    }

    @Override
    public synchronized void e() {
        com.bykv.vk.openvk.component.video.api.f.c_2.b(Base64DecryptUtils.decrypt(new byte[]{}, 80));
        com.bykv.vk.openvk.component.video.api.f.c_2.b(e);
        List<com.bykv.vk.openvk.component.video.api.a.a_2> entries = f();
        // Cleanup runs only on API 23 and above; on older versions this method only logs.
        if (Build.VERSION.SDK_INT >= 23) {
            Set<String> keepFiles = null;
            for (com.bykv.vk.openvk.component.video.api.a.a_2 entry : entries) {
                File[] files = entry.a();
                // A directory is trimmed only once its file count reaches the limit paired with
                // it; a null listing is skipped.
                if (files == null || files.length < entry.b()) {
                    continue;
                }
                // The keep set is built at most once per call, and only if at least one directory
                // needs trimming.
                if (keepFiles == null) {
                    keepFiles = g();
                }
                // keeps the newest files of the directory, deletes the rest unless still in use
                int removePos = entry.b() - 2;
                if (removePos < 0) {
                    removePos = 0;
                }
                a(entry.a(), removePos, keepFiles);
            }
        }
    }

    private List<com.bykv.vk.openvk.component.video.api.a.a_2> f() {
        // The order of entries fixes the order in which e() trims the directories; each one's
        // listing is paired with a different limit value.
        List<com.bykv.vk.openvk.component.video.api.a.a_2> entries = new ArrayList<>();
        File[] mainFiles = new File(a()).listFiles();
        entries.add(new com.bykv.vk.openvk.component.video.api.a.a_2(mainFiles, com.bykv.vk.openvk.component.video.a.a_2.c()));
        File[] tertiaryFiles = new File(c()).listFiles();
        entries.add(new com.bykv.vk.openvk.component.video.api.a.a_2(tertiaryFiles, com.bykv.vk.openvk.component.video.a.a_2.b()));
        File[] secondaryFiles = new File(b()).listFiles();
        entries.add(new com.bykv.vk.openvk.component.video.api.a.a_2(secondaryFiles, com.bykv.vk.openvk.component.video.a.a_2.d()));
        File[] quaternaryFiles = new File(d()).listFiles();
        entries.add(new com.bykv.vk.openvk.component.video.api.a.a_2(quaternaryFiles, com.bykv.vk.openvk.component.video.a.a_2.e()));
        return entries;
    }

    public static void a(File[] files, int removePos, Set<String> keepFiles) {
        // A negative start position deletes nothing.
        if (removePos < 0) {
            return;
        }
        try {
            if (files != null && files.length > removePos) {
                // Arrays.asList is backed by the array, so sorting the list also reorders the
                // caller's array.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        // Orders newest first and returns only the sign, so the long difference is
                        // never narrowed to an int.
                        long d = file2.lastModified() - file1.lastModified();
                        if (d == 0L) {
                            return 0;
                        }
                        return d < 0 ? -1 : 1;
                    }
                });
                for (int i = removePos; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    // With a null keep set, nothing is deleted.
                    if (keepFiles == null) {
                        continue;
                    }
                    boolean keep = keepFiles.contains(file.getAbsolutePath());
                    if (!keep) {
                        fileList.get(i).delete();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private Set<String> g() {
        // Each non-null model in either static map adds two absolute paths derived from its a()
        // and l() values; models that are in use are protected this way.
        Set<String> keepFiles = new HashSet<>();
        for (com.bykv.vk.openvk.component.video.a.a.a_2 item : com.bykv.vk.openvk.component.video.a.a.a_2.a.values()) {
            if (item == null || item.a() == null) {
                continue;
            }
            d_2 model = item.a();
            keepFiles.add(com.bykv.vk.openvk.component.video.a.e.c_2.b(model.a(), model.l()).getAbsolutePath());
            keepFiles.add(com.bykv.vk.openvk.component.video.a.e.c_2.c(model.a(), model.l()).getAbsolutePath());
        }
        for (com.bykv.vk.openvk.component.video.a.a.b.b item : com.bykv.vk.openvk.component.video.a.a.b.c_2.a.values()) {
            if (item == null || item.a() == null) {
                continue;
            }
            d_2 model = item.a();
            keepFiles.add(com.bykv.vk.openvk.component.video.a.e.c_2.b(model.a(), model.l()).getAbsolutePath());
            keepFiles.add(com.bykv.vk.openvk.component.video.a.e.c_2.c(model.a(), model.l()).getAbsolutePath());
        }
        return keepFiles;
    }

    @Override
    public String a() {
        if (f == null) {
            f = e + File.separator + a;
            File file = new File(f);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return f;
    }

    @Override
    public long b(d_2 model) {
        // Returns 0 when either the directory or the name part of the model is empty, without
        // calling the helper.
        if (TextUtils.isEmpty(model.a()) || TextUtils.isEmpty(model.l())) {
            return 0;
        }
        return com.bykv.vk.openvk.component.video.a.e.c_2.a(model.a(), model.l());
    }

    @Override
    public boolean a(d_2 model) {
        // The file is looked up with a() as the parent path and l() as the child name; an empty
        // value for either counts as not cached.
        if (!TextUtils.isEmpty(model.a()) && !TextUtils.isEmpty(model.l())) {
            File file = new File(model.a(), model.l());
            return file.exists();
        }
        return false;
    }
}
