package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 3: the help and about pages, each left with the right soft key. */
public class HelpAboutTest {

	@Test
	public void helpAndAboutGoBack() throws Exception {
		Play.toTitle("memory");
		Play.key(-4);
		Play.key(-4);
		Play.key(-5);
		assertEquals(0, GameScreen.screenState);
		Play.key(-5);
		assertEquals(0, GameScreen.screenState);
		Play.key(-7);
		assertEquals(2, GameScreen.screenState);
		Play.key(-4);
		Play.key(-5);
		assertEquals(11, GameScreen.screenState);
		Play.key(-7);
		assertEquals(2, GameScreen.screenState);
	}
}
