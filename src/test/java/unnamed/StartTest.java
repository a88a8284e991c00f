/*
 * Times the boot: the first logo, then the second at least 3000 ms later, then the menu at least
 * 6000 ms after startTime, and the whole run under 15000 ms. The menu opens on state 1, the page
 * Play.toTitle confirms with -5, and that press leads to state 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import org.junit.Test;

/** Job 1: the two splash logos, three seconds each, then the title menu. */
public class StartTest {

	@Test
	public void logosThenMenu() throws Exception {
		// Taken before Play.start, so the 15000 ms limit also covers the emulator's start.
		long start = System.currentTimeMillis();
		Play.start("memory");
		SplashScreen splash = GameCanvas.instance.logoScreen;
		Play.waitFor("the splash", () -> splash.startTime > 0);
		assertEquals(2, splash.images.length);
		assertEquals(1, splash.stage);
		Play.waitFor("the second logo", () -> splash.stage == 2);
		assertTrue(System.currentTimeMillis() - splash.startTime >= 3000);
		Play.waitFor("the menu", () -> GeneCipherMidlet.instance.screenState == 0);
		assertTrue(System.currentTimeMillis() - splash.startTime >= 6000);
		assertTrue(System.currentTimeMillis() - start < 15000);
		Play.waitFor("the splash dropped", () -> GameCanvas.instance.logoScreen == null);
		assertEquals(1, GameScreen.screenState);
		Play.key(-5);
		assertEquals(2, GameScreen.screenState);
	}
}
