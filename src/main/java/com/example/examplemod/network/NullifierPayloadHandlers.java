/*
 * Runs the server side of five client requests tied to the nullifier item: each handler defers its
 * work through the payload context, checks that the sender is a server player holding an
 * AbsoluteNullifierItem in the main hand, and quietly does nothing otherwise. The mode cycle is
 * stored in the held stack's custom data. Phase, wither barrage and guardian state live in the
 * player's persistent data, so they follow the player rather than the item. Every path that acts
 * ends with an action-bar message and a sound played at the player's position.
 */
package com.example.examplemod.network;

import com.example.examplemod.item.AbsoluteNullifierItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NullifierPayloadHandlers {

    public static void handleToggleMode(final NullifierPayloads.ToggleModePayload payload, final IPayloadContext ctx) {
        // enqueueWork moves the body onto the main game thread, so the stack and level are changed
        // there rather than on the network thread that decoded the packet.
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                ItemStack stack = player.getMainHandItem();
                if (stack.getItem() instanceof AbsoluteNullifierItem) {
                    CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                    // copyTag returns a separate tag, so the edits below only reach the item once
                    // stack.set writes a new CustomData back.
                    CompoundTag tag = customData.copyTag();
                    
                    // 1. Get mode (0 = Set A, ..., 4 = Set E)
                    int current = tag.contains("AbilityMode") ? tag.getInt("AbilityMode") : (tag.getBoolean("AltMode") ? 1 : 0);
                    // The modulo keeps the mode in 0 to 4 and wraps 4 back to 0.
                    int newMode = (current + 1) % 5;
                    tag.putInt("AbilityMode", newMode);
                    tag.remove("AltMode");
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                    
                    // 2. Format status text
                    String modeMsg = switch (newMode) {
                        case 1 -> "§d§l[SYNTH-CORE] §5Active Shift-Set: §c§lSPATIAL / ATMOSPHERIC (Set B)";
                        case 2 -> "§d§l[SYNTH-CORE] §5Active Shift-Set: §6§lHOMING BARRAGE / ARCHITECT (Set C)";
                        case 3 -> "§d§l[SYNTH-CORE] §5Active Shift-Set: §3§lTRANSLOCATION / BIOTIC (Set D)";
                        case 4 -> "§d§l[SYNTH-CORE] §5Active Shift-Set: §4§lSTELLAR / OBLIVION (Set E)";
                        // The default branch covers mode 0, so any value outside 1 to 4 also shows
                        // Set A.
                        default -> "§d§l[SYNTH-CORE] §5Active Shift-Set: §a§lTEMPORAL / REALITY (Set A)";
                    };
                    
                    // Each mode gets its own pitch for the same pickup sound, so modes can be told
                    // apart by ear.
                    float pitch = switch (newMode) {
                        case 1 -> 1.8f;
                        case 2 -> 1.0f;
                        case 3 -> 0.5f;
                        case 4 -> 0.2f;
                        default -> 1.2f;
                    };
                    
                    // Passing true shows the text on the action bar instead of in chat.
                    player.displayClientMessage(Component.literal(modeMsg), true);
                    // A null player makes the sound play for everyone nearby, including the
                    // sender.
                    player.level().playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f, pitch);
                }
            }
        });
    }

    public static void handleTogglePhase(final NullifierPayloads.TogglePhasePayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (player.getMainHandItem().getItem() instanceof AbsoluteNullifierItem) {
                    int currentMode = player.gameMode.getGameModeForPlayer().getId();
                    // The current mode is saved before switching, so a second request can restore
                    // it.
                    if (currentMode != GameType.SPECTATOR.getId()) {
                        player.getPersistentData().putInt("PrePhaseGameMode", currentMode);
                        player.setGameMode(GameType.SPECTATOR);
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §b§lPHASE SHIFT: §3ENGAGED. Entering Spectator State."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 2.0f);
                    } else {
                        // With no saved mode, for example when the player was already in spectator
                        // before the first request, leaving phase puts the player in creative. The
                        // saved key is kept after the restore.
                        int preMode = player.getPersistentData().contains("PrePhaseGameMode") ? player.getPersistentData().getInt("PrePhaseGameMode") : GameType.CREATIVE.getId();
                        player.setGameMode(GameType.byId(preMode));
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §b§lPHASE SHIFT: §3DISENGAGED. Materializing..."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1.0f, 2.0f);
                    }
                }
            }
        });
    }

    public static void handleToggleWitherBarrage(final NullifierPayloads.ToggleWitherBarragePayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (player.getMainHandItem().getItem() instanceof AbsoluteNullifierItem) {
                    CompoundTag data = player.getPersistentData();
                    // getBoolean returns false for a missing key, so the first request on a player
                    // turns the barrage on.
                    boolean current = data.getBoolean("WitherBarrageActive");
                    data.putBoolean("WitherBarrageActive", !current);
                    // The message and sound follow the old value: false means it has just been
                    // switched on.
                    if (!current) {
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §8§lWITHER TURRET: §cENGAGED. Initiating omnidirectional barrage."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 0.5f, 2.0f);
                    } else {
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §8§lWITHER TURRET: §7DISENGAGED. Ceasing fire."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT, SoundSource.PLAYERS, 0.5f, 0.5f);
                    }
                }
            }
        });
    }

    public static void handleOmniversalPurge(final NullifierPayloads.OmniversalPurgePayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (player.getMainHandItem().getItem() instanceof AbsoluteNullifierItem) {
                    // Get all living entities across all loaded levels
                    List<net.minecraft.world.entity.Entity> toPurge = new ArrayList<>();
                    // Only levels the server currently holds are scanned. Entities in unloaded
                    // chunks are not returned by getAllEntities.
                    for (ServerLevel serverLevel : player.server.getAllLevels()) {
                        for (net.minecraft.world.entity.Entity entity : serverLevel.getAllEntities()) {
                            // The sender is excluded, but other players count as LivingEntity and
                            // are included.
                            if (entity instanceof net.minecraft.world.entity.LivingEntity && entity != player) {
                                toPurge.add(entity);
                            }
                        }
                    }
                    int killCount = 0;
                    for (net.minecraft.world.entity.Entity entity : toPurge) {
                        // Eradicate each collected entity
                        AbsoluteNullifierItem.executeDataCorruptionStatic(entity);
                        // The count is of entities passed to the call, not of ones confirmed
                        // removed.
                        killCount++;
                    }
                    
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §4§lOMNIVERSAL PURGE: §c" + killCount + " entities eradicated across all dimensions."), true);
                    player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_DEATH, SoundSource.PLAYERS, 5.0f, 0.1f);
                }
            }
        });
    }

    public static void handleToggleGuardians(final NullifierPayloads.ToggleGuardiansPayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (player.getMainHandItem().getItem() instanceof AbsoluteNullifierItem) {
                    CompoundTag data = player.getPersistentData();
                    // Works the same way as the wither toggle: a missing key reads as false, so
                    // the first request switches to aggressive.
                    boolean current = data.getBoolean("AggressiveGuardiansActive");
                    data.putBoolean("AggressiveGuardiansActive", !current);
                    if (!current) {
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §b§lGUARDIAN NODES: §cAGGRESSIVE MODE. Engage and destroy."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.GUARDIAN_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.5f);
                    } else {
                        player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §b§lGUARDIAN NODES: §aPASSIVE MODE. Standing by."), true);
                        player.level().playSound(null, player.blockPosition(), SoundEvents.GUARDIAN_AMBIENT, SoundSource.PLAYERS, 1.0f, 0.5f);
                    }
                }
            }
        });
    }
}
