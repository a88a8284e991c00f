package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The reply rule: the first message takes row 0 alone, its follow-up row 0 or row 3. */
public class ReplyRowsTest {

	@Test
	public void rowsByMessage() throws Exception {
		GameScene scene = Play.newGame("memory");
		Play.waitFor("the message", () -> scene.flashing);
		Play.reply("想");
		assertEquals(0, scene.chapter);
		assertEquals(0, GameStrings.stateFlags[1][0]);
		Play.reply("OK");
		assertEquals(1, scene.chapter);
	}
}
