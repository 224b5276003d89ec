// Stand-in for Minecraft: SoundSource.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS, BLOCKS, AMBIENT, WEATHER }
