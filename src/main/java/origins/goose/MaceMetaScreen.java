/*
 * Shows a client-side admin panel with seven tabs (items, enchantments, game modes, origins,
 * effects, attributes, game rules), and each click on a row sends one text command through
 * Origins261Client.sendMaceMetaCommand. init places the widgets and fills the registry lists.
 * extractRenderState draws the panel and asks the active tab's render method to draw its rows;
 * that method returns the y just below its last row, which sets totalContentHeight for scrolling.
 * mouseClicked only queues a click inside the content area. The next render pass turns it into a
 * content-relative offset, and processClick maps that offset back to a row. processClick uses the
 * same row heights and search filter as the render methods, so the two must change together.
 */
package origins.goose;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * MaceMeta in-game admin panel.
 * All actions are sent as Origins261Client.sendMaceMetaCommand() calls to the server.
 */
@Environment(EnvType.CLIENT)
public class MaceMetaScreen extends Screen {

    // ─── Layout (logical GUI pixels) ──────────────────────────────────────────
    private static final int PW       = 380;
    /**
     * Panel height; with the header, tab bar, search row and footer it gives a content viewport of
     * 280 - 32 - 18 - 28 - 32 = 170 pixels.
     */
    private static final int PH       = 280;
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 32;
    private static final int TAB_H    = 18;
    /**
     * Top-left corner of the centred panel, recomputed in init; every drawing and hit test offsets
     * from it.
     */
    private int px, py;

    // ─── Colors ───────────────────────────────────────────────────────────────
    private static final int PANEL_BG       = 0xE8060606;
    private static final int PANEL_BORDER   = 0xFF3D3D3D;
    private static final int ACCENT         = 0xFFCC3333;
    private static final int ACCENT_DIM     = 0xFF551A1A;
    private static final int LIST_HOVER     = 0x40FFFFFF;
    private static final int SEPARATOR      = 0xFF333333;
    private static final int INSET          = 0x80000000;
    private static final int TITLE_RED      = 0xFFFF5555;
    private static final int TEXT_PRIMARY   = 0xFFEEEEEE;
    private static final int TEXT_SECONDARY = 0xFFAAAAAA;
    private static final int TEXT_DIM       = 0xFF777777;

    // ─── Tabs ──────────────────────────────────────────────────────────────────
    private static final String[] TAB_LABELS = {"Items","Enchant","Mode","Origin","Effects","Attrib","Rules"};
    /**
     * Index into TAB_LABELS; it picks both the render method in extractRenderState and the branch
     * in processClick.
     */
    private int currentTab = 0;

    // ─── Data ─────────────────────────────────────────────────────────────────
    private List<Item>                        allItems  = new ArrayList<>();
    /**
     * Enchantments come from the world's dynamic registry, so this list can only be filled while a
     * level is loaded.
     */
    private List<Holder<Enchantment>>         allEnch   = new ArrayList<>();
    private List<MobEffect>                   allFx     = new ArrayList<>();
    /**
     * Replaced on every init from OriginRegistry; processClick indexes it directly, so its order
     * must match renderOriginTab's row order.
     */
    private List<Origin>                      allOrigins= new ArrayList<>();

    // ─── State ────────────────────────────────────────────────────────────────
    private double scrollOffset      = 0;
    /**
     * Height in pixels of all rows drawn by the last render pass, including scrolled-off rows;
     * mouseScrolled and the scroll bar clamp against it.
     */
    private int    totalContentHeight = 0;
    /**
     * Recreated by each init; its responder writes into searchText, which is the value that
     * survives re-initialisation.
     */
    private EditBox searchField;
    /**
     * Shared filter for the items, enchantment and effects tabs; it is kept when switching tabs,
     * and the other tabs ignore it.
     */
    private String  searchText = "";
    /**
     * Stack size appended to give commands; the footer button cycles it through 1, 16, 32, 64.
     */
    private int qty    = 1;
    /**
     * Level appended to enchant commands, cycling 1 to 10.
     */
    private int enchLvl = 1;
    /**
     * Amplifier appended to effect commands, cycling 0 to 9.
     */
    private int fxAmp  = 0;

