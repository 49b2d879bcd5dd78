// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: tells the client an entity's new motion.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class ClientboundSetEntityMotionPacket implements Packet {
    private final Vec3 movement;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.movement = entity.getDeltaMovement();
    }

    public Vec3 getMovement() { return movement; }
}
