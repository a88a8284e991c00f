/*
 * Drives a chapter-1 game to the stage-5 place that leads to stage 10. Without item 4 it shows the
 * hint; with it, the activation prompt opens, its choice swaps the tip, and its request is
 * refused. The test then records the colour of each character drawMarked draws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/**
 * Job 15: at the restaurant door the album brings the activation prompt; the choice moves the tip,
 * 确定 asks the billing stand-in, which refuses, and 返回 leads back to the street. Its text keeps
 * the colour marks' rule.
 */
public class ActivationTest {

	@Test
	public void promptRefusedByTheStandIn() throws Exception {
		GameScene scene = Play.newGame("memory");
		scene.chapter = 1;
		Play.enter(1, 5);
		Play.moveTo(scene.propX[4] + 4, scene.propY[4] + 20);
		Play.key(-5);
		assertEquals("without the album, the task", GameStrings.currentHint, new String(scene.boxText));
		Play.key(-5);
		// The prompt needs item 4's first slot at -1, the value that taking an item sets.
		GameStrings.itemCombinations[4][0] = -1;
		Play.key(-5);
		assertEquals(1, scene.prompt);
		assertEquals(GameStrings.storySegments[0] + "Amy" + GameStrings.storySegments[1] + "Amy" + GameStrings.storySegments[2],
				new String(GameStrings.getStoryChars()));
		char[] part = GameStrings.getTipChars();
		// Down flips choice to 1 and shows tip 1; up restores tip 2.
		Play.key(-2);
		assertEquals(1, scene.choice);
		assertEquals("点击“确定”，可开启游戏$D20000全部内容\\任何功能将不再激活!,。", new String(GameStrings.getTipChars()));
		Play.key(-1);
		assertEquals(0, scene.choice);
		assertEquals(new String(part), new String(GameStrings.getTipChars()));
		// -6, the left soft key, starts the 20-frame countdown in effectDelays[1].
		GameCanvas.instance.keyPressed(-6);
		assertEquals(2, scene.prompt);
		Play.waitFor("the answer", () -> scene.prompt != 2);
		assertEquals("refused", 3, scene.prompt);
		// Once refused, any key closes the prompt without loading a stage.
		Play.key(-7);
		assertEquals(0, scene.prompt);
		assertEquals(5, scene.stage);
		assertEquals(1, scene.chapter);

		Map<Character, Integer> colours = new HashMap<Character, Integer>();
		// Keeps the colour that is set when each character is drawn.
		Graphics g = new Graphics() {
			int colour;

			public void setColor(int rgb) {
				colour = rgb;
			}

			public Font getFont() {
				return GameResources.plainSmallFont;
			}

			public void drawChar(char c, int x, int y, int anchor) {
				colours.put(c, colour);
			}
		};
		GameScene.drawMarked(g, GameStrings.getStoryChars(), 8, 8, 0xFFFFFF);
		assertEquals(0xD20000, (int) colours.get('甜'));
		assertEquals(0xBACA33, (int) colours.get('情'));
		assertEquals(0x0000FF, (int) colours.get('部'));
		assertEquals(0xFFFFFF, (int) colours.get('故'));
		// Skipping six characters after $ keeps the hex digits, and both marks, out of drawChar.
		assertFalse(colours.containsKey('$') || colours.containsKey('\\') || colours.containsKey('D'));
	}
}
