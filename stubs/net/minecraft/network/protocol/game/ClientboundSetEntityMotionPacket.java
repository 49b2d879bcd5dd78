// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: tells the client an entity's new motion.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public final class ClientboundSetEntityMotionPacket implements Packet {
    public ClientboundSetEntityMotionPacket(Entity entity) {}
}
