// Stand-in for what Fabric Loader does for a mod: boots Mixin, weaves the game's and the mods' classes as they load, runs the entrypoints.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import com.google.gson.Gson;

@SuppressWarnings("unchecked")
public class Host extends ClassLoader {
	private static final String[] OWN_PACKAGES = {"net.minecraft.", "com.mojang.", "net.fabricmc.", "dorbevo."};
	private static final String[][] ENTRYPOINTS = {
			{"main", "net.fabricmc.api.ModInitializer", "onInitialize"},
			{"client", "net.fabricmc.api.ClientModInitializer", "onInitializeClient"}};
	static final Host LOADER = new Host();
	private static IMixinTransformer transformer;

	private Host() { super(Host.class.getClassLoader()); }

	public static void main(String[] args) throws Exception {
		boot().loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Boots once: the mixin configs of every fabric.mod.json, then the main and client entrypoints. */
	public static synchronized ClassLoader boot() throws Exception {
		if (transformer != null) return LOADER;
		MixinBootstrap.init();
		List<Map<String, Object>> mods = new ArrayList<>();
		for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				mods.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
			}
		}
		for (Map<String, Object> mod : mods) {
			// Each entry is cast to a string; Fabric Loader also accepts an object with a config
			// and an environment, which fails this cast.
			for (Object config : (List<?>) mod.getOrDefault("mixins", List.of())) Mixins.addConfiguration((String) config);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = ((HostMixinService) MixinService.getService()).transformerFactory().createTransformer();
		for (String[] entrypoint : ENTRYPOINTS) {
			Method init = LOADER.loadClass(entrypoint[1]).getMethod(entrypoint[2]);
			for (Map<String, Object> mod : mods) {
				Map<String, Object> entrypoints = (Map<String, Object>) mod.getOrDefault("entrypoints", Map.of());
				// Entries are taken as plain class names built with their no-argument constructor;
				// Fabric Loader also takes objects with an adapter and a value, and Class::member
				// references.
				for (Object name : (List<?>) entrypoints.getOrDefault(entrypoint[0], List.of())) {
					init.invoke(LOADER.loadClass((String) name).getConstructor().newInstance());
				}
			}
		}
		return LOADER;
	}

	static byte[] classBytes(String name) throws IOException {
		try (InputStream in = Host.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		boolean own = false;
		for (String prefix : OWN_PACKAGES) own |= name.startsWith(prefix);
		if (!own) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			try {
				byte[] bytes = classBytes(name);
				if (bytes == null) throw new ClassNotFoundException(name);
				bytes = transformer.transformClassBytes(name, name, bytes);
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
