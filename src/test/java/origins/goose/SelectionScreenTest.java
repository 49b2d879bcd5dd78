/*
 * Drives the origin selection screen through key presses, typed characters and clicks, reading the
 * rendered frame lines of the form "x,y  text". Covered are list order, search, wrap-around
 * navigation, choosing, the four-key sequence that adds the hidden row, Escape handling and the
 * screen that shows the current origin. rows() reads the list column at x 132, and click() finds a
 * label in the frame and clicks just inside it. The header's "n / total" gives the selected row
 * and the row count.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class SelectionScreenTest {
    static final int ESC = 256, ENTER = 257, UP = 265, DOWN = 264, BACKSPACE = 259;

    @Test
    void newPlayerSearchesAndChoosesWithEnter() {
        ServerPlayer p = Game.join();
        assertInstanceOf(OriginSelectionScreen.class, Game.MC.screen);
        // A new player sees 13 origins in this order; the hidden row makes it 14.
        assertEquals(List.of("Human", "Catfolk", "Seafolk", "Shellback", "Skyborn", "Endling", "Frostborn",
                "Skyrider", "Spiderkin", "Yeti", "Emberkin", "Withered", "Wraith"), rows());
        Main.drainNoticed();
        click("Search...");
        type("sky");
        // Escape leaves the search box, then Enter chooses the selected row, which is Skyborn, the
        // first match for "sky".
        keys(ESC, ENTER);
        assertNull(Game.MC.screen);
        assertEquals(origin("skyborn"), PlayerOrigin.getOrigin(p));
        Game.tick(1);
        assertTrue(Main.drainNoticed().toString().contains("gained effect minecraft:slow_falling"));
    }

    @Test
    void typingMaceUnlocksMaceMetaThenOpensItsPanel() {
        Game.join();
        keys(77, 65, 67, 69);
        // After the sequence the hidden row is added and selected as 14 of 14.
        assertTrue(has("Choose Your Origin    14 / 14") && rows().contains("Mace's Meta"));
        keys(77, 65, 67, 69);
        assertInstanceOf(MaceMetaScreen.class, Game.MC.screen);
    }

    @Test
    void unlockingWhileSearchMatchesNothingSelectsFirstRowOnceCleared() {
        Game.join();
        click("Search...");
        type("zzz");
        // With "zzz" matching nothing, the unlock happens. Clearing the search afterwards must
        // select the first row, 1 of 14.
        keys(ESC, 77, 65, 67, 69);
        click("zzz");
        keys(BACKSPACE, BACKSPACE, BACKSPACE);
        assertTrue(has("Choose Your Origin    1 / 14"));
    }

    @Test
    void wrongKeyRestartsSecretSequence() {
        Game.join();
        // Key 88 breaks the sequence, so nothing unlocks. In the second run the third key starts
        // the sequence again, so the last four keys unlock the row.
        keys(77, 65, 88, 67, 69);
        assertEquals(13, rows().size());
        keys(77, 65, 77, 65, 67, 69);
        assertEquals(14, rows().size());
    }

    @Test
    void searchMatchesNameOrIdPathAndShowsNoMatches() {
        ServerPlayer p = Game.join();
        keys(77, 65, 67, 69);
        click("Search...");
        // Search ignores case. "macem" is not in the name "Mace's Meta", so this match comes from
        // the id path.
        type("SKY");
        assertEquals(List.of("Skyborn", "Skyrider"), rows());
        keys(BACKSPACE, BACKSPACE, BACKSPACE);
        type("macem");
        assertEquals(List.of("Mace's Meta"), rows());
        type("zzz");
        // Enter with no matches does nothing: the screen stays open and no origin is set.
        assertTrue(has("No matches") && has("No origins match \"macemzzz\""));
        keys(ESC, ENTER);
        assertNotNull(Game.MC.screen);
        assertNull(PlayerOrigin.getOrigin(p));
    }

    @Test
    void navigationWrapsBothWaysAndChooseSendsSelection() {
        ServerPlayer p = Game.join();
        // Up from row 1 wraps to 13 and Down wraps back. [<] wraps the same way, and two [>]
        // clicks from 13 reach 2, which is Catfolk.
        keys(UP);
        assertTrue(has("Choose Your Origin    13 / 13"));
        keys(DOWN);
        assertTrue(has("Choose Your Origin    1 / 13"));
        click("[<]");
        assertTrue(has("Choose Your Origin    13 / 13"));
        click("[>]");
        click("[>]");
        assertTrue(has("Choose Your Origin    2 / 13"));
        click("[Choose]");
        assertNull(Game.MC.screen);
        assertEquals(origin("catfolk"), PlayerOrigin.getOrigin(p));
    }

    @Test
    void clickOnSelectedRowChoosesIt() {
        ServerPlayer p = Game.join();
        // A left click selects Yeti (10 of 13). A right click does not choose it, and a left click
        // on the row already selected does.
        click("Yeti", 0);
        click("Yeti", 1);
        assertTrue(has("Choose Your Origin    10 / 13"));
        assertNull(PlayerOrigin.getOrigin(p));
        click("Yeti", 0);
        assertNull(Game.MC.screen);
        assertEquals(origin("yeti"), PlayerOrigin.getOrigin(p));
    }

    @Test
    void escBlursSearchBoxFirstAndNeverClosesScreen() {
        Game.join();
        Screen screen = Game.MC.screen;
        click("Search...");
        type("yeti");
        keys(ESC);
        type("x");
        // After Escape, the frame must show "yeti" but neither "yeti_" nor "yetix", so the box has
        // lost focus and ignores typing. A second Escape leaves the same screen open.
        assertTrue(has("yeti") && !has("yeti_") && !has("yetix"));
        keys(ESC);
        assertSame(screen, Game.MC.screen);
    }

    @Test
    void showOriginKeyShowsOriginAndPowersOrLoadingRow() {
        Game.join();
        // Closes the selection screen, so key 79 can open the display screen. With no origin
        // chosen yet, it shows the loading row.
        Game.MC.gui.setScreen(null);
        keys(79);
        Game.tick(1);
        assertInstanceOf(OriginDisplayScreen.class, Game.MC.screen);
        assertTrue(has("[Loading your origin…]"));
        Game.joinAs("skyborn");
        keys(79);
        Game.tick(1);
        assertTrue(has("[Skyborn]") && has("[+ Slow Falling]") && has("[- Vegetarian]"));
    }

    static Origin origin(String id) {
        return OriginRegistry.getOrigin(Origins261.id(id));
    }

    static void keys(int... keys) {
        for (int k : keys) Game.MC.keyPress(k);
    }

    static void type(String text) {
        for (char c : text.toCharArray()) Game.MC.charTyped(c);
    }

    static boolean has(String text) {
        return Game.MC.extractFrame().stream().anyMatch(l -> l.endsWith("  " + text));
    }

    /** The names in the list column of the selection screen. */
    static List<String> rows() {
        // List rows are the frame lines drawn at x 132. The label is whatever follows the two
        // spaces.
        return Game.MC.extractFrame().stream().filter(l -> l.startsWith("132,")).map(l -> l.substring(l.indexOf("  ") + 2)).toList();
    }

    static void click(String text) {
        click(text, 0);
    }

    /**
     * Clicks one pixel right of and below the label's drawn position.
     */
    static void click(String text, int button) {
        String line = Game.MC.extractFrame().stream().filter(l -> l.endsWith("  " + text)).findFirst().orElseThrow();
        String[] xy = line.substring(0, line.indexOf("  ")).split(",");
        Game.MC.mouseClick(Integer.parseInt(xy[0]) + 1, Integer.parseInt(xy[1]) + 1, button);
    }
}
