/*
 * Checks what pressing G does for each active or toggled power: what it spawns or changes, what it
 * reports, and how the cooldown is shown. pressG collects the notices raised by one key press and
 * client tick. onCooldown checks a second press's action-bar text against a pattern. The HUD is
 * read by parsing rendered frame lines of the form "x,y  text", and the last test drives
 * CooldownHud directly to check how entries are ordered and how they end.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class PowerUseTest {
    /**
     * Drains first so the returned list holds only what this press produced, not earlier notices.
     */
    private static List<String> pressG() {
        Main.drainNoticed();
        Game.MC.keyPress(71);
        Game.MC.tick();
        return Main.drainNoticed();
    }

    private static void onCooldown(String message) {
        List<String> noticed = pressG();
        // The message is used as a regular expression after the escaped "[action bar] " prefix, so
        // brackets in it such as [34] are digit classes.
        assertTrue(noticed.stream().anyMatch(m -> m.matches("\\[action bar] " + message)), noticed::toString);
    }

    /**
     * Counts the level's entities whose type's toString equals the given name, such as
     * "small_fireball".
     */
    private static long count(ServerPlayer p, String type) {
        return p.level().getAllEntities().stream().map(Entity::getType).filter(t -> t.toString().equals(type)).count();
    }

    private static boolean hudShows(String label) {
        return Game.MC.extractFrame().stream().anyMatch(l -> l.endsWith("  " + label));
    }

    @Test
    void gFiresPowerThenCooldownMessageAndHud() {
        ServerPlayer p = Game.joinAs("emberkin");
        pressG();
        assertEquals(3, count(p, "small_fireball"));
        List<String> frame = Game.MC.extractFrame();
        int y = y(frame, "Fire Charge");
        // The cooldown figure must sit on the same y as the "Fire Charge" label, showing 3.x or
        // 4.x seconds.
        assertTrue(frame.stream().anyMatch(l -> l.matches("\\d+," + y + "  [34]\\.\\ds")), frame::toString);
        onCooldown("Fire charge cooldown: [34]s");
        // The press made during cooldown spawns no new fireballs, so the count stays 3.
        assertEquals(3, count(p, "small_fireball"));
    }

    @Test
    void eachActivePowerHasItsEffectAndCooldown() {
        ServerPlayer p = Game.joinAs("skyrider");
        assertTrue(pressG().contains("[action bar] Dash!"));
        assertTrue(p.getDeltaMovement().y >= 0.25);
        onCooldown("Dash on cooldown! [78]s remaining.");

        p = Game.joinAs("endling");
        pressG();
        assertEquals(1, count(p, "ender_pearl"));
        // Takes the entity at index 1 of the level's entity list as the thrown pearl and checks
        // that the player owns it.
        assertSame(p, ((ThrownEnderpearl) p.level().getAllEntities().get(1)).getOwner());
        onCooldown("Teleport cooldown: [45]s");

        p = Game.joinAs("frostborn");
        assertTrue(pressG().contains("[action bar] Icy Breath!"));
        assertEquals(5, count(p, "snowball"));
        onCooldown("Icy Breath on cooldown! [56]s remaining.");

        p = Game.joinAs("withered");
        assertTrue(pressG().contains("[action bar] Dead-Shot!"));
        assertEquals(1, count(p, "wither_skull"));
        onCooldown("Dead-Shot on cooldown! [45]s remaining.");
        // A press during cooldown does not fire a second skull.
        assertEquals(1, count(p, "wither_skull"));
    }

    @Test
    void togglesFlipOnEachUse() {
        ServerPlayer p = Game.joinAs("yeti");
        // Each toggle reports exactly one ON or OFF notice per press, and its state flag follows.
        assertEquals(List.of("[action bar] Cold Feet: ON"), pressG());
        assertTrue(FrostWalkerPower.isActive(p.getUUID()));
        assertEquals(List.of("[action bar] Cold Feet: OFF"), pressG());
        assertFalse(FrostWalkerPower.isActive(p.getUUID()));

        p = Game.joinAs("spiderkin");
        assertEquals(List.of("[action bar] Climbing: ON"), pressG());
        assertTrue(ClimbingPower.isClimbingActive(p.getUUID()));
        pressG();
        assertFalse(ClimbingPower.isClimbingActive(p.getUUID()));

        p = Game.joinAs("wraith");
        assertEquals(List.of("[action bar] Phasing: ON"), pressG());
        assertTrue(OriginComponent.get(p).isPhantomized());
        pressG();
        assertFalse(OriginComponent.get(p).isPhantomized());
    }

    @Test
    void extraInventoryKeepsItemsInComponent() {
        ServerPlayer p = Game.joinAs("shellback");
        assertTrue(pressG().contains("[menu opened] ✦ Extra Inventory ✦"));
        SimpleContainer chest = (SimpleContainer) ((ChestMenu) p.containerMenu).getContainer();
        assertEquals(9, chest.getContainerSize());
        chest.setItem(0, new ItemStack(Items.DIAMOND, 5));
        chest.setItem(4, new ItemStack(Items.FEATHER, 2));
        // The stored list is fetched once, before anything else happens. Writes made through the
        // open 9-slot chest show up in it, and after the chest is reopened both the container and
        // that same list still hold the items.
        List<ItemStack> stored = OriginComponent.get(p).getExtraInventory();
        assertEquals(5, stored.get(0).getCount());
        assertEquals(Items.FEATHER, stored.get(4).getItem());

        pressG();
        chest = (SimpleContainer) ((ChestMenu) p.containerMenu).getContainer();
        assertEquals(5, chest.getItem(0).getCount());
        assertEquals(Items.FEATHER, chest.getItem(4).getItem(), "slot 4 after reopening");
        assertEquals(Items.FEATHER, stored.get(4).getItem());
    }

    @Test
    void hudEntryEndsWhenTimeRunsOutOrDurationIsZero() throws InterruptedException {
        CooldownHud.start("Probe A", 60_000);
        CooldownHud.start("Probe B", 60_000);
        List<String> frame = Game.MC.extractFrame();
        int a = y(frame, "Probe A"), b = y(frame, "Probe B");
        // A second entry is drawn 20 pixels below the first.
        assertEquals(a + 20, b);
        // Starting an entry with duration 0 removes it. A 30 ms entry is gone after a 40 ms sleep.
        CooldownHud.start("Probe A", 0);
        assertFalse(hudShows("Probe A"));
        CooldownHud.start("Probe C", 30);
        assertTrue(hudShows("Probe C"));
        Thread.sleep(40);
        assertFalse(hudShows("Probe C"));
        CooldownHud.start("Probe B", -1);
    }

    /**
     * Reads the y between the comma and the first space; for example, "12,40  Probe A" gives 40.
     */
    private static int y(List<String> frame, String label) {
        String line = frame.stream().filter(l -> l.endsWith("  " + label)).findFirst().orElseThrow();
        return Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(' ')));
    }
}
