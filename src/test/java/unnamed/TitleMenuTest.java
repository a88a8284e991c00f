/*
 * Steps right five times and then left, checking the wrap at both ends, and checks that animFrame
 * changes while idle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Job 2: left and right through the five entries, wrapping both ways, animated. */
public class TitleMenuTest {

	@Test
	public void entriesWrapAndAnimate() throws Exception {
		Play.toTitle("memory");
		GameScreen menu = GameCanvas.menuScreen;
		for (int i = 1; i <= 5; i++) {
			Play.key(-4);
			// The fifth press gives 5 % 5 = 0, a wrap from entry 4 to 0.
			assertEquals(i % 5, menu.menuIndex);
		}
		Play.key(-3);
		assertEquals(4, menu.menuIndex);
		// 54 is Canvas.KEY_NUM6, which moves right like -4: 4 wraps to 0.
		Play.key(54);
		assertEquals(0, menu.menuIndex);
		byte frame = menu.animFrame;
		Play.sleep(400);
		assertNotEquals(frame, menu.animFrame);
	}
}
