package com.example.examplemod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;

public final class Summons {
    /** Runs "/summon <what>" from the start and returns the entity it made. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T summon(Main game, String what) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(game.run("/summon " + what));
        if (!m.find()) throw new IllegalStateException("nothing summoned: " + what);
        return (T) game.player.level().getEntity(Integer.parseInt(m.group(1)));
    }
}
