/*
 * Replies to the first message, opens the task row of the phone, and checks that the text begins
 * with hintTexts[0] plus the partner's name and contains the meeting time from taskTimes[0].
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: the phone's 任务 shows the current task with the meeting time. */
public class TaskTest {

	@Test
	public void taskShowsTheMeetingTime() throws Exception {
		Play.newGame("memory");
		Play.waitFor("the message", () -> Play.scene().flashing);
		Play.reply("好的");
		MenuScreen phone = Play.phoneMenu();
		// Three presses down move the cursor from row 0 to row 3, the task entry.
		for (int i = 0; i < 3; i++) Play.key(-2);
		Play.key(-6);
		assertEquals(3, phone.cursorIndices[0]);
		String task = new String(phone.textChars);
		int[] time = GameStrings.taskTimes[0];
		// Hours and minutes are padded to two digits; for example {9, 5} gives "09点05分".
		assertTrue(task, task.contains((time[0] < 10 ? "0" : "") + time[0] + "点" + (time[1] < 10 ? "0" : "") + time[1] + "分"));
		assertTrue(task, task.startsWith(GameStrings.hintTexts[0] + "Amy"));
	}
}
