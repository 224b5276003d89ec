// Stand-in for Minecraft: AttributeSupplier, an entity type's attribute values, as registered by EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    private static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>();
    private static final AttributeSupplier DEFAULT = builder().add(Attributes.MAX_HEALTH, 20.0).build();
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) {
        this.values = values;
    }

    public static Builder builder() { return new Builder(); }
    public static void put(EntityType<?> type, AttributeSupplier supplier) { BY_TYPE.put(type, supplier); }
    /**
     * A type with nothing registered gets just max health 20 here; in Minecraft the per-type map
     * is kept by DefaultAttributes instead.
     */
    public static AttributeSupplier forType(EntityType<?> type) { return BY_TYPE.getOrDefault(type, DEFAULT); }
    public static boolean has(EntityType<?> type) { return BY_TYPE.containsKey(type); }
    public Map<Holder<Attribute>, Double> values() { return values; }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
