// Stand-in for Minecraft: ServerPlayerGameMode, a player's game mode and the game's paths for using items and breaking blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType mode = GameType.SURVIVAL;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() { return mode; }
    void setGameModeForPlayer(GameType mode) { this.mode = mode; }

    /** Right-click with the item in hand: Item.use unless the item is cooling down; the returned stack goes back in hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        var result = stack.getItem().use(player.level(), player, hand);
        if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Right-click on a block with the item in hand. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        return stack.getItem().useOn(new UseOnContext(player, hand, pos));
    }

    /** Breaking a block: BlockEvent.BreakEvent first; if it is not cancelled the block becomes air. */
    public boolean destroyBlock(BlockPos pos) {
        var level = player.level();
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos)).isCanceled()) return false;
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
