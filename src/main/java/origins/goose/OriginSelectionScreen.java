/*
 * Builds a client-side picker that lists registered origins in a scrolling sidebar, filtered by a
 * search box, and shows the selected origin's icon, impact, description and power cards in a
 * scrolling detail pane. init computes the panel geometry, loads the origin list once and rebuilds
 * the widgets. Each frame then draws the sidebar and the detail pane from filteredOrigins,
 * selectedIndex and the two scroll offsets. Mouse, wheel, button and key handlers change that
 * shared state, and chooseSelected sends the chosen origin id to the server and closes the screen.
 * A timed key sequence first adds a hidden origin to the list; once it has been added, the same
 * sequence opens another screen.
 */
package origins.goose;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Origin selection screen with a left list of icon + name rows and a detail panel on the
 * right showing the selected origin's icon, description, impact rating, and powers.
 */
@Environment(EnvType.CLIENT)
public class OriginSelectionScreen extends Screen {
    // ARGB color palette.
    private static final int PANEL_BG        = 0xE8060606;
    private static final int PANEL_BORDER    = 0xFF3D3D3D;
    private static final int ACCENT          = 0xFFCC4444;
    private static final int ACCENT_DIM      = 0xFF552222;
    private static final int LIST_HOVER      = 0x40FFFFFF;
    private static final int LIST_SELECTED   = 0x60CC4444;
    private static final int SEPARATOR       = 0xFF333333;
    /**
     * INSET darkens the top and left edges of each content well, while drawInset lightens the
     * bottom and right edges, so the well looks sunken.
     */
    private static final int INSET           = 0x80000000;

    private static final int TITLE_GOLD      = 0xFFFFCC44;
    private static final int TEXT_PRIMARY    = 0xFFEEEEEE;
    private static final int TEXT_SECONDARY  = 0xFFAAAAAA;
    private static final int TEXT_DIM        = 0xFF777777;

    /**
     * Panel geometry in screen pixels, recomputed on every init so the panel re-centres after a
     * resize.
     */
    private int panelLeft, panelTop, panelWidth, panelHeight;
    /**
     * Fixed sidebar width; the search box width, row and wheel hit-testing and the start of the
     * detail column all derive from it.
     */
    private final int sidebarWidth = 144;
    /**
     * The Inner values are the pixel height of the scroll band that the sidebar and detail pane
     * share.
     */
    private int detailLeft, sidebarTop, sidebarBottom, sidebarInner;
    private int detailTop, detailBottom, detailInner;

    /**
     * allOrigins is loaded only while empty, so it survives the re-init that follows a resize;
     * filteredOrigins is the view that rendering and input index into.
     */
    private List<Origin> allOrigins = new ArrayList<>();
    private List<Origin> filteredOrigins = new ArrayList<>();
    /**
     * Indexes filteredOrigins, not allOrigins; applyFilter resets it to 0 when it falls past the
     * end of a new, shorter list.
     */
    private int selectedIndex = 0;
    /**
     * Scroll offsets in pixels; sidebarScroll stays within 0 to (rows*20 - sidebarInner), and
     * detailScroll within 0 to (lastDetailContentHeight - detailInner).
     */
    private double sidebarScroll = 0;
    private double detailScroll = 0;
    /**
     * Detail content height measured during the last render; mouseScrolled clamps detailScroll
     * with it, so wheel scrolling relies on the previous frame's layout.
     */
    private int lastDetailContentHeight = 0;

    // Search box state.
    private EditBox searchField;
    /**
     * Kept apart from the EditBox so the query survives the widget being recreated in init.
     */
    private String searchQuery = "";

    // Easter egg: typing the key sequence M, A, C, E unlocks the Mace's Meta origin
    private static final int[] SECRET_SEQUENCE = {77, 65, 67, 69};
    /**
     * Number of sequence keys matched so far; it drops back to 0 when more than 2000 ms pass
     * between key presses.
     */
    private int secretProgress = 0;
    private long lastSecretKeyTime = 0;
    /**
     * Once true, finishing the sequence again opens another screen instead of adding the origin a
     * second time.
     */
    private boolean maceMetaUnlocked = false;

    public OriginSelectionScreen() {
        super(Component.literal("Choose your Origin"));
    }

