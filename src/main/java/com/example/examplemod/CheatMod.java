/*
 * Registers the mod's content with NeoForge under the namespace cheatmod: one block with its block
 * item, nineteen other items, one creative tab listing all twenty items, and five client-to-server
 * network payloads. Each entry is a static deferred holder whose supplier runs only when the game
 * fires the matching registry event, so nothing is built when the class loads. The constructor
 * attaches each DeferredRegister, plus the data-component and entity registers held elsewhere, to
 * the mod event bus, and hooks payload registration onto the same bus. A holder may be resolved
 * with get() only after its registry event has run.
 */
package com.example.examplemod;

import com.example.examplemod.block.NullificationVoidBlock;
import com.example.examplemod.item.AbsoluteNullifierItem;
import com.example.examplemod.item.ChaosSwordItem;
import com.example.examplemod.item.CommandKillSwordItem;
import com.example.examplemod.item.CrownOfLoveAndThunderItem;
import com.example.examplemod.item.EntropysEdgeItem;
import com.example.examplemod.item.GravityWandItem;
import com.example.examplemod.item.IntMaxDamageSwordItem;
import com.example.examplemod.item.MidasAppleItem;
import com.example.examplemod.item.NaNHealthSwordItem;
import com.example.examplemod.item.NullPointerBladeItem;
import com.example.examplemod.item.ObliterateSelfItem;
import com.example.examplemod.item.RealityAnchorItem;
import com.example.examplemod.item.SchrodingersBoxItem;
import com.example.examplemod.item.SheetSpawnerItem;
import com.example.examplemod.item.SingularityBladeItem;
import com.example.examplemod.item.TesseractOfDoomItem;
import com.example.examplemod.item.TheVoxelizerItem;
import com.example.examplemod.item.WorldEaterItem;
import com.example.examplemod.item.ZeroHealthSwordItem;
import com.example.examplemod.network.NullifierPayloadHandlers;
import com.example.examplemod.network.NullifierPayloads;
import com.example.examplemod.registry.ModDataComponents;
import com.example.examplemod.registry.ModEntities;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The id here matches the namespace passed to each DeferredRegister below, so every entry is named
 * cheatmod:<name>, for example cheatmod:gravity_wand.
 */
@Mod("cheatmod")
public class CheatMod {

    /**
     * Blocks and items use their dedicated register kinds, whose register methods return typed
     * holders such as DeferredItem.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.createBlocks("cheatmod");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cheatmod");

    /**
     * The generic factory is keyed by the vanilla creative-tab registry key, so entries registered
     * on it come back as a plain DeferredHolder.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cheatmod");

    // Block Registration
    public static final Supplier<Block> NULLIFICATION_VOID = BLOCKS.register("nullification_void", () -> new NullificationVoidBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.COLOR_BLACK)
        .strength(-1.0f, 3600000.0f)
        .noOcclusion()
        .noCollission()));

    /**
     * The supplier calls NULLIFICATION_VOID.get() lazily, which works because block registration
     * runs before item registration; resolving it while this field initialises would throw because
     * the holder is not yet bound. fireResistant keeps dropped stacks from burning in fire or
     * lava.
     */
    public static final DeferredItem<Item> NULLIFICATION_VOID_ITEM = ITEMS.register("nullification_void", () -> new BlockItem(NULLIFICATION_VOID.get(), new Item.Properties().fireResistant()));

