// Stand-in for Minecraft: Registry, a two-way map of ids and objects, each under a Holder.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new java.util.IdentityHashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        ((Registry<Object>) registry).add(id, value);
        return value;
    }

    /**
     * Nothing freezes this registry, so it accepts new entries at any time. Minecraft freezes its
     * built-in registries after startup and then refuses further registration.
     */
    public Holder<T> add(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        Holder<T> holder = new Holder<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, id);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    /**
     * A value that was never registered gives null here even when a default id is set, where a
     * defaulted registry in Minecraft returns its default key.
     */
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public T get(ResourceLocation id) {
        Holder<T> h = byId.get(id);
        if (h == null && defaultId != null) h = byId.get(defaultId);
        return h != null ? h.value() : null;
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Holder<T> getHolderOrThrow(ResourceKey<T> k) {
        Holder<T> h = byId.get(k.location());
        if (h == null) throw new IllegalStateException("Missing key in " + key + ": " + k);
        return h;
    }

    public List<Holder<T>> asHolderIdMap() { return new ArrayList<>(byId.values()); }
    public java.util.Set<ResourceLocation> keySet() { return byId.keySet(); }
}
