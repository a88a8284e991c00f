package unnamed;

import static org.junit.Assert.assertTrue;

import com.synolix.genecipher.main.GeneCipherMidlet;

/**
 * Drives the real MIDlet inside MicroEmulator's headless host: keys go to GameCanvas.instance, text
 * through the ConfirmTextBox commands.
 */
public final class Play {

	public static void start(String rms) throws Exception {
		org.microemu.app.Headless.main(new String[] {"--rms", rms, "--appclassloader", "system",
				"com.synolix.genecipher.main.GeneCipherMidlet"});
		waitFor("the canvas", () -> GameCanvas.instance != null && GameCanvas.instance.logoScreen != null);
	}

	/** Starts with the logos cut short and confirms the music page into the title menu. */
	public static void toTitle(String rms) throws Exception {
		start(rms);
		GameCanvas.instance.logoScreen.duration = 20;
		waitFor("the menu", () -> GeneCipherMidlet.instance.screenState == 0);
		key(-5);
		waitFor("the title menu", () -> GameScreen.screenState == 2);
	}

	/** A start and a new game through the opening, names and intro into the bedroom. */
	public static GameScene newGame(String rms) throws Exception {
		toTitle(rms);
		key(-5);
		key(-5);
		skipOpening();
		key(-5);
		waitFor("the gender choice", () -> GameScreen.screenState == 3);
		key(-5);
		type("Tom");
		waitFor("the partner's name", () -> GameScreen.screenState == 5);
		type("Amy");
		waitFor("the confirmation", () -> GameScreen.screenState == 6);
		key(-5);
		key(-5);
		waitFor("the bedroom", () -> GeneCipherMidlet.instance.screenState == 1 && scene().chapter == 0 && !scene().loading);
		return scene();
	}

	public static void skipOpening() {
		waitFor("the opening street", () -> GeneCipherMidlet.instance.screenState == 1 && scene() != null && !scene().loading);
		key(-5);
		waitFor("the boss's room", () -> scene().stage == 15 && !scene().loading);
		key(-5);
		waitFor("the title menu after the opening", () -> GameScreen.nextState == 2 && GeneCipherMidlet.instance.screenState == 0);
	}

	public static GameScene scene() {
		return GameScene.instance;
	}

	public static void key(int code) {
		GameCanvas.instance.keyPressed(code);
		GameCanvas.instance.keyReleased(code);
		sleep(120);
	}

	public static void hold(int code, long ms) {
		GameCanvas.instance.keyPressed(code);
		sleep(ms);
		GameCanvas.instance.keyReleased(code);
		sleep(100);
	}

	/** Waits for the text box, types into it and presses its 确定. */
	public static void type(String text) {
		ConfirmTextBox box = GeneCipherMidlet.instance.inputBox;
		waitFor("the text box", () -> GeneCipherMidlet.instance.display.getCurrent() == box);
		box.setString(text);
		box.commandAction(box.okCommand, box);
		sleep(150);
	}

	/** Opens the phone's main menu, past the message notice it may open on. */
	public static MenuScreen phoneMenu() {
		key(-7);
		if (scene().phone.screenState == 0) {
			key(-6);
			key(-7);
		}
		key(-6);
		return scene().phone;
	}

	/** Opens the phone's item list. */
	public static void itemList() {
		phoneMenu();
		key(-2);
		key(-2);
		key(-6);
	}

	/** In the phone's item list: the option (0 use, 1 query, 2 combine, 3 cancel) on a row. */
	public static void item(int row, int option) {
		for (int i = 0; i < 3; i++) key(-1);
		for (int i = 0; i < row; i++) key(-2);
		key(-6);
		for (int i = 0; i < option; i++) key(-2);
		key(-6);
	}

	public static void closePhone() {
		while (scene().phoneOpen != 0) key(-7);
	}

	/** Types a reply to the open message as the phone's 回复 does. */
	public static void reply(String text) {
		key(-7);
		key(-6);
		key(-6);
		type(text);
		closePhone();
	}

	/** Puts the player on map point x, y of the current stage. */
	public static void moveTo(int x, int y) {
		scene().centerMap(x, y);
		Actor.posX = x + scene().offsetX;
		Actor.posY = y + scene().offsetY;
		sleep(150);
	}

	/** Takes a door to stage and waits until it has loaded. */
	public static void enter(int chapter, int stage) {
		scene().startLevel((byte) chapter, (byte) stage);
		waitFor("stage " + stage, () -> scene().stage == stage && !scene().loading);
		sleep(100);
	}

	public static void waitFor(String what, java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
