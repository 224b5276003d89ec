// Stand-in for Minecraft: Tag, a value in NBT data.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    byte getId();
    Tag copy();
}
