// Stand-in for Minecraft: HolderLookup, the lookup handed to saved data.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
