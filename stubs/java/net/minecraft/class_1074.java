// Stand-in for Minecraft 1.21.1's I18n (class_1074): English only, read from every
// assets/*/lang/en_us.json on the class path; a missing key stays the key, as in the game.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_1074 {
    private static Map<String, String> translations;

    private class_1074() {
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL url : Collections.list(class_1074.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(pathOf(url.toURI()))) {
                        for (Path namespace : namespaces) {
                            Path lang = namespace.resolve("lang/en_us.json");
                            if (Files.exists(lang)) {
                                translations.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return translations;
    }

    /** A folder on the class path, or one inside a jar. */
    private static Path pathOf(URI uri) throws IOException {
        try {
            return Path.of(uri);
        } catch (FileSystemNotFoundException e) {
            FileSystems.newFileSystem(uri, Map.of());
            return Path.of(uri);
        }
    }

    /** hasTranslation */
    public static boolean method_4663(String key) {
        return translations().containsKey(key);
    }

    /** translate */
    public static String method_4662(String key, Object... args) {
        // A text that does not fit the arguments throws IllegalFormatException out of this method,
        // whereas the game's I18n catches it and returns "Format error: " followed by the text.
        return String.format(translations().getOrDefault(key, key), args);
    }
}
