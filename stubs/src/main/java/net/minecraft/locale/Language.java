// Stand-in for Minecraft: Language, the en_us lang files of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    /**
     * The entries stay empty until load() is called, unlike Minecraft, whose language already
     * holds the vanilla strings, and a file read later overwrites keys already read.
     */
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /** Reads assets/NAMESPACE/lang/en_us.json for the given namespace. */
    public void load(String namespace) {
        try {
            Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    Map<String, String> m = new Gson().fromJson(r, new TypeToken<Map<String, String>>() { }.getType());
                    entries.putAll(m);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read lang file of " + namespace, e);
        }
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
    public boolean has(String key) { return entries.containsKey(key); }
}
