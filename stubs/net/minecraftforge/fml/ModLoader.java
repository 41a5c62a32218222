// Stand-in for Forge 47's mod loading: mods.toml, the @Mod class, the subscribers, registration, client setup.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static void load() {
        List<IEventBus> buses = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                // Only modId entries before the first dependencies table are found, by a regular
                // expression, while Forge reads mods.toml with a full TOML parser.
                String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[dependencies")[0];
                List<Class<?>> classes = classesBeside(toml, loader);
                for (Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text); m.find(); ) {
                    String modId = m.group(1);
                    IEventBus bus = IEventBus.create();
                    buses.add(bus);
                    for (Class<?> c : classes) {
                        Mod mod = c.getAnnotation(Mod.class);
                        if (mod != null && mod.value().equals(modId)) {
                            new FMLJavaModLoadingContext(bus);
                            c.getConstructor().newInstance();
                        }
                        Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                        // A subscriber is registered only if its dists include the client, as
                        // Forge does when running on a client, so subscribers limited to the
                        // dedicated server are skipped.
                        if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT) && (sub.modid().isEmpty() || sub.modid().equals(modId)))
                            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
                    }
                    Language.load(modId);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        // Only these five registries get a RegisterEvent, in this fixed order, while Forge fires
        // one for every registry.
        for (ForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.MENU_TYPES, Registries.f_279569_))
            for (IEventBus bus : buses) bus.post(new RegisterEvent(r));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        for (IEventBus bus : buses) bus.post(setup);
        setup.work.forEach(Runnable::run);
    }

    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws IOException, URISyntaxException {
        List<String> names;
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection jar = (JarURLConnection) toml.openConnection();
            names = jar.getJarFile().stream().map(e -> e.getName()).toList();
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).toList();
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("-")) continue;
            try {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: not part of the mod
            }
        }
        return classes;
    }
}
