// Stand-in for Minecraft: ParticleOptions, what a particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
