// Stand-in for Fabric API's HudRenderCallback: runs listeners when the HUD is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (graphics, tickCounter) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(graphics, tickCounter);
    });

    void onHudRender(GuiGraphicsExtractor graphics, DeltaTracker tickCounter);
}
