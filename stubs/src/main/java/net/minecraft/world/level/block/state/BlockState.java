// Stand-in for Minecraft: BlockState, here one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Has no properties; isSolidRender is any colliding non-air block, hasBlockEntity only chests and
 * spawners.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block.properties.air; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.properties.destroyTime; }
    public boolean isSolidRender(Level level, BlockPos pos) { return !isAir() && block.properties.hasCollision; }
    public boolean hasBlockEntity() { return is(Blocks.CHEST) || is(Blocks.SPAWNER); }

    @Override
    public String toString() { return block.toString(); }
}
