package unnamed;

import static org.junit.Assert.assertEquals;

import com.synolix.genecipher.main.GeneCipherMidlet;

import org.junit.Test;

/** Job 12: the left soft key opens the title menu over the game, 继续游戏 resumes where it was. */
public class SystemMenuTest {

	@Test
	public void continueResumes() throws Exception {
		Play.newGame("memory");
		Play.hold(-2, 300);
		int x = Actor.posX;
		int y = Actor.posY;
		Play.key(-6);
		assertEquals(0, GeneCipherMidlet.instance.screenState);
		assertEquals(2, GameScreen.screenState);
		assertEquals(0, GameCanvas.menuScreen.menuIndex);
		int timer = Play.scene().timer;
		Play.sleep(200);
		assertEquals(timer, Play.scene().timer);
		Play.key(-5);
		assertEquals(1, GeneCipherMidlet.instance.screenState);
		assertEquals(0, Play.scene().stage);
		assertEquals(x, Actor.posX);
		assertEquals(y, Actor.posY);
	}
}
