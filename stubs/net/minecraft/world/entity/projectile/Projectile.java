// Stand-in for Minecraft's Projectile: an entity with an owner that is shot along a direction (it does not fly here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        // Inaccuracy and the shooter's own motion are ignored here.
        setXRot(xRot + roll);
        setYRot(yRot);
        setDeltaMovement(getViewVector(1.0f).scale(velocity));
    }
}
