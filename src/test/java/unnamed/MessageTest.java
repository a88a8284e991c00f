/*
 * Plays chapter 0's messaging: the first notice flashes with a new music player and the phone
 * opens on it. Empty, wrong and right replies then lead to chapter 1 and its next message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import javax.microedition.media.Player;

import org.junit.Test;

/**
 * Job 9: the message arrives flashing with the jingle; an empty reply is ignored, a wrong one
 * brings the follow-up, a right one the meeting time and chapter 1, where the next message comes.
 */
public class MessageTest {

	@Test
	public void messagesAndReplies() throws Exception {
		GameScene scene = Play.newGame("memory");
		Player track = GeneCipherMidlet.musicPlayer;
		// send() sets flashing once effectDelays[0], set to 40 at the bedroom spawn, counts down
		// in updateFrame.
		Play.waitFor("the message", () -> scene.flashing);
		assertEquals(0, GameStrings.stateFlags[0][0]);
		assertEquals("Tom" + GameStrings.messages[0], GameStrings.eventTexts[0]);
		assertNotSame(track, GeneCipherMidlet.musicPlayer);
		assertEquals(Player.STARTED, GeneCipherMidlet.musicPlayer.getState());
		// With flashing set, opening the phone shows the last event's notice.
		Play.key(-7);
		Play.key(-6);
		assertEquals(GameStrings.eventTexts[0], new String(scene.phone.textChars));
		Play.closePhone();
		Play.reply("");
		assertEquals(0, scene.chapter);
		assertEquals(1, GameStrings.stateFlags[1][0]);
		Play.reply("不");
		assertEquals(0, GameStrings.stateFlags[1][0]);
		assertEquals(1, scene.lastEvent);
		assertEquals(0, scene.chapter);
		Play.reply("想");
		assertEquals(1, scene.chapter);
		assertEquals(0, GameStrings.stateFlags[2][0]);
		// Uses the same sum as updateFrame, wrapped at 1440 like its hours modulo 24; a minute of
		// slack covers the clock thread ticking in between.
		int minutes = (scene.clock[2] * 60 + scene.clock[1] + 30) % 1440;
		assertTrue(Math.abs(GameStrings.taskTimes[0][0] * 60 + GameStrings.taskTimes[0][1] - minutes) <= 1);
		assertTrue(GameStrings.eventTexts[2].contains(GameStrings.timeText[0] + GameStrings.timeText[1]));
		assertEquals(GameStrings.hintTexts[0] + "Amy" + GameStrings.timeText[0] + GameStrings.timeText[1] + GameStrings.hintTexts[1], GameStrings.currentHint);
		// Chapter 1 resets messageSent with a 60-frame delay, then send(chapter * 3) gives event
		// 3.
		Play.waitFor("the album reminder", () -> GameStrings.stateFlags[3][0] == 0 && scene.lastEvent == 3);
	}
}