    @Override
    protected void init() {
        // The panel is capped at 600x420 and keeps 10 px margins in smaller windows; a 400x300
        // window gives a 380x280 panel at 10,10.
        panelWidth = Math.min(width - 20, 600);
        panelHeight = Math.min(height - 20, 420);
        panelLeft = (width - panelWidth) / 2;
        panelTop = (height - panelHeight) / 2;

        // The detail column starts 12 px to the right of the sidebar.
        detailLeft   = panelLeft + sidebarWidth + 12;
        // Both scrollable panels share one content band so their scrollbars align at the bottom.
        sidebarTop   = panelTop + 56;
        // The band leaves 56 px at the top for the header and search box and 36 px at the bottom
        // for the footer; with a panelHeight of 420 it is 328 px tall.
        sidebarBottom = panelTop + panelHeight - 36;
        sidebarInner = sidebarBottom - sidebarTop;
        detailTop    = sidebarTop;
        detailBottom = sidebarBottom;
        detailInner  = detailBottom - detailTop;

        if (allOrigins.isEmpty()) {
            // The registry is filled on demand when nothing has been registered yet.
            if (OriginRegistry.getAllOrigins().isEmpty()) {
                OriginRegistry.register();
            }
            // MACE_META is hidden until the secret key sequence is entered, handled in keyPressed.
            allOrigins = OriginRegistry.getAllOriginsSorted().stream()
                    .filter(o -> !o.getId().equals(Origins261.id("macemeta")))
                    .collect(Collectors.toList());
        }
        // Applies the saved query to the list that was just loaded or kept.
        applyFilter();

        // Search text box above the list. Re-created each init so widgets rebuild on resize.
        searchField = new EditBox(
                font, panelLeft + 8, panelTop + 32, sidebarWidth - 4, 16,
                Component.literal("Search"));
        searchField.setMaxLength(32);
        // Restores the query saved across re-init; the responder is only attached afterwards.
        searchField.setValue(searchQuery);
        // Every edit re-filters, which resets both scroll offsets and may move the selection to
        // the first row.
        searchField.setResponder(s -> {
            searchQuery = s;
            applyFilter();
        });
        searchField.setHint(Component.literal("Search...").withStyle(ChatFormatting.DARK_GRAY));
        addRenderableWidget(searchField);
        // Start with nothing focused so typed keys reach navigation and the easter egg.
        setFocused(null);

        // Confirm button at bottom right of detail panel
        addRenderableWidget(Button.builder(Component.literal("Choose"), btn -> chooseSelected())
                .bounds(panelLeft + panelWidth - 100, panelTop + panelHeight - 26, 92, 18)
                .build());

        // Small nav buttons at bottom right
        addRenderableWidget(Button.builder(Component.literal("<"), btn -> {
            // Adding size before the modulo keeps the result non-negative, so the first row wraps
            // to the last: index 0 with 5 rows gives (0-1+5)%5 = 4.
            if (filteredOrigins.isEmpty()) return;
            selectedIndex = (selectedIndex - 1 + filteredOrigins.size()) % filteredOrigins.size();
            ensureSelectedVisible();
            detailScroll = 0;
        }).bounds(panelLeft + panelWidth - 158, panelTop + panelHeight - 26, 26, 18).build());

        addRenderableWidget(Button.builder(Component.literal(">"), btn -> {
            if (filteredOrigins.isEmpty()) return;
            // Moving past the last row wraps back to index 0.
            selectedIndex = (selectedIndex + 1) % filteredOrigins.size();
            ensureSelectedVisible();
            detailScroll = 0;
        }).bounds(panelLeft + panelWidth - 130, panelTop + panelHeight - 26, 26, 18).build());

        // Brings the selection back into view after a resize has changed sidebarInner.
        ensureSelectedVisible();
    }

    private void applyFilter() {
        // The display name is lowercased before matching, but the id path is compared as-is with
        // the lowercased query.
        String q = searchQuery == null ? "" : searchQuery.toLowerCase();
        if (q.isEmpty()) {
            filteredOrigins = new ArrayList<>(allOrigins);
        } else {
            filteredOrigins = allOrigins.stream()
                    .filter(o -> o.getName().toLowerCase().contains(q) || o.getId().getPath().contains(q))
                    .collect(Collectors.toList());
        }
        // An index that is still in range is kept even if it now points at a different origin.
        if (selectedIndex >= filteredOrigins.size()) selectedIndex = 0;
        sidebarScroll = 0;
        detailScroll = 0;
    }

