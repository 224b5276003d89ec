// Stand-in for Minecraft: ServerPlayer, the player on the server, with its game mode and connection.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final net.minecraft.world.entity.player.Inventory enderChest = new net.minecraft.world.entity.player.Inventory(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public net.minecraft.world.entity.player.Inventory getEnderChestInventory() { return enderChest; }

    private BlockPos respawnPosition;

    /**
     * Keeps only the position; Minecraft also stores the dimension, angle and forced flag.
     */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean message) { this.respawnPosition = pos; }

    public boolean setGameMode(GameType mode) {
        gameMode.setGameModeForPlayer(mode);
        getAbilities().mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        // Always true here; Minecraft returns false when the mode is unchanged.
        return true;
    }

    @Override
    public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    /** Moves the player to x y z in the given level, leaving the level it was in. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != serverLevel()) {
            serverLevel().removePlayer(this);
            level.addFreshEntity(this);
        }
        teleportTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    /**
     * throwRandomly is ignored and the item gets no throw motion, unlike Minecraft.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}
