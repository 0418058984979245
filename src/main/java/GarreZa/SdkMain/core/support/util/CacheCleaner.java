/*
 * Deletes the app's stored data. clearAll walks the cache folder, the external cache folder, two
 * folders built from decoded strings around the package name and the files folder, then each extra
 * path given. Every step goes through deleteRecursively, which skips null or missing targets, so
 * each step runs even when earlier ones found nothing. No step reports whether its deletes
 * succeeded.
 */
package GarreZa.SdkMain.core.support.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class CacheCleaner {
    /**
     * 依次清理缓存目录、外部缓存目录、按包名拼接的两个目录、files 目录，
     * 最后删除传入的各个路径
     *
     * @param appContext
     * @param filePath
     */
    public static void clearAll(Context appContext, String... filePath) {
        clearCacheDir(appContext);
        clearExternalCache(appContext);
        clearPackageDir(appContext);
        clearPackageStorageDir(appContext);
        clearFilesDir(appContext);
        // With no extra paths the loop is empty. A null element makes new File throw
        // NullPointerException, which stops the remaining paths.
        for (String path : filePath) {
            deletePath(path);
        }
    }

    /**
     * 清理掉应用下的缓存文件
     *
     * @param appContext
     */
    public static void clearCacheDir(Context appContext) {
        deleteRecursively(appContext.getCacheDir());

    }

    /**
     * 外部存储状态符合时，清理掉应用外部缓存文件
     *
     * @param appContext
     */
    public static void clearExternalCache(Context appContext) {
        String expectedState = HexDecryptUtils.decrypt(new byte[]{}, 122);
        // getExternalCacheDir may return null here, and deleteRecursively then does nothing.
        if (Environment.getExternalStorageState().equals(expectedState)) {
            deleteRecursively(appContext.getExternalCacheDir());
        }
    }

    /**
     * 删除由前缀、包名和后缀拼接出的目录
     *
     * @param appContext
     */
    public static void clearPackageDir(Context appContext) {
        String d2 = Base64DecryptUtils.decrypt(new byte[]{}, 159)
                + appContext.getPackageName()
                + HexDecryptUtils.decrypt(new byte[]{}, 196);
        deleteRecursively(new File(d2));
    }

    /**
     * 删除由前缀、包名和后缀拼接出的目录
     *
     * @param appContext
     */
    public static void clearPackageStorageDir(Context appContext) {
        String d1 = HexDecryptUtils.decrypt(new byte[]{}, 165) + appContext.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 40);
        File d1File = new File(d1);
        deleteRecursively(d1File);
    }

    /**
     * 清理掉应用下的 files 目录
     * @param appContext
     */
    public static void clearFilesDir(Context appContext) {
        File d2 = appContext.getFilesDir();
        deleteRecursively(d2);
    }

    /***
     * 根据Path删除文件及目录
     * @param filePath
     */
    public static void deletePath(String filePath) {
        File file = new File(filePath);
        deleteRecursively(file);
    }

    /**
     * 递归删除文件和文件夹目录
     *
     * @param f
     */
    public static void deleteRecursively(File f) {
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                // listFiles gives null when the folder cannot be read. Then only the folder's own
                // delete is tried, and it fails if the folder still has entries.
                File[] children = f.listFiles();
                if (children != null) {
                    for (File child : children) {
                        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 207) + child.getPath());
                        // Each child has its own try, so an exception on one child is logged and
                        // the loop moves on to its siblings.
                        try {
                            if (child.isDirectory()) {
                                deleteRecursively(child);
                            } else {
                                boolean result = child.delete();
                                Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 152) + result);
                            }
                        } catch (Exception e) {
                            Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 138) + e.toString());
                        }
                    }
                }
                // The folder is removed after its contents, so clearing the cache or files folder
                // deletes the folder itself too. The boolean result is ignored, and a folder left
                // non-empty by a failed child stays.
                f.delete();
            }
            // After a successful folder delete isFile is false, so this branch only deletes plain
            // files passed in directly.
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
