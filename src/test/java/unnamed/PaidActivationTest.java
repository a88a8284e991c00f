package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 15, paid: with the stand-in set to paid by this test alone, the player enters the restaurant. */
public class PaidActivationTest {

	@Test
	public void paidEntersTheRestaurant() throws Exception {
		BillingService.instance = new BillingService() {
			public boolean activate(int part) {
				return true;
			}
		};
		GameScene scene = Play.newGame("memory");
		scene.chapter = 1;
		GameStrings.itemCombinations[4][0] = -1;
		Play.enter(1, 5);
		Play.moveTo(scene.propX[4] + 4, scene.propY[4] + 20);
		Play.key(-5);
		Play.key(-5);
		Play.waitFor("the answer", () -> scene.prompt == 4);
		Play.key(-5);
		Play.waitFor("the restaurant", () -> scene.stage == 10 && !scene.loading);
		assertEquals(2, scene.chapter);
		assertEquals(0, scene.prompt);
	}
}