    // ─── Attribute rows ───────────────────────────────────────────────────────
    private static final String[] ATTR_KEYS = {
        "max_health","movement_speed","attack_damage","armor",
        "armor_toughness","knockback_resistance","attack_speed","luck"
    };
    /**
     * Parallel to ATTR_KEYS and ATTR_VALS by index; the three arrays must keep the same length and
     * order.
     */
    private static final String[] ATTR_LABELS = {
        "Max Health","Move Speed","Attack Damage","Armor",
        "Armor Toughness","KB Resist","Attack Speed","Luck"
    };
    /**
     * Values sent on a left click for the attribute at the same index, and shown in the row as "+"
     * followed by the double, e.g. "+0.2".
     */
    private static final double[] ATTR_VALS = {100,0.2,50,30,20,1,100,10};

    // ─── Rules ────────────────────────────────────────────────────────────────
    private static final String[] RULES = {
        "keepInventory","doDaylightCycle","doWeatherCycle","doMobSpawning",
        "mobGriefing","doFireTick","pvp","naturalRegeneration",
        "doInsomnia","doImmediateRespawn","showDeathMessages","announceAdvancements",
        "doTileDrops","doEntityDrops","doMobLoot","doPatrolSpawning","doTraderSpawning",
        "doWardenSpawning","drowningDamage","fallDamage","fireDamage","freezeDamage"
    };

    /**
     * Sent verbatim in gamemode commands; MODE_LABELS and MODE_COLORS are indexed in parallel.
     */
    private static final String[]  MODES       = {"survival","creative","adventure","spectator"};
    private static final String[]  MODE_LABELS = {"Survival","Creative","Adventure","Spectator"};
    /**
     * ARGB colours for the stripe and label of each mode row.
     */
    private static final int[]     MODE_COLORS = {0xFF4CAF50,0xFF2196F3,0xFFFFC107,0xFFAB47BC};

    /**
     * The title component is what the base Screen reports as the screen's title.
     */
    public MaceMetaScreen() {
        super(Component.literal("MaceMeta Admin Panel"));
    }

