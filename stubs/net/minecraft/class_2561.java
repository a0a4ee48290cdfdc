// Stand-in for Minecraft's Text: a translation key resolved from the mods' en_us.json, and a colour.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class class_2561 {
	private static final Map<String, String> LANGUAGE = new HashMap<>();
	public final String key;
	public class_124 formatting;

	private class_2561(String key) { this.key = key; }

	public static class_2561 method_43471(String key) { return new class_2561(key); }
	public class_2561 method_27692(class_124 formatting) { this.formatting = formatting; return this; }

	@Override
	public String toString() {
		if (LANGUAGE.isEmpty()) loadLanguage();
		// This gives the translated text from en_us.json, falling back to the key. Minecraft's
		// toString instead prints the content, with its translation key and arguments, plus any
		// style.
		return LANGUAGE.getOrDefault(key, key);
	}

	// Every mod's assets/<id>/lang/en_us.json, found through its fabric.mod.json.
	@SuppressWarnings("unchecked")
	private static void loadLanguage() {
		ClassLoader loader = class_2561.class.getClassLoader();
		Gson gson = new Gson();
		try {
			for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
				try (InputStream in = mod.openStream()) {
					String id = (String) gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).get("id");
					InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
					if (lang != null) LANGUAGE.putAll(gson.fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
