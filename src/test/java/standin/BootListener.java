package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the loader stand-in before JUnit discovers tests, so test classes load with the mixins applied. */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // JUnit loads test classes through the context class loader, so this must run before
        // discovery.
        Thread.currentThread().setContextClassLoader(Boot.boot());
    }
}
