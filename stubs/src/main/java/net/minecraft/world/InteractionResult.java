// Stand-in for Minecraft: InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Minecraft also has SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
