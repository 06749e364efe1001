// Stand-in for Fabric Loader's launcher: it finds the mods on the class path, starts the real Mixin
// runtime with their mixin configs, and starts the stand-in game (class_310) through a class loader
// that passes every class through Mixin's transformer. Arguments: [--gameDir DIR].
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    /** Left to the parent loader: the JDK, Mixin and ASM, and this launcher with the loader API it sets. */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader."
    };

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) FabricLoader.getInstance().setGameDir(Path.of(args[i + 1]));
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : FabricLoader.getInstance().getMods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterDefaultPhase();
        service.gameLoader = new GameClassLoader(Launcher.class.getClassLoader(), service.createTransformer());

        Class.forName("net.minecraft.class_310", true, service.gameLoader)
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Loads the game, the stand-ins and the mods itself, so all of them see the woven classes. */
    static final class GameClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super("game", parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes = readClass(getParent(), name);
                    // A class with no bytes may be one that Mixin generates; else the parent has it.
                    bytes = bytes != null ? transformer.transformClassBytes(name, name, bytes)
                            : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                    if (bytes == null) return super.loadClass(name, resolve);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) resolveClass(loaded);
                return loaded;
            }
        }
    }

    /** The bytes of a class on the class path, or null. */
    static byte[] readClass(ClassLoader loader, String name) {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