    /** Choose the currently-selected origin: send to server and close. */
    private void chooseSelected() {
        // With no rows or an out-of-range index nothing is sent, so Enter or the Choose button
        // does nothing while the filter matches nothing.
        if (filteredOrigins == null || filteredOrigins.isEmpty()) return;
        if (selectedIndex < 0 || selectedIndex >= filteredOrigins.size()) return;
        Origins261Client.sendChooseOrigin(filteredOrigins.get(selectedIndex).getId().toString());
        onClose();
    }

    /**
     * Moves sidebarScroll as little as needed to bring the 20 px row of selectedIndex inside the
     * band, then clamps. With a 100 px band, row 7 spans y 140 to 160; since 160 > 0 + 100, the
     * scroll becomes 60.
     */
    private void ensureSelectedVisible() {
        if (filteredOrigins.isEmpty()) return;
        int rowH = 20;
        int targetY = selectedIndex * rowH;
        if (targetY < sidebarScroll) sidebarScroll = targetY;
        if (targetY + rowH > sidebarScroll + sidebarInner) sidebarScroll = targetY + rowH - sidebarInner;
        int contentH = filteredOrigins.size() * rowH;
        int max = Math.max(0, contentH - sidebarInner);
        if (sidebarScroll > max) sidebarScroll = max;
        if (sidebarScroll < 0) sidebarScroll = 0;
    }

    /**
     * Replaces the default background with a translucent black fill over the whole window.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
        // Dim out the world behind the panel.
        ctx.fill(0, 0, width, height, 0xB0000000);
    }

    /**
     * Draw order matters: the panel, header, wells, sidebar and detail are painted first, then
     * super draws the widgets over them, and the hint comes last.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
        // Drop shadow for panel
        ctx.fill(panelLeft + 3, panelTop + 3, panelLeft + panelWidth + 3, panelTop + panelHeight + 3, 0xA0000000);
        drawPanel(ctx, panelLeft, panelTop, panelWidth, panelHeight);

        // Header
        int hY = panelTop + 8;
        ctx.centeredText(font,
                Component.literal("MACE'S ORIGINS").withStyle(ChatFormatting.BOLD),
                panelLeft + panelWidth / 2, hY, TITLE_GOLD);
        // The counter shown is 1-based, while selectedIndex is 0-based.
        String sub = filteredOrigins.isEmpty() ? "No matches"
                : "Choose Your Origin" + "    " + (selectedIndex + 1) + " / " + filteredOrigins.size();
        ctx.centeredText(font, sub,
                panelLeft + panelWidth / 2, hY + 11, TEXT_SECONDARY);

        // Double-lined accent underline under header
        ctx.fill(panelLeft + 12, panelTop + 28, panelLeft + panelWidth - 12, panelTop + 29, ACCENT);
        ctx.fill(panelLeft + 12, panelTop + 29, panelLeft + panelWidth - 12, panelTop + 30, ACCENT_DIM);

        // Footer separator
        ctx.fill(panelLeft + 12, panelTop + panelHeight - 32, panelLeft + panelWidth - 12, panelTop + panelHeight - 31, SEPARATOR);

        // Inset content wells
        drawInset(ctx, panelLeft + 6, sidebarTop - 2, sidebarWidth + 2, sidebarInner + 4);
        // The detail well runs from the detail column to 4 px short of the panel's right edge.
        drawInset(ctx, detailLeft - 2, detailTop - 2, panelLeft + panelWidth - detailLeft - 4, detailInner + 4);

        renderSidebar(ctx, mouseX, mouseY);
        renderDetail(ctx, mouseX, mouseY);

        // Super renders the buttons and the search field
        super.extractRenderState(ctx, mouseX, mouseY, partialTick);

        // Keyboard hint (drawn AFTER super so it's on top of everything)
        ctx.text(font, Component.literal("Esc cancels · double-click to confirm").withStyle(ChatFormatting.DARK_GRAY),
                panelLeft + 12, panelTop + panelHeight - 22, TEXT_DIM, true);
    }

    /**
     * Fills the panel, traces a 1 px border, then adds a two-row accent strip just inside the top
     * border.
     */
    private void drawPanel(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        ctx.fill(x, y, x + w, y + h, PANEL_BG);
        ctx.fill(x, y, x + w, y + 1, PANEL_BORDER);
        ctx.fill(x, y + h - 1, x + w, y + h, PANEL_BORDER);
        ctx.fill(x, y, x + 1, y + h, PANEL_BORDER);
        ctx.fill(x + w - 1, y, x + w, y + h, PANEL_BORDER);
        ctx.fill(x + 1, y + 1, x + w - 1, y + 3, ACCENT);
        ctx.fill(x + 1, y + 3, x + w - 1, y + 4, ACCENT_DIM);
    }

