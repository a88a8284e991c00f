package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 7: 5 on what is in reach: an item's place gives the item to the phone, the mother tells the
 * current task page by page, a passer-by refuses with a random line.
 */
public class TalkTest {

	@Test
	public void pickUpTalkAndRefuse() throws Exception {
		GameScene scene = Play.newGame("memory");
		Play.moveTo(scene.propX[2], scene.propY[2] + 20);
		assertEquals(3, scene.targetKind);
		Play.key(-5);
		assertEquals(-1, GameStrings.itemCombinations[1][0]);
		assertEquals("Tom", scene.boxTitle);
		assertEquals("得到了储藏室的钥匙", new String(scene.boxText));
		Play.key(-5);
		assertNull(scene.boxText);
		assertEquals("the key is taken once", 0, scene.targetKind);

		Play.enter(0, 1);
		GameStrings.currentHint = GameStrings.hintTexts[12] + GameStrings.hintTexts[13];
		Play.moveTo(scene.mapWidth / 2 - 48, 200);
		assertEquals(2, scene.targetKind);
		Play.key(-5);
		assertEquals("妈妈", scene.boxTitle);
		assertEquals(2, scene.boxAvatar);
		assertTrue(GameStrings.currentHint.length() > 36);
		assertEquals(GameStrings.currentHint, new String(scene.boxText));
		Play.key(-5);
		assertEquals(1, scene.boxPage);
		Play.key(-5);
		assertNull(scene.boxText);

		Play.enter(0, 5);
		Play.moveTo(scene.strangerX[1] - 8, 250);
		assertEquals(1, scene.targetKind);
		Play.key(-5);
		assertEquals("路人乙", scene.boxTitle);
		assertEquals(4, scene.boxAvatar);
		assertTrue(Arrays.asList(GameTexts.rejectLines).contains(new String(scene.boxText)));
	}
}
