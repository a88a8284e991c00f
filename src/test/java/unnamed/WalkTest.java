/*
 * Holds keys straight on GameCanvas.instance to walk, checks that the walk frame changes and that
 * the player stops on release, then reaches a door, enters it with loading and a tip, and in stage
 * 5 checks that walking right shifts offsetX.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: the player walks and animates, the view scrolls outdoors, doors lead on with loading. */
public class WalkTest {

	@Test
	public void walkScrollAndDoors() throws Exception {
		GameScene scene = Play.newGame("memory");
		int x = Actor.posX;
		// keyPressed without keyReleased keeps the key held through the sleeps, so the frame must
		// change while walking.
		GameCanvas.instance.keyPressed(-4);
		Play.sleep(150);
		byte frame = Actor.frame;
		Play.sleep(60);
		assertTrue(Actor.frame != frame);
		GameCanvas.instance.keyReleased(-4);
		Play.sleep(100);
		assertTrue(Actor.posX > x);
		assertEquals(3, Actor.direction);
		x = Actor.posX;
		Play.sleep(200);
		assertEquals(x, Actor.posX);
		// A 3.5 s hold down ends at posY 316 with offsetY still 0.
		Play.hold(-2, 3500);
		assertEquals(316, Actor.posY);
		assertEquals(0, scene.offsetY);
		while (Actor.posX - scene.offsetX + 8 < 110) Play.hold(-4, 60);
		while (Actor.posX - scene.offsetX + 8 > 130) Play.hold(-3, 60);
		// Once the loops put the player's screen x plus 8 between 110 and 130, targetKind 3 is in
		// reach.
		assertEquals(3, scene.targetKind);
		// Only a press: loading starts at once and shows a tip from tipLines.
		GameCanvas.instance.keyPressed(-5);
		assertTrue(scene.loading);
		assertTrue(java.util.Arrays.asList(GameTexts.tipLines).contains(scene.tip));
		Play.waitFor("the living room", () -> scene.stage == 1 && !scene.loading);
		assertEquals(0, scene.chapter);
		assertEquals(1, Actor.direction);
		Play.enter(0, 5);
		Play.moveTo(120, 250);
		int offset = scene.offsetX;
		Play.hold(-4, 1000);
		// offsetX falls while posX stays 120, so the view scrolls instead of the player's screen
		// position moving.
		assertTrue(scene.offsetX < offset);
		assertEquals(120, Actor.posX);
	}
}