    /**
     * Draws a dark fill, then darker top and left edges and lighter bottom and right edges.
     */
    private void drawInset(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        ctx.fill(x, y, x + w, y + h, 0x60000000);
        ctx.fill(x, y, x + w, y + 1, INSET);
        ctx.fill(x, y, x + 1, y + h, INSET);
        ctx.fill(x, y + h - 1, x + w, y + h, 0x40FFFFFF);
        ctx.fill(x + w - 1, y, x + w, y + h, 0x40FFFFFF);
    }

    /**
     * Rows are 20 px tall, and the scissor clips rows that are only partly inside the band.
     */
    private void renderSidebar(GuiGraphicsExtractor ctx, int mx, int my) {
        int sx = panelLeft + 8;
        int sy = sidebarTop;
        int sw = sidebarWidth;
        int sh = sidebarInner;

        ctx.enableScissor(sx, sy, sx + sw, sy + sh);
        int rowH = 20;
        int yStart = sy - (int) sidebarScroll;

        for (int i = 0; i < filteredOrigins.size(); i++) {
            Origin o = filteredOrigins.get(i);
            int rowY = yStart + i * rowH;
            // Rows wholly outside the band are skipped, so only about sidebarInner/20 rows are
            // drawn each frame.
            if (rowY + rowH < sy || rowY > sy + sh) continue;

            // Hover also requires the pointer to be inside the band, so a clipped row can't light
            // up while the pointer is outside the band.
            boolean hover = mx >= sx && mx < sx + sw && my >= rowY && my < rowY + rowH && my >= sy && my < sy + sh;
            boolean selected = (i == selectedIndex);

            if (selected) {
                ctx.fill(sx, rowY, sx + sw, rowY + rowH, LIST_SELECTED);
                ctx.fill(sx, rowY, sx + 2, rowY + rowH, ACCENT);
            } else if (hover) {
                ctx.fill(sx, rowY, sx + sw, rowY + rowH, LIST_HOVER);
            }

            // Origin icon, drawn from origin.getIcon()
            if (!o.getIcon().isEmpty()) {
                // The 16 px icon sits 4 px in from the left edge, and the name text starts at 24
                // px.
                ctx.item(o.getIcon(), sx + 4, rowY + 2);
            }

            // Name, truncated if too long
            String name = o.getName();
            int maxNameWidth = sw - 32;
            if (font.width(name) > maxNameWidth) {
                // Drops characters until the name plus '..' fits in sw-32 px, then appends the
                // dots; if nothing fits, the result is just '..'.
                while (name.length() > 0 && font.width(name + "..") > maxNameWidth) {
                    name = name.substring(0, name.length() - 1);
                }
                name += "..";
            }
            int textColor = selected ? 0xFFFFFFFF : (hover ? 0xFFFFFFAA : TEXT_PRIMARY);
            ctx.text(font, name, sx + 24, rowY + 6, textColor, true);
        }
        ctx.disableScissor();

        int contentH = filteredOrigins.size() * rowH;
        if (contentH > sh) {
            int trackX = sx + sw - 3;
            ctx.fill(trackX, sy, trackX + 2, sy + sh, 0x40000000);
            // Thumb height matches the visible fraction, with a 15 px minimum. With sh 100 and
            // content 400 it is 25 px, and a scroll of 150 out of a maximum of 300 places it at
            // sy+37.
            int barH = Math.max(15, sh * sh / contentH);
            int maxScroll = contentH - sh;
            int barY = sy + (int) ((sh - barH) * sidebarScroll / Math.max(1, maxScroll));
            ctx.fill(trackX, barY, trackX + 2, barY + barH, ACCENT);
        }
    }

