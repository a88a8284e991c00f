package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import java.util.Calendar;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The in-game scene: a stage of tiles, props and NPCs with the player walking on it, the phone
 * over it, and the story's chapter (-1 the opening, 0 the bedroom, 1 the errands
 * before the meeting, 2 inside the restaurant).
 */
public final class GameScene {

	public static GameScene instance;
	/**
	 * The scene's clock: it waits on itself a second at a time and advances clock, until exit()
	 * clears GeneCipherMidlet.running and wakes it.
	 */
	public Thread loopThread;
	/**
	 * [0] seconds, [1] minutes, [2] hours, [3] year, [4] month, [5] day.
	 */
	public int[] clock = new int[6];
	public byte chapter = -1;
	public byte stage;
	/**
	 * Screen position of map point 0,0. Actor.posX and posY are screen coordinates.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Frame countdowns kept across a save: [0] until the chapter's next message (in the opening,
	 * until its next part), [1] while an activation is asked.
	 */
	public byte[] effectDelays = new byte[2];
	public boolean messageSent;
	public boolean doorUnlocked;
	public boolean flashing;
	/**
	 * 0 while the scene plays, 1 while the phone is open. The phone clears it itself.
	 */
	public byte phoneOpen;
	/**
	 * The item the scene waits for, -1 none. The phone's Use succeeds only for this item.
	 */
	public byte awaitedItem = -1;
	/**
	 * The phone's item result: 0 used, 1 not usable here, 2 combined into currentText, 3 combine
	 * failed.
	 */
	public byte actionType;
	public String currentText;
	public boolean actionPending;
	public boolean actionPressed;
	public String[] answers = new String[1];
	public boolean answerReady;
	public int timer;

	public MenuScreen phone = new MenuScreen();
	public int mapWidth;
	public int mapHeight;
	/**
	 * True from the start until the first stage has loaded, and while any stage loads.
	 */
	public boolean loading = true;
	public boolean walking;
	public String tip = "";
	public int[] propX;
	public int[] propY;
	public int[] strangerX = {40, 240};
	/**
	 * The last event sent, which the phone's notice opens on.
	 */
	public byte lastEvent;
	/**
	 * The stage a door was taken from: the player arrives at the place leading back to it.
	 */
	public byte arrivalFrom = -1;
	/**
	 * One bit per item taken from its place.
	 */
	public int picked;
	/**
	 * What is in reach: 0 nothing, 1 the passer-by in targetIndex, 2 the NPC or character in
	 * targetIndex, 3 the place in targetIndex. reachX and reachY are its map point.
	 */
	public byte targetKind;
	public int targetIndex;
	public int reachX;
	public int reachY;
	public String boxTitle;
	public byte boxAvatar;
	public char[] boxText;
	public short boxPage;
	/**
	 * The activation prompt: 0 closed, 1 choosing, 2 asking, 3 refused, 4 activated.
	 */
	public byte prompt;
	public byte choice;
	public Random random = new Random();

	/**
	 * Places, three bytes each: stage, prop index (-1 the room's entrance at the middle of the
	 * bottom edge), then the stage it leads to, or minus the item found there.
	 */
	public static final byte[] PLACES = {0, -1, 1, 1, 1, 0, 1, 5, 2, 1, -1, 4, 2, -1, 1, 4, 6, 1,
			4, -1, 5, 5, -1, 4, 5, 4, 10, 10, -1, 5, 0, 2, -1, 2, 3, -2, 2, 4, -3};
	/**
	 * Head of each stage's NPC, or of its first character, by stage; -1 none. Name is
	 * characterNames[head - 2].
	 */
	public static final byte[] HEADS = {-1, 2, -1, -1, -1, -1, 13, 6, -1, 5, -1, 11, -1, 12, 12, 12,
			-1, 9, 10, -1, -1, -1};
	/**
	 * The phone's item results, by actionType.
	 */
	public static final String[] RESULTS = {"使用了", "这里不能使用", "组合成了", "无法组合"};

