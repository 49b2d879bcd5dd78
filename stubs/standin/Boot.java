// Stands in for Fabric Loader's start-up: boots Mixin once, makes the transforming loader, runs the mod's entrypoints.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Boot {
    private static ClassLoader loader;

    private Boot() {
    }

    /** Boots on the first call; later calls return the same loader. */
    public static synchronized ClassLoader boot() {
        if (loader != null) {
            return loader;
        }
        ClassLoader parent = Boot.class.getClassLoader();
        JsonObject mod;
        try (Reader in = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new Gson().fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }

        MixinBootstrap.init();
        // Always the client side; Fabric Loader takes the side from the running environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each entry must be a plain string; Fabric Loader also accepts an object with a config
        // and an environment.
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        StandinMixinService service = (StandinMixinService) MixinService.getService();
        service.phaseConsumer.accept(Phase.INIT);
        service.phaseConsumer.accept(Phase.DEFAULT);
        service.loader = new TransformingClassLoader(parent, service.transformerFactory.createTransformer());
        loader = service.loader;

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        run(entrypoints, "cardinal-components", "registerEntityComponentFactories",
                create("org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry"));
        run(entrypoints, "main", "onInitialize");
        run(entrypoints, "client", "onInitializeClient");
        return loader;
    }

    private static Object create(String className) {
        try {
            return loader.loadClass(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    private static void run(JsonObject entrypoints, String key, String method, Object... args) {
        if (!entrypoints.has(key)) {
            return;
        }
        Class<?>[] types = Arrays.stream(args).map(Object::getClass).toArray(Class<?>[]::new);
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            Object instance = create(name.getAsString());
            try {
                instance.getClass().getMethod(method, types).invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(key + " entrypoint " + name.getAsString() + " failed: " + e.getCause(), e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
