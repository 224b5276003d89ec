package com.example.examplemod.item;

import net.minecraft.core.particles.ParticleTypes;

public class WorldEaterItem extends net.minecraft.world.item.Item {

	public WorldEaterItem(net.minecraft.world.item.Item.Properties properties) {
		// Stack size 1 and fire-resistant so it doesn't burn in lava
		super(properties.stacksTo(1).fireResistant());
	}

	@Override
	public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		if (!level.isClientSide()) {
			if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
				// Raytrace to find where the player is looking
				net.minecraft.world.phys.Vec3 eyePosition = player.getEyePosition();
				net.minecraft.world.phys.Vec3 lookVector = player.getViewVector(1.0f);
				net.minecraft.world.phys.Vec3 traceEnd = eyePosition.add(lookVector.x * 100.0, lookVector.y * 100.0, lookVector.z * 100.0);

				net.minecraft.world.phys.HitResult hitResult = level.clip(
						new net.minecraft.world.level.ClipContext(
								eyePosition, traceEnd,
								net.minecraft.world.level.ClipContext.Block.OUTLINE,
								net.minecraft.world.level.ClipContext.Fluid.NONE,
								player));

				if (hitResult.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
					net.minecraft.core.BlockPos targetPos = ((net.minecraft.world.phys.BlockHitResult) hitResult).getBlockPos();

					// Tactical Nuke Setup: 12-block (radius 12) sphere
					int radius = 12;

					// 1. Epic Sound Profile
					// Heavy reverberant explosion
					level.playSound(null, targetPos, net.minecraft.sounds.SoundEvents.GENERIC_EXPLODE.value(), net.minecraft.sounds.SoundSource.PLAYERS, 10.0f, 0.1f);
					// Deep wither death sound
					level.playSound(null, targetPos, net.minecraft.sounds.SoundEvents.WITHER_DEATH, net.minecraft.sounds.SoundSource.PLAYERS, 5.0f, 0.5f);

					// 2. Elite Visual Effects
					// Explosion Emitter burst and a cloud of Large Smoke
					serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, targetPos.getX(), targetPos.getY(), targetPos.getZ(), 5, 0, 0, 0, 1.0);
					serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, targetPos.getX(), targetPos.getY(), targetPos.getZ(), 500, radius, radius, radius, 0.2);

					// 3. Area of Effect Destruction & Overkill Damage
					// Build spherical bounding box (radius 12)
					for (int x = -radius; x <= radius; x++) {
						for (int y = -radius; y <= radius; y++) {
							for (int z = -radius; z <= radius; z++) {
								if (x * x + y * y + z * z <= radius * radius) {
									net.minecraft.core.BlockPos pos = targetPos.offset(x, y, z);
									net.minecraft.world.level.block.state.BlockState state = level.getBlockState(pos);

									// Unbreakable blocks and Bedrock survive the blast
									// Bedrock has a destroy speed of -1.0
									if (!state.isAir() && state.getDestroySpeed(level, pos) >= 0 && !state.is(net.minecraft.world.level.block.Blocks.BEDROCK)) {
										// Blow up blocks (removing terrain)
										level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 2);

										// Create physics-based FallingBlockEntities for terrain debris flying outward!
										// (Only convert 5% of blocks to entities for performance)
										if (level.random.nextFloat() < 0.05f) {
											// fall() adds the entity to the level itself
											net.minecraft.world.entity.item.FallingBlockEntity fbe = net.minecraft.world.entity.item.FallingBlockEntity.fall(level, pos, state);
											fbe.time = 1;
											fbe.dropItem = false; // Don't drop the block as an item

											// Apply violent outward physics velocity
											net.minecraft.world.phys.Vec3 outwardVec = new net.minecraft.world.phys.Vec3(x, y, z).normalize();
											double explosionForce = (level.random.nextDouble() * 2.0) + 1.0;
											fbe.setDeltaMovement(outwardVec.x * explosionForce, Math.abs(outwardVec.y * explosionForce) + 1.0, outwardVec.z * explosionForce);
										}
									}
								}
							}
						}
					}

					// Drop damage on entities nearby
					net.minecraft.world.phys.AABB blastZone = new net.minecraft.world.phys.AABB(targetPos).inflate(radius);
					java.util.List<net.minecraft.world.entity.LivingEntity> caughtEntities = level.getEntitiesOfClass(
							net.minecraft.world.entity.LivingEntity.class, blastZone);

					for (net.minecraft.world.entity.LivingEntity victim : caughtEntities) {
						if (victim != player) {
							// 500 Damage (Instant kill for most mobs, massive hit for players)
							victim.hurt(level.damageSources().magic(), 500.0f);

							// Massive outwards knockback
							net.minecraft.world.phys.Vec3 knockbackVec = victim.position().subtract(targetPos.getX(), targetPos.getY(), targetPos.getZ()).normalize();
							victim.setDeltaMovement(knockbackVec.x * 5.0, 3.0, knockbackVec.z * 5.0);
						}
					}

					// Add a 5-second cooldown to the item (100 game ticks)
					player.getCooldowns().addCooldown(this, 100);
				}
			}
		}

		return net.minecraft.world.InteractionResultHolder.success(player.getItemInHand(hand));
	}

	@Override
	public net.minecraft.network.chat.Component getName(net.minecraft.world.item.ItemStack stack) {
		return net.minecraft.network.chat.Component.literal("§4§lThe World Eater");
	}

	@Override
	public boolean isDamageable(net.minecraft.world.item.ItemStack stack) {
		return false; // Infinite durability
	}
}
