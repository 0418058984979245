package ads.agent.base.core.util;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the controller descriptions: one XML snippet per file in the app's folder named by the config. */
public final class ConfigLoader {

    public static List<String> readControllerSnippets(Application app, String config) throws IOException {
        List<String> snippets = new ArrayList<>();
        File[] files = config == null ? null : new File(app.getFilesDir(), config).listFiles();
        if (files == null) {
            return snippets;
        }
        Arrays.sort(files);
        for (File file : files) {
            snippets.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return snippets;
    }
}