    /**
     * Lays content out top-down with a running y shifted by detailScroll, records the total height
     * for scrolling, then draws the scrollbar outside the scissor.
     */
    private void renderDetail(GuiGraphicsExtractor ctx, int mx, int my) {
        int dx = detailLeft;
        int dy = detailTop;
        int dw = panelLeft + panelWidth - detailLeft - 6;
        int dh = detailInner;

        // With no matches, only the message is drawn, and lastDetailContentHeight keeps its
        // previous value.
        if (filteredOrigins.isEmpty()) {
            ctx.centeredText(font,
                    Component.literal("No origins match \"" + searchQuery + "\"").withStyle(ChatFormatting.GRAY),
                    dx + dw / 2, dy + dh / 2 - 4, TEXT_DIM);
            return;
        }

        // Depends on applyFilter and navigation keeping selectedIndex inside filteredOrigins.
        Origin origin = filteredOrigins.get(selectedIndex);
        ctx.enableScissor(dx, dy, dx + dw, dy + dh);
        // Content starts 10 px below the band top and moves up by detailScroll.
        int y = dy + 10 - (int) detailScroll;
        int contentStartY = y;

        // Icon inside a bordered frame.
        if (!origin.getIcon().isEmpty()) {
            // A 28 px frame with 6 px padding centres the 16 px item icon.
            int frameSize = 28;
            int fx = dx + (dw - frameSize) / 2;
            int fy = y;
            ctx.fill(fx - 2, fy - 2, fx + frameSize + 2, fy + frameSize + 2, ACCENT);
            ctx.fill(fx - 1, fy - 1, fx + frameSize + 1, fy + frameSize + 1, 0xFF1A1A1A);
            ctx.fill(fx, fy, fx + frameSize, fy + frameSize, 0xFF252525);
            ctx.item(origin.getIcon(), fx + 6, fy + 6);
            y += frameSize + 8;
        }

        // Name (centered)
        ctx.centeredText(font, Component.literal(origin.getName()).withStyle(ChatFormatting.BOLD, ChatFormatting.WHITE),
                dx + dw / 2, y, 0xFFFFFFFF);
        y += 12;

        // Impact pips
        int iv = Math.max(0, Math.min(3, origin.getImpact()));
        // Impact is clamped to 0..3, which picks grey, green, yellow or red and fills that many of
        // the three pips; an impact of 5 shows three filled red pips.
        int impactColor = iv == 0 ? 0xFF666666 : iv == 1 ? 0xFF55CC55 : iv == 2 ? 0xFFE5C233 : 0xFFCC5555;
        StringBuilder pips = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            pips.append(i < iv ? "●" : "○").append(' ');
        }
        // trim removes the space appended after the last pip.
        ctx.centeredText(font, "Impact  " + pips.toString().trim(), dx + dw / 2, y, impactColor);
        y += 14;

        // Divider under name/impact
        int divW = Math.min(80, dw - 40);
        int divX = dx + (dw - divW) / 2;
        ctx.fill(divX, y, divX + divW, y + 1, SEPARATOR);
        y += 8;

        // Description
        String desc = origin.getDescription();
        if (desc != null && !desc.isEmpty()) {
            int textWidth = dw - 16;
            // The description wraps to dw-16 px, and each wrapped line advances y by 10 px.
            for (FormattedCharSequence line : font.split(Component.literal(desc), textWidth)) {
                ctx.text(font, line, dx + 8, y, 0xFFDDDDDD, true);
                y += 10;
            }
            y += 8;
        }

