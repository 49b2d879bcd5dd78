// Stand-in for Minecraft's ServerPlayer: the server's player, with messages, menus and game mode.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean overlay) {
        Main.notice((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public OptionalInt openMenu(MenuProvider provider) {
        // Counts up without wrapping and leaves an open menu as it is; Minecraft wraps ids within
        // 1 to 100 and closes the old menu first.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        Main.notice("[menu opened] " + provider.getDisplayName().getString());
        return OptionalInt.of(containerCounter);
    }

    public GameType gameMode() { return gameMode; }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Main.notice("[game mode] " + mode.getName());
        return true;
    }
}
