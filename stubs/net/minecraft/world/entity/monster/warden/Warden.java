// Stand-in for Minecraft's Warden: a living mob (no AI here).
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Max health is 20 here, not Minecraft's 500.
 */
public class Warden extends LivingEntity {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }
}
