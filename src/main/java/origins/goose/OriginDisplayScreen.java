/*
 * Builds a client-only screen that shows the local player's origin name and its powers as buttons
 * that do nothing, with a Close button at the bottom. init reads the origin from OriginComponent's
 * per-UUID store. When no origin is set yet and a connection exists, it sends a sync request and
 * shows a placeholder instead.
 */
package origins.goose;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A simple screen that shows the local player's current origin and its
 * powers. Intended for display only — no origin selection here.
 */
@Environment(EnvType.CLIENT)
public class OriginDisplayScreen extends Screen {

    public OriginDisplayScreen() {
        super(Component.literal("Your Origin"));
    }

    @Override
    protected void init() {
        Minecraft mc = Minecraft.getInstance();
        // With no local player there is nothing to read, so only the Close button is added.
        if (mc.player == null) {
            addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(width / 2 - 50, height - 30, 100, 20).build());
            return;
        }

        OriginComponent comp = OriginComponent.get(mc.player);
        Origin origin = comp.getOrigin();

        // This only asks the server for the data, so this call of init still shows the
        // placeholder.
        if (origin == null && mc.getConnection() != null) {
            ClientPlayNetworking.send(new OriginsNetworking.RequestOriginSyncPayload(false));
        }

        int y = height / 2 - 60;

        if (origin != null) {
            // Origin name header
            addRenderableWidget(Button.builder(Component.literal(origin.getName()), b -> {})
                .bounds(width / 2 - 100, y, 200, 20).build());
            y += 30;

            // List powers until the space above the close button is used up
            for (Power p : origin.getPowers()) {
                // "+ " marks a positive power and "- " a negative one; NightVisionPower, for
                // example, passes true.
                String prefix = p.isPositive() ? "+ " : "- ";
                addRenderableWidget(Button.builder(Component.literal(prefix + p.getName()), b -> {})
                    .bounds(width / 2 - 150, y, 300, 18).build());
                y += 20;
                // Rows sit 20 pixels apart. On a 240-high screen, y starts at 60 and is 90 after
                // the header. The row at 170 pushes y to 190, past 180, so the loop stops above
                // the Close button at 210.
                if (y > height - 60) break;
            }
        } else {
            // No origin (yet) — show placeholder
            addRenderableWidget(Button.builder(Component.literal("Loading your origin…"), b -> onClose())
                .bounds(width / 2 - 150, y, 300, 20).build());
        }

        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
            .bounds(width / 2 - 50, height - 30, 100, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xB0000000);
    }
}