	public GameScene() {
		instance = this;
		Calendar now = Calendar.getInstance();
		clock[0] = now.get(Calendar.SECOND);
		clock[1] = now.get(Calendar.MINUTE);
		clock[2] = now.get(Calendar.HOUR_OF_DAY);
		clock[3] = now.get(Calendar.YEAR);
		clock[4] = now.get(Calendar.MONTH) + 1;
		clock[5] = now.get(Calendar.DAY_OF_MONTH);
		loopThread = new Thread() {
			public final void run() {
				synchronized (this) {
					while (GeneCipherMidlet.running) {
						try {
							this.wait(1000L);
						} catch (InterruptedException ex) {
						}
						tick();
					}
				}
			}
		};
		loopThread.start();
	}

	/**
	 * One second on the clock, carried into minutes, hours, days (by the month's length), months
	 * and years.
	 */
	public final void tick() {
		if (++clock[0] < 60) return;
		clock[0] = 0;
		if (++clock[1] < 60) return;
		clock[1] = 0;
		if (++clock[2] < 24) return;
		clock[2] = 0;
		if (++clock[5] <= (clock[4] == 2 ? (clock[3] % 4 == 0 ? 29 : 28) : 31 - (clock[4] - 1) % 7 % 2)) return;
		clock[5] = 1;
		if (++clock[4] > 12) {
			clock[4] = 1;
			++clock[3];
		}
	}

	/**
	 * Loads the stage on a thread while the loop draws the loading bars and a tip.
	 */
	public final void startLevel(byte chapter, byte stage) {
		loading = true;
		this.chapter = chapter;
		this.stage = stage;
		walking = false;
		tip = GameTexts.tipLines[random.nextInt(GameTexts.tipLines.length)];
		new Thread() {
			public final void run() {
				loadStage();
			}
		}.start();
	}

	private void loadStage() {
		GameImages.loadPlayerAssets(-1);
		// The phone and item icons follow the gender, so they load once it is chosen, and only once.
		if (chapter >= 0 && GameImages.phoneButton == null) {
			GameImages.loadPlayerAssets(0);
		}
		GameImages.loadScene(stage);
		setMapSize(stage);
		// Props stand side by side along the top wall, in rows 48 px apart.
		Image[] props = GameImages.sceneProps == null ? new Image[0] : GameImages.sceneProps;
		propX = new int[props.length];
		propY = new int[props.length];
		for (int i = 0, x = 8, y = 48; i < props.length; i++) {
			if (props[i] == null) continue;
			if (x + props[i].getWidth() > mapWidth - 8) {
				x = 8;
				y += 48;
			}
			propX[i] = x;
			propY[i] = y;
			x += props[i].getWidth() + 8;
		}
		Actor.boundWidth = GeneCipherMidlet.gender == 0 ? 17 : 13;
		if (arrivalFrom >= 0) {
			for (int p = 0; p < PLACES.length; p += 3) {
				if (PLACES[p] == stage && PLACES[p + 2] == arrivalFrom) {
					placePlayer(placeX(p) - 8, PLACES[p + 1] < 0 ? placeY(p) - 8 : placeY(p) + 28);
					Actor.direction = (byte) (PLACES[p + 1] < 0 ? 0 : 1);
				}
			}
			arrivalFrom = -1;
		} else if (!Actor.moving && chapter >= 0) {
			// A chapter entered from the title starts at its checkpoint spawn in the bedroom.
			placePlayer(96, 88);
			Actor.direction = 1;
			Actor.moving = true;
			effectDelays[0] = 40;
		}
		awaitedItem = -1;
		if (chapter < 0) {
			effectDelays[0] = 100;
		} else {
			GeneCipherMidlet.instance.playMusic(outdoor(stage) ? 2 : 1);
		}
		loading = false;
	}

	private static boolean outdoor(byte stage) {
		return stage >= 4 && stage <= 9;
	}

