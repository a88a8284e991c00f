package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import org.junit.Test;

/** Job 16: while the text input hides the canvas the loop waits; it goes on once the canvas shows. */
public class PauseTest {

	@Test
	public void loopWaitsForTheTextInput() throws Exception {
		Play.newGame("memory");
		GeneCipherMidlet.instance.showInput((byte) 0);
		Play.waitFor("the pause", () -> GameCanvas.instance.paused);
		Play.sleep(100);
		int timer = Play.scene().timer;
		Play.sleep(300);
		assertEquals(timer, Play.scene().timer);
		ConfirmTextBox box = GeneCipherMidlet.instance.inputBox;
		box.commandAction(box.backCommand, box);
		Play.sleep(300);
		assertTrue(!GameCanvas.instance.paused && Play.scene().timer > timer);
	}
}
