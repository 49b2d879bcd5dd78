package origins.goose;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** Plays through the game stand-in as its start does: a fresh world, its player, and ticks. */
final class Game {
    /**
     * One client instance is shared by every test. Each join starts a new world on it.
     */
    static final Minecraft MC = Minecraft.getInstance();

    private Game() {}

    /** A new world and a new player with no origin, who sees the selection screen. */
    static ServerPlayer join() {
        MC.joinSingleplayer("Tester");
        return MC.getSingleplayerServer().getPlayerList().getPlayer(MC.player.getUUID());
    }

    /** A new player who chose the origin as the selection screen sends it. */
    static ServerPlayer joinAs(String origin) {
        ServerPlayer player = join();
        // This sends the id string the way the selection screen does. Closing the screen
        // afterwards lets later key presses reach the game instead of the screen.
        Origins261Client.sendChooseOrigin(Origins261.id(origin).toString());
        MC.gui.setScreen(null);
        return player;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each round ticks the server before the client.
            MC.getSingleplayerServer().tickServer();
            MC.tick();
        }
    }
}