	public final void setMapSize(byte stage) {
		mapWidth = outdoor(stage) ? 480 : 240;
		mapHeight = 320;
	}

	/**
	 * Puts map point x, y as near the middle of the screen as the map's edges allow.
	 */
	public final void centerMap(int x, int y) {
		offsetX = Math.min(0, Math.max(GameCanvas.instance.width - mapWidth, GameCanvas.instance.width / 2 - x));
		offsetY = Math.min(0, Math.max(GameCanvas.instance.height - mapHeight, GameCanvas.instance.height / 2 - y));
	}

	private void placePlayer(int x, int y) {
		centerMap(x, y);
		Actor.posX = x + offsetX;
		Actor.posY = y + offsetY;
	}

	private int placeX(int p) {
		return PLACES[p + 1] < 0 ? mapWidth / 2 : propX[PLACES[p + 1]] + GameImages.sceneProps[PLACES[p + 1]].getWidth() / 2;
	}

	private int placeY(int p) {
		return PLACES[p + 1] < 0 ? mapHeight : propY[PLACES[p + 1]];
	}

	private static int cut(Image[] frames) {
		int n = 0;
		while (n < frames.length && frames[n] != null) n++;
		return n;
	}

	private boolean playing() {
		return !loading && chapter >= 0 && phoneOpen == 0 && boxText == null && prompt == 0;
	}

	public final void updateFrame() {
		++timer;
		if (loading) return;
		if (chapter < 0 && --effectDelays[0] <= 0) {
			// The opening: the street, then the boss's room, then the title menu.
			if (stage == 5) {
				startLevel(chapter, (byte) 15);
			} else {
				GameScreen.nextState = 2;
				GameScreen.screenState = 2;
				GeneCipherMidlet.instance.screenState = 0;
			}
			return;
		}
		if (GameImages.strangerFrames != null) {
			for (int r = 0; r < GameImages.strangerFrames.length; r++) {
				strangerX[r] = (strangerX[r] + (r == 0 ? 2 : -2) + mapWidth + 32) % (mapWidth + 32);
			}
		}
		if (!messageSent && chapter >= 0 && chapter < 2 && --effectDelays[0] <= 0) {
			// Each chapter's opening message: event 0 in the bedroom, then event 3.
			send(chapter * 3);
			messageSent = true;
		}
		if (answerReady) {
			answerReady = false;
			if (chapter == 0) {
				if (matches(0) || GameStrings.stateFlags[1][0] <= 0 && matches(3)) {
					int minutes = clock[2] * 60 + clock[1] + 30;
					GameStrings.setTaskTime(0, new int[] {minutes / 60 % 24, minutes % 60});
					send(2);
					GameStrings.setHint(0);
					chapter = 1;
					messageSent = false;
					effectDelays[0] = 60;
				} else {
					send(1);
				}
			}
		}
		if (actionPending && phoneOpen == 0) {
			actionPending = false;
			say(GeneCipherMidlet.playerName, GeneCipherMidlet.gender, actionType == 0 || actionType == 2 ? RESULTS[actionType] + currentText : RESULTS[actionType]);
			if (actionPressed) {
				actionPressed = false;
				doorUnlocked = true;
			}
		}
		if (prompt == 2 && --effectDelays[1] <= 0) {
			prompt = (byte) (BillingService.instance.activate(choice) ? 4 : 3);
		}
		if (walking && Actor.moving && playing()) {
			Actor.move();
			int x = Actor.posX - offsetX;
			int y = Actor.posY - offsetY;
			placePlayer(x, y);
			Actor.frame = (byte) ((Actor.frame + 1) % 7);
		}
		findReach();
	}

