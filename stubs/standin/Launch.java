// Stands in for Fabric Loader's launcher: boots the loader, then starts the game's main through it.
package standin;

import java.lang.reflect.InvocationTargetException;

public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) throws Throwable {
        ClassLoader loader = Boot.boot();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class)
                    .invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
