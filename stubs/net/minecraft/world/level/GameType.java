// Stand-in for Minecraft's GameType: the game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public String getName() { return name().toLowerCase(); }

    public static GameType byName(String name, GameType fallback) {
        for (GameType type : values()) if (type.getName().equals(name)) return type;
        return fallback;
    }
}
