/*
 * Runs the title and setup screens: main menu, music setting, help, about, gender choice, name
 * prompts, name confirmation, the scrolling intro, the new-or-continue choice and the save result.
 * update advances a shared tick counter and the animations of the active screen, and paint draws
 * whichever screen the static screenState selects. handleKey moves between screens and changes the
 * player settings held on GeneCipherMidlet. Through the key handler, readSave and writeSave move a
 * fixed sequence of fields between record 1 of the "GeneCipher" record store and static state in
 * GameStrings, GameScene, Actor and GameImages. screenState and nextState are static, so every
 * instance shares them.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameScreen extends CanvasUtil {
	/**
	 * Selects both the screen paint draws and the branch handleKey takes: 0 help, 1 music setting,
	 * 2 main menu, 3 gender choice, 4 and 5 name prompts, 6 name confirmation, 7 intro text, 8
	 * new-or-continue choice, 9 save result, 11 about. It starts at 1, so the music setting is
	 * shown first.
	 */
	public static byte screenState = 1;
	/**
	 * Passed to GameCanvas.instance.startGame. readSave sets it to 3 for a saved chapter 0, the
	 * continue choice sets it to 4, and writeSave only serialises when it is 3 or more.
	 */
	public static byte nextState = 0;
	/**
	 * Frame counter that wraps to 0 after 99. The name prompts wait for it to reach 40, and the
	 * menu arrows blink on tick % 10.
	 */
	public byte tick = 0;
	/**
	 * Main menu entry: 0 start or continue, 1 settings, 2 help, 3 about, 4 exit. Left and right
	 * wrap it within 0..4.
	 */
	public byte menuIndex = 0;
	/**
	 * Menu animation frame in 0..5. It picks one of the menuPages images and the position at which
	 * that image is drawn.
	 */
	public byte animFrame = 0;
	/**
	 * Y of the menu entry text and its arrows. It is taken once, from GameCanvas.instance.width,
	 * when the object is built.
	 */
	public int baseY = GameCanvas.instance.width;
	/**
	 * Three pairs of coordinates. Each even index holds the current position of a drifting image,
	 * and the odd index after it holds the start position that image jumps back to.
	 */
	public int[] spriteX = { -21, -21, -78, -78, -171, -171 };
	public int[] spriteY = { 310, 310, 160, 160, 360, 360 };
	/**
	 * Title and prompt strings, chosen by index in paint: 0 to 3 are menu entries, 4 to 12 are
	 * gender and name prompts, and 14 is the exit entry.
	 */
	public String[] labels = { "开始游戏", "游戏设置", "帮助信息", "关于", "请选择您的性别?",
			"请输入您的名字", "请输入您男朋友的名字", "请输入您女朋友的名字", "您的名字是:", "您男朋友的名字是:",
			"您女朋友的名字是:", "继续游戏", "(选择您在游戏中的化身)", "拉阔社区", "退出" };
	/**
	 * Soft-key and choice strings: 2 confirm, 3 back, 4 re-enter, 5 to 7 the music question with
	 * on and off, 8 and 9 new game and continue, 10 and 11 save success and failure, 13 the
	 * exiting line.
	 */
	public String[] buttonLabels = { "男生", "女生", "确定", "返回", "重新输入",
			"是否打开音乐", "打开", "关闭", "开始全新游戏", "继续上次存储记录", "记录存储成功", "记录存储失败",
			"[由anon激活分享]", "正在退出......_" };
	/**
	 * Copied into introChars when the name confirmation is accepted, then revealed one character
	 * at a time on screen 7.
	 */
	public String introText = "人活着的意义究竟是什么呢？是为了一个种族的延续？是为了生存？是为了强大？不，如果生命只是单纯的为了这些活着，那么人类就像蚂蚁一样仅仅在遵循着自己的基因密码生存了……";
	public String[] helpLines = { "使用方向键",
			"按2468键控制人物移动", "使用中心健",
			"按5键控制人物调查或对话", "使用右软键操作人物手机",
			"使用左软键进入系统界面" };
	public String[] aboutLines = { "示例工作室2009出品", "客服电话:", "010-55500000",
			"客服Email:", "service@studio.example" };
	public boolean exiting = false;
	/**
	 * Counts frames since exiting was set. update calls GeneCipherMidlet.exit once this count
	 * passes 2.
	 */
	public byte exitTicks = 0;
	public char[] introChars;
	/**
	 * Number of introChars drawn so far. paint draws exactly this many, and update leaves screen 7
	 * once it equals the array length.
	 */
	public byte introLength = 0;
	/**
	 * Number of text rows scrolled off the top of the intro screen. paint raises it whenever the
	 * row just drawn falls below the last full row.
	 */
	public byte scrollOffset = 0;
	/**
	 * Opened and closed inside each of checkSaveRecord, readSave and writeSave. It is not kept
	 * open between calls.
	 */
	public RecordStore recordStore;
	/**
	 * Choice on screen 8: 0 starts a new game, 1 continues. Up and down only toggle it when
	 * hasSave is true.
	 */
	public byte selection = 0;
	public boolean hasSave = false;
	/**
	 * Set by writeSave once the record is stored. Screen 9 shows the success or failure text
	 * depending on it.
	 */
	public boolean saved = false;
	/**
	 * Six ints restored by readSave. writeSave takes the matching values from
	 * GameScene.instance.clock, not from this array.
	 */
	public int[] clock = new int[6];
	/**
	 * Chapter read from the save. The checkpoint switch in readSave then maps it to the first
	 * chapter of its group.
	 */
	public byte chapter = 0;
	/**
	 * Stays null until readSave fills it with the two bytes stored after the hint.
	 */
	public byte[] effectDelays = null;
	public boolean messageSent;
	public boolean doorUnlocked;
	/**
	 * Stage and spawn point are set only by the checkpoint switch in readSave. Saved chapter 0
	 * leaves them untouched.
	 */
	public byte stage;
	public int spawnX;
	public int spawnY;

	/**
	 * Called once per frame. It advances tick, moves the background images, counts down the exit
	 * and runs the per-screen timers.
	 */
	public final void update() {
		this.tick = (byte) (this.tick + 1);
		// Example: at 99 the increment gives 100, which is replaced by 0. The byte never reaches
		// 127, so it never wraps negative.
		this.tick = this.tick < 100 ? this.tick : 0;
		// Image i moves 2*(i+1) px right and up per frame, so 2, 4 and 6 px. Example: image 0
		// starts at x -21 and needs 136 frames to pass 250 (-21 + 272 = 251), then jumps back to
		// (-21, 310).
		for (byte i = 0; i < 3; i = (byte) (i + 1)) {
			this.spriteX[2 * i] += 2 * (i + 1);
			this.spriteY[2 * i] -= 2 * (i + 1);
			if (this.spriteX[2 * i] > 250) {
				this.spriteX[2 * i] = this.spriteX[(2 * i + 1)];
				this.spriteY[2 * i] = this.spriteY[(2 * i + 1)];
			}
		}
		// exiting is set by any key on screen 9. The midlet exits on the third frame after that
		// (exitTicks 3 > 2).
		if (this.exiting){
            exitTicks = (byte) (exitTicks + 1);
            if (this.exitTicks > 2){
                GeneCipherMidlet.exit();
            }
        }
		switch (screenState) {
		case 2:
			// One step every 5 ticks, so a full 6-frame cycle takes 30 ticks.
			if (this.tick % 5 == 0) {
				this.animFrame = (byte) (this.animFrame + 1);
				this.animFrame = this.animFrame < 6 ? this.animFrame : 0;
			}
			break;
		case 3:
			// The walk frame runs 1..6 and skips 0. It advances every second tick.
			if (this.tick % 2 == 0) {
				Actor.frame = (byte) (Actor.frame + 1);
				Actor.frame = Actor.frame < 7 ? Actor.frame : 1;
			}
			// Turns the figure in the order 0, 2, 1, 3, 0. Because tick wraps at 100, this fires
			// at ticks 0, 40 and 80, so the gaps are 40, 40 and then 20 frames.
			if (this.tick % 40 == 0) {
				switch (Actor.direction) {
				case 0:
					Actor.direction = 2;
					break;
				case 1:
					Actor.direction = 3;
					break;
				case 2:
					Actor.direction = 1;
					break;
				case 3:
					Actor.direction = 0;
				}
			}
			break;
		case 7:
			if (this.tick % 2 == 0) {
				// Reveals one more character every second tick, capped at the text length.
				// introLength is a byte, so the revealed text must stay at 127 characters or fewer,
				// or the cast wraps negative.
				this.introLength = ((byte) (this.introLength + 1));
				this.introLength = (this.introLength <= this.introChars.length ? this.introLength
						: (byte) this.introChars.length);
			}
			// After the last character is revealed, the menu becomes the active screen with
			// nextState 3, the game is started, and the midlet's own screenState is set to 1.
			if (this.introLength == this.introChars.length) {
				screenState = 2;
				nextState = 3;
				GameCanvas.instance.startGame(nextState);
				GeneCipherMidlet.instance.screenState = 1;
			}
			break;
		case 4:
			// tick is reset to 0 when screen 4 is entered, so the input box opens after 40 frames.
			// The call repeats on each frame while tick is 40 or more and the screen stays 4.
			if (this.tick >= 40) {
				GeneCipherMidlet.instance.showInput((byte) 4);
			}
			break;
		case 5:
			if (this.tick >= 40) {
				GeneCipherMidlet.instance.showInput((byte) 5);
			}
			break;
		}
	}

	/**
	 * The drifting images are drawn first, so every screen is painted over them. prepareClip runs
	 * after the screen branch.
	 */
	public final void paint(Graphics g) {
		g.setClip(0, 0, GameCanvas.instance.width, GameCanvas.instance.height);
		for (byte i = 0; i < 3; i = (byte) (i + 1)) {
			g.drawImage(GameImages.codeImages[i], this.spriteX[(2 * i)],
					this.spriteY[(2 * i)], 0);
		}
		switch (screenState) {
		case 1:
			// setColor takes 0xRRGGBB. 16777215 is 0xFFFFFF, white.
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[1], GameCanvas.instance.width / 2, 3, Graphics.TOP | Graphics.HCENTER);

			g.drawString(this.buttonLabels[5], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 4, Graphics.TOP | Graphics.HCENTER);
			// Each branch leaves behind the colour used for buttonLabels[7] below: red while the music
			// is off, white otherwise.
			if (GeneCipherMidlet.musicOff) {
				g.drawString(this.buttonLabels[6],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);

				g.setColor(16711680);
			} else {
				g.setColor(16711680);
				g.drawString(this.buttonLabels[6],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);

				g.setColor(16777215);
			}
			g.drawString(this.buttonLabels[7],
					GameCanvas.instance.width * 3 / 4,
					GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);

			// Resets to white, because the branches above may leave the colour red.
			g.setColor(16777215);
			// The soft-key labels are pinned 4 px inside the bottom corners.
			g.drawString(this.buttonLabels[2], 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.LEFT);

			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		case 0:
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[2], GameCanvas.instance.width / 2, 3, Graphics.TOP | Graphics.HCENTER);

			g.setFont(GameResources.plainSmallFont);
			// Lines are 20 px apart, starting a quarter of the way down. The six help lines end at
			// height/4 + 100.
			for (byte i = 0; i < this.helpLines.length; i = (byte) (i + 1)) {
				g.drawString(this.helpLines[i], GameCanvas.instance.width / 2, i
						* 20 + GameCanvas.instance.height / 4, Graphics.TOP | Graphics.HCENTER);
			}
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		case 2:
			g.drawImage(GameImages.menuImage, 0, 0, 0);
			// For ticks with a last digit of 5 to 9 the arrows sit at the quarter marks. For 0 to
			// 4 they sit 8 px further out, so they pulse every 5 frames.
			if (this.tick % 10 >= 5) {
				g.drawImage(GameImages.arrowImages[0],
						GameCanvas.instance.width / 4, this.baseY, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(GameImages.arrowImages[1],
						GameCanvas.instance.width * 3 / 4, this.baseY, 0);
			} else {
				g.drawImage(GameImages.arrowImages[0],
						GameCanvas.instance.width / 4 - 8, this.baseY, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(GameImages.arrowImages[1],
						GameCanvas.instance.width * 3 / 4 + 8,
						this.baseY, 0);
			}
			// Frames 0 and 5 share menuPages[0], and frames 1 and 4 share menuPages[1], each at
			// its own fixed position. The result is a six-step path drawn with three images.
			switch (this.animFrame) {
			case 0:
				g.drawImage(GameImages.menuPages[0], 87, 249, 0);
				break;
			case 1:
				g.drawImage(GameImages.menuPages[1], 94, 257, 0);
				break;
			case 2:
				g.drawImage(GameImages.menuPages[3], 111, 257, 0);
				break;
			case 3:
				g.drawImage(GameImages.menuPages[2], 125, 243, 0);
				break;
			case 4:
				g.drawImage(GameImages.menuPages[1], 134, 230, 0);
				break;
			case 5:
				g.drawImage(GameImages.menuPages[0], 128, 221, 0);
			}
			// 6737100 is 0x66CCCC. Each entry is drawn four times, offset by 1 px left, right, up
			// and down in this colour, then once in white on top, which gives an outlined label.
			g.setColor(6737100);
			g.setFont(GameResources.boldLargeFont);
			switch (this.menuIndex) {
			case 3:
				g.drawString(this.labels[3],
						GameCanvas.instance.width / 2 - 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

				g.drawString(this.labels[3],
						GameCanvas.instance.width / 2 + 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

				g.drawString(this.labels[3],
						GameCanvas.instance.width / 2, this.baseY - 1, Graphics.TOP | Graphics.HCENTER);

				g.drawString(this.labels[3],
						GameCanvas.instance.width / 2, this.baseY + 1, Graphics.TOP | Graphics.HCENTER);

				g.setColor(16777215);
				g.drawString(this.labels[3],
						GameCanvas.instance.width / 2, this.baseY, Graphics.TOP | Graphics.HCENTER);

				break;
			case 4:
				g.drawString(this.labels[14], GameCanvas.instance.width / 2 - 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[14], GameCanvas.instance.width / 2 + 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[14], GameCanvas.instance.width / 2,
						this.baseY - 1, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[14], GameCanvas.instance.width / 2,
						this.baseY + 1, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16777215);
				g.drawString(this.labels[14], GameCanvas.instance.width / 2,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				break;
			case 0:
				// Entry 0 reads as continue (labels[11]) once GameCanvas.gameScene exists, and as
				// start (labels[0]) before that.
				if (GameCanvas.gameScene != null) {
					g.drawString(this.labels[11],
							GameCanvas.instance.width / 2 - 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[11],
							GameCanvas.instance.width / 2 + 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[11],
							GameCanvas.instance.width / 2, this.baseY - 1, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[11],
							GameCanvas.instance.width / 2, this.baseY + 1, Graphics.TOP | Graphics.HCENTER);

					g.setColor(16777215);
					g.drawString(this.labels[11],
							GameCanvas.instance.width / 2, this.baseY, Graphics.TOP | Graphics.HCENTER);
				} else {
					g.drawString(this.labels[0], GameCanvas.instance.width / 2
							- 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[0], GameCanvas.instance.width / 2
							+ 1, this.baseY, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[0], GameCanvas.instance.width / 2,
							this.baseY - 1, Graphics.TOP | Graphics.HCENTER);

					g.drawString(this.labels[0], GameCanvas.instance.width / 2,
							this.baseY + 1, Graphics.TOP | Graphics.HCENTER);

					g.setColor(16777215);
					g.drawString(this.labels[0],
							GameCanvas.instance.width / 2, this.baseY, Graphics.TOP | Graphics.HCENTER);
				}
				break;
			case 1:
				g.drawString(this.labels[1], GameCanvas.instance.width / 2 - 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[1], GameCanvas.instance.width / 2 + 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[1], GameCanvas.instance.width / 2,
						this.baseY - 1, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[1], GameCanvas.instance.width / 2,
						this.baseY + 1, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16777215);
				g.drawString(this.labels[1], GameCanvas.instance.width / 2,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				break;
			case 2:
				g.drawString(this.labels[2], GameCanvas.instance.width / 2 - 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[2], GameCanvas.instance.width / 2 + 1,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[2], GameCanvas.instance.width / 2,
						this.baseY - 1, Graphics.TOP | Graphics.HCENTER);
				g.drawString(this.labels[2], GameCanvas.instance.width / 2,
						this.baseY + 1, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16777215);
				g.drawString(this.labels[2], GameCanvas.instance.width / 2,
						this.baseY, Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 5:
			g.setColor(16777215);
			g.setFont(GameResources.plainSmallFont);
			// gender == 1 picks labels[6] and labels[9]. Any other value picks labels[7] and
			// labels[10].
			g.drawString(GeneCipherMidlet.gender == 1 ? this.labels[6]
					: this.labels[7],
					GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 4, Graphics.TOP | Graphics.HCENTER);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 6:
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[8], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 5, Graphics.TOP | Graphics.HCENTER);
			// Each line sits 40 px below the one before, starting a fifth of the way down.
			g.drawString(GeneCipherMidlet.playerName, GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 5 + 40, Graphics.TOP | Graphics.HCENTER);
			g.drawString(GeneCipherMidlet.gender == 1 ? this.labels[9]
					: this.labels[10],
					GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 5 + 80, Graphics.TOP | Graphics.HCENTER);
			g.drawString(GeneCipherMidlet.partnerName,
					GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 5 + 120, Graphics.TOP | Graphics.HCENTER);

			g.drawString(this.buttonLabels[2], 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(this.buttonLabels[4],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 3:
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[4], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 6, Graphics.TOP | Graphics.HCENTER);
			g.setFont(GameResources.plainSmallFont);
			// The subtitle sits 25 px below the title (20 + 5).
			g.drawString(this.labels[12], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 6 + 20 + 5, Graphics.TOP | Graphics.HCENTER);

			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.buttonLabels[2], 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);

			// The highlighted choice is drawn red and its head image is raised to -20 instead of
			// -10. With gender 0, buttonLabels[0] is highlighted; with gender 1,
			// buttonLabels[1].
			switch (GeneCipherMidlet.gender) {
			case 0:
				g.drawImage(GameImages.playerHeads[1],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4 - 10, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(GameImages.playerHeads[0],
						GameCanvas.instance.width * 3 / 4,
						GameCanvas.instance.height * 3 / 4 - 20, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(16777215);
				g.drawString(this.buttonLabels[1],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16711680);
				g.drawString(this.buttonLabels[0],
						GameCanvas.instance.width * 3 / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);
				break;
			case 1:
				g.drawImage(GameImages.playerHeads[1],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4 - 20, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(GameImages.playerHeads[0],
						GameCanvas.instance.width * 3 / 4,
						GameCanvas.instance.height * 3 / 4 - 10, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(16711680);
				g.drawString(this.buttonLabels[1],
						GameCanvas.instance.width / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16777215);
				g.drawString(this.buttonLabels[0],
						GameCanvas.instance.width * 3 / 4,
						GameCanvas.instance.height * 3 / 4, Graphics.TOP | Graphics.HCENTER);
			}
			// Draws the figure whose frame and direction update advances on this screen.
			Actor.drawActor(g);
			break;
		case 4:
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[5], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 4, Graphics.TOP | Graphics.HCENTER);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 7:
			g.setColor(16777215);
			g.setFont(GameResources.plainLargeFont);

			// Layout keeps an 8 px margin on each side, and each row is the font height plus 8 px.
			// Example: with a 16 px font, row 3 at scrollOffset 0 is drawn at y = 3 * 24 + 8 = 80.
			int drawX = 8;
			int drawY = 0;
			for (byte i = 0; i < this.introLength; i = (byte) (i + 1)) {
				int charWidth = GameResources.plainLargeFont
						.charWidth(this.introChars[i]);
				// Characters narrower than 2 px still advance by 2 plus the 2 px gap.
				charWidth = charWidth < 2 ? 2 : charWidth;
				// Wraps before the character would cross width - 8, so a character wider than the
				// remaining space starts the next row.
				if (drawX + charWidth > GameCanvas.instance.width - 8) {
					drawX = 8;
					drawY++;
				}
				g.drawChar(this.introChars[i], drawX, (drawY - this.scrollOffset)
						* (GameResources.plainLargeFont.getHeight() + 8) + 8, 0);

				drawX += charWidth + 2;
				// Example: with height 320 and a 24 px row, row 13 gives 312 > 296, so
				// scrollOffset rises by one. Re-evaluated for the next character, the same row
				// gives 288, so each overflowing row scrolls only once.
				if ((drawY - this.scrollOffset)
						* (GameResources.plainLargeFont.getHeight() + 8) > GameCanvas.instance.height
						- (GameResources.plainLargeFont.getHeight() + 8)) {
					this.scrollOffset = ((byte) (this.scrollOffset + 1));
				}
			}
			break;
		case 8:
			g.setFont(GameResources.boldLargeFont);
			// The chosen entry is white and the other is 0x999999 grey. Each branch leaves behind
			// the colour used for buttonLabels[9].
			if (this.selection == 0) {
				g.setColor(16777215);
				g.drawString(this.buttonLabels[8],
						GameCanvas.instance.width / 2,
						GameCanvas.instance.height / 3, Graphics.TOP | Graphics.HCENTER);
				g.setColor(10066329);
			} else {
				g.setColor(10066329);
				g.drawString(this.buttonLabels[8],
						GameCanvas.instance.width / 2,
						GameCanvas.instance.height / 3, Graphics.TOP | Graphics.HCENTER);
				g.setColor(16777215);
			}
			g.drawString(this.buttonLabels[9], GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 2, Graphics.TOP | Graphics.HCENTER);

			g.setColor(16777215);
			g.drawString(this.buttonLabels[2], 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 9:
			g.setFont(GameResources.boldLargeFont);
			g.setColor(16777215);
			// saved picks the success or failure text from the last writeSave.
			g.drawString(
					this.saved ? this.buttonLabels[10] : this.buttonLabels[11],
					GameCanvas.instance.width / 2,
					GameCanvas.instance.height / 3, Graphics.TOP | Graphics.HCENTER);
			// Once any key has been pressed here, the bottom line changes to the exiting text for
			// the frames before exit.
			if (this.exiting) {
				g.drawString(this.buttonLabels[13],
						GameCanvas.instance.width / 2,
						GameCanvas.instance.height * 2 / 3, Graphics.TOP | Graphics.HCENTER);
			} else {
				g.drawString(this.buttonLabels[12],
						GameCanvas.instance.width / 2,
						GameCanvas.instance.height * 2 / 3, Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 11:
			g.setColor(16777215);
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.labels[3], GameCanvas.instance.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
			g.setFont(GameResources.plainSmallFont);
			for (byte i = 0; i < this.aboutLines.length; i = (byte) (i + 1)) {
				g.drawString(this.aboutLines[i], GameCanvas.instance.width / 2, i
						* 20 + GameCanvas.instance.height / 4, Graphics.TOP | Graphics.HCENTER);
			}
			g.setFont(GameResources.boldLargeFont);
			g.drawString(this.buttonLabels[3],
					GameCanvas.instance.width - 4,
					GameCanvas.instance.height - 4, Graphics.BOTTOM | Graphics.RIGHT);
		}
		prepareClip(g);
	}

	/**
	 * keyCode 48 to 57 are the MIDP codes for digits '0' to '9'. The negative codes are grouped
	 * with them here: -1 with '2', -2 with '8', -3 with '4', -4 with '6', -5 and -6 with '5', and
	 * -7 acts as back.
	 */
	public final void handleKey(int keyCode) {
		// Checked before the switch, so on screen 9 every key, including ones with no case, starts
		// the exit.
		if (screenState == 9) {
            exiting = true;
		}
		switch (keyCode) {

		// Up and down act the same: with two choices, both only flip selection.
		case -1:
		case 50:
			switch (screenState) {
			case 8:
				if (this.hasSave) {
					if (this.selection == 0) {
						this.selection = 1;
					} else {
						this.selection = 0;
					}
				}
				break;
			}
			break;
		case -2:
		case 56:
			switch (screenState) {
			case 8:
				if (hasSave) {
					if (this.selection == 0) {
						this.selection = 1;
					} else {
						this.selection = 0;
					}
				}
				break;
			}
			break;
		// Keys '0', '1' and '3' are accepted but do nothing.
		case 48:
			break;
		case 49:
			break;
		case 51:
			break;
		// On screen 1 both horizontal directions toggle music, and on screen 3 both toggle gender.
		// Only the main menu tells left and right apart.
		case 54:
		case -4:
			switch (screenState) {
			case 1:
				GeneCipherMidlet.musicOff = (!GeneCipherMidlet.musicOff);
				break;
			case 3:
				// gender and partnerGender are always set as a pair (0/1 or 1/0). readSave restores
				// the same pairing.
				if (GeneCipherMidlet.gender == 0) {
					GeneCipherMidlet.gender = 1;
					GeneCipherMidlet.partnerGender = 0;
				} else {
					GeneCipherMidlet.gender = 0;
					GeneCipherMidlet.partnerGender = 1;
				}
				break;
			case 2:
				this.menuIndex = ((byte) (this.menuIndex + 1));
				// Example: at 4 the increment gives 5, which wraps to 0.
				this.menuIndex = (this.menuIndex < 5 ? this.menuIndex
						: (byte) 0);
			}
			break;
		case 52:
		case -3:
			switch (screenState) {
			case 1:
				GeneCipherMidlet.musicOff = (!GeneCipherMidlet.musicOff);
				break;
			case 3:
				if (GeneCipherMidlet.gender == 0) {
					GeneCipherMidlet.gender = 1;
					GeneCipherMidlet.partnerGender = 0;
				} else {
					GeneCipherMidlet.gender = 0;
					GeneCipherMidlet.partnerGender = 1;
				}
				break;
			case 2:
				this.menuIndex = ((byte) (this.menuIndex - 1));
				// Example: at 0 the decrement gives -1, which wraps to 4.
				this.menuIndex = (this.menuIndex >= 0 ? this.menuIndex
						: (byte) 4);
			}
			break;
		case 53:
		case -5:
		case -6:
			switch (screenState) {
			case 7:
				// Leaves one character to go, so the next even tick reaches the full length and
				// update leaves the intro screen.
				this.introLength = ((byte) (this.introChars.length - 1));
				break;
			case 6:
				// The intro text is revealed from introChars.
				this.introChars = introText.toCharArray();
				this.introLength = 0;
				this.tick = 0;
				screenState = 7;
				GeneCipherMidlet.instance.playMusic(1);
				break;
			case 8:
				// New game. When a save exists, readSave(true) restores only the music byte. The
				// game then starts with the current nextState, and the figure faces direction 1
				// near the horizontal centre.
				if (this.selection == 0) {
					if (this.hasSave) {
						try {
							readSave(true);
						} catch (RecordStoreException err) {
                            err.printStackTrace();
                            System.out.println(err);
                            // The error dialog stays up until dismissed. startGame below still
                            // runs after the alert is set.
                            Alert msg = new Alert("出现错误!", err.toString(), null, AlertType.ERROR);
                            msg.setTimeout(Alert.FOREVER);
						    GeneCipherMidlet.instance.display.setCurrent(msg);
						}
					}
					GameCanvas.instance.startGame(nextState);
					Actor.direction = 1;
					Actor.posX = (GameCanvas.instance.width / 2 - 8);
					Actor.posY = GameCanvas.instance.width;
				} else {
					// Continue. nextState is set to 4 before readSave, which replaces it with 3
					// when the saved chapter is 0.
					nextState = 4;
					try {
						readSave(false);
					} catch (RecordStoreException err) {
						err.printStackTrace();
						System.out.println("RecordStoreException    ^^^^    " + err);
					}
					GameCanvas.instance.startGame(nextState);
				}
				// Both choices leave this class on the menu screen.
				screenState = 2;
				break;
			case 3:
				// Resets tick so the name prompt waits the full 40 frames before opening the input
				// box.
				this.tick = 0;
				screenState = 4;
				break;
			case 1:
				// Both branches return to the menu. Only the music-off branch calls playMusic(-1).
				if (GeneCipherMidlet.musicOff) {
					GeneCipherMidlet.instance.playMusic(-1);
					screenState = 2;
				} else {
					screenState = 2;
				}
				break;
			case 2:
				switch (this.menuIndex) {
				case 1:
					screenState = 1;
					break;
				case 0:
					// With a scene already running, nextState 2 sends the player back to the
					// gender choice, and any other value hands control to the midlet by setting
					// its screenState to 1.
					if (GameCanvas.gameScene != null) {
						if (nextState == 2) {
							screenState = 3;
						} else {
							GeneCipherMidlet.instance.screenState = 1;
						}
					} else {
						// This looks for a save; readSave opens the record store again and
						// closes it.
						checkSaveRecord();
						screenState = 8;
					}
					break;
				case 2:
					screenState = 0;
					break;
				case 3:
					screenState = 11;
					break;
				case 4:
					// Exit saves the game. writeSave moves to screen 9 only when the midlet's
					// screenState is 0.
					writeSave();
				}
				break;
			}
			break;
		case -7:
			// Back returns to the menu from help, settings, gender, the new-or-continue choice and
			// about. From the name screens it goes back to the gender choice instead.
			switch (screenState) {
			case 0:
			case 1:
			case 3:
			case 8:
			case 11:
				screenState = 2;
				break;
			case 4:
			case 5:
			case 6:
				// Both names are cleared together, keyed only on playerName, so a later prompt
				// starts empty.
				if (GeneCipherMidlet.playerName != null) {
					GeneCipherMidlet.playerName = null;
					GeneCipherMidlet.partnerName = null;
				}
				screenState = 3;
			}
		}
	}

	/**
	 * This only ever sets hasSave to true. A failure sets it false; otherwise it keeps its
	 * previous value. The store is closed again; readSave opens it itself.
	 */
	private void checkSaveRecord(){
		try{
			// Opening with createIfNecessary true makes a missing store empty instead of raising
			// the not-found case.
			recordStore = RecordStore.openRecordStore("GeneCipher", true);
		}
		catch (RecordStoreFullException err){
			err.printStackTrace();
			System.out.println("RecordStoreFullException    ^^^^    " + err);
		}
		catch (RecordStoreNotFoundException err){
			err.printStackTrace();
			System.out.println("RecordStoreNotFoundException    ^^^^    " + err);
		}
		catch (RecordStoreException err){
			err.printStackTrace();
			System.out.println("RecordStoreException    ^^^^    " + err);
        }
		try{
			System.out.println("*************************");
			// Record 1 is the only record these methods use. On an empty store getRecord(1) raises
			// InvalidRecordIDException, and hasSave becomes false.
			byte[] bs = recordStore.getRecord(1);
			if (bs != null)
				this.hasSave = true;
		}
		catch (RecordStoreNotOpenException err){
			err.printStackTrace();
			this.hasSave = false;
			System.out.println("RecordStoreNotOpenException    ^^^^    " + err);
		}
		catch (InvalidRecordIDException err){
			err.printStackTrace();
			this.hasSave = false;
			System.out.println("InvalidRecordIDException    ^^^^    " + err);
		}
		catch (RecordStoreException err){
			err.printStackTrace();
			this.hasSave = false;
			System.out.println("RecordStoreException    ^^^^    " + err);
		}
		finally{
			try{
				recordStore.closeRecordStore();
			}
			catch (RecordStoreException err){
				err.printStackTrace();
			}
		}
	}

	/**
	 * The read order must match writeSave byte for byte: music, two UTF names, gender, 6 ints,
	 * chapter, 4x2 task times, hint, 2 bytes, 2 booleans, per event a UTF and a flag, per item a
	 * byte, then one trailing byte.
	 */
	private void readSave(boolean status) throws RecordStoreException{
		// Any failure to open or fetch record 1 reaches the caller as a RecordStoreException. Only
		// stream errors are caught below.
		recordStore = RecordStore.openRecordStore("GeneCipher", true);
		byte[] bs = recordStore.getRecord(1);
		ByteArrayInputStream bais = new ByteArrayInputStream(bs);
		DataInputStream dis = new DataInputStream(bais);
		try{
			// The music byte always comes first. With status true the method returns here, and the
			// finally block still closes the streams and the store.
			GeneCipherMidlet.setMusicMode(dis.readByte());
			if (status){
				return;
			}
			GeneCipherMidlet.playerName = dis.readUTF();
			GeneCipherMidlet.partnerName = dis.readUTF();
			// The reply texts in group 8 are rebuilt from the restored partner name.
			GameTexts.replyGroups[8][0] = GeneCipherMidlet.partnerName;
			GameTexts.replyGroups[8][1] = "我找" + GeneCipherMidlet.partnerName;
			// Any nonzero byte counts as gender 1. writeSave only writes 0 or 1.
			if (dis.readByte() == 0){
				GeneCipherMidlet.gender = 0;
				GeneCipherMidlet.partnerGender = 1;
			}
			else{
				GeneCipherMidlet.gender = 1;
				GeneCipherMidlet.partnerGender = 0;
			}
			for (byte i = 0; i < 6; i = (byte) (i + 1)) {
				this.clock[i] = dis.readInt();
			}
			// This is the byte written from GameScene.chapter.
			this.chapter = dis.readByte();
			// Kept as a local as well as stored, because the checkpoint branches pass single rows
			// of it to setTaskTime.
			int[][] taskTimes = new int[4][2];
			for (byte i = 0; i < 4; i = (byte) (i + 1)) {
				taskTimes[i][0] = dis.readInt();
				taskTimes[i][1] = dis.readInt();
			}
			GameStrings.taskTimes = taskTimes;
			GameStrings.currentHint = dis.readUTF();
			this.effectDelays = new byte[2];
			this.effectDelays[0] = dis.readByte();
			this.effectDelays[1] = dis.readByte();
			this.messageSent = dis.readBoolean();
			this.doorUnlocked = dis.readBoolean();
			// The number of entries read comes from the current array lengths. A save written with
			// different eventTexts or itemCombinations lengths reads out of step.
			for (byte i = 0; i < GameStrings.eventTexts.length; i = (byte) (i + 1)) {
				GameStrings.eventTexts[i] = dis.readUTF();
				GameStrings.stateFlags[i][0] = dis.readByte();
			}
			for (byte i = 0; i < GameStrings.itemCombinations.length; i = (byte) (i + 1)) {
				GameStrings.itemCombinations[i][0] = dis.readByte();
			}
			// The trailing byte written by writeSave is read and discarded.
			dis.readByte();

			// Restore the checkpoint that belongs to the saved chapter
			switch (this.chapter) {
			// Chapter 0 sets only nextState. The stage, spawn point and Actor fields keep their
			// current values.
			case 0:
				nextState = 3;
				break;
			case 24:
				this.chapter = 24;
				GameImages.mapState = 0;
				this.stage = 8;
				this.spawnX = 16;
				this.spawnY = 184;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[0][0] = -1;

				GameStrings.setHint(20);
				break;
			// The default branch catches every chapter outside 0..25. It resumes at the chapter 24
			// checkpoint and also sets extra item and state flags.
			default:
				this.chapter = 24;
				GameImages.mapState = 0;
				this.stage = 8;
				this.spawnX = 16;
				this.spawnY = 184;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[0][0] = -1;
				GameStrings.itemCombinations[5][0] = -1;
				GameStrings.itemCombinations[22][0] = 1;
				GameStrings.stateFlags[17][0] = 1;
				GameStrings.stateFlags[18][0] = 1;
				GameStrings.stateFlags[19][0] = 1;

				GameStrings.setHint(20);
				break;
			case 25:
				this.chapter = 24;
				GameImages.mapState = 0;
				this.stage = 8;
				this.spawnX = 16;
				this.spawnY = 184;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[5][0] = -1;

				GameStrings.setHint(20);
				break;
			case 18:
				this.chapter = 18;
				GameImages.mapState = 1;
				this.stage = 1;
				this.spawnX = 64;
				this.spawnY = 72;
				Actor.moving = true;
				Actor.direction = 1;
				GameStrings.itemCombinations[14][0] = 1;

				GameStrings.setTaskTime(3, taskTimes[3]);
				GameStrings.setHint(15);
				break;
			case 10:
			case 11:
			case 12:
				this.chapter = 10;
				GameImages.mapState = 0;
				this.stage = 8;
				this.spawnX = 320;
				this.spawnY = 200;
				Actor.moving = true;
				Actor.direction = 0;
				GameStrings.itemCombinations[6][0] = -1;
				GameStrings.itemCombinations[7][0] = 1;
				GameStrings.itemCombinations[8][0] = 1;
				GameStrings.itemCombinations[9][0] = 1;
				GameStrings.itemCombinations[10][0] = 1;
				GameStrings.itemCombinations[11][0] = 1;
				GameStrings.stateFlags[12][0] = 1;

				GameStrings.setTaskTime(2, taskTimes[2]);
				GameStrings.setHint(9);
				break;
			case 13:
			case 14:
			case 15:
				this.chapter = 13;
				GameImages.mapState = 0;
				this.stage = 7;
				this.spawnX = 32;
				this.spawnY = 120;
				Actor.moving = true;
				Actor.direction = 1;
				GameStrings.itemCombinations[12][0] = 1;

				GameStrings.setHint(12);
				break;
			// Example: a saved chapter 7 resumes at chapter 5, stage 5, spawn (64, 280), and
			// starts music 2. It is the only checkpoint here that calls playMusic.
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				this.chapter = 5;
				GameImages.mapState = 0;
				this.stage = 5;
				this.spawnX = 64;
				this.spawnY = 280;
				GeneCipherMidlet.instance.playMusic(2);
				Actor.moving = true;
				Actor.direction = 1;
				GameStrings.itemCombinations[5][0] = 1;
				GameStrings.itemCombinations[6][0] = 1;

				GameStrings.setHint(3);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				this.chapter = 1;
				GameImages.mapState = 1;
				this.stage = 0;
				this.messageSent = false;
				this.spawnX = 96;
				this.spawnY = 88;
				Actor.moving = true;
				Actor.direction = 1;
				GameStrings.itemCombinations[1][0] = 1;
				GameStrings.itemCombinations[2][0] = 1;
				GameStrings.itemCombinations[3][0] = 1;
				GameStrings.itemCombinations[4][0] = 1;
				GameStrings.stateFlags[4][0] = 1;
				GameStrings.stateFlags[5][0] = 1;
				GameStrings.stateFlags[6][0] = 1;
				GameStrings.stateFlags[7][0] = 1;

				GameStrings.setTaskTime(0, taskTimes[0]);
				GameStrings.setHint(0);
				break;
			case 16:
			case 17:
				this.chapter = 16;
				GameImages.mapState = 0;
				this.stage = 5;
				this.spawnX = 64;
				this.spawnY = 280;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[13][0] = 1;

				GameStrings.setHint(14);
				break;
			case 22:
			case 23:
				this.chapter = 22;
				GameImages.mapState = 0;
				this.stage = 6;
				this.spawnX = 16;
				this.spawnY = 232;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[21][0] = 1;
				GameStrings.stateFlags[15][0] = 1;

				GameStrings.setHint(18);
				break;
			case 19:
			case 20:
			case 21:
				this.chapter = 19;
				GameImages.mapState = 0;
				this.stage = 6;
				this.spawnX = 16;
				this.spawnY = 232;
				Actor.moving = true;
				Actor.direction = 3;
				GameStrings.itemCombinations[15][0] = 1;
				GameStrings.itemCombinations[16][0] = 1;
				GameStrings.itemCombinations[17][0] = 1;
				GameStrings.stateFlags[13][0] = 1;
				GameStrings.stateFlags[14][0] = 1;

				GameStrings.setHint(16);
			}
		}
		catch (IOException err){
			err.printStackTrace();
			System.out.println("IOException    ^^^^    " + err);
		}
		finally{

            try{
				bais.close();
				dis.close();
			}
			catch (IOException err){
				err.printStackTrace();
				System.out.println("IOException    ^^^^    " + err);
			}
			// The store is closed after the streams, and a failure here reaches the caller.
			recordStore.closeRecordStore();
		}
	}

	/**
	 * Serialises the game in the exact order readSave expects, stores it as record 1 and, when the
	 * midlet's screenState is 0, shows the save result.
	 */
	public final void writeSave() {
		byte[] bs = null;
		// Below 3 nothing is written: bs stays null and saved keeps its value.
		if (nextState >= 3) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				dos.writeByte(GeneCipherMidlet.getMusicMode());
				dos.writeUTF(GeneCipherMidlet.playerName);
				dos.writeUTF(GeneCipherMidlet.partnerName);
				// Gender is reduced to 0 or 1, which readSave maps back onto the gender and
				// partnerGender pair.
				dos.writeByte(GeneCipherMidlet.gender == 0 ? 0 : 1);
				for (byte i = 0; i < 6; i = (byte) (i + 1)) {
					// The clock, chapter, effect delays and flags come from GameScene.instance,
					// not from the same-named fields of this class.
					dos.writeInt(GameScene.instance.clock[i]);
				}
				dos.writeByte(GameScene.instance.chapter);
				for (byte i = 0; i < 4; i = (byte) (i + 1)) {
					dos.writeInt(GameStrings.getTaskTimes()[i][0]);
					dos.writeInt(GameStrings.getTaskTimes()[i][1]);
				}
				dos.writeUTF(GameStrings.currentHint);
				dos.writeByte(GameScene.instance.effectDelays[0]);
				dos.writeByte(GameScene.instance.effectDelays[1]);
				dos.writeBoolean(GameScene.instance.messageSent);
				dos.writeBoolean(GameScene.instance.doorUnlocked);
				for (byte i = 0; i < GameStrings.eventTexts.length; i = (byte) (i + 1)) {
					dos.writeUTF(GameStrings.eventTexts[i]);
					dos.writeByte(GameStrings.stateFlags[i][0]);
				}
				for (byte i = 0; i < GameStrings.itemCombinations.length; i = (byte) (i + 1)) {
					dos.writeByte(GameStrings.itemCombinations[i][0]);
				}
				// Trailing byte that readSave reads and discards.
				dos.writeByte(0);
				dos.flush();
				baos.flush();
				bs = baos.toByteArray();
			} catch (IOException err) {
				err.printStackTrace();
				System.out.println("IOException    ^^^^    " + err);
			} finally {
				try {
					dos.close();
					baos.close();
				} catch (IOException err) {
					err.printStackTrace();
					System.out.println("IOException    ^^^^    " + err);
				}
			}
			try {
				this.recordStore = RecordStore.openRecordStore("GeneCipher", true);

				// If record 1 exists it is overwritten in place. If it does not, getRecord raises
				// InvalidRecordIDException and the handler below adds it; in a new store the first
				// added record gets ID 1.
				byte[] bStr2 = this.recordStore.getRecord(1);
				if (bStr2 != null) {
					this.recordStore.setRecord(1, bs, 0, bs.length);
					this.saved = true;
				}
			} catch (RecordStoreFullException err) {
				err.printStackTrace();
				System.out.println("RecordStoreFullException    ^^^^    " + err);
			} catch (RecordStoreNotFoundException err) {
				err.printStackTrace();
				System.out.println("RecordStoreNotFoundException    ^^^^    " + err);
			} catch (InvalidRecordIDException err) {
				err.printStackTrace();
				System.out.println("InvalidRecordIDException    ^^^^    " + err);
				try{
					// Failures while adding are swallowed, so saved stays false and screen 9 shows
					// the failure text.
					recordStore.addRecord(bs, 0, bs.length);
					this.saved = true;
				} catch (RecordStoreNotOpenException err2){
				} catch (RecordStoreFullException err2) {
				} catch (RecordStoreException err2) {
				}
			} catch (RecordStoreException err) {
				err.printStackTrace();
				System.out.println("RecordStoreException    ^^^^    " + err);
			}
			finally{
				try{
					recordStore.closeRecordStore();
				}
				catch (RecordStoreNotOpenException err2){
					err2.printStackTrace();
					System.out.println("RecordStoreNotOpenException    ^^^^    " + err2);
				}
				catch (RecordStoreException err2){
					err2.printStackTrace();
					System.out.println("RecordStoreException    ^^^^    " + err2);
				}
			}
		}
		// Saved or not, this screen change happens only when the midlet's screenState is 0.
		if (GeneCipherMidlet.instance.screenState == 0) {
			screenState = 9;
		}
	}
}
