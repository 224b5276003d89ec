package com.example.examplemod.item;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

final class TypedSummon {
    /** Runs /summon as typed and returns the new entity. */
    @SuppressWarnings("unchecked")
    static <T extends Entity> T at(Main g, String id, double x, double y, double z) {
        String out = g.run("/summon minecraft:" + id + " " + x + " " + y + " " + z);
        return (T) ((ServerLevel) g.player.level()).getEntity(Integer.parseInt(out.replaceAll("(?s)^Summoned new \\S+#(\\d+).*", "$1")));
    }
}
