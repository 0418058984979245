/*
 * Builds a list with one string per file in an asset folder, each file read completely and decoded
 * as UTF-8, in the order AssetManager lists the names.
 */
package sdk.core.common.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads a configuration list: the text of each file in an asset folder. */
public class ConfigLoader {
    public static List<String> loadList(Context context, String folder) throws IOException {
        List<String> list = new ArrayList<>();
        String[] names = context.getAssets().list(folder);
        // A null listing gives an empty list instead of an error.
        if (names == null) {
            return list;
        }
        for (String name : names) {
            // try-with-resources closes each stream. An IOException on any file stops the whole
            // load and reaches the caller.
            try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                list.add(out.toString("UTF-8"));
            }
        }
        return list;
    }
}
