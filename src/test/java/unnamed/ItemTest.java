package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 10 and its rules: the storage door waits for the key and refuses another item; a wrong pair
 * does not combine; album and photo make item 4 in either order; the door opens after the key;
 * combine on the empty list, by the left soft key or by 5, picks nothing.
 */
public class ItemTest {

	@Test
	public void keyOpensTheDoorAndAlbumIsMade() throws Exception {
		GameScene scene = Play.newGame("memory");
		Play.itemList();
		Play.item(0, 2);
		Play.key(-5);
		assertEquals(-1, scene.phone.pendingIndex);
		Play.key(-2);
		Play.key(-6);
		Play.closePhone();
		take(2);
		Play.enter(0, 2);
		take(3);
		take(4);
		assertEquals(-1, GameStrings.itemCombinations[2][0]);
		assertEquals(-1, GameStrings.itemCombinations[3][0]);

		Play.enter(0, 1);
		Play.moveTo(scene.propX[5] + 4, scene.propY[5] + 20);
		Play.key(-5);
		assertEquals(1, scene.awaitedItem);
		assertEquals(GameTexts.tipLines[3], new String(scene.boxText));
		Play.key(-5);
		Play.key(-5);
		Play.key(-5);
		assertEquals("the door stays shut", 1, scene.stage);

		Play.itemList();
		Play.item(1, 0);
		Play.closePhone();
		assertEquals(1, scene.actionType);
		assertEquals(GameScene.RESULTS[1], new String(scene.boxText));
		assertFalse(scene.doorUnlocked);
		Play.key(-5);

		combine(0, 1, 3, "");
		assertEquals(-1, GameStrings.itemCombinations[1][0]);
		combine(2, 1, 2, "我的相册");
		assertEquals(1, GameStrings.itemCombinations[2][0]);
		assertEquals(1, GameStrings.itemCombinations[3][0]);
		assertEquals(-1, GameStrings.itemCombinations[4][0]);
		GameStrings.itemCombinations[2][0] = GameStrings.itemCombinations[3][0] = -1;
		GameStrings.itemCombinations[4][0] = 1;
		combine(1, 2, 2, "我的相册");

		Play.itemList();
		Play.item(0, 0);
		Play.closePhone();
		assertTrue(scene.doorUnlocked);
		assertEquals("使用了储藏室的钥匙", new String(scene.boxText));
		assertEquals(1, GameStrings.itemCombinations[1][0]);
		Play.key(-5);
		Play.key(-5);
		Play.waitFor("the storage room", () -> scene.stage == 2 && !scene.loading);
	}

	/** Takes the item on a prop of this stage with 5 and closes the text. */
	private static void take(int prop) {
		Play.moveTo(Play.scene().propX[prop] + 4, Play.scene().propY[prop] + 20);
		Play.key(-5);
		Play.key(-5);
	}

	/** Combines the items on two rows of the phone's list and checks the scene's answer. */
	private static void combine(int first, int second, int result, String made) {
		Play.itemList();
		Play.item(first, 2);
		Play.item(second, 2);
		Play.closePhone();
		assertEquals(result, Play.scene().actionType);
		assertEquals(GameScene.RESULTS[result] + made, new String(Play.scene().boxText));
		Play.key(-5);
	}
}
