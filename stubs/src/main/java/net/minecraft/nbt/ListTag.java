// Stand-in for Minecraft: ListTag, a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a tag of any type, unlike Minecraft's ListTag, which refuses a second type.
 */
public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() { return 9; }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.list.add(t.copy());
        return c;
    }

    public int getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    public boolean add(Tag tag) { return list.add(tag); }
    public int size() { return list.size(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public CompoundTag getCompound(int i) { return i < list.size() && list.get(i) instanceof CompoundTag t ? t : new CompoundTag(); }

    @Override
    public String toString() { return list.toString(); }
}
