// Stand-in for Minecraft's EnderDragon: a living mob (no AI here).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Max health is 20 here, not Minecraft's 200.
 */
public class EnderDragon extends LivingEntity {
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }
}
