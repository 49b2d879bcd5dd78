// Stands in for Fabric Loader's Mixin service bootstrap: names the stand-in Mixin service.
package standin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class StandinBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Standin";
    }

    @Override
    public String getServiceClassName() {
        return StandinMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
        // Nothing to prepare before the service starts.
    }
}