        // Powers section
        if (!origin.getPowers().isEmpty()) {
            ctx.fill(dx + 4, y, dx + dw - 4, y + 12, 0x60000000);
            ctx.fill(dx + 4, y, dx + 6, y + 12, ACCENT);
            ctx.text(font, Component.literal("POWERS").withStyle(ChatFormatting.BOLD), dx + 10, y + 2, TITLE_GOLD, true);
            String count = origin.getPowers().size() + "";
            ctx.text(font, count, dx + dw - font.width(count) - 8, y + 2, TEXT_DIM, true);
            y += 16;

            for (var power : origin.getPowers()) {
                int sideColor = power.isPositive() ? 0xFF44CC44 : 0xFFCC4444;
                int bgColor = power.isPositive() ? 0x401A4D1A : 0x404D1A1A;
                int titleColor = power.isPositive() ? 0xFF99FF99 : 0xFFFF9999;

                // Measure the wrapped description first so the card background is drawn
                // before any of its text.
                String pName = power.getName();
                String pDesc = power.getDescription();
                List<FormattedCharSequence> wrapped = pDesc != null && !pDesc.isEmpty()
                        ? font.split(Component.literal(pDesc), dw - 28)
                        : List.of();
                // A card is a 14 px title row, plus 10 px per wrapped line, plus 4 px of padding;
                // two lines give 38 px.
                int cardH = 14 + (wrapped.isEmpty() ? 0 : wrapped.size() * 10) + 4;

                ctx.fill(dx + 4, y, dx + dw - 4, y + cardH, bgColor);
                ctx.fill(dx + 4, y, dx + 7, y + cardH, sideColor);

                String marker = power.isPositive() ? "+ " : "- ";
                ctx.text(font, Component.literal(marker + pName).withStyle(ChatFormatting.BOLD),
                        dx + 12, y + 3, titleColor, true);
                int lineY = y + 14;
                for (FormattedCharSequence line : wrapped) {
                    ctx.text(font, line, dx + 12, lineY, 0xFFCCCCCC, true);
                    lineY += 10;
                }
                // Leaves a 3 px gap before the next card.
                y += cardH + 3;
            }
        }

        // Adds 10 px of bottom padding to mirror the top inset; both y values carry the same
        // scroll shift, so the difference is the unscrolled height.
        lastDetailContentHeight = y - contentStartY + 10;
        ctx.disableScissor();

