// Stand-in for Minecraft's WitherBoss: a living mob (no AI here).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Max health is 20 here, not Minecraft's 300.
 */
public class WitherBoss extends LivingEntity {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }
}
