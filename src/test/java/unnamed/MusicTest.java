/*
 * Turns music off in the settings and checks that the playing track closes and that the next
 * playMusic leaves its player closed. It then turns music on and checks that a new track starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 4: the music setting; off stops the track now playing, on lets the next one start. */
public class MusicTest {

	@Test
	public void offStopsTheTrack() throws Exception {
		Play.toTitle("memory");
		GeneCipherMidlet.instance.playMusic(1);
		Player track = GeneCipherMidlet.musicPlayer;
		assertEquals(Player.STARTED, track.getState());
		// Right then 5 opens the settings (state 1); right there sets music off, and 5 returns to
		// the title.
		Play.key(-4);
		Play.key(-5);
		assertEquals(1, GameScreen.screenState);
		Play.key(-4);
		assertTrue(GeneCipherMidlet.musicOff);
		Play.key(-5);
		assertEquals(2, GameScreen.screenState);
		assertEquals(Player.CLOSED, track.getState());
		GeneCipherMidlet.instance.playMusic(2);
		assertEquals(Player.CLOSED, GeneCipherMidlet.musicPlayer.getState());
		Play.key(-5);
		Play.key(-3);
		assertFalse(GeneCipherMidlet.musicOff);
		Play.key(-5);
		GeneCipherMidlet.instance.playMusic(2);
		assertEquals(Player.STARTED, GeneCipherMidlet.musicPlayer.getState());
	}
}