        // Detail scrollbar
        if (lastDetailContentHeight > dh) {
            int trackX = dx + dw - 3;
            ctx.fill(trackX, dy, trackX + 2, dy + dh, 0x40000000);
            // Same thumb sizing and positioning as the sidebar scrollbar, using the height
            // measured in this frame.
            int barH = Math.max(15, dh * dh / lastDetailContentHeight);
            int maxScroll = lastDetailContentHeight - dh;
            int barY = dy + (int) ((dh - barH) * detailScroll / Math.max(1, maxScroll));
            ctx.fill(trackX, barY, trackX + 2, barY + barH, ACCENT);
        }
    }

    /**
     * Each wheel step moves 18 px, clamped for its pane. The detail test only checks the left edge
     * horizontally, so anywhere right of detailLeft inside the band scrolls the detail pane.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double amount) {
        if (mouseX >= panelLeft + 8 && mouseX < panelLeft + 8 + sidebarWidth
                && mouseY >= sidebarTop && mouseY < sidebarBottom) {
            int contentH = filteredOrigins.size() * 20;
            int maxScroll = Math.max(0, contentH - sidebarInner);
            // A positive amount (wheel up) lowers the offset and scrolls toward the top.
            sidebarScroll = Math.max(0, Math.min(maxScroll, sidebarScroll - amount * 18));
            return true;
        }
        if (mouseX >= detailLeft && mouseY >= detailTop && mouseY < detailBottom) {
            int maxScroll = Math.max(0, lastDetailContentHeight - detailInner);
            detailScroll = Math.max(0, Math.min(maxScroll, detailScroll - amount * 18));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, amount);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        int button = event.button();
        // Sidebar row click selects; clicking the already-selected row confirms.
        if (mouseX >= panelLeft + 8 && mouseX < panelLeft + 8 + sidebarWidth
                && mouseY >= sidebarTop && mouseY < sidebarBottom) {
            int rowH = 20;
            // Converts the pointer to a row index through the scroll offset: a click 45 px below
            // the band top with scroll 20 gives relY 65, which is row 3.
            int relY = (int) (mouseY - sidebarTop + sidebarScroll);
            int idx = relY / rowH;
            if (idx >= 0 && idx < filteredOrigins.size()) {
                // Only a left click confirms; any other button on the selected row falls to the
                // else branch, which just resets detailScroll.
                if (idx == selectedIndex && button == 0) {
                    // Second click on an already-selected row: confirm.
                    chooseSelected();
                } else {
                    selectedIndex = idx;
                    detailScroll = 0;
                }
                // Release the search field so the next typed letter isn't swallowed as a char
                // into the box when the user doesn't want it focused.
                setFocused(null);
                return true;
            }
        }
        // Clicks outside the sidebar rows go to the widgets, such as the buttons and the search
        // field.
        boolean handled = super.mouseClicked(event, doubleClick);
        // If the user clicked anywhere outside the search field, unfocus it again.
        if (searchField != null && searchField.isFocused() && !isInsideSearchField(mouseX, mouseY)) {
            setFocused(null);
            // Clears both the screen's focus and the EditBox's own focused flag.
            searchField.setFocused(false);
        }
        return handled;
    }

    private boolean isInsideSearchField(double mouseX, double mouseY) {
        if (searchField == null) return false;
        // The 16 px height matches the box created in init.
        return mouseX >= searchField.getX() && mouseX < searchField.getX() + searchField.getWidth()
                && mouseY >= searchField.getY() && mouseY < searchField.getY() + 16;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        int keyCode = event.key();
        // Esc first blurs the search field (if focused) so the player can get out of
        // "type mode" without closing the whole screen.
        if (keyCode == 256 /* GLFW_KEY_ESCAPE */ && searchField != null && searchField.isFocused()) {
            setFocused(null);
            searchField.setFocused(false);
            return true;
        }
        // When the search box is focused, hand ALL keys to the EditBox — otherwise our
        // Enter / arrow handlers swallow them before super.keyPressed can route them.
        if (searchField != null && searchField.isFocused()) {
            return super.keyPressed(event);
        }
        // ── Easter egg: check secret sequence ──
        long now = System.currentTimeMillis();
        // The gap is measured from the previous key press of any kind, since every key updates the
        // timestamp.
        if (now - lastSecretKeyTime > 2000) secretProgress = 0; // reset if too slow
        lastSecretKeyTime = now;
        if (secretProgress < SECRET_SEQUENCE.length && keyCode == SECRET_SEQUENCE[secretProgress]) {
            secretProgress++;
            if (secretProgress >= SECRET_SEQUENCE.length) {
                secretProgress = 0;
                if (!maceMetaUnlocked) {
                    maceMetaUnlocked = true;
                    // Unlock MACE_META: add it to the list and select it
                    var mm = OriginRegistry.getOrigin(Origins261.id("macemeta"));
                    if (mm != null) {
                        // The hidden origin is appended to the end of allOrigins rather than
                        // placed in sorted order.
                        allOrigins.add(mm);
                        applyFilter();                                   // respects search
                        // Overrides whatever index applyFilter left so that the new origin is
                        // selected.
                        selectedIndex = filteredOrigins.indexOf(mm);
                        // If the current search hides the new origin, the last visible row is
                        // selected instead, or the first row once no row is visible.
                        if (selectedIndex < 0) selectedIndex = Math.max(0, filteredOrigins.size() - 1);
                        ensureSelectedVisible();
                    }
                } else if (minecraft != null) {
                    // Already unlocked: open the easter-egg walkthrough screen.
                    minecraft.gui.setScreen(new MaceMetaScreen());
                }
                return true;
            }
        } else {
            // A wrong key restarts the count, but if it is the first sequence key it counts as
            // step one.
            secretProgress = 0;
            // Re-check first key in case this starts a new attempt
            if (keyCode == SECRET_SEQUENCE[0]) secretProgress = 1;
        }
        // ── Regular navigation & selection ──
        if (keyCode == 265 /* GLFW_KEY_UP */ && !filteredOrigins.isEmpty()) {
            // Same wrap-around as the "<" button, and it also resets the detail scroll.
            selectedIndex = (selectedIndex - 1 + filteredOrigins.size()) % filteredOrigins.size();
            ensureSelectedVisible();
            detailScroll = 0;
            return true;
        }
        if (keyCode == 264 /* GLFW_KEY_DOWN */ && !filteredOrigins.isEmpty()) {
            // Same wrap-around as the ">" button.
            selectedIndex = (selectedIndex + 1) % filteredOrigins.size();
            ensureSelectedVisible();
            detailScroll = 0;
            return true;
        }
        // Both Enter keys confirm; chooseSelected does nothing when no row is selectable.
        if (keyCode == 257 /* GLFW_KEY_ENTER */ || keyCode == 335 /* GLFW_KEY_KP_ENTER */) {
            chooseSelected();
            return true;
        }

        // Keys not handled above go to the default screen handling.
        return super.keyPressed(event);
    }

    /**
     * Turns off the default close-on-Esc; when the search field is focused, Esc is used above to
     * unfocus it instead.
     */
    @Override
    public boolean shouldCloseOnEsc() {
        return false; // Esc would dismiss the origin picker entirely; block it, user must choose
    }
}
