// Stand-in for Fabric Loader in tests: boots the host, so JUnit loads the tests through the woven game.
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class HostSessionListener implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Host.boot());
		} catch (Exception e) {
			throw new IllegalStateException("the host did not boot", e);
		}
	}
}
