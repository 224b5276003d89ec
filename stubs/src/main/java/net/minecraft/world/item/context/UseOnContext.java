// Stand-in for Minecraft: UseOnContext, a use of an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos pos;

    public UseOnContext(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
    }

    public Player getPlayer() { return player; }
    /**
     * Needs a player here; Minecraft stores the level and allows a null player.
     */
    public Level getLevel() { return player.level(); }
    public BlockPos getClickedPos() { return pos; }
    public ItemStack getItemInHand() { return player.getItemInHand(hand); }
}
