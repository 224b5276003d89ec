/*
 * Defines a netherite-tier sword item whose behaviour comes from three server-side hooks. While
 * the stack sits in an inventory, inventoryTick may corrupt blocks around a holder who has it
 * selected. It also tries, once per tick, to raise or add one randomly chosen enchantment record
 * in the stack's custom data, drawing from a static list of registry holders that all stacks
 * share. Each hit in hurtEnemy rolls a number from 1 to 200, announces it to an attacking player
 * and runs the matching effect before the parent sword logic. Right-click runs one of two area
 * attacks depending on sneaking, then starts a 100-tick cooldown.
 */
package com.example.examplemod.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Bee;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Extends SwordItem, so parent attack behaviour still runs after each override. The overrides for
 * name, tooltip, glint and damageability carry no server check, so both logical sides see the same
 * answers. The world-changing hooks first check level.isClientSide() and do nothing on the client.
 */
public class ChaosSwordItem extends SwordItem {

    /**
     * Holds every enchantment holder from the registry, shared by all stacks of this item. It is
     * rebuilt whenever it no longer matches the live registry, so a world with a different
     * enchantment set refreshes it on the next tick.
     */
    private static List<Holder<Enchantment>> cachedEnchantments = null;

    /**
     * The instance has no per-item fields. All changing state lives either on the ItemStack's
     * custom data or in the static cachedEnchantments list, so any number of stacks can share this
     * one instance.
     */
    public ChaosSwordItem() {
        // createAttributes with bonus 3 and speed -2.4 builds the attack modifiers on top of the
        // netherite tier's own damage bonus. fireResistant() keeps a dropped stack from being
        // destroyed by fire or lava.
        super(Tiers.NETHERITE, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F)).fireResistant());
    }

    /**
     * Builds a fresh Component on every call from fixed literals, so the result never depends on
     * the stack passed in. The section-sign codes inside the strings set styles inline, and §r
     * resets them before the next span.
     */
    @Override
    public Component getName(ItemStack stack) {
        // The name is three appended parts: decorated bars in dark purple, the title in bold dark
        // red, and matching bars after it. The appended parts carry their own styles, so the
        // title's bold does not leak into the bars.
        return Component.literal("§k|||§r ").withStyle(ChatFormatting.DARK_PURPLE)
                .append(Component.literal("The Anomaly").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD))
                .append(Component.literal(" §k|||§r").withStyle(ChatFormatting.DARK_PURPLE));
    }

    /**
     * Adds six lines in a fixed order before the parent runs, so the parent's lines, if any,
     * appear below these. The text describes the item; the code that does the work is in
     * hurtEnemy, inventoryTick and use.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("It whispers to you in a language you shouldn't understand...").withStyle(ChatFormatting.ITALIC, ChatFormatting.DARK_GRAY));
        // A single-space literal gives a visually blank separator line between the flavour text
        // and the ability list.
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("Melee: Rolls a reality-shattering curse on impact.").withStyle(ChatFormatting.RED));
        tooltip.add(Component.literal("Right-Click: Event Horizon (Black Hole).").withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.literal("Sneak + Right-Click: Devastation (Wither Shotgun).").withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.literal("Passive: Enchantments endlessly evolve.").withStyle(ChatFormatting.AQUA));
        // Called last so anything the parent appends follows this item's own lines.
        super.appendHoverText(stack, context, tooltip, flag);
    }

    /**
     * Returning false means the stack never takes durability damage from hits or uses, so the
     * hurtEnemy and use paths never need to handle a breaking sword.
     */
    @Override
    public boolean isDamageable(ItemStack stack) { return false; }

    /**
     * Forces the enchantment glint on every stack, whether or not the custom data holds any
     * enchantment records.
     */
    @Override
    public boolean isFoil(ItemStack stack) { return true; }

    /**
     * Runs for each tick the stack is in an entity's inventory. Block corruption needs isSelected,
     * but the enchantment mutation below is not gated by isSelected. It runs on every server tick
     * for any slot, so a stack in storage keeps changing while its holder ticks.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
        // Every effect in this method, including the custom-data write, is skipped on the client.
        // The client only sees the stack after the server syncs the changed component.
        if (!level.isClientSide()) {

            // The Inventory Whisper
            if (isSelected && level.random.nextInt(100) == 0 && entity instanceof Player player) {
                // The whisper fires only when the stack is selected, nextInt(100) returns exactly
                // 0 (about one tick in a hundred) and the holder is a Player. Passing true sends
                // the text to the action bar instead of chat.
                player.displayClientMessage(Component.literal("§8§oIt is getting closer..."), true);
            }

            // World Corruption
            if (isSelected && level.getGameTime() % 2 == 0) {
                // Corruption is checked only on even game ticks, about ten samples per second.
                // nextInt(15) - 7 gives -7..7 on X and Z, and nextInt(5) - 2 gives -2..2 on Y, so
                // one block is sampled from a 15 by 5 by 15 box of 1125 positions around the
                // holder's feet.
                BlockPos corruptPos = entity.blockPosition().offset(level.random.nextInt(15) - 7, level.random.nextInt(5) - 2, level.random.nextInt(15) - 7);
                // Only the sampled block is read. If it matches none of the three rules below,
                // nothing is written, so most samples cost just one lookup.
                BlockState state = level.getBlockState(corruptPos);
                // The checks form a chain, so each sample converts at most one block. Grass and
                // dirt both become netherrack, stone becomes magma and water becomes obsidian.
                // Blocks already converted match no rule, so repeated samples do not churn them.
                if (state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT)) {
                    level.setBlockAndUpdate(corruptPos, Blocks.NETHERRACK.defaultBlockState());
                } else if (state.is(Blocks.STONE)) {
                    level.setBlockAndUpdate(corruptPos, Blocks.MAGMA_BLOCK.defaultBlockState());
                } else if (state.is(Blocks.WATER)) {
                    level.setBlockAndUpdate(corruptPos, Blocks.OBSIDIAN.defaultBlockState());
                }
            }

            // Dynamic Enchantment Mutation
            Registry<Enchantment> enchantRegistry = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);

            // 1. Collect every enchantment holder of the registry into a list
            List<Holder<Enchantment>> allEnchants = new ArrayList<>();
            // The holder list is rebuilt from the live registry on every tick, in registry id
            // order, so the comparison below always sees the current contents of the holder's
            // world.
            enchantRegistry.asHolderIdMap().forEach(allEnchants::add);

            // The cache is replaced when its entries differ, even if the count is the same.
            if (cachedEnchantments == null || !cachedEnchantments.equals(allEnchants)) {
                // The static field is replaced by the freshly built list rather than edited in
                // place. Any later tick that finds the same elements in the same order keeps using
                // it.
                cachedEnchantments = allEnchants;
            }

            // An empty registry would make nextInt(0) throw on the pick below, so the whole
            // mutation is skipped when no enchantments exist.
            if (!cachedEnchantments.isEmpty()) {
                // A stack with no custom data falls back to CustomData.EMPTY, so copyTag always
                // yields a tag to edit. Changes only take effect once written back through
                // stack.set at the end.
                CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag tag = customData.copyTag();

                // getList with TAG_COMPOUND yields an empty list when the key is missing or holds
                // another tag type. The first mutation on a fresh sword therefore starts from zero
                // records and always takes the add branch.
                ListTag enchantmentsList = tag.getList("Enchantments", Tag.TAG_COMPOUND);
                // Each registry entry is equally likely per tick. With 40 enchantments, a given
                // one is picked about once every 40 ticks, or about every two seconds at 20 ticks
                // per second.
                Holder<Enchantment> randomEnchantHolder = cachedEnchantments.get(level.random.nextInt(cachedEnchantments.size()));

                // 2. Extract the resource key.
                String enchantIdStr = randomEnchantHolder.unwrapKey().get().location().toString();

                // The id string of the chosen holder, such as a namespace:path form, is what the
                // records store and compare. The code expects each registry holder to carry a
                // resource key before get() is called.
                boolean found = false;
                // Walks the stored records in order and stops at the first whose id matches. Only
                // that record is updated; found then tells the add step below that no new record
                // is needed.
                for (int i = 0; i < enchantmentsList.size(); i++) {
                    CompoundTag enchTag = enchantmentsList.getCompound(i);
                    if (enchTag.getString("id").equals(enchantIdStr)) {
                        // Levels are stored as shorts. The read value is widened to int, so the
                        // addition below cannot wrap before it is clamped.
                        int currentLvl = enchTag.getShort("lvl");

                        // Looting and fortune are capped at 5
                        int safetyCap = (enchantIdStr.contains("looting") || enchantIdStr.contains("fortune")) ? 5 : 30000;

                        // The increment of 1 to 3 is clamped to the cap, so a level of 4 becomes 5.
                        if (currentLvl < safetyCap) {
                            // nextInt(3) + 1 adds 1, 2 or 3, then Math.min clamps to the cap.
                            // Example: a stored 29998 plus a roll of 3 gives 30001, which is
                            // clamped to 30000. Once a record reaches its cap, the guard above
                            // skips it entirely.
                            enchTag.putShort("lvl", (short) Math.min(safetyCap, currentLvl + level.random.nextInt(3) + 1));
                        }
                        // Set even when the level was already at its cap, so a capped enchantment
                        // is never appended a second time.
                        found = true;
                        break;
                    }
                }

                // If the sword doesn't have it, add it at level 1
                if (!found && enchantmentsList.size() < 50) { // Cap it at 50 total enchants
                    // A new record holds only id and lvl, starting at level 1. When the list
                    // already has 50 entries, an unseen enchantment is dropped for this tick, but
                    // the tag is still written back below.
                    CompoundTag newEnchant = new CompoundTag();
                    newEnchant.putString("id", enchantIdStr);
                    newEnchant.putShort("lvl", (short) 1);
                    enchantmentsList.add(newEnchant);
                }

                // Putting the list back under the same key is needed when getList returned a fresh
                // empty list. In that case the list was not yet attached to the tag.
                tag.put("Enchantments", enchantmentsList);
                // Wraps the edited tag in a new CustomData and sets it on the stack. This is the
                // step that makes the mutation visible to saving and to client sync.
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
        }
        // The parent hook runs on both sides and after the server-side work, whatever branch was
        // taken above.
        super.inventoryTick(stack, level, entity, itemSlot, isSelected);
    }

    /**
     * Called when this sword lands a hit. On the server it draws one roll, tells an attacking
     * player which case came up, then runs exactly one case from the second switch. The result
     * always comes from the parent, so this override never changes whether the hit counts.
     */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The attacker's level decides the side, and both the roll and every spawned entity use
        // it.
        Level level = attacker.level();
        if (!level.isClientSide()) {
            // The cast holds because the client check above has passed. The typed reference is
            // used only by case 39 to read the current dimension.
            ServerLevel serverLevel = (ServerLevel) level;
            // nextInt(200) + 1 gives 1..200 inclusive, so each of the 200 cases below has a 1 in
            // 200 chance per hit.
            int roll = level.random.nextInt(200) + 1;

            // The announcement goes only to player attackers, but the effect switch below runs for
            // any attacker, mobs included.
            if (attacker instanceof Player player) {
                // Maps the roll to its announcement text; the cases line up one-to-one with the
                // effect switch below.
                String message = switch (roll) {
                    case 1 -> "§1§lCASE 1: THE BEDROCK AQUARIUM";
                    case 2 -> "§8§lCASE 2: ANVIL RAIN";
                    case 3 -> "§f§lCASE 3: ALIEN ABDUCTION";
                    case 4 -> "§d§lCASE 4: QUANTUM ENTANGLEMENT";
                    case 5 -> "§c§lCASE 5: THE FLOOR IS LAVA";
                    case 6 -> "§0§lCASE 6: THE PARALYSIS DEMON";
                    case 7 -> "§a§lCASE 7: INVENTORY VOMIT";
                    case 8 -> "§7§lCASE 8: THE SPIDER NEST";
                    case 9 -> "§4§lCASE 9: NUCLEAR MINECART STACK";
                    case 10 -> "§6§lCASE 10: THE MIDAS TOUCH";
                    case 11 -> "§e§lCASE 11: EXPLOSIVE BUTTERFINGERS";
                    case 12 -> "§3§lCASE 12: NOODLE ARMS & GOLEM BEATDOWN";
                    case 13 -> "§8§lCASE 13: HEEEERE'S JOHNNY!";
                    case 14 -> "§d§lCASE 14: AERIAL RAVAGER ASSAULT";
                    case 15 -> "§7§lCASE 15: THE ANVIL CUBE";
                    case 16 -> "§b§lCASE 16: THE FAKE FLOOR";
                    case 17 -> "§f§lCASE 17: ORBITAL LAUNCH";
                    case 18 -> "§c§lCASE 18: NOTHING";
                    case 19 -> "§2§lCASE 19: THE HONEY TRAP";
                    case 20 -> "§4§lCASE 20: THE COMA WAKE-UP CALL";
                    case 21 -> "§7§lCASE 21: THE TRUMAN SHOW";
                    case 22 -> "§f§lCASE 22: ZEUS'S FLASHBANG";
                    case 23 -> "§7§lCASE 23: THE LAVA DISPLAY";
                    case 24 -> "§4§lCASE 24: 1 HP SILVERFISH SWARM";
                    case 25 -> "§e§lCASE 25: UNIVERSAL ONSLAUGHT";
                    case 26 -> "§f§lCASE 26: CREEPER CAVALRY";
                    case 27 -> "§c§lCASE 27: FAKE CORRUPTION";
                    case 28 -> "§8§lCASE 28: WARDEN'S SOUL SAND";
                    case 29 -> "§b§lCASE 29: SHULKER FIRING SQUAD";
                    case 30 -> "§f§lCASE 30: BLAZE INFERNO";
                    case 31 -> "§5§lCASE 31: 300-BLOCK VERTICAL DROP";
                    case 32 -> "§a§lCASE 32: THE ELDER's CURSE";
                    case 33 -> "§2§lCASE 33: CACTUS IRON MAIDEN";
                    case 34 -> "§c§lCASE 34: NETHERITE ZOMBIE DUEL";
                    case 35 -> "§4§lCASE 35: VAMPIRISM";
                    case 36 -> "§5§lCASE 36: THE NETHER PORTAL";
                    case 37 -> "§0§lCASE 37: WITHER'S AWAKENING";
                    case 38 -> "§d§lCASE 38: ENDERMAN SWARM";
                    case 39 -> "§c§lCASE 39: SPAWN TRAPPED";
                    case 40 -> "§0§lCASE 40: THE BACKROOMS";
                    case 41 -> "§f§lCASE 41: STUCK IN A WEB";
                    case 42 -> "§6§lCASE 42: THE SKY IS FALLING";
                    case 43 -> "§2§lCASE 43: ZOMBIE INFECTION";
                    case 44 -> "§b§lCASE 44: LIGHTNING CREEPER";
                    case 45 -> "§6§lCASE 45: INSTANT WITHERING";
                    case 46 -> "§b§lCASE 46: FLASH FREEZE";
                    case 47 -> "§5§lCASE 47: THE OBSIDIAN TOMB";
                    case 48 -> "§8§lCASE 48: THE PHANTOM BREAK";
                    case 49 -> "§a§l§nCASE 49: THE PACIFIST (HEALED TARGET!)";
                    case 50 -> "§4§l§nCASE 50: RUSSIAN ROULETTE (YOU BLEW YOURSELF UP!)";
                    case 51 -> "§c§lCASE 51: THE DOOMSDAY CAVALRY";
                    case 52 -> "§d§lCASE 52: THE RAINBOW GIANT";
                    case 53 -> "§f§lCASE 53: ARROW WITHER";
                    case 54 -> "§a§lCASE 54: THE PACIFIST WARDEN";
                    case 55 -> "§7§lCASE 55: AIR SUPERIORITY";
                    case 56 -> "§a§lCASE 56: BOUNCY CASTLE";
                    case 57 -> "§b§lCASE 57: FLYING SQUIDS";
                    case 58 -> "§8§lCASE 58: THE TOWER OF TERROR";
                    case 59 -> "§e§lCASE 59: TURBO SNAIL";
                    case 60 -> "§a§lCASE 60: INVISIBLE MINEFIELD";
                    case 61 -> "§6§lCASE 61: REVERSE COWBOY";
                    case 62 -> "§e§lCASE 62: PUFFERFISH NUCLEAR BOMBERS";
                    case 63 -> "§2§lCASE 63: TAX COLLECTOR";
                    case 64 -> "§9§lCASE 64: SONIC THE HEDGEHOG";
                    case 65 -> "§5§lCASE 65: SHULKER BULLET HELL";
                    case 66 -> "§c§lCASE 66: HELL HOUNDS";
                    case 67 -> "§8§lCASE 67: THE ABOMINATION";
                    case 68 -> "§0§lCASE 68: THE NIGHTMARE";
                    case 69 -> "§c§lCASE 69: EXPLOSIVE SHEEP";
                    case 70 -> "§7§lCASE 70: THE MIMIC";
                    case 71 -> "§4§lCASE 71: THE EXECUTIONER";
                    case 72 -> "§f§lCASE 72: IRON RAIN";
                    case 73 -> "§3§lCASE 73: GHOST SHIP";
                    case 74 -> "§d§lCASE 74: DISCO SHEEP PARTY";
                    case 75 -> "§5§lCASE 75: ENDERMITE SWARM";
                    case 76 -> "§3§lCASE 76: GUARDIAN KART";
                    case 77 -> "§e§lCASE 77: THE GOLDEN GOD";
                    case 78 -> "§e§lCASE 78: ANGRY BEES RIDING PARROTS";
                    case 79 -> "§f§lCASE 79: THE SNOW STORM";
                    case 80 -> "§c§lCASE 80: WALL OF FLESH";
                    case 81 -> "§7§lCASE 81: ZOMBIE ON AN ARROW";
                    case 82 -> "§b§lCASE 82: AQUATIC ASSAULT";
                    case 83 -> "§f§lCASE 83: SPIDER JOCKEY JOCKEY";
                    case 84 -> "§d§lCASE 84: DINNERBONE DRIFT";
                    case 85 -> "§a§lCASE 85: SLIME AVALANCHE";
                    case 86 -> "§c§lCASE 86: LAVA SHARKS";
                    case 87 -> "§6§lCASE 87: IMMORTAL FOXES";
                    case 88 -> "§7§lCASE 88: ICE AND FIRE";
                    case 89 -> "§b§lCASE 89: VEX BAT SWARM";
                    case 90 -> "§d§lCASE 90: AXOLOTL FIREBALL SQUADRON";
                    case 91 -> "§8§lCASE 91: INVISIBLE INFESTATION";
                    case 92 -> "§5§lCASE 92: AERIAL ALCHEMY";
                    case 93 -> "§e§lCASE 93: THE IMPOSTER";
                    case 94 -> "§a§lCASE 94: SKELETAL BOMBER";
                    case 95 -> "§0§lCASE 95: WITHER PIG";
                    case 96 -> "§8§lCASE 96: PILLAGER COW CAVALRY";
                    case 97 -> "§5§lCASE 97: THE TALL WARDEN";
                    case 98 -> "§3§lCASE 98: RAVAGING ILLUSION";
                    case 99 -> "§c§lCASE 99: THE TOTEM POLE OF DOOM";
                    case 100 -> "§4§l§k|||§r §4§lCASE 100: THE OMEGA SPAWN §4§l§k|||§r";
                    case 101 -> "§d§lCASE 101: Glass Tomb";
                    case 102 -> "§d§lCASE 102: Ice Tomb";
                    case 103 -> "§d§lCASE 103: Slime Tomb";
                    case 104 -> "§d§lCASE 104: Honey Tomb";
                    case 105 -> "§d§lCASE 105: Netherrack Tomb";
                    case 106 -> "§d§lCASE 106: End Stone Tomb";
                    case 107 -> "§d§lCASE 107: Leaves Tomb";
                    case 108 -> "§d§lCASE 108: Sponge Tomb";
                    case 109 -> "§d§lCASE 109: Cactus Tomb";
                    case 110 -> "§d§lCASE 110: Obsidian Tomb";
                    case 111 -> "§d§lCASE 111: Gravity Flip";
                    case 112 -> "§d§lCASE 112: Extreme Nausea";
                    case 113 -> "§d§lCASE 113: Tornado Launch";
                    case 114 -> "§d§lCASE 114: Snail Pace";
                    case 115 -> "§d§lCASE 115: Sonic Speed";
                    case 116 -> "§d§lCASE 116: Hyper Jump";
                    case 117 -> "§d§lCASE 117: Magnetic Drag";
                    case 118 -> "§d§lCASE 118: Repulsion Field";
                    case 119 -> "§d§lCASE 119: Dimension Squeeze";
                    case 120 -> "§d§lCASE 120: Fake Teleport";
                    case 121 -> "§d§lCASE 121: Shower of Diamonds";
                    case 122 -> "§d§lCASE 122: Shower of Dirt";
                    case 123 -> "§d§lCASE 123: Shower of Golden Apples";
                    case 124 -> "§d§lCASE 124: Shower of Rotten Flesh";
                    case 125 -> "§d§lCASE 125: Shower of Arrows";
                    case 126 -> "§d§lCASE 126: Shower of Bones";
                    case 127 -> "§d§lCASE 127: Shower of Ender Pearls";
                    case 128 -> "§d§lCASE 128: Shower of Feathers";
                    case 129 -> "§d§lCASE 129: Shower of Gunpowder";
                    case 130 -> "§d§lCASE 130: Shower of Slimeballs";
                    case 131 -> "§d§lCASE 131: Lava Floor";
                    case 132 -> "§d§lCASE 132: Water Floor";
                    case 133 -> "§d§lCASE 133: Magma Floor";
                    case 134 -> "§d§lCASE 134: Ice Floor";
                    case 135 -> "§d§lCASE 135: Soul Sand Floor";
                    case 136 -> "§d§lCASE 136: Web Floor";
                    case 137 -> "§d§lCASE 137: Fire Floor";
                    case 138 -> "§d§lCASE 138: Gravel Floor";
                    case 139 -> "§d§lCASE 139: Sand Floor";
                    case 140 -> "§d§lCASE 140: Slime Floor";
                    case 141 -> "§d§lCASE 141: Creeper Hiss";
                    case 142 -> "§d§lCASE 142: Ghast Scream";
                    case 143 -> "§d§lCASE 143: Wither Spawn";
                    case 144 -> "§d§lCASE 144: Lightning Strike";
                    case 145 -> "§d§lCASE 145: Enderman Roar";
                    case 146 -> "§d§lCASE 146: Warden Heartbeat";
                    case 147 -> "§d§lCASE 147: Warden Sonic Boom";
                    case 148 -> "§d§lCASE 148: Explosion";
                    case 149 -> "§d§lCASE 149: Anvil Fall";
                    case 150 -> "§d§lCASE 150: Glass Shatter";
                    case 151 -> "§d§lCASE 151: Creeper on Bat";
                    case 152 -> "§d§lCASE 152: Skeleton on Spider";
                    case 153 -> "§d§lCASE 153: Witch on Phantom";
                    case 154 -> "§d§lCASE 154: Slime on Slime";
                    case 155 -> "§d§lCASE 155: Zombie on Chicken";
                    case 156 -> "§d§lCASE 156: Piglin on Hoglin";
                    case 157 -> "§d§lCASE 157: Vindicator on Ravager";
                    case 158 -> "§d§lCASE 158: Ghast on Ghast";
                    case 159 -> "§d§lCASE 159: Snow Golem on Magma";
                    case 160 -> "§d§lCASE 160: Enderman on Silverfish";
                    case 161 -> "§d§lCASE 161: Anvil Rain";
                    case 162 -> "§d§lCASE 162: Sand Rain";
                    case 163 -> "§d§lCASE 163: Gravel Rain";
                    case 164 -> "§d§lCASE 164: Concrete Powder Rain";
                    case 165 -> "§d§lCASE 165: Pointed Dripstone Rain";
                    case 166 -> "§d§lCASE 166: Dragon Egg Rain";
                    case 167 -> "§d§lCASE 167: Hay Bale Rain";
                    case 168 -> "§d§lCASE 168: Melon Rain";
                    case 169 -> "§d§lCASE 169: Pumpkin Rain";
                    case 170 -> "§d§lCASE 170: Slime Block Rain";
                    case 171 -> "§d§lCASE 171: Regeneration Burst";
                    case 172 -> "§d§lCASE 172: Strength Surge";
                    case 173 -> "§d§lCASE 173: Resistance Wall";
                    case 174 -> "§d§lCASE 174: Fire Immunity";
                    case 175 -> "§d§lCASE 175: Water Breathing";
                    case 176 -> "§d§lCASE 176: Invisibility Cloak";
                    case 177 -> "§d§lCASE 177: Night Vision";
                    case 178 -> "§d§lCASE 178: Absorption Shield";
                    case 179 -> "§d§lCASE 179: Health Boost";
                    case 180 -> "§d§lCASE 180: Glowing Target";
                    case 181 -> "§d§lCASE 181: Lightning Storm";
                    case 182 -> "§d§lCASE 182: Firework Show";
                    case 183 -> "§d§lCASE 183: Snowball Barrage";
                    case 184 -> "§d§lCASE 184: Arrow Volley";
                    case 185 -> "§d§lCASE 185: Potion Splash";
                    case 186 -> "§d§lCASE 186: Egg Toss";
                    case 187 -> "§d§lCASE 187: Ender Pearl Drop";
                    case 188 -> "§d§lCASE 188: Experience Bottle Rain";
                    case 189 -> "§d§lCASE 189: Trident Strike";
                    case 190 -> "§d§lCASE 190: Llama Spit Spray";
                    case 191 -> "§d§lCASE 191: The Ground Swallows You";
                    case 192 -> "§d§lCASE 192: Random Teleport Scatter";
                    case 193 -> "§d§lCASE 193: Fake Death Screen";
                    case 194 -> "§d§lCASE 194: Inventory Scramble";
                    case 195 -> "§d§lCASE 195: Summon The Goats";
                    case 196 -> "§d§lCASE 196: Bedrock Roof";
                    case 197 -> "§d§lCASE 197: Temporary Blindness";
                    case 198 -> "§d§lCASE 198: Wither Sickness";
                    case 199 -> "§d§lCASE 199: Lightning Creeper Swap";
                    case 200 -> "§d§lCASE 200: Ultimate Nullification Try";
                    // The roll range is 1..200 and every value has its own case, so this default
                    // only matters if that range changes.
                    default -> "§fUNKNOWN ANOMALY"; // Just in case!
                };
                // If sending the chat message throws, the same text goes through
                // displayClientMessage with false, which also lands in chat. Either way the
                // announcement is attempted once and the effect still follows.
                try {
                    player.sendSystemMessage(Component.literal(message));
                } catch (Throwable t) {
                    // Fallback to a plain chat message
                    player.displayClientMessage(Component.literal(message), false);
                }
            }

            // The target's block position, captured once before the switch. Cases that teleport
            // the target and still use pos act on the spot where the hit landed, not where the
            // target ends up.
            BlockPos pos = target.blockPosition();

            // Each case edits blocks or spawns entities around the target; case 18 is the only one
            // with an empty body. Most spawners create an entity, position it, set its target, add
            // it to the level and only then mount it. startRiding with force true is called after
            // both entities are in the level.
            switch (roll) {
                // A 3 by 3 by 3 cube from foot level upward is rewritten block by block. The
                // two-block column at the center (x 0, z 0, y 0 and 1) becomes water, the other 25
                // blocks become bedrock, including the cap over the head.
                case 1 -> { // BEDROCK AQUARIUM
                    for (int x = -1; x <= 1; x++) {
                        for (int y = 0; y <= 2; y++) {
                            for (int z = -1; z <= 1; z++) {
                                level.setBlockAndUpdate(pos.offset(x, y, z), (x == 0 && (y == 0 || y == 1) && z == 0) ? Blocks.WATER.defaultBlockState() : Blocks.BEDROCK.defaultBlockState());
                            }
                        }
                    }
                }
                // Forty damaged anvils are spawned as falling blocks. X and Z come from
                // nextInt(11) - 5, giving -5..5, and the height from 20 + nextInt(10), giving
                // 20..29 above the feet.
                case 2 -> { // ANVIL RAIN
                    for (int i = 0; i < 40; i++) {
                        BlockPos dropPos = pos.offset(level.random.nextInt(11) - 5, 20 + level.random.nextInt(10), level.random.nextInt(11) - 5);
                        level.addFreshEntity(FallingBlockEntity.fall(level, dropPos, Blocks.DAMAGED_ANVIL.defaultBlockState()));
                    }
                }
                // The ghast spawns two blocks above the target with Levitation amplifier 5 (level
                // VI) for 400 ticks, then the target is forced to ride it. Any throwable is
                // swallowed, so a failure here just ends the case with no effect.
                case 3 -> { // ALIEN ABDUCTION
                    try {
                        Ghast ufo = EntityType.GHAST.create(level);
                        if (ufo != null) {
                            ufo.setPos(target.getX(), target.getY() + 2, target.getZ());
                            ufo.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 400, 5));
                            level.addFreshEntity(ufo);
                            target.startRiding(ufo, true);
                        }
                    } catch (Throwable ignored) {}
                }
                // Each of the 20 teleports starts from the target's current position, so the jumps
                // add up as a random walk. A single step moves up to ±10 on X and Z and ±5 on Y;
                // after 20 steps the target can end far from the start.
                case 4 -> { // QUANTUM ENTANGLEMENT
                    for (int i = 0; i < 20; i++) {
                        target.teleportTo(target.getX() + (level.random.nextDouble() - 0.5) * 20, target.getY() + (level.random.nextDouble() - 0.5) * 10, target.getZ() + (level.random.nextDouble() - 0.5) * 20);
                    }
                    // Yaw and pitch are both set from a random value in 0..360 after the walk, so
                    // the target ends facing an arbitrary direction.
                    target.setYRot(level.random.nextFloat() * 360.0F);
                    target.setXRot(level.random.nextFloat() * 360.0F);
                }
                // Replaces the 7 by 7 layer just below the feet with lava, 49 blocks in all.
                // Blocks at and above foot level are left as they are.
                case 5 -> { // FLOOR IS LAVA
                    for (int x = -3; x <= 3; x++) {
                        for (int z = -3; z <= 3; z++) {
                            level.setBlockAndUpdate(pos.below().offset(x, 0, z), Blocks.LAVA.defaultBlockState());
                        }
                    }
                }
                // Effects last 600 ticks (30 seconds). Slowness is at amplifier 255 and Jump Boost
                // at 128, which is meant to stop the target from walking or jumping away.
                case 6 -> { // THE PARALYSIS DEMON
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 600, 1));
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600, 255));
                    target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, 128));

                    // The enderman is placed one block ahead along the horizontal part of the look
                    // vector. It faces back through yaw + 180 and a negated pitch, so it meets the
                    // target's gaze.
                    EnderMan staredown = EntityType.ENDERMAN.create(level);
                    if (staredown != null) {
                        Vec3 look = target.getLookAngle();
                        staredown.setPos(target.getX() + look.x, target.getY(), target.getZ() + look.z);
                        staredown.setYRot(target.getYRot() + 180f);
                        staredown.setXRot(target.getXRot() * -1f);

                        // NoAI and Invulnerable are applied by saving the entity to a tag, editing
                        // the tag and loading it back. This must happen before addFreshEntity so
                        // the entity enters the world already frozen.
                        CompoundTag tag = new CompoundTag();
                        staredown.save(tag);
                        tag.putBoolean("NoAI", true);
                        tag.putBoolean("Invulnerable", true);
                        staredown.load(tag);

                        level.addFreshEntity(staredown);
                    }
                    // Passing null as the player plays the stare sound to every nearby client,
                    // including the attacker. Volume 3 widens its range and pitch 0.5 lowers it.
                    level.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 3.0F, 0.5F);
                }
                // A player target drops the whole inventory through dropAll. Any other living
                // target only loses its main-hand item, which is spawned as a drop and then
                // cleared so it is not duplicated.
                case 7 -> { // INVENTORY VOMIT
                    if (target instanceof Player p) { p.getInventory().dropAll(); }
                    else { target.spawnAtLocation(target.getMainHandItem()); target.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY); }
                }
                // Fills a 5 by 4 by 5 box from foot level up with cobweb, 100 blocks, over
                // whatever was there. Then 15 cave spiders spawn within ±2 blocks, one block up,
                // each already targeting the hit entity.
                case 8 -> { // THE SPIDER NEST
                    for (int x = -2; x <= 2; x++) {
                        for (int y = 0; y <= 3; y++) {
                            for (int z = -2; z <= 2; z++) {
                                level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.COBWEB.defaultBlockState());
                            }
                        }
                    }
                    for (int i = 0; i < 15; i++) {
                        CaveSpider spider = EntityType.CAVE_SPIDER.create(level);
                        if (spider != null) {
                            spider.setPos(target.getX() + (level.random.nextDouble() * 4 - 2), target.getY() + 1, target.getZ() + (level.random.nextDouble() * 4 - 2));
                            spider.setTarget(target);
                            level.addFreshEntity(spider);
                        }
                    }
                }
                // Thirty TNT minecarts are created at exactly the target's position. Any throwable
                // during construction or spawning ends the loop silently, keeping the carts
                // already added.
                case 9 -> { // NUCLEAR MINECART STACK
                    try {
                        for (int i = 0; i < 30; i++) { level.addFreshEntity(new MinecartTNT(level, target.getX(), target.getY(), target.getZ())); }
                    } catch (Throwable ignored) {}
                }
                // Health is set to 0 before kill(), and then two gold blocks replace the foot and
                // head positions at the recorded pos.
                case 10 -> { // THE MIDAS TOUCH
                    target.setHealth(0.0F);
                    target.kill();

                    level.setBlockAndUpdate(pos, Blocks.GOLD_BLOCK.defaultBlockState());
                    level.setBlockAndUpdate(pos.above(), Blocks.GOLD_BLOCK.defaultBlockState());
                }
                // Only a ServerPlayer target throws its main-hand item, with the flag true, and
                // then has the hand cleared. The explosion has power 2 and
                // ExplosionInteraction.NONE, so it damages entities without breaking blocks, and
                // the target is its source.
                case 11 -> { // EXPLOSIVE BUTTERFINGERS
                    if (target instanceof ServerPlayer sp) {
                        sp.drop(sp.getMainHandItem(), true);
                        sp.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                    }

                    level.explode(target, target.getX(), target.getY(), target.getZ(), 2.0F, Level.ExplosionInteraction.NONE);
                }
                // Weakness at amplifier 255 lasts 1200 ticks (60 seconds). Five iron golems spawn
                // on the target's own position, all aimed at it.
                case 12 -> { // NOODLE ARMS & GOLEM BEATDOWN
                    target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 1200, 255));
                    for (int i = 0; i < 5; i++) {
                        IronGolem golem = EntityType.IRON_GOLEM.create(level);
                        if (golem != null) { golem.setPos(target.getX(), target.getY(), target.getZ()); golem.setTarget(target); level.addFreshEntity(golem); }
                    }
                }
                // Fifteen vindicators spawn within ±3 blocks on X and Z at the target's height,
                // each named Johnny and aimed at the target.
                case 13 -> { // HEEEERE'S JOHNNY!
                    for (int i = 0; i < 15; i++) {
                        Vindicator v = EntityType.VINDICATOR.create(level);
                        if (v != null) {
                            v.setPos(target.getX() + (level.random.nextDouble() * 6 - 3), target.getY(), target.getZ() + (level.random.nextDouble() * 6 - 3));
                            v.setCustomName(Component.literal("Johnny")); v.setTarget(target); level.addFreshEntity(v);
                        }
                    }
                }
                // Five pairs spawn 15 blocks above the target. Each ravager is mounted on its
                // phantom after both are added, and both entities target the hit entity.
                case 14 -> { // AERIAL RAVAGER ASSAULT
                    for (int i = 0; i < 5; i++) {
                        Phantom p = EntityType.PHANTOM.create(level);
                        Ravager r = EntityType.RAVAGER.create(level);
                        if (p != null && r != null) {
                            p.setPos(target.getX(), target.getY() + 15, target.getZ()); r.setPos(target.getX(), target.getY() + 15, target.getZ());
                            p.setTarget(target); r.setTarget(target);
                            level.addFreshEntity(p); level.addFreshEntity(r); r.startRiding(p, true);
                        }
                    }
                }
                // The cube starts 15 blocks above the target's feet and fills a 5 by 5 by 5
                // volume, so 125 anvils spawn as falling blocks. The lowest layer is at +15 and
                // the highest at +19.
                case 15 -> { // THE ANVIL CUBE
                    BlockPos cubePos = target.blockPosition().above(15);
                    for (int x = -2; x <= 2; x++) {
                        for (int y = 0; y <= 4; y++) {
                            for (int z = -2; z <= 2; z++) {
                                level.addFreshEntity(FallingBlockEntity.fall(level, cubePos.offset(x, y, z), Blocks.ANVIL.defaultBlockState()));
                            }
                        }
                    }
                }
                // tPos is the block just under the feet, and y counts further down from it. Layers
                // y 0 to 2 become powder snow and layer y 3 becomes lava, each 5 by 5. For a
                // target at Y 64, the snow fills 63 to 61 and the lava sits at 60.
                case 16 -> { // THE FAKE FLOOR
                    BlockPos tPos = target.blockPosition().below();
                    for (int x = -2; x <= 2; x++) {
                        for (int y = 0; y <= 3; y++) {
                            for (int z = -2; z <= 2; z++) {
                                BlockPos p = tPos.below(y).offset(x, 0, z);
                                level.setBlockAndUpdate(p, y == 3 ? Blocks.LAVA.defaultBlockState() : Blocks.POWDER_SNOW.defaultBlockState());
                            }
                        }
                    }
                }
                // Jump Boost 255 lasts 600 ticks. The upward velocity of 7 is applied directly,
                // and setting hurtMarked makes the server push the new motion to the client on the
                // next update.
                case 17 -> { // ORBITAL LAUNCH
                    target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, 255));
                    target.setDeltaMovement(0.0D, 7.0D, 0.0D);
                    target.hurtMarked = true;
                }
                // The one roll with no effect; it still consumed the roll and sent the
                // announcement above.
                case 18 -> { // NOTHING
                }
                // Slowness 255 lasts 1200 ticks. The honey fills a 5 by 4 by 5 box from foot level
                // up, 100 blocks, including the target's own position.
                case 19 -> { // THE HONEY TRAP
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1200, 255));
                    for (int x = -2; x <= 2; x++) { for (int y = 0; y <= 3; y++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.HONEY_BLOCK.defaultBlockState()); } } }
                }
                // One stack of 64 named paper is the template. Every slot receives notes.copy(),
                // so each slot holds an independent stack and no two slots share one object.
                case 20 -> { // THE COMA WAKE-UP CALL
                    ItemStack notes = new ItemStack(Items.PAPER, 64);
                    notes.set(DataComponents.CUSTOM_NAME, Component.literal("§c§lPlease Wake Up. We miss you."));

                    if (target instanceof Player p) {
                        // 1. Replace Inventory Slots (0-35: Hotbar & Main Inventory)
                        for (int i = 0; i < 36; i++) {
                            // Indices 0 to 35 cover the hotbar and main inventory. Anything held
                            // there is overwritten without being dropped.
                            p.getInventory().setItem(i, notes.copy());
                        }
                        // 2. Replace Armor Slots (0-3: Boots, Leggings, Chestplate, Helmet)
                        p.getInventory().armor.set(0, notes.copy());
                        p.getInventory().armor.set(1, notes.copy());
                        p.getInventory().armor.set(2, notes.copy());
                        p.getInventory().armor.set(3, notes.copy());
                        // 3. Replace Offhand Slot
                        p.getInventory().offhand.set(0, notes.copy());

                        // Maximum Coma Sentence Overload
                        p.sendSystemMessage(Component.literal("§4[SYSTEM] ERROR: Brainwave desync detected."));
                        p.sendSystemMessage(Component.literal("§cPlease wake up."));
                        p.sendSystemMessage(Component.literal("§cThe accident wasn't your fault."));
                    } else {
                        // A non-player target only has its main-hand and head slots filled with
                        // the paper.
                        target.setItemSlot(EquipmentSlot.MAINHAND, notes.copy());
                        target.setItemSlot(EquipmentSlot.HEAD, notes.copy());
                    }
                    // Rain of 100 note stacks above the target
                    for (int i = 0; i < 100; i++) { level.addFreshEntity(new ItemEntity(level, target.getX(), target.getY() + 2, target.getZ(), notes.copy())); }
                    // The paper rain spawns 100 item entities of 64 each, 6400 sheets in all, two
                    // blocks above the target. Nausea at amplifier 1 follows for 600 ticks.
                    target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 600, 1));
                }
                // Thirty villagers form a circle of radius 5 around the target.
                case 21 -> { // THE TRUMAN SHOW
                    // Ring of 30 silent, frozen villagers staring at the target
                    for (int i = 0; i < 30; i++) {
                        Villager watcher = EntityType.VILLAGER.create(level);
                        if (watcher != null) {
                            // The step between villagers is 2π/30 radians, which is 12 degrees, so
                            // the 30 positions are evenly spaced around the full circle.
                            double angle = i * Math.PI * 2 / 30;
                            watcher.setPos(target.getX() + Math.cos(angle) * 5, target.getY(), target.getZ() + Math.sin(angle) * 5);
                            // atan2 of the offset toward the target gives a math-style angle in
                            // degrees; subtracting 90 converts it to the game's yaw, where 0 faces
                            // positive Z. Example: a villager 5 blocks east has dz 0 and dx -5,
                            // atan2 gives 180, minus 90 gives yaw 90, which faces west toward the
                            // target.
                            float yaw = (float) (Math.atan2(target.getZ() - watcher.getZ(), target.getX() - watcher.getX()) * (180D / Math.PI)) - 90.0F;
                            watcher.setYRot(yaw); watcher.setYHeadRot(yaw);

                            // The same save, edit and load round trip as case 6 sets NoAI, Silent
                            // and Invulnerable before the villager is added. The ring then stays
                            // in place without sound.
                            CompoundTag watchTag = new CompoundTag();
                            watcher.save(watchTag);
                            watchTag.putBoolean("NoAI", true); watchTag.putBoolean("Silent", true); watchTag.putBoolean("Invulnerable", true);
                            watcher.load(watchTag);

                            level.addFreshEntity(watcher);
                        }
                    }
                    if (target instanceof Player p) { p.sendSystemMessage(Component.literal("§7§oThey are always watching. They know what you did.")); }
                }
                // Blindness 255 lasts 200 ticks. Twenty lightning bolts are moved to the target's
                // exact position and spawned one after another.
                case 22 -> { // ZEUS'S FLASHBANG
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 255));
                    for (int i = 0; i < 20; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if (bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } }
                }
                // Builds a 5 by 5 by 5 box from one block below the feet to three above. Any cell
                // on an outer face becomes glass and the inner 3 by 3 by 3 becomes lava, giving 98
                // glass and 27 lava, with the target inside the lava.
                case 23 -> { // THE LAVA DISPLAY
                    for (int x = -2; x <= 2; x++) {
                        for (int y = -1; y <= 3; y++) {
                            for (int z = -2; z <= 2; z++) {
                                BlockPos p = pos.offset(x, y, z);
                                level.setBlockAndUpdate(p, (x == -2 || x == 2 || y == -1 || y == 3 || z == -2 || z == 2) ? Blocks.GLASS.defaultBlockState() : Blocks.LAVA.defaultBlockState());
                            }
                        }
                    }
                }
                // Health is set to 1 before the 30 silverfish spawn on the target's position, all
                // aimed at it.
                case 24 -> { // 1 HP SILVERFISH SWARM
                    target.setHealth(1.0F);
                    for (int i = 0; i < 30; i++) { Silverfish sf = EntityType.SILVERFISH.create(level); if (sf != null) { sf.setPos(target.getX(), target.getY(), target.getZ()); sf.setTarget(target); level.addFreshEntity(sf); } }
                }
                // Glowing for 1200 ticks makes the target visible through walls while the volley
                // arrives.
                case 25 -> { // UNIVERSAL ONSLAUGHT
                    target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 1200, 1));
                    // This pattern check only supplies the typed reference the projectile
                    // constructor needs. The side check at the top of the method has already
                    // passed.
                    if (level instanceof ServerLevel serverLvl) {
                        for (int i = 0; i < 50; i++) {
                            // The third argument is a theme from 1 to 100, chosen per projectile.
                            com.example.examplemod.entity.UniversalProjectileEntity proj = new com.example.examplemod.entity.UniversalProjectileEntity(serverLvl, attacker, level.random.nextInt(100) + 1);
                            // Each projectile starts 15 blocks above the target and within ±5 on X
                            // and Z.
                            proj.setPos(target.getX() + (level.random.nextDouble() * 10 - 5), target.getY() + 15, target.getZ() + (level.random.nextDouble() * 10 - 5));
                            // The direction is the straight offset from projectile to target.
                            // shoot treats it as a direction, with speed 2 and inaccuracy 0, so
                            // all 50 projectiles head at the target's position at spawn time.
                            double dx = target.getX() - proj.getX();
                            double dy = target.getY() - proj.getY();
                            double dz = target.getZ() - proj.getZ();
                            proj.shoot(dx, dy, dz, 2.0F, 0.0F);
                            serverLvl.addFreshEntity(proj);
                        }
                    }
                }
                // Fifteen chicken and creeper pairs spawn on the target. Only the creeper is
                // aimed, and it is mounted on its chicken after both are added.
                case 26 -> { // CREEPER CAVALRY
                    for (int i = 0; i < 15; i++) {
                        Chicken chicken = EntityType.CHICKEN.create(level);
                        Creeper creeper = EntityType.CREEPER.create(level);
                        if (chicken != null && creeper != null) { chicken.setPos(target.getX(), target.getY(), target.getZ()); creeper.setPos(target.getX(), target.getY(), target.getZ()); creeper.setTarget(target); level.addFreshEntity(chicken); level.addFreshEntity(creeper); creeper.startRiding(chicken, true); }
                    }
                }
                // A player target gets four chat lines, built from its block X, block Z and UUID,
                // and is then disconnected with the given reason.
                case 27 -> { // FAKE CORRUPTION
                    if (target instanceof ServerPlayer sp) {

                        // 1. Fake server chat logs
                        sp.sendSystemMessage(Component.literal("§e[Server] Saving level..."));
                        sp.sendSystemMessage(Component.literal("§4[FATAL] Chunk corruption detected at X:" + sp.getBlockX() + " Z:" + sp.getBlockZ()));
                        sp.sendSystemMessage(Component.literal("§4[FATAL] Failed to save player data for UUID: " + sp.getUUID()));
                        sp.sendSystemMessage(Component.literal("§4[FATAL] Wiping corrupted user profile..."));

                        // 2. The actual damage: A fake Fatal Error kick!
                        // This literally disconnects them from the server!
                        sp.connection.disconnect(Component.literal("Internal Exception: java.io.IOException: Corrupted PlayerData - Profile Permanently Deleted"));

                    } else {

                        // A hit mob is frozen, made invulnerable and given a scrambled name
                        if (target instanceof net.minecraft.world.entity.Mob m) {
                            // Only Mob targets are changed: AI off, invulnerable on and a visible
                            // scrambled name. Living entities that are neither players nor Mobs
                            // are left untouched.
                            m.setNoAi(true);
                            m.setInvulnerable(true);
                            m.setCustomName(Component.literal("§kCORRUPTED_ENTITY"));
                            m.setCustomNameVisible(true);
                        }

                    }
                }
                // A 9 by 9 layer of soul sand, 81 blocks, replaces the ground below the feet.
                // Three wardens then spawn on the target's position, each aimed at it.
                case 28 -> { // WARDEN'S SOUL SAND
                    for (int x = -4; x <= 4; x++) { for (int z = -4; z <= 4; z++) { level.setBlockAndUpdate(pos.below().offset(x, 0, z), Blocks.SOUL_SAND.defaultBlockState()); } }
                    for (int i = 0; i < 3; i++) { Warden warden = EntityType.WARDEN.create(level); if (warden != null) { warden.setPos(target.getX(), target.getY(), target.getZ()); warden.setTarget(target); level.addFreshEntity(warden); } }
                }
                // Levitation amplifier 0 lasts 400 ticks. Three shulkers spawn one block below
                // foot level within ±3 on X and Z.
                case 29 -> { // SHULKER FIRING SQUAD
                    target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 400, 0));
                    for (int i = 0; i < 3; i++) { Shulker shulker = EntityType.SHULKER.create(level); if (shulker != null) { shulker.setPos(target.getX() + (level.random.nextDouble() * 6 - 3), target.getY() - 1, target.getZ() + (level.random.nextDouble() * 6 - 3)); shulker.setTarget(target); level.addFreshEntity(shulker); } }
                }
                // Fifteen blazes spawn two blocks above the target, all aimed at it.
                case 30 -> { // BLAZE INFERNO
                    for (int i = 0; i < 15; i++) { Blaze blaze = EntityType.BLAZE.create(level); if (blaze != null) { blaze.setPos(target.getX(), target.getY() + 2, target.getZ()); blaze.setTarget(target); level.addFreshEntity(blaze); } }
                }
                // Nausea 255 lasts 600 ticks, and the target is teleported 300 blocks straight up
                // from its current spot.
                case 31 -> { // 300-BLOCK VERTICAL DROP
                    target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 600, 255));
                    target.teleportTo(target.getX(), target.getY() + 300, target.getZ());
                }
                // Only player targets lose their levels and progress. The elder guardian spawns
                // five blocks above any target.
                case 32 -> { // THE ELDER's CURSE
                    if (target instanceof Player p) { p.experienceLevel = 0; p.experienceProgress = 0.0F; }
                    ElderGuardian elder = EntityType.ELDER_GUARDIAN.create(level);
                    if (elder != null) { elder.setPos(target.getX(), target.getY() + 5, target.getZ()); elder.setTarget(target); level.addFreshEntity(elder); }
                }
                // Uses the tomb shape from case 1, minus the center column: 25 cactus blocks
                // surround a two-block gap at the target. A husk then spawns inside the gap.
                case 33 -> { // CACTUS IRON MAIDEN
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (!(x == 0 && (y == 0 || y == 1) && z == 0)) { level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.CACTUS.defaultBlockState()); } } } }
                    Husk husk = EntityType.HUSK.create(level);
                    if (husk != null) { husk.setPos(target.getX(), target.getY(), target.getZ()); husk.setTarget(target); level.addFreshEntity(husk); }
                }
                // Walks every EquipmentSlot and acts on those of type HUMANOID_ARMOR. Each piece
                // is spawned as a drop before its slot is cleared, so no armor is lost. The zombie
                // then gets a netherite helmet, chestplate and sword.
                case 34 -> { // NETHERITE ZOMBIE DUEL
                    for (EquipmentSlot slot : EquipmentSlot.values()) { if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) { target.spawnAtLocation(target.getItemBySlot(slot)); target.setItemSlot(slot, ItemStack.EMPTY); } }
                    Zombie nZombie = EntityType.ZOMBIE.create(level);
                    if (nZombie != null) { nZombie.setPos(target.getX(), target.getY(), target.getZ()); nZombie.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.NETHERITE_HELMET)); nZombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.NETHERITE_CHESTPLATE)); nZombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD)); nZombie.setTarget(target); level.addFreshEntity(nZombie); }
                }
                // Sets target health to 1 and restores the attacker to full, in the same tick.
                case 35 -> { target.setHealth(1.0F); attacker.setHealth(attacker.getMaxHealth()); } // VAMPIRISM
                // Places two portal blocks at foot and head height on the recorded position, with
                // no frame.
                case 36 -> { level.setBlockAndUpdate(pos, Blocks.NETHER_PORTAL.defaultBlockState()); level.setBlockAndUpdate(pos.above(), Blocks.NETHER_PORTAL.defaultBlockState()); } // THE NETHER PORTAL
                // One wither is spawned with no target set, so its own AI picks what to attack.
                case 37 -> { WitherBoss wither = EntityType.WITHER.create(level); if (wither != null) { wither.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(wither); } } // WITHER'S AWAKENING
                case 38 -> { // ENDERMAN SWARM
                    // Only a ServerPlayer target has its ender chest contents cleared; the 15
                    // endermen spawn for any target.
                    if (target instanceof ServerPlayer sp) sp.getEnderChestInventory().clearContent();
                    for (int i = 0; i < 15; i++) { EnderMan enderman = EntityType.ENDERMAN.create(level); if (enderman != null) { enderman.setPos(target.getX(), target.getY(), target.getZ()); enderman.setTarget(target); level.addFreshEntity(enderman); } }
                }
                // For a ServerPlayer, the respawn point is set to the hit position in the current
                // dimension with forced true and no message, and then the player is killed. Any
                // other target is only killed.
                case 39 -> { // SPAWN TRAPPED
                    if (target instanceof ServerPlayer sp) { sp.setRespawnPosition(serverLevel.dimension(), pos, sp.getYRot(), true, false); sp.kill(); } else { target.kill(); }
                }
                // The target moves one million blocks along both X and Z at the same height.
                case 40 -> { target.teleportTo(target.getX() + 1000000, target.getY(), target.getZ() + 1000000); } // THE BACKROOMS
                // A 3 by 3 by 3 cobweb block fills the space around the target, 27 blocks,
                // including the target's own cells.
                case 41 -> { for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.COBWEB.defaultBlockState()); } } } } // STUCK IN A WEB
                // The teleport comes first, shifting the target up to ±100 on X and Z and 10
                // blocks up. skyPos is read after it, so the falling blocks land over the new
                // position, not the old pos.
                case 42 -> { // THE SKY IS FALLING
                    target.teleportTo(target.getX() + (level.random.nextDouble() - 0.5) * 200, target.getY() + 10, target.getZ() + (level.random.nextDouble() - 0.5) * 200);
                    BlockPos skyPos = target.blockPosition().above(30);
                    for (int x = -5; x <= 5; x++) {
                        for (int z = -5; z <= 5; z++) {
                            // An 11 by 11 layer of 121 falling sand or gravel spawns 30 blocks
                            // above the target, each block picked by a coin flip.
                            level.addFreshEntity(FallingBlockEntity.fall(level, skyPos.offset(x, 0, z), level.random.nextBoolean() ? Blocks.SAND.defaultBlockState() : Blocks.GRAVEL.defaultBlockState()));
                            // A 1 in 10 roll per column places a lava source one block above that
                            // falling block, about a dozen on average.
                            if (level.random.nextInt(10) == 0) level.setBlockAndUpdate(skyPos.offset(x, 1, z), Blocks.LAVA.defaultBlockState());
                        }
                    }
                }
                // The zombie head replaces whatever was in the head slot without dropping it.
                // Poison amplifier 2 lasts 200 ticks.
                case 43 -> { target.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.ZOMBIE_HEAD)); target.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 2)); } // ZOMBIE INFECTION
                // The creeper is added first, then a lightning bolt at the same position. The bolt
                // is only created once the creeper exists.
                case 44 -> { // LIGHTNING CREEPER
                    Creeper lCreeper = EntityType.CREEPER.create(level);
                    if (lCreeper != null) { lCreeper.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(lCreeper); LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if (bolt != null) { bolt.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(bolt); } }
                }
                // A player target's food level drops to 0. Wither at amplifier 255 then lasts 100
                // ticks for any target.
                case 45 -> { // INSTANT WITHERING
                    if (target instanceof Player p) { p.getFoodData().setFoodLevel(0); }
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 255));
                }
                // setTicksFrozen 800 applies the freezing state directly, and a 5 by 5 layer of
                // packed ice replaces the ground below the feet.
                case 46 -> { // FLASH FREEZE
                    target.setTicksFrozen(800);
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.below().offset(x, 0, z), Blocks.PACKED_ICE.defaultBlockState()); } }
                }
                // Same 25-block shell as case 33, in obsidian, with the two-block center column
                // left open for the target.
                case 47 -> { for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (!(x == 0 && (y == 0 || y == 1) && z == 0)) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.OBSIDIAN.defaultBlockState()); } } } } // OBSIDIAN TOMB
                // Only players are affected: one second of blindness and a chat line. No item is
                // touched.
                case 48 -> { if (target instanceof Player p) { p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20, 1)); p.sendSystemMessage(Component.literal("§eYour Netherite Sword just broke.")); } } // THE PHANTOM BREAK (No Actual Damage!)
                // Heals the target to full, then adds Regeneration and Resistance at amplifier 4
                // for 400 ticks each.
                case 49 -> { target.setHealth(target.getMaxHealth()); target.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 4)); target.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 400, 4)); } // THE PACIFIST (Target Healed!)
                // Fifty TNT entities spawn at the attacker's position with fuse 0, owned by the
                // target.
                case 50 -> { // RUSSIAN ROULETTE (50 LIVE TNTs!)
                    for (int i = 0; i < 50; i++) { PrimedTnt nuke = new PrimedTnt(level, attacker.getX(), attacker.getY(), attacker.getZ(), target); nuke.setFuse(0); level.addFreshEntity(nuke); }
                    // A player attacker is disconnected after the TNT is added, so the explosions
                    // go ahead whether or not the attacker stays online.
                    if (attacker instanceof ServerPlayer sp) sp.connection.disconnect(Component.literal("§4§lYOU ROLLED CASE 50. YOU LOST THE RUSSIAN ROULETTE."));
                }
                // Ten pairs spawn ten blocks above the target. Each creeper is charged through the
                // powered NBT flag, both entities target the hit entity, and the creeper is
                // mounted on its wither.
                case 51 -> { // THE DOOMSDAY CAVALRY
                    for (int i = 0; i < 10; i++) {
                        WitherBoss w = EntityType.WITHER.create(level);
                        Creeper c = EntityType.CREEPER.create(level);
                        if (w != null && c != null) { w.setPos(target.getX(), target.getY() + 10, target.getZ()); c.setPos(target.getX(), target.getY() + 10, target.getZ()); CompoundTag tag = new CompoundTag(); c.save(tag); tag.putBoolean("powered", true); c.load(tag); w.setTarget(target); c.setTarget(target); level.addFreshEntity(w); level.addFreshEntity(c); c.startRiding(w, true); }
                    }
                }
                // The giant wears leather armor dyed red, green, blue and yellow from head to
                // feet. The true argument shows the color in the tooltip, and Glowing lasts 999999
                // ticks.
                case 52 -> { // THE RAINBOW GIANT
                    Giant giant = EntityType.GIANT.create(level);
                    if (giant != null) { giant.setPos(target.getX(), target.getY(), target.getZ()); ItemStack h = new ItemStack(Items.LEATHER_HELMET); h.set(DataComponents.DYED_COLOR, new DyedItemColor(0xFF0000, true)); ItemStack c = new ItemStack(Items.LEATHER_CHESTPLATE); c.set(DataComponents.DYED_COLOR, new DyedItemColor(0x00FF00, true)); ItemStack l = new ItemStack(Items.LEATHER_LEGGINGS); l.set(DataComponents.DYED_COLOR, new DyedItemColor(0x0000FF, true)); ItemStack b = new ItemStack(Items.LEATHER_BOOTS); b.set(DataComponents.DYED_COLOR, new DyedItemColor(0xFFFF00, true)); giant.setItemSlot(EquipmentSlot.HEAD, h); giant.setItemSlot(EquipmentSlot.CHEST, c); giant.setItemSlot(EquipmentSlot.LEGS, l); giant.setItemSlot(EquipmentSlot.FEET, b); giant.addEffect(new MobEffectInstance(MobEffects.GLOWING, 999999, 0)); giant.setTarget(target); level.addFreshEntity(giant); }
                }
                // Wither and skeleton spawn five blocks up, both aimed at the target, and the
                // skeleton is mounted on the wither.
                case 53 -> { // ARROW WITHER
                    WitherBoss wither = EntityType.WITHER.create(level);
                    Skeleton skel = EntityType.SKELETON.create(level);
                    if (wither != null && skel != null) { wither.setPos(target.getX(), target.getY() + 5, target.getZ()); skel.setPos(target.getX(), target.getY() + 5, target.getZ()); wither.setTarget(target); skel.setTarget(target); level.addFreshEntity(wither); level.addFreshEntity(skel); skel.startRiding(wither, true); }
                }
                // The warden is frozen with NoAI through the NBT round trip before it is added,
                // and it gets no target.
                case 54 -> { // THE PACIFIST WARDEN
                    Warden pWarden = EntityType.WARDEN.create(level);
                    if (pWarden != null) { pWarden.setPos(target.getX(), target.getY(), target.getZ()); CompoundTag tag = new CompoundTag(); pWarden.save(tag); tag.putBoolean("NoAI", true); pWarden.load(tag); pWarden.setCustomName(Component.literal("§aFriendly Bob")); pWarden.setCustomNameVisible(true); level.addFreshEntity(pWarden); }
                }
                // Five bat and ghast pairs spawn five blocks up. Only the ghast is aimed, and it
                // is mounted on the bat.
                case 55 -> { // AIR SUPERIORITY
                    for (int i = 0; i < 5; i++) {
                        Bat bat = EntityType.BAT.create(level);
                        Ghast ghast = EntityType.GHAST.create(level);
                        if (bat != null && ghast != null) { bat.setPos(target.getX(), target.getY() + 5, target.getZ()); ghast.setPos(target.getX(), target.getY() + 5, target.getZ()); ghast.setTarget(target); level.addFreshEntity(bat); level.addFreshEntity(ghast); ghast.startRiding(bat, true); }
                    }
                }
                // Each slime is set to Size 4 through its NBT before it is added, then mounted on
                // a phantom ten blocks above the target.
                case 56 -> { // BOUNCY CASTLE
                    for (int i = 0; i < 10; i++) {
                        Phantom p = EntityType.PHANTOM.create(level);
                        Slime s = EntityType.SLIME.create(level);
                        if (p != null && s != null) { p.setPos(target.getX(), target.getY() + 10, target.getZ()); s.setPos(target.getX(), target.getY() + 10, target.getZ()); CompoundTag tag = new CompoundTag(); s.save(tag); tag.putInt("Size", 4); s.load(tag); p.setTarget(target); s.setTarget(target); level.addFreshEntity(p); level.addFreshEntity(s); s.startRiding(p, true); }
                    }
                }
                // Twenty squid spawn one block above the target with Levitation amplifier 1 for
                // 99999 ticks. None of them is given a target.
                case 57 -> { // FLYING SQUIDS
                    for (int i = 0; i < 20; i++) {
                        Squid sq = EntityType.SQUID.create(level);
                        if (sq != null) { sq.setPos(target.getX(), target.getY() + 1, target.getZ()); sq.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 99999, 1)); level.addFreshEntity(sq); }
                    }
                }
                // Each new entity rides the previous one, giving a six-high stack with the
                // silverfish at the bottom and the slime on top. A null create is skipped and the
                // next entity rides the last one that exists.
                case 58 -> { // THE TOWER OF TERROR
                    Entity prev = null;
                    EntityType<?>[] types = {EntityType.SILVERFISH, EntityType.CAVE_SPIDER, EntityType.SPIDER, EntityType.SKELETON, EntityType.ZOMBIE, EntityType.SLIME};
                    for (EntityType<?> type : types) {
                        Entity e = type.create(level);
                        if (e != null) {
                            e.setPos(target.getX(), target.getY(), target.getZ());
                            // Only Mob subtypes have setTarget; the check keeps the generic Entity
                            // loop working for every type in the array.
                            if (e instanceof net.minecraft.world.entity.Mob m) m.setTarget(target);
                            level.addFreshEntity(e);
                            if (prev != null) e.startRiding(prev, true);
                            prev = e;
                        }
                    }
                }
                // Speed amplifier 50 and Weakness 255 both last 99999 ticks, so the named zombie
                // moves very fast but hits with little force.
                case 59 -> { // TURBO SNAIL
                    Zombie snail = EntityType.ZOMBIE.create(level);
                    if (snail != null) {
                        snail.setPos(target.getX(), target.getY(), target.getZ());
                        snail.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 99999, 50));
                        snail.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 99999, 255));
                        snail.setTarget(target);
                        snail.setCustomName(Component.literal("§cTurbo Snail"));
                        snail.setCustomNameVisible(true);
                        level.addFreshEntity(snail);
                    }
                }
                // Fifteen invisible creepers are scattered with nextInt(10) - 5, giving X and Z
                // offsets of -5..4, all aimed at the target.
                case 60 -> { // INVISIBLE MINEFIELD
                    for (int i = 0; i < 15; i++) {
                        Creeper c = EntityType.CREEPER.create(level);
                        if (c != null) { c.setPos(target.getX() + level.random.nextInt(10) - 5, target.getY(), target.getZ() + level.random.nextInt(10) - 5); c.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 99999, 1)); c.setTarget(target); level.addFreshEntity(c); }
                    }
                }
                // The horse is mounted on the zombie, not the other way round, and only the zombie
                // is aimed.
                case 61 -> { // REVERSE COWBOY
                    Zombie z = EntityType.ZOMBIE.create(level);
                    Horse h = EntityType.HORSE.create(level);
                    if (z != null && h != null) { z.setPos(target.getX(), target.getY(), target.getZ()); h.setPos(target.getX(), target.getY(), target.getZ()); z.setTarget(target); level.addFreshEntity(z); level.addFreshEntity(h); h.startRiding(z, true); }
                }
                // Each of the ten stacks is a creeper on a pufferfish on a bat, five blocks up.
                // The pufferfish is mounted first so the creeper has something to ride.
                case 62 -> { // PUFFERFISH NUCLEAR BOMBERS
                    for (int i = 0; i < 10; i++) {
                        Bat b = EntityType.BAT.create(level);
                        Pufferfish p = EntityType.PUFFERFISH.create(level);
                        Creeper c = EntityType.CREEPER.create(level);
                        if (b != null && p != null && c != null) { b.setPos(target.getX(), target.getY()+5, target.getZ()); p.setPos(target.getX(), target.getY()+5, target.getZ()); c.setPos(target.getX(), target.getY()+5, target.getZ()); c.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(p); level.addFreshEntity(c); p.startRiding(b, true); c.startRiding(p, true); }
                    }
                }
                // The named villager rides the ravager; only the ravager targets the hit entity.
                case 63 -> { // TAX COLLECTOR
                    Ravager rav = EntityType.RAVAGER.create(level);
                    Villager vil = EntityType.VILLAGER.create(level);
                    if (rav != null && vil != null) { rav.setPos(target.getX(), target.getY(), target.getZ()); vil.setPos(target.getX(), target.getY(), target.getZ()); rav.setTarget(target); vil.setCustomName(Component.literal("§eTax Collector")); vil.setCustomNameVisible(true); level.addFreshEntity(rav); level.addFreshEntity(vil); vil.startRiding(rav, true); }
                }
                // A baby zombie with Speed amplifier 20 for 99999 ticks. It wears four leather
                // pieces, each dyed pure blue.
                case 64 -> { // SONIC THE HEDGEHOG
                    Zombie sonic = EntityType.ZOMBIE.create(level);
                    if (sonic != null) {
                        sonic.setPos(target.getX(), target.getY(), target.getZ());
                        sonic.setBaby(true);
                        sonic.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 99999, 20));
                        ItemStack h = new ItemStack(Items.LEATHER_HELMET); h.set(DataComponents.DYED_COLOR, new DyedItemColor(0x0000FF, true));
                        ItemStack c = new ItemStack(Items.LEATHER_CHESTPLATE); c.set(DataComponents.DYED_COLOR, new DyedItemColor(0x0000FF, true)); ItemStack l = new ItemStack(Items.LEATHER_LEGGINGS); l.set(DataComponents.DYED_COLOR, new DyedItemColor(0x0000FF, true)); ItemStack b = new ItemStack(Items.LEATHER_BOOTS); b.set(DataComponents.DYED_COLOR, new DyedItemColor(0x0000FF, true));
                        sonic.setItemSlot(EquipmentSlot.HEAD, h);
                        sonic.setItemSlot(EquipmentSlot.CHEST, c);
                        sonic.setItemSlot(EquipmentSlot.LEGS, l);
                        sonic.setItemSlot(EquipmentSlot.FEET, b);
                        sonic.setCustomName(Component.literal("§9Sonic"));
                        sonic.setCustomNameVisible(true);
                        sonic.setTarget(target);
                        level.addFreshEntity(sonic);
                    }
                }
                // Eight shulkers each ride a bat five blocks above the target, all aimed at it.
                case 65 -> { // SHULKER BULLET HELL
                    for (int i = 0; i < 8; i++) {
                        Bat b = EntityType.BAT.create(level);
                        Shulker s = EntityType.SHULKER.create(level);
                        if (b != null && s != null) { b.setPos(target.getX(), target.getY()+5, target.getZ()); s.setPos(target.getX(), target.getY()+5, target.getZ()); s.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(s); s.startRiding(b, true); }
                    }
                }
                // Each wolf gets Fire Resistance and is set alight for 9999 seconds. setTarget
                // runs only when the attacker is a Player, so wolves spawned from a mob's hit have
                // no target.
                case 66 -> { // HELL HOUNDS
                    for (int i=0; i<10; i++){
                        Wolf w = EntityType.WOLF.create(level);
                        if (w != null) { w.setPos(target.getX(), target.getY(), target.getZ()); w.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 99999, 1)); w.igniteForSeconds(9999.0F); if (attacker instanceof Player) w.setTarget(target); level.addFreshEntity(w); }
                    }
                }
                // The warden rides the ravager, and both are aimed at the target.
                case 67 -> { // THE ABOMINATION
                    Ravager r = EntityType.RAVAGER.create(level);
                    Warden w = EntityType.WARDEN.create(level);
                    if (r != null && w != null) { r.setPos(target.getX(), target.getY(), target.getZ()); w.setPos(target.getX(), target.getY(), target.getZ()); r.setTarget(target); w.setTarget(target); level.addFreshEntity(r); level.addFreshEntity(w); w.startRiding(r, true); }
                }
                // The phantom is set to Size 20 through NBT before it is added, twenty blocks
                // above the target.
                case 68 -> { // THE NIGHTMARE
                    Phantom p = EntityType.PHANTOM.create(level);
                    if (p != null) { p.setPos(target.getX(), target.getY() + 20, target.getZ()); CompoundTag tag = new CompoundTag(); p.save(tag); tag.putInt("Size", 20); p.load(tag); p.setTarget(target); level.addFreshEntity(p); }
                }
                // Each TNT has a fuse of 9999 ticks and rides a sheep. The five pairs all start on
                // the target's position.
                case 69 -> { // EXPLOSIVE SHEEP
                    for (int i=0; i<5; i++){ PrimedTnt t = EntityType.TNT.create(level); Sheep s = EntityType.SHEEP.create(level); if(t!=null && s!=null){ t.setPos(target.getX(), target.getY(), target.getZ()); s.setPos(target.getX(), target.getY(), target.getZ()); t.setFuse(9999); level.addFreshEntity(t); level.addFreshEntity(s); t.startRiding(s, true); } }
                }
                // The chest minecart rides the silverfish; only the silverfish targets the hit
                // entity.
                case 70 -> { // THE MIMIC
                    Silverfish s = EntityType.SILVERFISH.create(level);
                    MinecartChest c = EntityType.CHEST_MINECART.create(level);
                    if (s != null && c != null) { s.setPos(target.getX(), target.getY(), target.getZ()); c.setPos(target.getX(), target.getY(), target.getZ()); s.setTarget(target); level.addFreshEntity(s); level.addFreshEntity(c); c.startRiding(s, true); }
                }
                // The wither skeleton holds a netherite axe and rides the zoglin; both are aimed.
                case 71 -> { // THE EXECUTIONER
                    Zoglin z = EntityType.ZOGLIN.create(level);
                    WitherSkeleton w = EntityType.WITHER_SKELETON.create(level);
                    if (z != null && w != null) { z.setPos(target.getX(), target.getY(), target.getZ()); w.setPos(target.getX(), target.getY(), target.getZ()); w.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_AXE)); z.setTarget(target); w.setTarget(target); level.addFreshEntity(z); level.addFreshEntity(w); w.startRiding(z, true); }
                }
                // Fifteen iron golems spawn 50 blocks above the target within -5..4 on X and Z,
                // aimed at it.
                case 72 -> { // IRON RAIN
                    for (int i=0; i<15; i++) {
                        IronGolem g = EntityType.IRON_GOLEM.create(level);
                        if (g != null) { g.setPos(target.getX() + level.random.nextInt(10) - 5, target.getY() + 50, target.getZ() + level.random.nextInt(10) - 5); g.setTarget(target); level.addFreshEntity(g); }
                    }
                }
                // The boat and both illagers spawn 30 blocks up. Evoker and vindicator are each
                // mounted on the same boat after all three are added.
                case 73 -> { // GHOST SHIP
                    Boat b = EntityType.BOAT.create(level);
                    Evoker e = EntityType.EVOKER.create(level);
                    Vindicator v = EntityType.VINDICATOR.create(level);
                    if (b != null && e != null && v != null) { b.setPos(target.getX(), target.getY() + 30, target.getZ()); e.setPos(target.getX(), target.getY() + 30, target.getZ()); v.setPos(target.getX(), target.getY() + 30, target.getZ()); e.setTarget(target); v.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(e); level.addFreshEntity(v); e.startRiding(b, true); v.startRiding(b, true); }
                }
                // Twenty sheep are named jeb_ and given Jump Boost amplifier 5 for 99999 ticks.
                // None of them is given a target.
                case 74 -> { // DISCO SHEEP PARTY
                    for (int i = 0; i < 20; i++) {
                        Sheep s = EntityType.SHEEP.create(level);
                        if (s != null) {
                            s.setPos(target.getX(), target.getY(), target.getZ());
                            s.setCustomName(Component.literal("jeb_"));
                            s.addEffect(new MobEffectInstance(MobEffects.JUMP, 99999, 5));
                            level.addFreshEntity(s);
                        }
                    }
                }
                // Each endermite rides a cave spider; both are aimed, ten pairs in all.
                case 75 -> { // ENDERMITE SWARM
                    for (int i = 0; i < 10; i++) {
                        CaveSpider c = EntityType.CAVE_SPIDER.create(level);
                        Endermite e = EntityType.ENDERMITE.create(level);
                        if (c != null && e != null) { c.setPos(target.getX(), target.getY(), target.getZ()); e.setPos(target.getX(), target.getY(), target.getZ()); c.setTarget(target); e.setTarget(target); level.addFreshEntity(c); level.addFreshEntity(e); e.startRiding(c, true); }
                    }
                }
                // Each guardian rides its own minecart on the target's position, five in all.
                case 76 -> { // GUARDIAN KART
                    for (int i=0; i<5; i++) {
                        Minecart cart = EntityType.MINECART.create(level);
                        Guardian g = EntityType.GUARDIAN.create(level);
                        if (cart != null && g != null) { cart.setPos(target.getX(), target.getY(), target.getZ()); g.setPos(target.getX(), target.getY(), target.getZ()); g.setTarget(target); level.addFreshEntity(cart); level.addFreshEntity(g); g.startRiding(cart, true); }
                    }
                }
                // The zombified piglin gets full golden armor and a golden axe, plus Resistance
                // and Strength at amplifier 2 for 99999 ticks.
                case 77 -> { // THE GOLDEN GOD
                    ZombifiedPiglin p = EntityType.ZOMBIFIED_PIGLIN.create(level);
                    if (p != null) { p.setPos(target.getX(), target.getY(), target.getZ()); p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET)); p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.GOLDEN_CHESTPLATE)); p.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.GOLDEN_LEGGINGS)); p.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.GOLDEN_BOOTS)); p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_AXE)); p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 99999, 2)); p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 99999, 2)); p.setTarget(target); p.setCustomName(Component.literal("§eThe Golden God")); p.setCustomNameVisible(true); level.addFreshEntity(p); }
                }
                // Each parrot rides a bee three blocks up. Only the bee is aimed at the target.
                case 78 -> { // ANGRY BEES RIDING PARROTS
                    for (int i = 0; i < 15; i++) {
                        Bee b = EntityType.BEE.create(level);
                        Parrot p = EntityType.PARROT.create(level);
                        if (b != null && p != null) { b.setPos(target.getX(), target.getY() + 3, target.getZ()); p.setPos(target.getX(), target.getY() + 3, target.getZ()); b.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(p); p.startRiding(b, true); }
                    }
                }
                // Three snow golems each ride a ghast ten blocks above the target, both aimed at
                // it.
                case 79 -> { // THE SNOW STORM
                    for (int i=0; i<3; i++) {
                        Ghast g = EntityType.GHAST.create(level);
                        SnowGolem s = EntityType.SNOW_GOLEM.create(level);
                        if (g != null && s != null) { g.setPos(target.getX(), target.getY() + 10, target.getZ()); s.setPos(target.getX(), target.getY() + 10, target.getZ()); g.setTarget(target); s.setTarget(target); level.addFreshEntity(g); level.addFreshEntity(s); s.startRiding(g, true); }
                    }
                }
                // Ten hoglins stacked into one column; each rides the one spawned before it, as in
                // case 58.
                case 80 -> { // WALL OF FLESH
                    Entity prev = null;
                    for (int i = 0; i < 10; i++) {
                        Hoglin hog = EntityType.HOGLIN.create(level);
                        if (hog != null) { hog.setPos(target.getX(), target.getY(), target.getZ()); hog.setTarget(target); level.addFreshEntity(hog); if (prev != null) hog.startRiding(prev, true); prev = hog; }
                    }
                }
                // The zombie is mounted on a plain arrow entity five blocks above the target, with
                // no target and no velocity set.
                case 81 -> { // ZOMBIE ON AN ARROW
                    Arrow arr = EntityType.ARROW.create(level);
                    Zombie z = EntityType.ZOMBIE.create(level);
                    if (arr != null && z != null) { arr.setPos(target.getX(), target.getY() + 5, target.getZ()); z.setPos(target.getX(), target.getY() + 5, target.getZ()); level.addFreshEntity(arr); level.addFreshEntity(z); z.startRiding(arr, true); }
                }
                // Each drowned holds a trident and rides a dolphin, five pairs at the target's
                // position.
                case 82 -> { // AQUATIC ASSAULT
                    for (int i=0; i<5; i++) {
                        Dolphin d = EntityType.DOLPHIN.create(level);
                        Drowned dr = EntityType.DROWNED.create(level);
                        if (d != null && dr != null) { d.setPos(target.getX(), target.getY(), target.getZ()); dr.setPos(target.getX(), target.getY(), target.getZ()); dr.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TRIDENT)); dr.setTarget(target); level.addFreshEntity(d); level.addFreshEntity(dr); dr.startRiding(d, true); }
                    }
                }
                // i % 2 alternates the types, so from the bottom up the stack is spider, skeleton,
                // spider, skeleton, each riding the previous one.
                case 83 -> { // SPIDER JOCKEY JOCKEY
                    Entity prev = null;
                    for (int i = 0; i < 4; i++) {
                        Entity e = i % 2 == 0 ? EntityType.SPIDER.create(level) : EntityType.SKELETON.create(level);
                        if (e != null) { e.setPos(target.getX(), target.getY(), target.getZ()); if (e instanceof net.minecraft.world.entity.Mob m) m.setTarget(target); level.addFreshEntity(e); if (prev != null) e.startRiding(prev, true); prev = e; }
                    }
                }
                // The pig is named Dinnerbone and given Speed amplifier 100 for 99999 ticks, with
                // no target.
                case 84 -> { // DINNERBONE DRIFT
                    Pig p = EntityType.PIG.create(level);
                    if (p != null) { p.setPos(target.getX(), target.getY(), target.getZ()); p.setCustomName(Component.literal("Dinnerbone")); p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 99999, 100)); level.addFreshEntity(p); }
                }
                // Fifty slimes set to Size 1 through NBT spawn within ±2 blocks on X and Z, each
                // aimed at the target.
                case 85 -> { // SLIME AVALANCHE
                    for (int i = 0; i < 50; i++) {
                        Slime s = EntityType.SLIME.create(level);
                        if (s != null) { s.setPos(target.getX() + (level.random.nextFloat() * 4 - 2), target.getY(), target.getZ() + (level.random.nextFloat() * 4 - 2)); CompoundTag tag = new CompoundTag(); s.save(tag); tag.putInt("Size", 1); s.load(tag); s.setTarget(target); level.addFreshEntity(s); }
                    }
                }
                // Each magma cube rides a strider; only the cube is aimed, five pairs in all.
                case 86 -> { // LAVA SHARKS
                    for (int i=0; i<5; i++) {
                        Strider strider = EntityType.STRIDER.create(level);
                        MagmaCube magmaCube = EntityType.MAGMA_CUBE.create(level);
                        if (strider != null && magmaCube != null) { strider.setPos(target.getX(), target.getY(), target.getZ()); magmaCube.setPos(target.getX(), target.getY(), target.getZ()); magmaCube.setTarget(target); level.addFreshEntity(strider); level.addFreshEntity(magmaCube); magmaCube.startRiding(strider, true); }
                    }
                }
                // Each of the five foxes holds a totem of undying in its main hand.
                case 87 -> { // IMMORTAL FOXES
                    for (int i=0; i<5; i++) {
                        Fox f = EntityType.FOX.create(level);
                        if (f != null) { f.setPos(target.getX(), target.getY(), target.getZ()); f.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TOTEM_OF_UNDYING)); level.addFreshEntity(f); }
                    }
                }
                // The wither skeleton rides the stray; both are aimed.
                case 88 -> { // ICE AND FIRE
                    Stray stray = EntityType.STRAY.create(level);
                    WitherSkeleton ws = EntityType.WITHER_SKELETON.create(level);
                    if (stray != null && ws != null) { stray.setPos(target.getX(), target.getY(), target.getZ()); ws.setPos(target.getX(), target.getY(), target.getZ()); stray.setTarget(target); ws.setTarget(target); level.addFreshEntity(stray); level.addFreshEntity(ws); ws.startRiding(stray, true); }
                }
                // Ten vexes each ride a bat three blocks up.
                case 89 -> { // VEX BAT SWARM
                    for (int i=0; i<10; i++) {
                        Bat b = EntityType.BAT.create(level);
                        Vex v = EntityType.VEX.create(level);
                        if (b != null && v != null) { b.setPos(target.getX(), target.getY() + 3, target.getZ()); v.setPos(target.getX(), target.getY() + 3, target.getZ()); v.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(v); v.startRiding(b, true); }
                    }
                }
                // Each axolotl rides a blaze five blocks up; only the blaze is aimed.
                case 90 -> { // AXOLOTL FIREBALL SQUADRON
                    for (int i=0; i<5; i++) {
                        Blaze b = EntityType.BLAZE.create(level);
                        Axolotl a = EntityType.AXOLOTL.create(level);
                        if (b != null && a != null) { b.setPos(target.getX(), target.getY() + 5, target.getZ()); a.setPos(target.getX(), target.getY() + 5, target.getZ()); b.setTarget(target); level.addFreshEntity(b); level.addFreshEntity(a); a.startRiding(b, true); }
                    }
                }
                // Thirty silverfish with Invisibility for 99999 ticks spawn on the target's
                // position, all aimed at it.
                case 91 -> { // INVISIBLE INFESTATION
                    for (int i = 0; i < 30; i++) {
                        Silverfish s = EntityType.SILVERFISH.create(level);
                        if (s != null) { s.setPos(target.getX(), target.getY(), target.getZ()); s.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 99999, 1)); s.setTarget(target); level.addFreshEntity(s); }
                    }
                }
                // The witch rides the phantom ten blocks up; both are aimed.
                case 92 -> { // AERIAL ALCHEMY
                    Phantom p = EntityType.PHANTOM.create(level);
                    Witch w = EntityType.WITCH.create(level);
                    if (p != null && w != null) { p.setPos(target.getX(), target.getY() + 10, target.getZ()); w.setPos(target.getX(), target.getY() + 10, target.getZ()); p.setTarget(target); w.setTarget(target); level.addFreshEntity(p); level.addFreshEntity(w); w.startRiding(p, true); }
                }
                // A decoy armor stand in a jack o'lantern helmet and chainmail chestplate, holding
                // an iron sword. It has no AI, so it simply stands there.
                case 93 -> { // THE IMPOSTER
                    ArmorStand a = EntityType.ARMOR_STAND.create(level);
                    if (a != null) { a.setPos(target.getX(), target.getY(), target.getZ()); a.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.JACK_O_LANTERN)); a.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.CHAINMAIL_CHESTPLATE)); a.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD)); level.addFreshEntity(a); }
                }
                // The creeper rides the skeleton horse, and only the creeper is aimed.
                case 94 -> { // SKELETAL BOMBER
                    SkeletonHorse sh = EntityType.SKELETON_HORSE.create(level);
                    Creeper c = EntityType.CREEPER.create(level);
                    if (sh != null && c != null) { sh.setPos(target.getX(), target.getY(), target.getZ()); c.setPos(target.getX(), target.getY(), target.getZ()); c.setTarget(target); level.addFreshEntity(sh); level.addFreshEntity(c); c.startRiding(sh, true); }
                }
                // The wither skeleton rides the pig and is the only one aimed.
                case 95 -> { // WITHER PIG
                    Pig p = EntityType.PIG.create(level);
                    WitherSkeleton ws = EntityType.WITHER_SKELETON.create(level);
                    if (p != null && ws != null) { p.setPos(target.getX(), target.getY(), target.getZ()); ws.setPos(target.getX(), target.getY(), target.getZ()); ws.setTarget(target); level.addFreshEntity(p); level.addFreshEntity(ws); ws.startRiding(p, true); }
                }
                // Ten pillagers each ride a cow and are aimed at the target.
                case 96 -> { // PILLAGER COW CAVALRY
                    for (int i = 0; i < 10; i++) {
                        Cow c = EntityType.COW.create(level);
                        Pillager p = EntityType.PILLAGER.create(level);
                        if (c != null && p != null) { c.setPos(target.getX(), target.getY(), target.getZ()); p.setPos(target.getX(), target.getY(), target.getZ()); p.setTarget(target); level.addFreshEntity(c); level.addFreshEntity(p); p.startRiding(c, true); }
                    }
                }
                // The warden rides the enderman; both are aimed.
                case 97 -> { // THE TALL WARDEN
                    EnderMan e = EntityType.ENDERMAN.create(level);
                    Warden w = EntityType.WARDEN.create(level);
                    if (e != null && w != null) { e.setPos(target.getX(), target.getY(), target.getZ()); w.setPos(target.getX(), target.getY(), target.getZ()); e.setTarget(target); w.setTarget(target); level.addFreshEntity(e); level.addFreshEntity(w); w.startRiding(e, true); }
                }
                // The illusioner rides the ravager; both are aimed.
                case 98 -> { // RAVAGING ILLUSION
                    Ravager r = EntityType.RAVAGER.create(level);
                    Illusioner i = EntityType.ILLUSIONER.create(level);
                    if (r != null && i != null) { r.setPos(target.getX(), target.getY(), target.getZ()); i.setPos(target.getX(), target.getY(), target.getZ()); r.setTarget(target); i.setTarget(target); level.addFreshEntity(r); level.addFreshEntity(i); i.startRiding(r, true); }
                }
                // All four entities must exist before anything is added. The stack from the bottom
                // is ghast, magma cube, slime and second ghast, ten blocks up, and each one is
                // mounted on the one below.
                case 99 -> { // THE TOTEM POLE OF DOOM
                    Ghast g1 = EntityType.GHAST.create(level);
                    MagmaCube magmaCube = EntityType.MAGMA_CUBE.create(level);
                    Slime sl = EntityType.SLIME.create(level);
                    Ghast g2 = EntityType.GHAST.create(level);
                    if (g1 != null && magmaCube != null && sl != null && g2 != null) { g1.setPos(target.getX(), target.getY() + 10, target.getZ()); magmaCube.setPos(target.getX(), target.getY() + 10, target.getZ()); sl.setPos(target.getX(), target.getY() + 10, target.getZ()); g2.setPos(target.getX(), target.getY() + 10, target.getZ()); g1.setTarget(target); magmaCube.setTarget(target); sl.setTarget(target); g2.setTarget(target); level.addFreshEntity(g1); level.addFreshEntity(magmaCube); level.addFreshEntity(sl); level.addFreshEntity(g2); magmaCube.startRiding(g1, true); sl.startRiding(magmaCube, true); g2.startRiding(sl, true); }
                }
                // Five rounds each add one wither, one warden, one ravager and one charged creeper
                // on the target, 20 entities in all. None of them is given a target.
                case 100 -> { // THE OMEGA SPAWN
                    for (int i = 0; i < 5; i++) {
                        WitherBoss wb = EntityType.WITHER.create(level); if (wb != null) { wb.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(wb); }
                        Warden w = EntityType.WARDEN.create(level); if (w != null) { w.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(w); }
                        Ravager r = EntityType.RAVAGER.create(level); if (r != null) { r.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(r); }
                        Creeper cc = EntityType.CREEPER.create(level); if (cc != null) { cc.setPos(target.getX(), target.getY(), target.getZ()); CompoundTag ct = new CompoundTag(); cc.save(ct); ct.putBoolean("powered", true); cc.load(ct); level.addFreshEntity(cc); }
                    }
                }
                // The condition is false only at x 0 and z 0 with y 0 or 1, so the two-block
                // center column stays open and the other 25 cells of the 3 by 3 by 3 shell are
                // filled. Cases 102 to 110 use the same shape with other blocks.
                case 101 -> { // Glass Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.GLASS.defaultBlockState()); } } }
                }
                case 102 -> { // Ice Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.ICE.defaultBlockState()); } } }
                }
                case 103 -> { // Slime Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.SLIME_BLOCK.defaultBlockState()); } } }
                }
                case 104 -> { // Honey Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.HONEY_BLOCK.defaultBlockState()); } } }
                }
                case 105 -> { // Netherrack Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.NETHERRACK.defaultBlockState()); } } }
                }
                case 106 -> { // End Stone Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.END_STONE.defaultBlockState()); } } }
                }
                case 107 -> { // Leaves Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.OAK_LEAVES.defaultBlockState()); } } }
                }
                case 108 -> { // Sponge Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.SPONGE.defaultBlockState()); } } }
                }
                case 109 -> { // Cactus Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.CACTUS.defaultBlockState()); } } }
                }
                case 110 -> { // Obsidian Tomb
                    for (int x = -1; x <= 1; x++) { for (int y = 0; y <= 2; y++) { for (int z = -1; z <= 1; z++) { if (x != 0 || y == 2 || z != 0) level.setBlockAndUpdate(pos.offset(x, y, z), Blocks.OBSIDIAN.defaultBlockState()); } } }
                }
                // Levitation amplifier 20 lasts only 60 ticks (3 seconds), giving a short, fast
                // lift.
                case 111 -> { // Gravity Flip
                    target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 20));
                }
                case 112 -> { // Extreme Nausea
                    target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 5));
                }
                // Sets upward velocity to 3 and replaces any sideways motion. hurtMarked makes the
                // server sync the new motion to the client.
                case 113 -> { // Tornado Launch
                    target.setDeltaMovement(0, 3.0, 0);
                    target.hurtMarked = true;
                }
                case 114 -> { // Snail Pace
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 10));
                }
                case 115 -> { // Sonic Speed
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 50));
                }
                case 116 -> { // Hyper Jump
                    target.addEffect(new MobEffectInstance(MobEffects.JUMP, 200, 50));
                }
                // Uses the target's block coordinates minus the attacker's exact position, times
                // -0.5, so the target is pulled toward the attacker. Example: target block X 10
                // and attacker X 4 give 6 times -0.5, which is -3 on X, toward the attacker.
                // Vertical motion is zeroed.
                case 117 -> { // Magnetic Drag
                    target.setDeltaMovement((pos.getX() - attacker.getX()) * -0.5, 0, (pos.getZ() - attacker.getZ()) * -0.5);
                    target.hurtMarked = true;
                }
                // The same offset with a positive 1.5 factor pushes the target away and adds 0.5
                // lift. With target block X 10 and attacker X 4, the X velocity is 9.
                case 118 -> { // Repulsion Field
                    target.setDeltaMovement((pos.getX() - attacker.getX()) * 1.5, 0.5, (pos.getZ() - attacker.getZ()) * 1.5);
                    target.hurtMarked = true;
                }
                case 119 -> { // Dimension Squeeze
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 1));
                    target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
                }
                // Plays the teleport sound at the recorded position; nothing moves.
                case 120 -> { // Fake Teleport
                    level.playSound(null, pos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1.0F, 1.0F);
                }
                // Cases 121 to 130 each drop 20 single items at the target through
                // spawnAtLocation, so 20 separate item entities appear.
                case 121 -> { // Shower of Diamonds
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.DIAMOND));
                }
                case 122 -> { // Shower of Dirt
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.DIRT));
                }
                case 123 -> { // Shower of Golden Apples
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.GOLDEN_APPLE));
                }
                case 124 -> { // Shower of Rotten Flesh
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.ROTTEN_FLESH));
                }
                case 125 -> { // Shower of Arrows
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.ARROW));
                }
                case 126 -> { // Shower of Bones
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.BONE));
                }
                case 127 -> { // Shower of Ender Pearls
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.ENDER_PEARL));
                }
                case 128 -> { // Shower of Feathers
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.FEATHER));
                }
                case 129 -> { // Shower of Gunpowder
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.GUNPOWDER));
                }
                case 130 -> { // Shower of Slimeballs
                    for (int i = 0; i < 20; i++) target.spawnAtLocation(new ItemStack(Items.SLIME_BALL));
                }
                // Cases 131 to 140 each replace a 5 by 5 layer of 25 blocks just below the feet,
                // the same cells as pos.below().offset(x, 0, z).
                case 131 -> { // Lava Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.LAVA.defaultBlockState()); } }
                }
                case 132 -> { // Water Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.WATER.defaultBlockState()); } }
                }
                case 133 -> { // Magma Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.MAGMA_BLOCK.defaultBlockState()); } }
                }
                case 134 -> { // Ice Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.PACKED_ICE.defaultBlockState()); } }
                }
                case 135 -> { // Soul Sand Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.SOUL_SAND.defaultBlockState()); } }
                }
                case 136 -> { // Web Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.COBWEB.defaultBlockState()); } }
                }
                case 137 -> { // Fire Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.FIRE.defaultBlockState()); } }
                }
                case 138 -> { // Gravel Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.GRAVEL.defaultBlockState()); } }
                }
                case 139 -> { // Sand Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.SAND.defaultBlockState()); } }
                }
                case 140 -> { // Slime Floor
                    for (int x = -2; x <= 2; x++) { for (int z = -2; z <= 2; z++) { level.setBlockAndUpdate(pos.offset(x, -1, z), Blocks.SLIME_BLOCK.defaultBlockState()); } }
                }
                // Cases 141 to 150 only play a sound at the recorded position, at volume 3 and
                // pitch 1, to every nearby player.
                case 141 -> { // Creeper Hiss
                    level.playSound(null, pos, SoundEvents.CREEPER_PRIMED, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 142 -> { // Ghast Scream
                    level.playSound(null, pos, SoundEvents.GHAST_SCREAM, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 143 -> { // Wither Spawn
                    level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 144 -> { // Lightning Strike
                    level.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 145 -> { // Enderman Roar
                    level.playSound(null, pos, SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 146 -> { // Warden Heartbeat
                    level.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 147 -> { // Warden Sonic Boom
                    level.playSound(null, pos, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                // GENERIC_EXPLODE is a holder, so value() unwraps it to the SoundEvent that
                // playSound takes.
                case 148 -> { // Explosion
                    level.playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 149 -> { // Anvil Fall
                    level.playSound(null, pos, SoundEvents.ANVIL_LAND, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                case 150 -> { // Glass Shatter
                    level.playSound(null, pos, SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 3.0F, 1.0F);
                }
                // Cases 151 to 160 spawn a rider and mount one block above the target and mount
                // the rider after both are added. None of these entities is given a target.
                case 151 -> { // Creeper on Bat
                    Creeper rider = EntityType.CREEPER.create(level);
                    Bat mount = EntityType.BAT.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 152 -> { // Skeleton on Spider
                    Skeleton rider = EntityType.SKELETON.create(level);
                    Spider mount = EntityType.SPIDER.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 153 -> { // Witch on Phantom
                    Witch rider = EntityType.WITCH.create(level);
                    Phantom mount = EntityType.PHANTOM.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 154 -> { // Slime on Slime
                    Slime rider = EntityType.SLIME.create(level);
                    Slime mount = EntityType.SLIME.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 155 -> { // Zombie on Chicken
                    Zombie rider = EntityType.ZOMBIE.create(level);
                    Chicken mount = EntityType.CHICKEN.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 156 -> { // Piglin on Hoglin
                    Piglin rider = EntityType.PIGLIN.create(level);
                    Hoglin mount = EntityType.HOGLIN.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 157 -> { // Vindicator on Ravager
                    Vindicator rider = EntityType.VINDICATOR.create(level);
                    Ravager mount = EntityType.RAVAGER.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 158 -> { // Ghast on Ghast
                    Ghast rider = EntityType.GHAST.create(level);
                    Ghast mount = EntityType.GHAST.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 159 -> { // Snow Golem on Magma
                    SnowGolem rider = EntityType.SNOW_GOLEM.create(level);
                    MagmaCube mount = EntityType.MAGMA_CUBE.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                case 160 -> { // Enderman on Silverfish
                    EnderMan rider = EntityType.ENDERMAN.create(level);
                    Silverfish mount = EntityType.SILVERFISH.create(level);
                    if (rider != null && mount != null) { rider.setPos(target.getX(), target.getY() + 1, target.getZ()); mount.setPos(target.getX(), target.getY() + 1, target.getZ()); level.addFreshEntity(rider); level.addFreshEntity(mount); rider.startRiding(mount, true); }
                }
                // Cases 161 to 170 each spawn ten falling blocks. X and Z come from nextInt(5) -
                // 2, giving -2..2, and the height from 10 + nextInt(5), giving 10..14 above the
                // feet.
                case 161 -> { // Anvil Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.ANVIL.defaultBlockState()));
                }
                case 162 -> { // Sand Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.SAND.defaultBlockState()));
                }
                case 163 -> { // Gravel Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.GRAVEL.defaultBlockState()));
                }
                case 164 -> { // Concrete Powder Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.RED_CONCRETE_POWDER.defaultBlockState()));
                }
                case 165 -> { // Pointed Dripstone Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.POINTED_DRIPSTONE.defaultBlockState()));
                }
                case 166 -> { // Dragon Egg Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.DRAGON_EGG.defaultBlockState()));
                }
                case 167 -> { // Hay Bale Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.HAY_BLOCK.defaultBlockState()));
                }
                case 168 -> { // Melon Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.MELON.defaultBlockState()));
                }
                case 169 -> { // Pumpkin Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.PUMPKIN.defaultBlockState()));
                }
                case 170 -> { // Slime Block Rain
                    for (int i = 0; i < 10; i++) level.addFreshEntity(FallingBlockEntity.fall(level, pos.offset(level.random.nextInt(5) - 2, 10 + level.random.nextInt(5), level.random.nextInt(5) - 2), Blocks.SLIME_BLOCK.defaultBlockState()));
                }
                // Cases 171 to 180 give the target one effect for 100 ticks (5 seconds). Amplifier
                // 10 means level XI, and amplifier 1 means level II.
                case 171 -> { // Regeneration Burst
                    target.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 10));
                }
                case 172 -> { // Strength Surge
                    target.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 5));
                }
                case 173 -> { // Resistance Wall
                    target.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 5));
                }
                case 174 -> { // Fire Immunity
                    target.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 1));
                }
                case 175 -> { // Water Breathing
                    target.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 100, 1));
                }
                case 176 -> { // Invisibility Cloak
                    target.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100, 1));
                }
                case 177 -> { // Night Vision
                    target.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 1));
                }
                case 178 -> { // Absorption Shield
                    target.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 10));
                }
                case 179 -> { // Health Boost
                    target.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 100, 10));
                }
                case 180 -> { // Glowing Target
                    target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 1));
                }
                // Cases 181 to 190 each create five entities of one type within ±2 on X and Z,
                // five blocks above the target. No velocity or owner is set before they are added.
                case 181 -> { // Lightning Storm
                    for (int i = 0; i < 5; i++) {
                        LightningBolt e = EntityType.LIGHTNING_BOLT.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 182 -> { // Firework Show
                    for (int i = 0; i < 5; i++) {
                        FireworkRocketEntity e = EntityType.FIREWORK_ROCKET.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 183 -> { // Snowball Barrage
                    for (int i = 0; i < 5; i++) {
                        Snowball e = EntityType.SNOWBALL.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 184 -> { // Arrow Volley
                    for (int i = 0; i < 5; i++) {
                        Arrow e = EntityType.ARROW.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 185 -> { // Potion Splash
                    for (int i = 0; i < 5; i++) {
                        ThrownPotion e = EntityType.POTION.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 186 -> { // Egg Toss
                    for (int i = 0; i < 5; i++) {
                        ThrownEgg e = EntityType.EGG.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 187 -> { // Ender Pearl Drop
                    for (int i = 0; i < 5; i++) {
                        ThrownEnderpearl e = EntityType.ENDER_PEARL.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 188 -> { // Experience Bottle Rain
                    for (int i = 0; i < 5; i++) {
                        ThrownExperienceBottle e = EntityType.EXPERIENCE_BOTTLE.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 189 -> { // Trident Strike
                    for (int i = 0; i < 5; i++) {
                        ThrownTrident e = EntityType.TRIDENT.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                case 190 -> { // Llama Spit Spray
                    for (int i = 0; i < 5; i++) {
                        LlamaSpit e = EntityType.LLAMA_SPIT.create(level);
                        if (e != null) { e.setPos(target.getX() + level.random.nextDouble() * 4 -2, target.getY() + 5, target.getZ() + level.random.nextDouble() * 4 -2); level.addFreshEntity(e); }
                    }
                }
                // Removes the two blocks under the feet, leaving a two-deep hole at the recorded
                // position.
                case 191 -> { // The Ground Swallows You
                    level.setBlockAndUpdate(pos.below(), Blocks.AIR.defaultBlockState());
                    level.setBlockAndUpdate(pos.below(2), Blocks.AIR.defaultBlockState());
                }
                // Five pigs spawn on the old spot before the target moves 10 blocks along both X
                // and Z, so the pigs stay behind.
                case 192 -> { // Random Teleport Scatter
                    for (int i = 0; i < 5; i++) {
                        Pig pig = EntityType.PIG.create(level);
                        if (pig != null) { pig.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(pig); }
                    }
                    target.teleportTo(target.getX() + 10, target.getY(), target.getZ() + 10);
                }
                // Drops health to 0.5 and plays the player hurt sound, without killing the target.
                case 193 -> { // Fake Death Screen
                    target.setHealth(0.5F);
                    level.playSound(null, pos, SoundEvents.PLAYER_HURT, SoundSource.HOSTILE, 1.0F, 1.0F);
                }
                // Only player targets lose their items here; other entities are left unchanged.
                case 194 -> { // Inventory Scramble
                    if (target instanceof Player p) {
                        p.getInventory().dropAll();
                    }
                }
                // Five goats spawn on the target with no target set.
                case 195 -> { // Summon The Goats
                    for (int i = 0; i < 5; i++) {
                        Goat g = EntityType.GOAT.create(level);
                        if (g != null) { g.setPos(target.getX(), target.getY(), target.getZ()); level.addFreshEntity(g); }
                    }
                }
                // Places one bedrock block three above the feet, directly over the head.
                case 196 -> { // Bedrock Roof
                    level.setBlockAndUpdate(pos.above(3), Blocks.BEDROCK.defaultBlockState());
                }
                case 197 -> { // Temporary Blindness
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1));
                }
                case 198 -> { // Wither Sickness
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 2));
                }
                // The creeper is charged through the powered NBT flag before it is added; no
                // lightning is spawned.
                case 199 -> { // Lightning Creeper Swap
                    Creeper lc = EntityType.CREEPER.create(level);
                    if (lc != null) { lc.setPos(target.getX(), target.getY(), target.getZ()); CompoundTag t = new CompoundTag(); lc.save(t); t.putBoolean("powered", true); lc.load(t); level.addFreshEntity(lc); }
                }
                case 200 -> { // Ultimate Nullification Try (Discard)
                    // discard removes the entity without a death, so no drops or death events
                    // follow. A connected player goes through death instead.
                    if (target instanceof Player) target.kill(); else target.discard();
                }
            }
        }
        // Runs after the roll's effect on the server, and alone on the client, so the parent's
        // normal result is what this method returns.
        return super.hurtEnemy(stack, target, attacker);
    }

    /**
     * Both modes run only on the server, then start a 100-tick cooldown on this item. The method
     * returns success with the held stack in every case, so the client also reports success.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The stack is read before any effect so the same instance is returned at the end.
        ItemStack stack = player.getItemInHand(hand);
        // The pattern supplies the ServerLevel needed by the projectile constructor; on the client
        // this whole block is skipped.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            // Sneaking picks the forward barrage; otherwise the pull-in blast around the player
            // runs.
            if (player.isShiftKeyDown()) {
                // The Apocalypse Spread
                Vec3 look = player.getLookAngle();
                // The look vector is read once and reused for the skulls, the TNT and the recoil
                // below.
                for (int i = 0; i < 50; i++) {
                    // The third argument is a theme from 1 to 100, chosen per projectile.
                    com.example.examplemod.entity.UniversalProjectileEntity proj = new com.example.examplemod.entity.UniversalProjectileEntity(serverLevel, player, level.random.nextInt(100) + 1);
                    // Pitch and yaw each get a random shift of ±20 degrees, since (nextFloat -
                    // 0.5) times 40 spans -20..20. Each projectile then leaves at speed 3 with
                    // inaccuracy 1, carrying a theme from 1 to 100 as in case 25.
                    proj.shootFromRotation(player, player.getXRot() + (level.random.nextFloat() - 0.5F) * 40.0F, player.getYRot() + (level.random.nextFloat() - 0.5F) * 40.0F, 0.0F, 3.0F, 1.0F);
                    serverLevel.addFreshEntity(proj);
                }
                // Ten wither skulls start at eye height, each heading along the look vector with
                // ±0.4 random jitter per component.
                for (int i = 0; i < 10; i++) {
                    WitherSkull skull = new WitherSkull(level, player, new Vec3(look.x + (level.random.nextDouble() - 0.5) * 0.8, look.y + (level.random.nextDouble() - 0.5) * 0.8, look.z + (level.random.nextDouble() - 0.5) * 0.8));
                    skull.setPos(player.getX(), player.getEyeY(), player.getZ());
                    // The dangerous flag is set on every skull before it is added.
                    skull.setDangerous(true);
                    level.addFreshEntity(skull);
                }
                // Ten primed TNT start at eye height with a 40-tick fuse (2 seconds), owned by the
                // player.
                for (int i = 0; i < 10; i++) {
                    PrimedTnt tnt = new PrimedTnt(level, player.getX(), player.getEyeY(), player.getZ(), player);
                    tnt.setFuse(40);
                    // Each block of TNT is thrown at three times the look vector plus up to ±0.5
                    // on each axis, so the volley spreads ahead of the player.
                    tnt.setDeltaMovement(look.x * 3.0 + (level.random.nextDouble() - 0.5), look.y * 3.0 + (level.random.nextDouble() - 0.5), look.z * 3.0 + (level.random.nextDouble() - 0.5));
                    level.addFreshEntity(tnt);
                }
                // Recoil adds twice the reversed horizontal look to the player's current motion,
                // plus 0.5 up. hurtMarked then syncs it to the client.
                player.setDeltaMovement(player.getDeltaMovement().add(look.x * -2.0, 0.5, look.z * -2.0));
                player.hurtMarked = true;
                // One lightning bolt strikes the player's own position, after the barrage has
                // left.
                LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
                if (lightning != null) { lightning.moveTo(player.position()); level.addFreshEntity(lightning); }
                level.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 5.0F, 0.1F);
                level.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_SHOOT, SoundSource.PLAYERS, 5.0F, 0.1F);
                // 100 ticks is a 5-second cooldown. It is set only after all the spawns, on the
                // server side.
                player.getCooldowns().addCooldown(this, 100);
            } else {
                // Event Horizon
                level.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 2.0F, 0.1F);
                // Gathers every entity in the player's bounding box grown by 30 blocks on each
                // side, excluding the player. Non-living entities in that list are skipped.
                List<Entity> nearbyEntities = level.getEntities(player, player.getBoundingBox().inflate(30.0D));
                for (Entity entity : nearbyEntities) {
                    if (entity instanceof LivingEntity living) {
                        double dx = player.getX() - living.getX();
                        double dy = player.getY() - living.getY();
                        double dz = player.getZ() - living.getZ();
                        // The distance from the entity to the player is used to turn the offset
                        // into a unit vector.
                        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        // Dividing by the distance makes the pull speed 3 no matter how far away
                        // the entity is, plus 0.5 upward. Example: an entity 10 blocks east has dx
                        // -10, so its X velocity is -3, toward the player.
                        living.setDeltaMovement((dx / dist) * 3.0, (dy / dist) * 3.0 + 0.5, (dz / dist) * 3.0);
                        // Yaw and pitch are set to random values from 0 to 360.
                        living.setYRot(level.random.nextFloat() * 360.0F);
                        living.setXRot(level.random.nextFloat() * 360.0F);
                        // Each living entity gets five lightning bolts and five TNT with fuse 0,
                        // placed two blocks above it and owned by the player. With three mobs in
                        // range, that is 15 bolts and 15 TNT.
                        for (int i = 0; i < 5; i++) {
                            LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
                            if (lightning != null) { lightning.moveTo(living.position()); level.addFreshEntity(lightning); }
                            PrimedTnt nuke = new PrimedTnt(level, living.getX(), living.getY() + 2, living.getZ(), player);
                            nuke.setFuse(0);
                            level.addFreshEntity(nuke);
                        }
                        // The block under each entity's feet becomes lava, read from its position
                        // at the time of this pass.
                        level.setBlockAndUpdate(living.blockPosition().below(), Blocks.LAVA.defaultBlockState());
                        // Wither amplifier 4 and Glowing both last 100 ticks.
                        living.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 4));
                        living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
                    }
                }
                // Same 5-second cooldown as the sneaking branch, applied after every entity in
                // range has been handled.
                player.getCooldowns().addCooldown(this, 100);
            }
        }
        // Returns success on both sides. On the client, nothing else has run.
        return InteractionResultHolder.success(stack);
    }
}