	/**
	 * Finds what the player can reach with 5: a passer-by, an NPC, or a place holding a door or
	 * an item not yet taken.
	 */
	private void findReach() {
		int x = Actor.posX - offsetX + Actor.boundWidth / 2;
		int y = Actor.posY - offsetY;
		targetKind = 0;
		for (int r = 0; GameImages.strangerFrames != null && r < GameImages.strangerFrames.length; r++) {
			reach(1, r, strangerX[r] + 6, 200 + 50 * r, x, y);
		}
		if (GameImages.characterFrames != null) {
			for (int c = 0; c < GameImages.characterFrames.length; c++) {
				reach(2, c, mapWidth / 2 - 40 + 60 * c, 200, x, y);
			}
		} else if (GameImages.npcFrames != null && HEADS[stage] >= 0) {
			reach(2, 0, mapWidth / 2 + 40, 160, x, y);
		}
		for (int p = 0; p < PLACES.length && chapter >= 0; p += 3) {
			if (PLACES[p] != stage || PLACES[p + 2] < 0 && (GameStrings.itemCombinations[-PLACES[p + 2]][0] != 1
					|| (picked & 1 << -PLACES[p + 2]) != 0)) continue;
			int half = PLACES[p + 1] < 0 ? 12 : GameImages.sceneProps[PLACES[p + 1]].getWidth() / 2;
			int px = placeX(p);
			int py = placeY(p);
			if (Math.abs(x - px) <= half + 12 && Math.abs(y - py) <= 40) {
				targetKind = 3;
				targetIndex = p;
				reachX = px;
				reachY = py;
			}
		}
	}

	private void reach(int kind, int index, int px, int py, int x, int y) {
		if (Math.abs(x - px) < 24 && Math.abs(y - py) < 24) {
			targetKind = (byte) kind;
			targetIndex = index;
			reachX = px;
			reachY = py;
		}
	}

	private boolean matches(int row) {
		for (int i = 0; i < GameTexts.replyGroups[row].length; i++) {
			if (GameTexts.replyGroups[row][i].equals(answers[0])) return true;
		}
		return false;
	}

	private void send(int event) {
		GameStrings.setEventText(event);
		lastEvent = (byte) event;
		GeneCipherMidlet.instance.playMusic(0);
		flashing = true;
	}

	private void say(String title, int avatar, String text) {
		boxTitle = title;
		boxAvatar = (byte) avatar;
		boxText = text.toCharArray();
		boxPage = 0;
	}

	/**
	 * 5 on what is in reach: a passer-by refuses, an NPC tells the current task, an item is taken
	 * into the phone, a door leads on unless it is locked or the activation stands before it.
	 */
	private void interact() {
		switch (targetKind) {
		case 1:
			int head = 5 - GameImages.strangerFrames.length + targetIndex;
			say(GameResources.characterNames[head - 2], head, GameTexts.rejectLines[random.nextInt(GameTexts.rejectLines.length)]);
			break;
		case 2:
			head = targetIndex > 0 || chapter == 37 ? 14 : HEADS[stage];
			say(GameResources.characterNames[head - 2], head, GameStrings.currentHint);
			break;
		case 3:
			byte to = PLACES[targetIndex + 2];
			if (to < 0) {
				GameStrings.itemCombinations[-to][0] = -1;
				picked |= 1 << -to;
				say(GeneCipherMidlet.playerName, GeneCipherMidlet.gender, "得到了" + GameStrings.itemNames[-to]);
			} else if (to == 2 && !doorUnlocked) {
				awaitedItem = 1;
				say("", -1, GameTexts.tipLines[3]);
			} else if (to == 10 && chapter < 2) {
				if (GameStrings.itemCombinations[4][0] == -1) {
					prompt = 1;
					choice = 0;
					GameStrings.setStory(0);
					GameStrings.setTip(2);
				} else {
					say(GeneCipherMidlet.playerName, GeneCipherMidlet.gender, GameStrings.currentHint);
				}
			} else {
				arrivalFrom = stage;
				startLevel(chapter, to);
			}
			break;
		}
	}

