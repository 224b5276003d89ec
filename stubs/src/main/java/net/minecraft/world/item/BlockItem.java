// Stand-in for Minecraft: BlockItem, the item of a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** Places the block above the clicked one, unless BlockEvent.EntityPlaceEvent is cancelled. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Always above, without checking what is there; Minecraft places against the clicked face
        // and only where the block can go.
        BlockPos pos = context.getClickedPos().above();
        Level level = context.getLevel();
        BlockState state = block.defaultBlockState();
        if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, context.getPlayer())).isCanceled()) return InteractionResult.FAIL;
        level.setBlock(pos, state, 3);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
