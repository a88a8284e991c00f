/*
 * Runs the game three times, each in a fresh JVM that shares one temporary home directory, so a
 * save written by one run can be read back by the next. The test calls run for each phase, and run
 * starts this class's main in a child process. The child plays its phase, prints results as
 * "@key=value" lines, and then exits. The first phase starts a new game and quits through the
 * menu, which saves it. The second continues that chapter-0 save, replies to the message to reach
 * chapter 1, and quits again. The third continues the chapter-1 save.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Jobs 13 and 14: 退出 writes the record and exits; a new start continues it, a chapter-0 save and
 * a chapter-1 save each at their checkpoint. Each start is a JVM of its own on one file record
 * store, as a handset restarting the game.
 */
public class SaveContinueTest {

	@Test
	public void savedGamesContinue() throws Exception {
		// Every child gets this directory as user.home, so all three runs use the same "file"
		// record store.
		File home = Files.createTempDirectory("rms").toFile();
		Map<String, String> first = run("first", home);
		assertEquals("true", first.get("saved"));
		assertEquals("false", first.get("running"));
		Map<String, String> second = run("second", home);
		// The names come from Play.newGame, while gender 1 and year 2009 were set by the first run
		// just before it quit, so the values here can only come from the saved record.
		assertEquals("Tom Amy 1 2009", second.get("restored"));
		// Chapter, stage and the player's map point (posX - offsetX, posY - offsetY), in that
		// order.
		assertEquals("0 0 96 88", second.get("checkpoint"));
		// Three stateFlags entries, in the order that main prints them.
		assertEquals("0 1 1", second.get("messages"));
		assertEquals("true", second.get("saved"));
		Map<String, String> third = run("third", home);
		assertEquals("Tom Amy 1 2009", third.get("restored"));
		assertEquals("1 0 96 88", third.get("checkpoint"));
		assertTrue(third.get("hint"), third.get("hint").startsWith(GameStrings.hintTexts[0] + "Amy"));
		// The second run prints its hint after reaching chapter 1, so the third run must restore
		// the same text.
		assertEquals(third.get("hint"), second.get("hint"));
		assertEquals("-1 0 1", third.get("messages"));
	}

	/**
	 * Only lines that start with "@" are kept; the key runs up to the first "=" and the value is
	 * the rest. Output is read to the end before waitFor, and a non-zero exit code fails with the
	 * phase and the map gathered so far.
	 */
	private static Map<String, String> run(String phase, File home) throws Exception {
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), SaveContinueTest.class.getName(), phase);
		Process process = builder.redirectErrorStream(true).start();
		Map<String, String> out = new HashMap<String, String>();
		BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		for (String line; (line = lines.readLine()) != null;) {
			if (line.startsWith("@")) out.put(line.substring(1, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		}
		assertEquals(phase + " " + out, 0, process.waitFor());
		return out;
	}

	/**
	 * The child side: the phase is the one argument passed by run.
	 */
	public static void main(String[] args) throws Exception {
		if (args[0].equals("first")) {
			Play.newGame("file");
			GeneCipherMidlet.gender = 1;
			Play.scene().clock[3] = 2009;
			Play.waitFor("the message", () -> Play.scene().flashing);
		} else {
			Play.toTitle("file");
			Play.key(-5);
			Play.key(-2);
			Play.key(-5);
			// Actor.moving is the sign that the continued chapter has taken control.
			Play.waitFor("the saved chapter", () -> Play.scene() != null && !Play.scene().loading && Actor.moving);
			GameScene scene = Play.scene();
			print("restored", GeneCipherMidlet.playerName + " " + GeneCipherMidlet.partnerName + " " + GeneCipherMidlet.gender + " " + scene.clock[3]);
			print("checkpoint", scene.chapter + " " + scene.stage + " " + (Actor.posX - scene.offsetX) + " " + (Actor.posY - scene.offsetY));
			print("messages", GameStrings.stateFlags[0][0] + " " + GameStrings.stateFlags[2][0] + " " + GameStrings.stateFlags[1][0]);
			if (args[0].equals("second")) {
				// The same keys Play.reply uses, but it waits for chapter 1 before closing, so the
				// quit that follows saves the new chapter.
				Play.waitFor("the message", () -> scene.flashing);
				Play.key(-7);
				Play.key(-6);
				Play.key(-6);
				Play.type("好");
				Play.waitFor("chapter 1", () -> scene.chapter == 1);
				Play.key(-7);
			}
			print("hint", GameStrings.currentHint);
		}
		// The left soft key opens the title menu at entry 0; -3 wraps left to the last entry, and
		// -5 confirms it.
		Play.key(-6);
		Play.key(-3);
		Play.key(-5);
		print("saved", "" + GameCanvas.menuScreen.saved);
		// The second -5 goes on from the saved notice to the exit, which running should reflect
		// within the pause.
		Play.key(-5);
		Play.sleep(500);
		print("running", "" + GeneCipherMidlet.running);
		// Ends the child with code 0, which run asserts.
		System.exit(0);
	}

	private static void print(String key, String value) {
		System.out.println("@" + key + "=" + value);
	}
}
