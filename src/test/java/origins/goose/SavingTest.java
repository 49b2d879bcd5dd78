/*
 * Checks that the origin, the phasing flag and the extra inventory survive saving a player to a
 * tag and loading it back. OriginComponent.clearAll empties the in-memory state before loading, so
 * what the new player object has can only come from the tag.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

class SavingTest {
    @Test
    void originPhasingAndExtraSlotsSurviveARestart() {
        ServerPlayer p = Game.joinAs("shellback");
        Game.MC.keyPress(71);
        Game.MC.tick();
        // The G press opens the extra chest. Slot 0 gets 5 diamonds, slot 8 a mace with damage 7,
        // and phasing is set on.
        Container box = ((ChestMenu) p.containerMenu).getContainer();
        box.setItem(0, new ItemStack(Items.DIAMOND, 5));
        ItemStack mace = new ItemStack(Items.MACE);
        mace.setDamageValue(7);
        box.setItem(8, mace);
        OriginComponent.get(p).setPhantomized(true);
        CompoundTag tag = new CompoundTag();
        p.saveWithoutId(new ValueOutput(tag));

        OriginComponent.clearAll();
        ServerPlayer back = new ServerPlayer(p.level(), p.getUUID(), "Tester");
        back.load(new ValueInput(tag));

        Origin origin = PlayerOrigin.getOrigin(back);
        assertEquals("Shellback", origin.getName());
        assertTrue(PhasePower.isPhasing(back.getUUID()));
        // Using the origin's first power reopens the chest, which must show the same nine slots,
        // with the mace still at damage 7.
        origin.getPowers().get(0).use(back);
        Container reopened = ((ChestMenu) back.containerMenu).getContainer();
        assertEquals("[5 minecraft:diamond" + ", 0 minecraft:air".repeat(7) + ", 1 minecraft:mace]",
                IntStream.range(0, 9).mapToObj(reopened::getItem).toList().toString());
        assertEquals(7, reopened.getItem(8).getDamageValue());
        // hurt returns false because generic damage is cancelled while phasing.
        assertFalse(back.hurt(back.damageSources().generic(), 4));
    }

    @Test
    void theOriginAPlayerHasAfterLoadingIsTheOneSavedNext() {
        // A tag from a player with no origin is loaded over a shellback player. Whatever origin
        // the player has after that load must be the one a later save and load gives back.
        CompoundTag noOrigin = new CompoundTag();
        Game.join().saveWithoutId(new ValueOutput(noOrigin));
        ServerPlayer p = Game.joinAs("shellback");
        p.load(new ValueInput(noOrigin));
        Origin had = PlayerOrigin.getOrigin(p);
        CompoundTag tag = new CompoundTag();
        p.saveWithoutId(new ValueOutput(tag));

        OriginComponent.clearAll();
        ServerPlayer back = new ServerPlayer(p.level(), p.getUUID(), "Tester");
        back.load(new ValueInput(tag));
        assertEquals(had, PlayerOrigin.getOrigin(back));
    }
}
