package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 8: the phone on the right soft key: clock and carrier, the main menu, inbox, items, tasks,
 * the outbox that opens only once item 8 was queried, back out and close; a service centre number
 * shorter than six characters reads as 中国移动.
 */
public class PhoneTest {

	@Test
	public void phoneMenus() throws Exception {
		System.setProperty("wireless.messaging.sms.smsc", "+86");
		GameScene scene = Play.newGame("memory");
		Play.waitFor("the message", () -> scene.flashing);
		MenuScreen phone = scene.phone;
		Play.key(-7);
		assertEquals(1, scene.phoneOpen);
		assertTrue(phone.screenState == 0 && phone.showingNotice);
		Play.key(-7);
		assertEquals(0, scene.phoneOpen);
		Play.key(-7);
		Play.key(-6);
		Play.key(-7);
		assertEquals(1, phone.screenState);
		assertEquals(0, phone.subState);
		Play.sleep(200);
		assertEquals(scene.clock[3] + "年" + scene.clock[4] + "月" + scene.clock[5] + "日", phone.dateText);
		assertEquals("中国移动", phone.carrierName);
		Play.key(-6);
		assertEquals(1, phone.subState);
		Play.key(-6);
		assertEquals("the outbox stays shut", 1, phone.subState);
		Play.key(-2);
		Play.key(-6);
		assertEquals(2, phone.subState);
		Play.key(-6);
		assertEquals(3, phone.subState);
		assertEquals(GameStrings.eventTexts[0], new String(phone.textChars));
		Play.key(-7);
		Play.key(-7);
		Play.key(-2);
		GameStrings.itemCombinations[8][0] = -1;
		Play.key(-6);
		Play.key(-6);
		assertTrue(phone.dialogOpen);
		assertEquals(8, phone.selectedIndex);
		Play.key(-2);
		Play.key(-6);
		assertEquals(3, phone.subState);
		assertEquals(GameStrings.itemDescriptions[8], new String(phone.textChars));
		Play.key(-7);
		Play.key(-7);
		Play.key(-2);
		Play.key(-6);
		assertEquals(GameStrings.currentHint, new String(phone.textChars));
		Play.key(-7);
		Play.key(-2);
		Play.key(-6);
		assertEquals(2, phone.subState);
		assertEquals(0, phone.cursorIndices[0]);
		Play.key(-7);
		Play.key(-7);
		Play.key(-7);
		assertEquals(0, scene.phoneOpen);
	}
}