	public final void handleKey(int keyCode) {
		if (loading) return;
		if (phoneOpen != 0) {
			phone.handleKey(keyCode);
			return;
		}
		if (prompt != 0) {
			promptKey(keyCode);
			return;
		}
		switch (keyCode) {
		case -1:
		case 50:
		case -2:
		case 56:
		case -3:
		case 52:
		case -4:
		case 54:
			if (Actor.moving && boxText == null) {
				Actor.direction = (byte) (keyCode < 0 ? -1 - keyCode : keyCode == 50 ? 0 : keyCode == 56 ? 1 : keyCode == 52 ? 2 : 3);
				walking = true;
			}
			break;
		case -5:
		case 53:
			if (chapter < 0) {
				// 5 skips a part of the opening.
				effectDelays[0] = 0;
			} else if (boxText != null) {
				boxPage++;
				if (boxPage * 36 >= boxText.length) boxText = null;
			} else {
				interact();
			}
			break;
		case -6:
			walking = false;
			GameScreen.screenState = 2;
			GeneCipherMidlet.instance.screenState = 0;
			break;
		case -7:
			if (chapter >= 0 && boxText == null) {
				walking = false;
				phoneOpen = 1;
				phone.setScreenState((byte) (flashing ? 0 : 1));
				if (flashing) phone.setMessageIndex(lastEvent);
			}
			break;
		}
	}

	public final void handleKeyReleased(int keyCode) {
		walking = false;
	}

	/**
	 * Up and down choose part or all, 确定 (left soft key or 5) asks the billing service, 返回
	 * leaves. Once answered, any key closes the prompt; an activation leads into the restaurant.
	 */
	private void promptKey(int keyCode) {
		switch (prompt) {
		case 1:
			if (keyCode == -7) {
				prompt = 0;
			} else if (keyCode == -6 || keyCode == -5 || keyCode == 53) {
				prompt = 2;
				effectDelays[1] = 20;
			} else if (keyCode == -1 || keyCode == -2 || keyCode == 50 || keyCode == 56) {
				choice = (byte) (1 - choice);
				GameStrings.setTip(choice == 0 ? 2 : 1);
			}
			break;
		case 3:
			prompt = 0;
			break;
		case 4:
			prompt = 0;
			arrivalFrom = stage;
			startLevel((byte) 2, (byte) 10);
			break;
		}
	}

	/**
	 * Draws text with its colour marks: $RRGGBB starts a colour, \ returns to the given one.
	 * Lines wrap inside the screen's margins; the y below the last line is returned.
	 */
	public static int drawMarked(Graphics g, char[] text, int left, int y, int colour) {
		int x = left;
		int line = g.getFont().getHeight() + 2;
		g.setColor(colour);
		for (int i = 0; i < text.length; i++) {
			if (text[i] == '$') {
				g.setColor(Integer.parseInt(new String(text, i + 1, 6), 16));
				i += 6;
			} else if (text[i] == '\\') {
				g.setColor(colour);
			} else {
				if (x + g.getFont().charWidth(text[i]) > GameCanvas.instance.width - left) {
					x = left;
					y += line;
				}
				g.drawChar(text[i], x, y, 0);
				x += g.getFont().charWidth(text[i]);
			}
		}
		return y + line;
	}

