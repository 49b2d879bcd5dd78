/*
 * Fails unless the tests are loaded by a class loader other than the system one, then asks Mixin
 * to audit its environment so that a mixin failing to apply fails the test.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class MixinAuditTest {
    @Test
    void everyMixinApplies() {
        assertNotSame(ClassLoader.getSystemClassLoader(), getClass().getClassLoader(), "tests must load through standin's loader");
        MixinEnvironment.getCurrentEnvironment().audit();
    }
}
