// Stand-in for Minecraft's GameRules: boolean rules by name; keepInventory and doImmediateRespawn start off, the rest on.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.main.Main;

public final class GameRules {
    private static final Set<String> OFF_BY_DEFAULT = Set.of("keepInventory", "doImmediateRespawn");
    private final Map<String, Boolean> values = new HashMap<>();

    /**
     * Unknown rule names read here instead of being rejected.
     */
    public boolean getBoolean(String rule) { return values.getOrDefault(rule, !OFF_BY_DEFAULT.contains(rule)); }
    public void setBoolean(String rule, boolean value) {
        values.put(rule, value);
        Main.notice("[gamerule] " + rule + " = " + value);
    }
}