    // Item Registrations
    public static final DeferredItem<Item> ABSOLUTE_NULLIFIER = ITEMS.register("absolute_nullifier",
            () -> new AbsoluteNullifierItem(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * stacksTo(1) limits each slot to a single item; ABSOLUTE_NULLIFIER above sets only rarity, so
     * it keeps the default stack size.
     */
    public static final DeferredItem<Item> CROWN_OF_STORMS = ITEMS.register("crown_of_storms",
            () -> new CrownOfLoveAndThunderItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> GRAVITY_WAND = ITEMS.register("gravity_wand",
            () -> new GravityWandItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> COMMAND_KILL_SWORD = ITEMS.register("command_kill_sword",
            () -> new CommandKillSwordItem(new Item.Properties().stacksTo(1)));

    /**
     * Unlike the others, no Properties are passed here, so stack size and any other properties
     * come from ChaosSwordItem's own constructor.
     */
    public static final DeferredItem<Item> CHAOS_SWORD = ITEMS.register("chaos_sword",
            () -> new ChaosSwordItem());

    public static final DeferredItem<Item> SINGULARITY_BLADE = ITEMS.register("singularity_blade",
            () -> new SingularityBladeItem(new Item.Properties().stacksTo(1)));

    /**
     * WORLD_EATER through OBLITERATE_SELF use plain Properties, so they stack to the default of
     * 64.
     */
    public static final DeferredItem<Item> WORLD_EATER = ITEMS.register("world_eater",
            () -> new WorldEaterItem(new Item.Properties()));

    public static final DeferredItem<Item> MIDAS_APPLE = ITEMS.register("midas_apple",
            () -> new MidasAppleItem(new Item.Properties()));

    public static final DeferredItem<Item> SCHRODINGERS_BOX = ITEMS.register("schrodingers_box",
            () -> new SchrodingersBoxItem(new Item.Properties()));

    public static final DeferredItem<Item> OBLITERATE_SELF = ITEMS.register("obliterate_self",
            () -> new ObliterateSelfItem(new Item.Properties()));

    public static final DeferredItem<Item> ZERO_HEALTH_SWORD = ITEMS.register("zero_health_sword",
            () -> new ZeroHealthSwordItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> NAN_HEALTH_SWORD = ITEMS.register("nan_health_sword",
            () -> new NaNHealthSwordItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> INT_MAX_SWORD = ITEMS.register("int_max_sword",
            () -> new IntMaxDamageSwordItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> SHEET_SPAWNER = ITEMS.register("sheet_spawner",
            () -> new SheetSpawnerItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> ENTROPYS_EDGE = ITEMS.register("entropys_edge",
            () -> new EntropysEdgeItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> NULL_POINTER_BLADE = ITEMS.register("null_pointer_blade",
            () -> new NullPointerBladeItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> TESSERACT_OF_DOOM = ITEMS.register("tesseract_of_doom",
            () -> new TesseractOfDoomItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> THE_VOXELIZER = ITEMS.register("the_voxelizer",
            () -> new TheVoxelizerItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> REALITY_ANCHOR = ITEMS.register("reality_anchor",
            () -> new RealityAnchorItem(new Item.Properties().stacksTo(1)));

    // Creative Tab Registration
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CHEATMOD_TAB = CREATIVE_MODE_TABS.register("cheatmod_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ABSOLUTE_NULLIFIER.get()))
                    .title(Component.translatable("creativetab.cheatmod_tab"))
                    .displayItems((pParameters, pOutput) -> {
                        // Items appear in the tab in this order, and anything registered but not
                        // accepted here is absent from the tab. Each get() is valid because
                        // displayItems runs when the tab contents are built, after registration.
                        pOutput.accept(ABSOLUTE_NULLIFIER.get());
                        pOutput.accept(CROWN_OF_STORMS.get());
                        pOutput.accept(GRAVITY_WAND.get());
                        pOutput.accept(COMMAND_KILL_SWORD.get());
                        pOutput.accept(CHAOS_SWORD.get());
                        pOutput.accept(SINGULARITY_BLADE.get());
                        pOutput.accept(WORLD_EATER.get());
                        pOutput.accept(MIDAS_APPLE.get());
                        pOutput.accept(SCHRODINGERS_BOX.get());
                        pOutput.accept(OBLITERATE_SELF.get());
                        pOutput.accept(ZERO_HEALTH_SWORD.get());
                        pOutput.accept(NAN_HEALTH_SWORD.get());
                        pOutput.accept(INT_MAX_SWORD.get());
                        pOutput.accept(SHEET_SPAWNER.get());
                        pOutput.accept(ENTROPYS_EDGE.get());
                        pOutput.accept(NULL_POINTER_BLADE.get());
                        pOutput.accept(TESSERACT_OF_DOOM.get());
                        pOutput.accept(THE_VOXELIZER.get());
                        pOutput.accept(REALITY_ANCHOR.get());
                        pOutput.accept(NULLIFICATION_VOID_ITEM.get());
                    })
                    .build());

    public CheatMod(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // RegisterPayloadHandlersEvent fires on the mod bus, so the listener is added there rather
        // than on the game bus.
        modEventBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string is the network version for this registrar; both sides must agree on it for
        // these payloads to be accepted on a connection.
        PayloadRegistrar registrar = event.registrar("1");
        // playToServer registers a payload that travels only from client to server: TYPE
        // identifies it on the wire, CODEC encodes and decodes it, and the handler runs on the
        // receiving server. All five registrations follow this pattern, and a payload left out
        // here cannot be sent.
        registrar.playToServer(
                NullifierPayloads.ToggleModePayload.TYPE,
                NullifierPayloads.ToggleModePayload.CODEC,
                NullifierPayloadHandlers::handleToggleMode
        );
        registrar.playToServer(
                NullifierPayloads.TogglePhasePayload.TYPE,
                NullifierPayloads.TogglePhasePayload.CODEC,
                NullifierPayloadHandlers::handleTogglePhase
        );
        registrar.playToServer(
                NullifierPayloads.ToggleWitherBarragePayload.TYPE,
                NullifierPayloads.ToggleWitherBarragePayload.CODEC,
                NullifierPayloadHandlers::handleToggleWitherBarrage
        );
        registrar.playToServer(
                NullifierPayloads.OmniversalPurgePayload.TYPE,
                NullifierPayloads.OmniversalPurgePayload.CODEC,
                NullifierPayloadHandlers::handleOmniversalPurge
        );
        registrar.playToServer(
                NullifierPayloads.ToggleGuardiansPayload.TYPE,
                NullifierPayloads.ToggleGuardiansPayload.CODEC,
                NullifierPayloadHandlers::handleToggleGuardians
        );
    }
}
