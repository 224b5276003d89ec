// Stand-in for NeoForge FML: the loader. Finds mods by META-INF/neoforge.mods.toml and their @Mod class, builds
// each mod bus, registers @EventBusSubscriber classes, posts the registration events and calls JEI and Jade plug-ins.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
    private static ModLoader loaded;

    public final Map<String, Object> mods = new LinkedHashMap<>();
    /** Renderer factories by entity type, as the mods registered them. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    /** JEI info pages by ingredient, and Jade entity providers with the entity class they were bound to. */
    public final Map<Object, List<Component>> jeiInfo = new LinkedHashMap<>();
    public final List<Map.Entry<IEntityComponentProvider, Class<? extends Entity>>> jadeEntityProviders = new ArrayList<>();

    /** Loads every mod on the class path once; later calls return the same result. */
    public static synchronized ModLoader load() {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.loadAll();
        }
        return loaded;
    }

    private void loadAll() {
        // The game's own content registers first.
        Object[] vanilla = { Blocks.AIR, Items.AIR, EntityType.PLAYER, MobEffects.ABSORPTION };
        List<Class<?>> classes = new ArrayList<>();
        List<String> modIds = new ArrayList<>();
        // A subscriber without a modid belongs to the mod whose file holds it.
        Map<Class<?>, String> fileMod = new HashMap<>();
        try {
            for (URL toml : Collections.list(getClass().getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = toml.openStream()) {
                    Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    // Only the first modId in each mods.toml is read, while NeoForge loads every
                    // [[mods]] entry the file declares.
                    if (m.find()) modIds.add(m.group(1));
                }
                for (Class<?> c : classesBeside(toml)) {
                    classes.add(c);
                    if (!modIds.isEmpty()) fileMod.put(c, modIds.get(modIds.size() - 1));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan mods", e);
        }
        List<IEventBus> modBuses = new ArrayList<>();
        for (String modId : modIds) {
            Language.getInstance().load(modId);
            IEventBus modBus = BusBuilder.builder().build();
            modBuses.add(modBus);
            for (Class<?> c : classes) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                // The Dist list in value() is never checked, so each subscriber is registered on
                // both sides, whereas FML skips those whose dist does not match the running side.
                if (sub != null && modId.equals(sub.modid().isEmpty() ? fileMod.get(c) : sub.modid())) {
                    (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                }
            }
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    try {
                        // Only a public constructor taking exactly (IEventBus, ModContainer) is
                        // accepted, whereas FML also accepts other mixes of IEventBus,
                        // ModContainer and Dist, or none.
                        mods.put(modId, c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId)));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot construct mod " + modId, e);
                    }
                }
            }
        }
        // RegisterEvent is posted for these five registries only, whereas NeoForge posts one for
        // every registry.
        List<Registry<?>> order = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB);
        for (Registry<?> registry : order) {
            for (IEventBus bus : modBuses) bus.post(new RegisterEvent(registry));
        }
        for (IEventBus bus : modBuses) {
            bus.post(new EntityAttributeCreationEvent());
            bus.post(new RegisterPayloadHandlersEvent());
            // Renderers are registered on both sides here, whereas NeoForge fires this event only
            // on the client.
            bus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
        }
        for (Class<?> c : classes) {
            try {
                if (c.isAnnotationPresent(JeiPlugin.class)) {
                    ((IModPlugin) c.getConstructor().newInstance()).registerRecipes(new IRecipeRegistration() {
                        @Override
                        public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
                            jeiInfo.computeIfAbsent(ingredient, k -> new ArrayList<>()).addAll(List.of(lines));
                        }
                    });
                }
                if (c.isAnnotationPresent(WailaPlugin.class)) {
                    ((IWailaPlugin) c.getConstructor().newInstance()).registerClient(new IWailaClientRegistration() {
                        @Override
                        public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
                            jadeEntityProviders.add(Map.entry(provider, entityClass));
                        }
                    });
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run plug-in " + c.getName(), e);
            }
        }
    }

    /** The classes in the same class-path root (folder or jar) as the mods.toml, loaded without initialising them. */
    private List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (JarEntry e : Collections.list(jar.entries())) names.add(e.getName());
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("module-info")) continue;
            try {
                Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, getClass().getClassLoader());
                out.add(c);
            } catch (ClassNotFoundException | LinkageError ignored) {
                // Not loadable here, so not a mod class.
            }
        }
        return out;
    }
}
