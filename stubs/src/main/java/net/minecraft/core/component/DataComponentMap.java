// Stand-in for Minecraft: DataComponentMap, a stack's data components, plus its enchantment levels.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * This map can be changed and keeps enchantment levels in a map of their own beside the
 * components. In Minecraft this map is read-only and enchantments are one of its components.
 */
public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) values.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) values.put(type, value); }

    public void setAll(DataComponentMap other) {
        values.putAll(other.values);
        enchantments.putAll(other.enchantments);
    }

    /** The entries that differ from the given defaults. */
    public DataComponentMap without(DataComponentMap defaults) {
        DataComponentMap out = new DataComponentMap();
        values.forEach((k, v) -> { if (!v.equals(defaults.values.get(k))) out.values.put(k, v); });
        enchantments.forEach((k, v) -> { if (!v.equals(defaults.enchantments.get(k))) out.enchantments.put(k, v); });
        return out;
    }

    public void clear() {
        values.clear();
        enchantments.clear();
    }

    public Map<Holder<Enchantment>, Integer> enchantments() { return enchantments; }
}
