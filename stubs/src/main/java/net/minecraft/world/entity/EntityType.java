// Stand-in for Minecraft: EntityType, a registered kind of entity with its factory and size.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, 0.5f, 1.975f);
    public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5f, 0.5f);
    public static final EntityType<Axolotl> AXOLOTL = register("axolotl", Axolotl::new, 0.75f, 0.42f);
    public static final EntityType<Bat> BAT = register("bat", Bat::new, 0.5f, 0.9f);
    public static final EntityType<Bee> BEE = register("bee", Bee::new, 0.7f, 0.6f);
    public static final EntityType<Blaze> BLAZE = register("blaze", Blaze::new, 0.6f, 1.95f);
    public static final EntityType<Boat> BOAT = register("boat", Boat::new, 1.375f, 0.5625f);
    public static final EntityType<Cat> CAT = register("cat", Cat::new, 0.6f, 0.7f);
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider", CaveSpider::new, 0.7f, 0.5f);
    public static final EntityType<MinecartChest> CHEST_MINECART = register("chest_minecart", MinecartChest::new, 0.98f, 0.7f);
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, 0.4f, 0.7f);
    public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9f, 1.4f);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 0.6f, 1.7f);
    public static final EntityType<Dolphin> DOLPHIN = register("dolphin", Dolphin::new, 0.9f, 0.6f);
    public static final EntityType<Drowned> DROWNED = register("drowned", Drowned::new, 0.6f, 1.95f);
    public static final EntityType<ThrownEgg> EGG = register("egg", ThrownEgg::new, 0.25f, 0.25f);
    public static final EntityType<ElderGuardian> ELDER_GUARDIAN = register("elder_guardian", ElderGuardian::new, 2.0f, 2.0f);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, 0.6f, 2.9f);
    public static final EntityType<Endermite> ENDERMITE = register("endermite", Endermite::new, 0.4f, 0.3f);
    public static final EntityType<ThrownEnderpearl> ENDER_PEARL = register("ender_pearl", ThrownEnderpearl::new, 0.25f, 0.25f);
    public static final EntityType<Evoker> EVOKER = register("evoker", Evoker::new, 0.6f, 1.95f);
    public static final EntityType<ThrownExperienceBottle> EXPERIENCE_BOTTLE = register("experience_bottle", ThrownExperienceBottle::new, 0.25f, 0.25f);
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", FallingBlockEntity::new, 0.98f, 0.98f);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket", FireworkRocketEntity::new, 0.25f, 0.25f);
    public static final EntityType<Fox> FOX = register("fox", Fox::new, 0.6f, 0.7f);
    public static final EntityType<Ghast> GHAST = register("ghast", Ghast::new, 4.0f, 4.0f);
    public static final EntityType<Giant> GIANT = register("giant", Giant::new, 3.6f, 12.0f);
    public static final EntityType<Goat> GOAT = register("goat", Goat::new, 0.9f, 1.3f);
    public static final EntityType<Guardian> GUARDIAN = register("guardian", Guardian::new, 0.85f, 0.85f);
    public static final EntityType<Hoglin> HOGLIN = register("hoglin", Hoglin::new, 1.4f, 1.4f);
    public static final EntityType<Horse> HORSE = register("horse", Horse::new, 1.4f, 1.6f);
    public static final EntityType<Husk> HUSK = register("husk", Husk::new, 0.6f, 1.95f);
    public static final EntityType<Illusioner> ILLUSIONER = register("illusioner", Illusioner::new, 0.6f, 1.95f);
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", IronGolem::new, 1.4f, 2.7f);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25f, 0.25f);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new, 0.0f, 0.0f);
    public static final EntityType<LlamaSpit> LLAMA_SPIT = register("llama_spit", LlamaSpit::new, 0.25f, 0.25f);
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", MagmaCube::new, 0.52f, 0.52f);
    public static final EntityType<Minecart> MINECART = register("minecart", Minecart::new, 0.98f, 0.7f);
    public static final EntityType<Parrot> PARROT = register("parrot", Parrot::new, 0.5f, 0.9f);
    public static final EntityType<Phantom> PHANTOM = register("phantom", Phantom::new, 0.9f, 0.5f);
    public static final EntityType<Pig> PIG = register("pig", Pig::new, 0.9f, 0.9f);
    public static final EntityType<Piglin> PIGLIN = register("piglin", Piglin::new, 0.6f, 1.95f);
    public static final EntityType<Pillager> PILLAGER = register("pillager", Pillager::new, 0.6f, 1.95f);
    public static final EntityType<Player> PLAYER = register("player", (t, l) -> null, 0.6f, 1.8f);
    public static final EntityType<ThrownPotion> POTION = register("potion", ThrownPotion::new, 0.25f, 0.25f);
    public static final EntityType<Pufferfish> PUFFERFISH = register("pufferfish", Pufferfish::new, 0.7f, 0.7f);
    public static final EntityType<Ravager> RAVAGER = register("ravager", Ravager::new, 1.95f, 2.2f);
    public static final EntityType<Sheep> SHEEP = register("sheep", Sheep::new, 0.9f, 1.3f);
    public static final EntityType<Shulker> SHULKER = register("shulker", Shulker::new, 1.0f, 1.0f);
    public static final EntityType<Silverfish> SILVERFISH = register("silverfish", Silverfish::new, 0.4f, 0.3f);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 0.6f, 1.95f);
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = register("skeleton_horse", SkeletonHorse::new, 1.4f, 1.6f);
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, 0.52f, 0.52f);
    public static final EntityType<Snowball> SNOWBALL = register("snowball", Snowball::new, 0.25f, 0.25f);
    public static final EntityType<SnowGolem> SNOW_GOLEM = register("snow_golem", SnowGolem::new, 0.6f, 1.95f);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, 1.4f, 0.9f);
    public static final EntityType<Squid> SQUID = register("squid", Squid::new, 0.8f, 0.8f);
    public static final EntityType<Stray> STRAY = register("stray", Stray::new, 0.6f, 1.95f);
    public static final EntityType<Strider> STRIDER = register("strider", Strider::new, 0.9f, 1.7f);
    public static final EntityType<PrimedTnt> TNT = register("tnt", PrimedTnt::new, 0.98f, 0.98f);
    public static final EntityType<MinecartTNT> TNT_MINECART = register("tnt_minecart", MinecartTNT::new, 0.98f, 0.7f);
    public static final EntityType<ThrownTrident> TRIDENT = register("trident", ThrownTrident::new, 0.5f, 0.5f);
    public static final EntityType<Vex> VEX = register("vex", Vex::new, 0.4f, 0.8f);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6f, 1.95f);
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator", Vindicator::new, 0.6f, 1.95f);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, 0.9f, 2.9f);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, 0.6f, 1.95f);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new, 0.9f, 3.5f);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", WitherSkeleton::new, 0.7f, 2.4f);
    public static final EntityType<WitherSkull> WITHER_SKULL = register("wither_skull", WitherSkull::new, 0.3125f, 0.3125f);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, 0.6f, 0.85f);
    public static final EntityType<Zoglin> ZOGLIN = register("zoglin", Zoglin::new, 0.6f, 1.95f);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", ZombifiedPiglin::new, 0.6f, 1.95f);

    static {
        // The game's max health of the living types above whose health is not the default 20.
        Object[] health = { AXOLOTL, 14, BAT, 6, BEE, 10, CAT, 10, CAVE_SPIDER, 12, CHICKEN, 4, COW, 10, DOLPHIN, 10,
                ELDER_GUARDIAN, 80, ENDERMAN, 40, ENDERMITE, 8, EVOKER, 24, FOX, 10, GHAST, 10, GIANT, 100, GOAT, 10,
                GUARDIAN, 30, HOGLIN, 40, ILLUSIONER, 32, IRON_GOLEM, 100, PARROT, 6, PIG, 10, PIGLIN, 16, PILLAGER, 24,
                PUFFERFISH, 3, RAVAGER, 100, SHEEP, 8, SHULKER, 30, SILVERFISH, 8, SKELETON_HORSE, 15, SNOW_GOLEM, 4,
                SPIDER, 16, SQUID, 10, VEX, 14, VINDICATOR, 24, WARDEN, 500, WITCH, 26, WITHER, 300, WOLF, 8, ZOGLIN, 40 };
        for (int i = 0; i < health.length; i += 2) {
            // Only MAX_HEALTH is stored for these types. Minecraft's default attribute sets also
            // hold movement speed, follow range, attack damage and others; here every other
            // attribute falls back to its registry default through LivingEntity.getAttribute.
            AttributeSupplier.put((EntityType<?>) health[i], AttributeSupplier.builder().add(Attributes.MAX_HEALTH, (Integer) health[i + 1]).build());
        }
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height) {
        // Every type registered here gets MobCategory.MISC, unlike Minecraft, where types such as
        // zombies are MONSTER and cows CREATURE; nothing here checks spawn category.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory, MobCategory.MISC, width, height));
    }

    public T create(Level level) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public Component getDescription() {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable(id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height); }
    }
}
