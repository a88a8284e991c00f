/*
 * Takes a fresh run from the title through the opening's two stages, the gender and name screens
 * and the confirmation, into chapter 0. Along the way it checks that passers-by move, that 5 skips
 * the street, and that backing out of the confirmation clears the name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import org.junit.Test;

/**
 * Job 5: the new-or-continue choice, the opening, the gender, both names with an empty one asked
 * again, re-entry from the confirmation, the intro skipped with 5 and chapter 0 in the bedroom.
 */
public class NewGameTest {

	@Test
	public void openingNamesIntroIntoTheBedroom() throws Exception {
		Play.toTitle("memory");
		Play.key(-5);
		assertEquals(8, GameScreen.screenState);
		assertFalse(GameCanvas.menuScreen.hasSave);
		Play.key(-2);
		assertEquals(0, GameCanvas.menuScreen.selection);
		Play.key(-5);
		Play.waitFor("the opening", () -> Play.scene() != null && Play.scene().stage == 5 && !Play.scene().loading);
		assertEquals(-1, Play.scene().chapter);
		assertEquals(2, GameImages.strangerFrames.length);
		int x = Play.scene().strangerX[0];
		// Each frame moves passer-by 0 two pixels right, wrapping over mapWidth + 32.
		Play.sleep(300);
		assertTrue(Play.scene().strangerX[0] != x);
		// 5 sets effectDelays[0] to 0, so the next frame's decrement ends the street and loads
		// stage 15.
		Play.key(-5);
		Play.waitFor("the boss's room", () -> Play.scene().stage == 15 && !Play.scene().loading);
		assertEquals(9, GameImages.bossFrames.length);
		assertEquals(6, GameImages.characterFrames[0][2].length);
		// Stage 15's 100-frame countdown ends the opening in the title menu.
		Play.waitFor("the end of the opening", () -> GeneCipherMidlet.instance.screenState == 0);
		assertEquals(2, GameScreen.nextState);
		assertEquals(2, GameScreen.screenState);
		assertEquals(0, GameCanvas.menuScreen.menuIndex);
		Play.key(-5);
		assertEquals(3, GameScreen.screenState);
		Play.key(-4);
		assertEquals(1, GeneCipherMidlet.gender);
		Play.key(-5);
		assertEquals(4, GameScreen.screenState);
		// An empty name keeps the name screen.
		Play.type("");
		assertEquals(4, GameScreen.screenState);
		Play.type("Eve");
		assertEquals(5, GameScreen.screenState);
		Play.type("Bob");
		assertEquals(6, GameScreen.screenState);
		Play.key(-7);
		assertEquals(3, GameScreen.screenState);
		assertNull(GeneCipherMidlet.playerName);
		Play.key(-5);
		Play.type("Eve");
		Play.type("");
		assertEquals(5, GameScreen.screenState);
		Play.type("Adam");
		assertEquals(6, GameScreen.screenState);
		assertEquals("Adam", GameTexts.replyGroups[8][0]);
		Play.key(-5);
		assertEquals(7, GameScreen.screenState);
		Play.key(-5);
		Play.waitFor("the bedroom", () -> GeneCipherMidlet.instance.screenState == 1 && Play.scene().chapter == 0 && !Play.scene().loading);
		assertEquals(0, Play.scene().stage);
		// A chapter entered from the title places the player at map point 96, 88, stored as screen
		// coordinates.
		assertEquals(96 + Play.scene().offsetX, Actor.posX);
		assertEquals(88 + Play.scene().offsetY, Actor.posY);
		assertTrue(Actor.moving);
		assertEquals("Eve", GeneCipherMidlet.playerName);
		assertEquals(14, GameImages.sceneProps.length);
	}
}
