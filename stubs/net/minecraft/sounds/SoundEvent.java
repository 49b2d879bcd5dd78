// Stand-in for Minecraft's SoundEvent: a sound (sounds are not played here).
package net.minecraft.sounds;

public final class SoundEvent {
}
