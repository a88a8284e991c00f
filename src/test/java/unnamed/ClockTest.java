/*
 * Sets six clocks one second before a carry and checks tick() across month ends, a leap February,
 * a year end, an hour and a lone minute.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.synolix.genecipher.main.GeneCipherMidlet;

import org.junit.Test;

/** The scene's clock carries seconds into minutes, hours, days by the month's length, and years. */
public class ClockTest {

	@Test
	public void carriesByMonthLength() {
		// With running false, the clock thread's loop never runs, so only these calls tick.
		GeneCipherMidlet.running = false;
		GameScene scene = new GameScene();
		int[][] from = {{59, 59, 23, 2009, 2, 28}, {59, 59, 23, 2008, 2, 28}, {59, 59, 23, 2009, 4, 30},
				{59, 59, 23, 2009, 12, 31}, {59, 59, 22, 2009, 7, 31}, {59, 1, 8, 2009, 8, 30}};
		int[][] to = {{0, 0, 0, 2009, 3, 1}, {0, 0, 0, 2008, 2, 29}, {0, 0, 0, 2009, 5, 1},
				{0, 0, 0, 2010, 1, 1}, {0, 0, 23, 2009, 7, 31}, {0, 2, 8, 2009, 8, 30}};
		for (int i = 0; i < from.length; i++) {
			scene.clock = from[i];
			scene.tick();
			assertArrayEquals(to[i], scene.clock);
		}
	}
}
