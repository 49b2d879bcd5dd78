package origins.goose;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

/**
 * Main entrypoint: registers the origins and the mod's networking.
 */
public class Origins261 implements ModInitializer {
    public static final String MOD_ID = "origins-1-21-1";

    /**
     * Callers pass only the path. "yeti" becomes MOD_ID:yeti.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Origins are registered before the receivers, so any id a payload names can already be
        // looked up.
        OriginRegistry.register();
        OriginsNetworking.register();
    }
}
