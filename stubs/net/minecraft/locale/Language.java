// Stand-in for Minecraft 1.20.1's Language: en_us.json of each loaded namespace, read from the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(String namespace) {
        var in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) STRINGS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
    }

    /** An unknown key shows the key; missing arguments leave the text unfilled. */
    public static String format(String key, Object... args) {
        String text = STRINGS.getOrDefault(key, key);
        try { return String.format(text, args); } catch (RuntimeException e) { return text; }
    }
}