	public final void drawScreen(Graphics g) {
		g.setFont(GameResources.plainSmallFont);
		if (loading) {
			g.drawImage(GameImages.loadingBars[0], 10, 280, 0);
			g.setClip(10, 280, timer * 8 % 220, 10);
			g.drawImage(GameImages.loadingBars[1], 10, 280, 0);
			CanvasUtil.prepareClip(g);
			g.setColor(0xFFFFFF);
			g.drawString(tip, GameCanvas.instance.width / 2, 270, Graphics.BOTTOM | Graphics.HCENTER);
			return;
		}
		if (prompt != 0) {
			drawPrompt(g);
			return;
		}
		for (int row = 0; row < mapHeight / 16; row++) {
			for (int col = 0; col < mapWidth / 16; col++) {
				g.drawImage(GameImages.mapTiles[(row < 2 ? 1 : 0) % GameImages.mapTiles.length], col * 16 + offsetX, row * 16 + offsetY, 0);
			}
		}
		for (int i = 0; GameImages.sceneProps != null && i < GameImages.sceneProps.length; i++) {
			if (GameImages.sceneProps[i] != null) {
				g.drawImage(GameImages.sceneProps[i], propX[i] + offsetX, propY[i] + offsetY, Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		for (int r = 0; GameImages.strangerFrames != null && r < GameImages.strangerFrames.length; r++) {
			g.drawImage(GameImages.strangerFrames[r][timer / 2 % 3], strangerX[r] + offsetX, 200 + 50 * r + offsetY, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (GameImages.characterFrames != null) {
			for (int c = 0; c < GameImages.characterFrames.length; c++) {
				Image[] row = GameImages.characterFrames[c][1];
				g.drawImage(row[timer / 3 % cut(row)], mapWidth / 2 - 40 + 60 * c + offsetX, 200 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
			}
		} else if (GameImages.npcFrames != null && HEADS[stage] >= 0) {
			g.drawImage(GameImages.npcFrames[timer / 3 % cut(GameImages.npcFrames)], mapWidth / 2 + 40 + offsetX, 160 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		if (GameImages.bossFrames != null) {
			g.drawImage(GameImages.shadowImage, mapWidth / 2 + offsetX, 120 + offsetY, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(GameImages.bossFrames[timer / 2 % GameImages.bossFrames.length], mapWidth / 2 + offsetX, 120 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		Actor.drawActor(g);
		if (targetKind != 0 && playing()) {
			g.drawImage(GameImages.fiveImages[timer / 4 % 2], reachX + offsetX, reachY - 40 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		if (chapter >= 0 && (!flashing || timer % 4 < 2)) {
			g.drawImage(GameImages.phoneScreen, GameCanvas.instance.width - 4, GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (boxText != null) {
			Actor.drawTextBox(g, boxTitle, boxAvatar, GameCanvas.instance.width, GameCanvas.instance.height, boxText, (short) (boxPage * 36),
					(short) Math.min(36, boxText.length - boxPage * 36), true);
		}
		if (phoneOpen != 0) {
			g.setColor(0);
			phone.paint(g);
		}
	}

	/**
	 * The activation prompt: the story text, 请选择: with the two options and the line under each,
	 * the finger at the chosen one and its tip; then the billing service's answer.
	 */
	private void drawPrompt(Graphics g) {
		String[] text = GameStrings.menuOptions;
		int y = drawMarked(g, GameStrings.getStoryChars(), 8, 8, 0xFFFFFF);
		g.setColor(0xFFFFFF);
		if (prompt != 1) {
			g.drawString(text[prompt == 2 ? 10 : prompt == 3 ? 8 : 7], GameCanvas.instance.width / 2, y + 20, Graphics.TOP | Graphics.HCENTER);
			if (prompt == 3) {
				g.drawString(text[9], GameCanvas.instance.width / 2, y + 40, Graphics.TOP | Graphics.HCENTER);
			}
			return;
		}
		g.drawString(text[4], 8, y, 0);
		for (int i = 0; i < 2; i++) {
			g.setColor(i == choice ? 0xFFFF00 : 0xFFFFFF);
			g.drawString(text[i], 28, y + 20 + 40 * i, 0);
			g.drawString(text[5 + i], 28, y + 38 + 40 * i, 0);
		}
		g.drawImage(GameImages.fingerImage, 8, y + 22 + 40 * choice, 0);
		drawMarked(g, GameStrings.getTipChars(), 8, y + 104, 0xFFFFFF);
		g.setColor(0xFFFFFF);
		g.drawString(text[2], 4, GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(text[3], GameCanvas.instance.width - 4, GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
