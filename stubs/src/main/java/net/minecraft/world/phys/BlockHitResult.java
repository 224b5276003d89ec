// Stand-in for Minecraft: BlockHitResult, a hit on a block (or a miss).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Type type;

    public BlockHitResult(Vec3 location, BlockPos pos, Type type) {
        super(location);
        this.pos = pos;
        this.type = type;
    }

    public BlockPos getBlockPos() { return pos; }

    @Override
    public Type getType() { return type; }
}