    /**
     * Runs when the screen opens and again when the game rebuilds its widgets, for example on a
     * window resize. The list guards below keep the registries from being scanned twice, and the
     * footer labels are rebuilt from the stored qty, enchLvl and fxAmp.
     */
    @Override
    protected void init() {
        // Centres the panel; on a window narrower than 380 pixels px goes negative and the panel
        // is clipped.
        px = (width - PW) / 2;
        py = (height - PH) / 2;
        scrollOffset = 0;

        // Populate lists on first open
        if (allItems.isEmpty()) {
            // Items are sorted by registry id string so that the row order is stable for both
            // rendering and processClick.
            BuiltInRegistries.ITEM.forEach(allItems::add);
            allItems.sort(Comparator.comparing(i -> BuiltInRegistries.ITEM.getKey(i).toString()));
        }
        if (allEnch.isEmpty()) {
            Minecraft mc = Minecraft.getInstance();
            // Without a loaded level the list stays empty, so a later init tries again.
            if (mc.level != null) {
                Registry<Enchantment> reg = mc.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                reg.listElements().forEach(allEnch::add);
            }
            // Holders with no key sort with an empty-string key; the render and click code skip
            // them.
            allEnch.sort(Comparator.comparing(e -> e.unwrapKey().map(k->k.identifier().toString()).orElse("")));
        }
        if (allFx.isEmpty()) {
            BuiltInRegistries.MOB_EFFECT.forEach(allFx::add);
            allFx.sort(Comparator.comparing(e -> {
                Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(e);
                // A missing key sorts as the empty string instead of failing in the comparator.
                return id == null ? "" : id.toString();
            }));
        }
        // Registers the origins lazily if nothing has done so yet, so the origin tab is never
        // empty just because of call order.
        if (OriginRegistry.getAllOrigins().isEmpty()) OriginRegistry.register();
        allOrigins = OriginRegistry.getAllOriginsSorted();

        // Tab buttons
        int tx = px + 8, tw = (PW - 16) / TAB_LABELS.length;
        // Each tab button is (380 - 16) / 7 = 52 pixels wide, drawn 50 wide with a 2-pixel gap;
        // the active-tab indicator uses the same arithmetic.
        for (int i = 0; i < TAB_LABELS.length; i++) {
            final int tabIdx = i;
            addRenderableWidget(Button.builder(Component.literal(TAB_LABELS[i]), btn -> {
                // Switching tabs resets the scroll position and updates the search hint, but keeps
                // the search text.
                currentTab = tabIdx; scrollOffset = 0; rebuildSearchPlaceholder();
            }).bounds(tx + i * tw, py + HEADER_H, tw - 2, TAB_H).build());
        }

        // Close button
        addRenderableWidget(Button.builder(Component.literal("✕"), btn -> onClose())
            .bounds(px + PW - 22, py + 6, 16, 16).build());

        // Search field
        searchField = new EditBox(font, px + 8, py + HEADER_H + TAB_H + 6, PW - 76, 16, Component.literal("Search"));
        // Restores the previous query after a re-init so the filtered list does not jump back to
        // the full list.
        searchField.setMaxLength(32);
        searchField.setValue(searchText);
        // Any edit resets the scroll, because the filtered list length changes and the old offset
        // could point past the new end.
        searchField.setResponder(s -> { searchText = s; scrollOffset = 0; });
        // Called after the field exists so the hint matches the tab that is still selected after a
        // re-init.
        rebuildSearchPlaceholder();
        addRenderableWidget(searchField);

        // Clear search
        addRenderableWidget(Button.builder(Component.literal("Clear"), btn -> searchField.setValue(""))
            .bounds(px + PW - 56, py + HEADER_H + TAB_H + 5, 48, 18).build());

        // Footer buttons
        int fy = py + PH - FOOTER_H + 8;
        addRenderableWidget(Button.builder(Component.literal("Qty " + qty), btn -> {
            // Steps 1 → 16 → 32 → 64 → 1; any other value falls back to 1.
            qty = (qty == 1) ? 16 : (qty == 16) ? 32 : (qty == 32) ? 64 : 1;
            btn.setMessage(Component.literal("Qty " + qty));
        }).bounds(px + 8, fy, 50, 18).build());
        addRenderableWidget(Button.builder(Component.literal("Lvl " + enchLvl), btn -> {
            // Steps 1 to 10 and then back to 1, e.g. 10 → 1.
            enchLvl = (enchLvl >= 10) ? 1 : enchLvl + 1;
            btn.setMessage(Component.literal("Lvl " + enchLvl));
        }).bounds(px + 62, fy, 50, 18).build());
        addRenderableWidget(Button.builder(Component.literal("Amp " + fxAmp), btn -> {
            // Modulo keeps the amplifier in 0..9, e.g. 9 → 0.
            fxAmp = (fxAmp + 1) % 10;
            btn.setMessage(Component.literal("Amp " + fxAmp));
        }).bounds(px + 116, fy, 50, 18).build());
        addRenderableWidget(Button.builder(Component.literal("Clear FX"), btn ->
            Origins261Client.sendMaceMetaCommand("cleareffects")
        ).bounds(px + 170, fy, 60, 18).build());
    }

    /**
     * Picks a tab-specific search hint; only tabs 0, 1 and 4 filter, and the rest share a generic
     * hint.
     */
    private void rebuildSearchPlaceholder() {
        // Returns early if called before init has created the field.
        if (searchField == null) return;
        final String hint = switch (currentTab) {
            case 0 -> "Search items...";
            case 1 -> "Search enchantments...";
            case 4 -> "Search effects...";
            default -> "Search...";
        };
        searchField.setHint(Component.literal(hint).withStyle(ChatFormatting.DARK_GRAY));
    }

