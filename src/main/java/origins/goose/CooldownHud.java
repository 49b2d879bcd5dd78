/*
 * Keeps a client-side table of named cooldown timers and draws each one as a small panel near the
 * bottom-right of the HUD. start adds, restarts or clears a timer by its label, and render, called
 * each frame, first drops expired timers and then draws the rest. Both work on one static map, and
 * its insertion order decides the vertical order of the panels. Timing uses wall-clock
 * milliseconds, so a panel lasts for the given duration no matter the tick rate.
 */
package origins.goose;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws the "powers on cooldown" panel on client HUD.
 * Each entry shows: power name, remaining time (rounded to 1 decimal), and a progress bar.
 * Panel stays visible until the cooldown actually expires.
 */
@Environment(EnvType.CLIENT)
public final class CooldownHud {
    private CooldownHud() {}

    /**
     * Keyed by label, so a second start for the same label restarts that timer instead of adding a
     * second panel; a LinkedHashMap keeps a restarted label in its original position.
     */
    private static final Map<String, Entry> ACTIVE = new LinkedHashMap<>();

    private static final int BAR_W    = 110;
    private static final int BAR_H    = 4;
    private static final int TEXT_H   = 8;
    /**
     * Each panel is 8 + 4 + 5 = 17px tall, and render adds a 3px gap, so each stacked entry takes
     * 20px.
     */
    private static final int ENTRY_H  = TEXT_H + BAR_H + 5; // 17px
    private static final int RIGHT_MARGIN  = 6;
    private static final int BOTTOM_MARGIN = 50;

    private static final int FRAME_BG     = 0xC8000000;
    private static final int FRAME_ACCENT = 0xFFCC4444;
    private static final int FRAME_DIM    = 0xFF552222;
    private static final int BAR_TRACK    = 0xFF1A1A1A;
    private static final int BAR_FILL_HIGH = 0xFFFFE066;
    private static final int BAR_FILL_MID  = 0xFFFFAA33;
    private static final int BAR_FILL_LOW  = 0xFFFF6644;

    /**
     * startMs comes from System.currentTimeMillis, the same clock render reads, so elapsed time is
     * a plain subtraction.
     */
    private record Entry(long startMs, long durationMs) {}

    public static void start(String label, long durationMs) {
        // A zero or negative duration clears the label, so a sender can cancel a panel.
        if (durationMs <= 0) {
            ACTIVE.remove(label);
            return;
        }
        ACTIVE.put(label, new Entry(System.currentTimeMillis(), durationMs));
    }

    public static void render(GuiGraphicsExtractor ctx, float tickDelta) {
        if (ACTIVE.isEmpty()) return;

        long now = System.currentTimeMillis();
        // Drop entries whose cooldown has fully expired
        ACTIVE.entrySet().removeIf(entry -> now - entry.getValue().startMs >= entry.getValue().durationMs);
        // This check runs again because pruning may have emptied the map, and then there is
        // nothing to lay out.
        if (ACTIVE.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();

        // Right-aligns the 110px bar, e.g. a 480px-wide scaled screen gives x = 480 - 110 - 6 =
        // 364.
        int x = screenW - BAR_W - RIGHT_MARGIN;
        int bottomY = screenH - BOTTOM_MARGIN;

        // Entries stack upward from bottomY; the first entry in the map is drawn highest
        int idx = ACTIVE.size() - 1;

        for (var me : ACTIVE.entrySet()) {
            Entry e = me.getValue();
            long elapsed = now - e.startMs;
            // The ratio is clamped so it is never negative, e.g. duration 5000 with 1000 elapsed
            // gives ratio 0.8 and "4.0s".
            float ratio = Math.max(0f, 1f - (float) elapsed / e.durationMs);
            float secondsLeft = (e.durationMs - elapsed) / 1000f;

            // Stacks upward: with two entries and bottomY 220, the first is drawn at 220 - 2*20 =
            // 180 and the second at 200, whose bottom edge at 217 stays above bottomY.
            int y = bottomY - (idx + 1) * (ENTRY_H + 3);
            idx--;

            String label = me.getKey();
            // Locale.ROOT keeps a dot as the decimal separator in every client locale.
            String time  = String.format(Locale.ROOT, "%.1fs", secondsLeft);
            int timeW = font.width(time);

            // Panel background
            ctx.fill(x - 3, y - 2, x + BAR_W + 3, y + ENTRY_H, FRAME_BG);
            // Top accent + border
            ctx.fill(x - 3, y - 2, x + BAR_W + 3, y - 1, FRAME_ACCENT);
            ctx.fill(x - 3, y - 1, x + BAR_W + 3, y,     FRAME_DIM);

            // Power label (left) + time (right)
            ctx.text(font, label, x, y + 1, 0xFFFFFFFF, true);
            // Subtracting the text width right-aligns the time with the bar's right edge.
            ctx.text(font, time, x + BAR_W - timeW, y + 1, 0xFFFFCC44, true);

            // Progress bar
            int barY = y + TEXT_H + 1;
            ctx.fill(x,     barY, x + BAR_W,              barY + BAR_H, BAR_TRACK);
            // The cast truncates, e.g. ratio 0.8 fills 88 of 110px.
            int fillW = (int)(BAR_W * ratio);
            // Colour falls from high at 0.6 or more, to mid from 0.25 up to 0.6, to low below
            // 0.25.
            int fillColor = ratio < 0.25f ? BAR_FILL_LOW : ratio < 0.6f ? BAR_FILL_MID : BAR_FILL_HIGH;
            ctx.fill(x,     barY, x + fillW,              barY + BAR_H, fillColor);
            // Bar border
            ctx.fill(x - 1, barY - 1, x + BAR_W + 1,     barY,          0xFF444444);
            ctx.fill(x - 1, barY + BAR_H, x + BAR_W + 1, barY + BAR_H + 1, 0xFF444444);
            ctx.fill(x - 1, barY - 1,  x,     barY + BAR_H + 1, 0xFF444444);
            ctx.fill(x + BAR_W, barY - 1, x + BAR_W + 1, barY + BAR_H + 1, 0xFF444444);
        }
    }
}
