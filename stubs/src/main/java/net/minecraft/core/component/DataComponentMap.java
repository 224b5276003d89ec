// Stand-in for Minecraft: DataComponentMap, a stack's data components, plus its enchantment levels.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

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

    public void clear() {
        values.clear();
        enchantments.clear();
    }

    public Map<Holder<Enchantment>, Integer> enchantments() { return enchantments; }
}