    // ─── Input ────────────────────────────────────────────────────────────────

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double hAmt, double vAmt) {
        // Same content bounds as in extractRenderState and mouseClicked; the wheel scrolls the
        // list only while the pointer is over that band.
        int contentTop = py + HEADER_H + TAB_H + 28;
        int contentBot = py + PH - FOOTER_H;
        if (mouseY >= contentTop && mouseY < contentBot) {
            int viewport = contentBot - contentTop;
            int maxScroll = Math.max(0, totalContentHeight - viewport);
            // Each wheel notch moves 16 pixels and is clamped to [0, max]. For example, with 680
            // pixels of content and a 170-pixel viewport the max is 510, and scrolling up at
            // offset 10 stops at 0.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - vAmt * 16));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, hAmt, vAmt);
    }

    // ─── Rendering ────────────────────────────────────────────────────────────

    @Override
    public void extractBackground(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
        // Full-screen dark overlay
        ctx.fill(0, 0, width, height, 0xB0000000);
    }

    /**
     * Draws back to front: shadow and panel, then the header, then the child widgets, then the tab
     * indicator and the clipped list on top.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
        // ── Panel shadow & background ───────────────────────────────────────
        ctx.fill(px+3, py+3, px+PW+3, py+PH+3, 0xA0000000);
        drawPanel(ctx, px, py, PW, PH);

        // ── Title ───────────────────────────────────────────────────────────
        ctx.centeredText(font, Component.literal("MACEMETA").withStyle(ChatFormatting.BOLD),
            px + PW/2, py + 8, TITLE_RED);
        ctx.centeredText(font, Component.literal("Admin Panel").withStyle(ChatFormatting.GRAY),
            px + PW/2, py + 19, TEXT_SECONDARY);

        // Divider under header
        ctx.fill(px + 12, py + HEADER_H - 2, px + PW - 12, py + HEADER_H - 1, ACCENT);
        ctx.fill(px + 12, py + HEADER_H - 1, px + PW - 12, py + HEADER_H, ACCENT_DIM);

        // Tab bar background
        ctx.fill(px + 4, py + HEADER_H, px + PW - 4, py + HEADER_H + TAB_H, 0x40000000);

        // ── Children widgets (tabs, buttons, search field) ──────────────────
        super.extractRenderState(ctx, mouseX, mouseY, partialTick);

        // Active tab indicator
        int tx = px + 8, tw = (PW - 16) / TAB_LABELS.length;
        // Underlines the active tab with the same x and width as its button; tab 2 spans tx + 104
        // to tx + 154.
        ctx.fill(tx + currentTab * tw, py + HEADER_H + TAB_H, tx + (currentTab+1)*tw - 2, py + HEADER_H + TAB_H + 2, ACCENT);

        // ── Scrollable content area ──────────────────────────────────────────
        int cTop = py + HEADER_H + TAB_H + 28;
        int cBot = py + PH - FOOTER_H;
        drawInset(ctx, px + 6, cTop - 2, PW - 12, cBot - cTop + 4);

        // Clips every row to the content area, so rows scrolled above or below are drawn but not
        // visible.
        ctx.enableScissor(px + 6, cTop, px + PW - 6, cBot);

        // Handle a click queued by mouseClicked, relative to the scrolled content
        if (clickPending) {
            // The flag is cleared before dispatch so one click sends at most one command.
            clickPending = false;
            // Converts the screen y into an offset from the top of the unscrolled content. For
            // example, a click 40 pixels below cTop with scrollOffset 20 gives ay = 60, which on
            // the items tab is row 60 / 18 = 3, the fourth matching item.
            double ay = clickPendingY + scrollOffset - cTop;
            if (clickPendingY >= cTop && clickPendingY <= cBot) processClick(ay, clickPendingButton);
        }

        // The first row starts scrollOffset pixels above the top of the viewport.
        int y = cTop - (int) scrollOffset;
        String q = searchText.toLowerCase();

        switch (currentTab) {
            case 0 -> y = renderItemsTab(ctx, y, mouseX, mouseY, cTop, cBot, q);
            case 1 -> y = renderEnchTab(ctx, y, mouseX, mouseY, cTop, cBot, q);
            case 2 -> y = renderModeTab(ctx, y, mouseX, mouseY);
            case 3 -> y = renderOriginTab(ctx, y, mouseX, mouseY);
            case 4 -> y = renderFxTab(ctx, y, mouseX, mouseY, cTop, cBot, q);
            case 5 -> y = renderAttrTab(ctx, y, mouseX, mouseY);
            case 6 -> y = renderRulesTab(ctx, y, mouseX, mouseY);
        }

        // Undoes the scroll shift to get the full content height. For example, 100 matching items
        // at 18 pixels each give 1800, which mouseScrolled uses on the next wheel event.
        totalContentHeight = y + (int) scrollOffset - cTop;
        ctx.disableScissor();

        // Footer divider
        ctx.fill(px + 12, py + PH - FOOTER_H + 4, px + PW - 12, py + PH - FOOTER_H + 5, SEPARATOR);

        // Scroll bar
        int viewport = cBot - cTop;
        if (totalContentHeight > viewport) {
            int trackX = px + PW - 9;
            ctx.fill(trackX, cTop, trackX + 2, cBot, 0x40000000);
            // The thumb height is proportional to the visible fraction, with a minimum of 15. For
            // example, 170 * 170 / 680 gives 42.
            int barH = Math.max(15, viewport * viewport / totalContentHeight);
            int maxScroll = totalContentHeight - viewport;
            // Maps the offset onto the free track. With a 42-pixel thumb, a max scroll of 510 and
            // an offset of 255, the thumb sits (170 - 42) * 255 / 510 = 64 pixels below cTop;
            // Math.max guards against division by zero.
            int barY = cTop + (int)((viewport - barH) * scrollOffset / Math.max(1, maxScroll));
            ctx.fill(trackX, barY, trackX + 2, barY + barH, ACCENT);
        }
    }

    // ─── Panel drawing ────────────────────────────────────────────────────────

    private void drawPanel(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        // Fills the body, then draws a 1-pixel border and a two-tone stripe inside the top edge.
        ctx.fill(x, y, x + w, y + h, PANEL_BG);
        // Border
        ctx.fill(x,         y,         x+w,   y+1,   PANEL_BORDER);
        ctx.fill(x,         y+h-1,     x+w,   y+h,   PANEL_BORDER);
        ctx.fill(x,         y,         x+1,   y+h,   PANEL_BORDER);
        ctx.fill(x+w-1,     y,         x+w,   y+h,   PANEL_BORDER);
        // Top accent stripe
        ctx.fill(x+1, y+1, x+w-1, y+3, ACCENT);
        ctx.fill(x+1, y+3, x+w-1, y+4, ACCENT_DIM);
    }

    private void drawInset(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        // Fills a translucent well with darker top and left edges and lighter bottom and right
        // edges, giving a sunken look.
        ctx.fill(x, y, x+w, y+h, 0x60000000);
        ctx.fill(x, y, x+w, y+1, INSET);
        ctx.fill(x, y, x+1, y+h, INSET);
        ctx.fill(x, y+h-1, x+w, y+h, 0x40FFFFFF);
        ctx.fill(x+w-1, y, x+w, y+h, 0x40FFFFFF);
    }

    // ─── Tab renderers ────────────────────────────────────────────────────────

    private int renderItemsTab(GuiGraphicsExtractor ctx, int y, int mx, int my, int cTop, int cBot, String q) {
        // Rows are 18 pixels high, which is the divisor processClick uses for this tab.
        int cx = px + 8, cw = PW - 22, rowH = 18;
        for (Item item : allItems) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            String name = Component.translatable(item.getDescriptionId()).getString();
            // A row is kept if either the registry id or the translated name contains the
            // lower-cased query. The name side is lower-cased here, but the id is compared as is.
            if (!q.isEmpty() && !id.toString().contains(q) && !name.toLowerCase().contains(q)) continue;
            // The extra cTop and cBot test stops a row hidden under the header or footer from
            // highlighting while the pointer is there.
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH && my >= cTop && my < cBot;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            ctx.item(new ItemStack(item), cx+2, y+1);
            ctx.text(font, name, cx+22, y+5, h ? 0xFFFFFFAA : TEXT_PRIMARY, true);
            String path = id.getPath();
            ctx.text(font, path, cx+cw-font.width(path)-4, y+5, TEXT_DIM, true);
            y += rowH;
        }
        return y;
    }

    private int renderEnchTab(GuiGraphicsExtractor ctx, int y, int mx, int my, int cTop, int cBot, String q) {
        // Rows are 14 pixels high below a 16-pixel instruction line; processClick subtracts that
        // 16 before dividing.
        int cx = px+8, cw = PW-22, rowH = 14;
        ctx.text(font, Component.literal("Click an enchantment to apply it to held item")
            .withStyle(ChatFormatting.YELLOW), cx+4, y+2, 0xFFFFCC44, true);
        y += 16;
        for (Holder<Enchantment> e : allEnch) {
            // Holders without a registry key are skipped here and in processClick, so the two row
            // counts stay aligned.
            Identifier id = e.unwrapKey().map(k->k.identifier()).orElse(null);
            if (id == null || (!q.isEmpty() && !id.toString().contains(q))) continue;
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH && my >= cTop && my < cBot;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            String name = prettyName(id.getPath());
            ctx.text(font, name, cx+4, y+3, h ? 0xFFFFFFAA : TEXT_PRIMARY, true);
            String idStr = id.toString();
            ctx.text(font, idStr, cx+cw-font.width(idStr)-4, y+3, TEXT_DIM, true);
            y += rowH;
        }
        return y;
    }

    /**
     * Mode rows ignore the search query and the scroll band; each row takes 26 pixels plus a
     * 2-pixel gap.
     */
    private int renderModeTab(GuiGraphicsExtractor ctx, int y, int mx, int my) {
        int cx = px+12, cw = PW-30, rowH = 26;
        for (int i = 0; i < MODE_LABELS.length; i++) {
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH;
            int bg = h ? 0x60FFFFFF : 0x30000000;
            ctx.fill(cx, y, cx+cw, y+rowH, bg);
            ctx.fill(cx, y, cx+3, y+rowH, MODE_COLORS[i]);
            ctx.text(font, Component.literal(MODE_LABELS[i]).withStyle(ChatFormatting.BOLD), cx+10, y+5, MODE_COLORS[i], true);
            ctx.text(font, "/gamemode " + MODES[i], cx+10, y+16, TEXT_DIM, true);
            // The 28-pixel pitch matches processClick's divisor; a click in the gap maps to the
            // row above it, e.g. ay 27 → Survival.
            y += rowH + 2;
        }
        return y;
    }

    private int renderOriginTab(GuiGraphicsExtractor ctx, int y, int mx, int my) {
        int cx = px+8, cw = PW-22, rowH = 18;
        for (Origin o : allOrigins) {
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            if (!o.getIcon().isEmpty()) ctx.item(o.getIcon(), cx+2, y+1);
            ctx.text(font, o.getName(), cx+22, y+5, h ? 0xFFFFFFAA : TEXT_PRIMARY, true);
            // Clamps the origin's impact to 0..3 before using it to pick a colour and a pip count.
            int iv = Math.max(0, Math.min(3, o.getImpact()));
            int impactColor = (iv==0)?0xFF666666:(iv==1)?0xFF55CC55:(iv==2)?0xFFE5C233:0xFFCC5555;
            // Filled pips show the impact and hollow ones pad to three, e.g. impact 2 → "●●○".
            String pips = "●".repeat(iv) + "○".repeat(3-iv);
            ctx.text(font, pips, cx+cw-24, y+5, impactColor, true);
            y += rowH;
        }
        return y;
    }

    /**
     * Effects filter only on the registry id, not on a translated name, using 14-pixel rows.
     */
    private int renderFxTab(GuiGraphicsExtractor ctx, int y, int mx, int my, int cTop, int cBot, String q) {
        int cx = px+8, cw = PW-22, rowH = 14;
        for (MobEffect e : allFx) {
            Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(e);
            if (id == null || (!q.isEmpty() && !id.toString().contains(q))) continue;
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH && my >= cTop && my < cBot;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            // Forces the alpha byte to opaque so the effect colour swatch is actually visible.
            int colorBox = e.getColor() | 0xFF000000;
            ctx.fill(cx+4, y+4, cx+10, y+10, colorBox);
            ctx.text(font, prettyName(id.getPath()), cx+16, y+3, h ? 0xFFFFFFAA : TEXT_PRIMARY, true);
            String idStr = id.toString();
            ctx.text(font, idStr, cx+cw-font.width(idStr)-4, y+3, TEXT_DIM, true);
            y += rowH;
        }
        return y;
    }

    /**
     * Eight fixed attribute rows, 18 pixels each, under a 16-pixel instruction line.
     */
    private int renderAttrTab(GuiGraphicsExtractor ctx, int y, int mx, int my) {
        int cx = px+8, cw = PW-22, rowH = 18;
        ctx.text(font, Component.literal("Left-click = boost · Right-click = reset")
            .withStyle(ChatFormatting.YELLOW), cx+4, y+2, 0xFFFFCC44, true);
        y += 16;
        for (int i = 0; i < ATTR_KEYS.length; i++) {
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            ctx.fill(cx, y, cx+3, y+rowH, 0xFF44AAFF);
            ctx.text(font, Component.literal(ATTR_LABELS[i]).withStyle(ChatFormatting.BOLD), cx+8, y+5, h ? 0xFFFFFFFF : TEXT_PRIMARY, true);
            // Concatenating the double always shows a decimal part, e.g. "+100.0", and
            // processClick sends the same text.
            String val = "+" + ATTR_VALS[i];
            ctx.text(font, val, cx+cw-font.width(val)-4, y+5, 0xFF55FF55, true);
            y += rowH;
        }
        return y;
    }

    /**
     * Game rule rows are 16 pixels high under a 16-pixel instruction line, matching processClick's
     * (ay - 16) / 16.
     */
    private int renderRulesTab(GuiGraphicsExtractor ctx, int y, int mx, int my) {
        int cx = px+8, cw = PW-22, rowH = 16;
        ctx.text(font, Component.literal("Click a rule to toggle")
            .withStyle(ChatFormatting.YELLOW), cx+4, y+2, 0xFFFFCC44, true);
        y += 16;
        for (String rule : RULES) {
            boolean h = mx >= cx && mx < cx+cw && my >= y && my < y+rowH;
            if (h) ctx.fill(cx, y, cx+cw, y+rowH, LIST_HOVER);
            ctx.fill(cx, y, cx+3, y+rowH, 0xFF44AAFF);
            // Rule names are shown split at capitals, e.g. "keepInventory" → "keep Inventory".
            ctx.text(font, camelToReadable(rule), cx+8, y+4, h ? 0xFFFFFFAA : TEXT_PRIMARY, true);
            y += rowH;
        }
        return y;
    }

    // ─── Mouse click ──────────────────────────────────────────────────────────

    private double clickPendingY   = -1;
    /**
     * Mouse button of the queued click, used only by the attribute tab to tell boost from reset.
     */
    private int    clickPendingButton = -1;
    /**
     * Only one click is held at a time; a second click before the next render replaces the first.
     */
    private boolean clickPending   = false;

    /**
     * Widgets get the click first, so buttons and the search box over the panel are handled before
     * any row test.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) return true;
        int cTop = py + HEADER_H + TAB_H + 28;
        int cBot = py + PH - FOOTER_H;
        // The same height test is repeated in extractRenderState, so a queued click outside the
        // content is dropped there. A click beside the panel is not a row.
        if (event.y() >= cTop && event.y() <= cBot && event.x() >= px + 6 && event.x() <= px + PW - 6) {
            // Queue click for processing during the next render
            clickPendingY      = event.y();
            clickPendingButton = event.button();
            clickPending       = true;
            // Clears focus, e.g. from the search box, so later key presses do not keep typing into
            // it.
            setFocused(null);
            return true;
        }
        return false;
    }

    /**
     * Re-walks the same filtered list as the active tab's render method, counting only matching
     * rows, until the count reaches the row under the click.
     */
    private void processClick(double ay, int button) {
        String q = searchText.toLowerCase();
        if (currentTab == 0) {
            // Truncation is a floor here because ay is never negative once the click has passed
            // the cTop check.
            int target = (int)(ay / 18), idx = 0;
            for (Item item : allItems) {
                Identifier id = BuiltInRegistries.ITEM.getKey(item);
                String name = Component.translatable(item.getDescriptionId()).getString();
                if (!q.isEmpty() && !id.toString().contains(q) && !name.toLowerCase().contains(q)) continue;
                if (idx++ == target) { Origins261Client.sendMaceMetaCommand("give:" + id + ":" + qty); break; }
            }
        } else if (currentTab == 1) {
            // Subtracts the 16-pixel instruction line. A click on that line gives floor(-6 / 14) =
            // -1, which no row index equals, so nothing is sent.
            int target = (int)Math.floor((ay - 16) / 14), idx = 0;
            for (Holder<Enchantment> e : allEnch) {
                Identifier id = e.unwrapKey().map(k->k.identifier()).orElse(null);
                if (id == null || (!q.isEmpty() && !id.toString().contains(q))) continue;
                if (idx++ == target) { Origins261Client.sendMaceMetaCommand("enchant:" + id + ":" + enchLvl); break; }
            }
        } else if (currentTab == 2) {
            // Uses the 26 + 2 pixel pitch of renderModeTab.
            int idx = (int)(ay / 28);
            if (idx >= 0 && idx < MODES.length) Origins261Client.sendMaceMetaCommand("gamemode:" + MODES[idx]);
        } else if (currentTab == 3) {
            int idx = (int)(ay / 18);
            // Origins are unfiltered, so the row index is used directly as a list index, bounded
            // by the size.
            if (idx >= 0 && idx < allOrigins.size()) Origins261Client.sendMaceMetaCommand("origin:" + allOrigins.get(idx).getId());
        } else if (currentTab == 4) {
            int target = (int)(ay / 14), idx = 0;
            for (MobEffect e : allFx) {
                Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(e);
                if (id == null || (!q.isEmpty() && !id.toString().contains(q))) continue;
                // Sends the effect id, a fixed 600 and the current amplifier as colon-separated
                // fields.
                if (idx++ == target) { Origins261Client.sendMaceMetaCommand("effect:" + id + ":600:" + fxAmp); break; }
            }
        } else if (currentTab == 5) {
            int idx = (int)Math.floor((ay - 16) / 18);
            if (idx >= 0 && idx < ATTR_KEYS.length) {
                // Button 1 is the right mouse button and sends 0, matching the "Right-click =
                // reset" line; any other button sends the boost value.
                if (button == 1) Origins261Client.sendMaceMetaCommand("attribute:" + ATTR_KEYS[idx] + ":0");
                else             Origins261Client.sendMaceMetaCommand("attribute:" + ATTR_KEYS[idx] + ":" + ATTR_VALS[idx]);
            }
        } else if (currentTab == 6) {
            // Only the rule name is sent; no on or off value comes from the panel.
            int idx = (int)Math.floor((ay - 16) / 16);
            if (idx >= 0 && idx < RULES.length) Origins261Client.sendMaceMetaCommand("gamerule:" + RULES[idx]);
        }
    }


    /**
     * Lets Escape close the panel like the ✕ button.
     */
    @Override
    public boolean shouldCloseOnEsc() { return true; }

    // ─── Helpers ──────────────────────────────────────────────────────────────
    private static String prettyName(String path) {
        // Turns a registry path into a label by replacing underscores and upper-casing the first
        // character, e.g. "fire_aspect" → "Fire aspect".
        String s = path.replace("_", " ");
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String camelToReadable(String camel) {
        StringBuilder sb = new StringBuilder();
        for (char c : camel.toCharArray()) {
            // Inserts a space before every capital except a leading one, so "doMobLoot" becomes
            // "do Mob Loot".
            if (Character.isUpperCase(c) && sb.length() > 0) sb.append(' ');
            sb.append(c);
        }
        return sb.toString();
    }
}
