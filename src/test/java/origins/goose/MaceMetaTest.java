/*
 * Operates the MaceMeta panel with raw mouse clicks at fixed coordinates and checks the
 * server-side result of each tab. The tabs cover giving items, game mode, enchanting, effects,
 * choosing an origin, attribute boosts and game rules. openPanel joins a fresh world and enters
 * the four-key sequence twice, which SelectionScreenTest shows first unlocks the hidden row and
 * then opens this panel. List rows are clicked at TOP plus a header offset plus half a row height.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class MaceMetaTest {
    /**
     * Rows are clicked at y values built from TOP, and panel buttons are clicked at y BUTTONS.
     */
    private static final int TOP = 178, BUTTONS = 360;

    private static ServerPlayer openPanel() {
        ServerPlayer p = Game.join();
        for (int key : new int[] {77, 65, 67, 69, 77, 65, 67, 69}) Game.MC.keyPress(key);
        assertInstanceOf(MaceMetaScreen.class, Game.MC.screen);
        return p;
    }

    /**
     * Tab i is clicked at x 238 + 52·i, y 140; for example, tab(5) clicks x 498.
     */
    private static void tab(int i) { Game.MC.mouseClick(238 + 52 * i, 140, 0); }

    /**
     * Two clicks on the search row come before the characters are typed one by one.
     */
    private static void search(String text) {
        Game.MC.mouseClick(550, 160, 0);
        Game.MC.mouseClick(220, 160, 0);
        text.chars().forEach(c -> Game.MC.charTyped((char) c));
    }

    /**
     * Each row click is followed by a frame extraction before the next step reads state.
     */
    private static void clickRow(int y, int button) {
        Game.MC.mouseClick(300, y, button);
        Game.MC.extractFrame();
    }

    @Test
    void itemsTabGivesItemAndModeTabChangesGameMode() {
        ServerPlayer p = openPanel();
        search("diamond");
        // A click at x 100 is outside the row column at x 300, so nothing is given and slot 0
        // stays empty.
        Game.MC.mouseClick(100, TOP + 9, 0);
        Game.MC.extractFrame();
        assertTrue(p.getInventory().getItem(0).isEmpty());
        // The first row click gives 1 diamond. After the button at x 230 is clicked, the same row
        // gives 16 into the next slot.
        clickRow(TOP + 9, 0);
        Game.MC.mouseClick(230, BUTTONS, 0);
        clickRow(TOP + 9, 0);
        assertEquals("1 minecraft:diamond", p.getInventory().getItem(0).toString());
        assertEquals("16 minecraft:diamond", p.getInventory().getItem(1).toString());

        tab(2);
        clickRow(TOP + 28 + 10, 0);
        assertEquals(GameType.CREATIVE, p.gameMode());
    }

    @Test
    void enchantEffectsAndOriginTabsRunTheirCommands() {
        ServerPlayer p = openPanel();
        clickRow(327, 0);
        tab(1);
        // The button at x 285 is clicked twice before the sharpness row, and the enchantment
        // expected on the held sword is level 3.
        Game.MC.mouseClick(285, BUTTONS, 0);
        Game.MC.mouseClick(285, BUTTONS, 0);
        search("sharp");
        clickRow(TOP + 16 + 7, 0);
        assertEquals(Items.DIAMOND_SWORD, p.getMainHandItem().getItem());
        assertEquals("{minecraft:sharpness=3}", p.getMainHandItem().getEnchantments().toString());

        tab(4);
        // After the button at x 340, the speed row gives amplifier 1 for 600 ticks. The button at
        // x 400 then removes the effect.
        Game.MC.mouseClick(340, BUTTONS, 0);
        search("speed");
        clickRow(TOP + 7, 0);
        assertEquals(1, p.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(600, p.getEffect(MobEffects.SPEED).getDuration());
        Game.MC.mouseClick(400, BUTTONS, 0);
        assertFalse(p.hasEffect(MobEffects.SPEED));

        tab(3);
        // With 18-pixel rows, this click hits the third origin row, so the player must get index 2
        // of the sorted origin list.
        clickRow(TOP + 18 * 2 + 9, 0);
        assertSame(OriginRegistry.getAllOriginsSorted().get(2), PlayerOrigin.getOrigin(p));
    }

    @Test
    void attributeBoostIsReplacedNotStackedAndRightClickResetsIt() {
        ServerPlayer p = openPanel();
        tab(5);
        // Two left clicks on the max-health row give 120, not a doubled boost, so a new boost
        // replaces the old one. A right click on the same row brings it back to 20.
        clickRow(TOP + 16 + 9, 0);
        clickRow(TOP + 16 + 9, 0);
        assertEquals(120, p.getAttributeValue(Attributes.MAX_HEALTH));
        clickRow(TOP + 16 + 18 + 9, 0);
        assertEquals(0.3, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        clickRow(TOP + 16 + 9, 1);
        assertEquals(20, p.getAttributeValue(Attributes.MAX_HEALTH));
    }

    @Test
    void ruleClickTogglesItEachTime() {
        ServerPlayer p = openPanel();
        tab(6);
        // Each left click flips keepInventory. The next row, 16 pixels lower, is doDaylightCycle.
        clickRow(TOP + 16 + 8, 0);
        assertTrue(p.level().getGameRules().getBoolean("keepInventory"));
        clickRow(TOP + 16 + 8, 0);
        assertFalse(p.level().getGameRules().getBoolean("keepInventory"));
        clickRow(TOP + 16 + 16 + 8, 0);
        assertFalse(p.level().getGameRules().getBoolean("doDaylightCycle"));
    }
}
