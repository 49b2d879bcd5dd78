// Stand-in for Minecraft's client: joins an integrated server, routes keys and mouse to the screen, ticks, and collects a frame's text.
package net.minecraft.client;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    /**
     * The window is fixed at 800 by 480 GUI pixels in this stub, unlike Minecraft, where it
     * follows the game window and GUI scale.
     */
    private final Window window = new Window(800, 480);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private ClientPacketListener connection;
    private MinecraftServer singleplayerServer;
    private int mouseX, mouseY;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }
    public ClientPacketListener getConnection() { return connection; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    /** Starts a server with one overworld, places a new player there and joins it from this client. */
    public void joinSingleplayer(String name) {
        singleplayerServer = new MinecraftServer();
        UUID uuid = UUID.randomUUID();
        singleplayerServer.getPlayerList().placeNewPlayer(new ServerPlayer(singleplayerServer.overworld(), uuid, name));
        gui.setScreen(null);
        level = new ClientLevel();
        player = new LocalPlayer(level, uuid, name);
        connection = new ClientPacketListener();
        // The packet sender is passed as null in this stub, where Fabric API passes a real sender.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, this);
    }

    /** A key goes to the open screen, or else to the key mappings. */
    public void keyPress(int key) {
        if (screen != null) screen.keyPressed(new KeyEvent(key, 0, 0));
        else KeyMapping.click(key);
    }

    public void charTyped(char c) {
        if (screen != null) screen.charTyped(c);
    }

    public void mouseClick(double x, double y, int button) {
        mouseX = (int) x;
        mouseY = (int) y;
        if (screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    public void mouseScroll(double x, double y, double amount) {
        mouseX = (int) x;
        mouseY = (int) y;
        if (screen != null) screen.mouseScrolled(x, y, 0, amount);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws the HUD, then the open screen over it, and returns the text drawn. */
    public List<String> extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The partial tick is always 1 in this stub, whereas Minecraft passes the frame's real
        // progress between ticks.
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, DeltaTracker.ONE);
        if (screen != null) {
            screen.extractBackground(graphics, mouseX, mouseY, 1.0f);
            screen.extractRenderState(graphics, mouseX, mouseY, 1.0f);
        }
        return graphics.getTexts();
    }
}
