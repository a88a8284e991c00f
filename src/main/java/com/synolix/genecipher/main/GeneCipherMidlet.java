/*
 * Serves as the MIDlet entry point: the first startApp creates the display, the game canvas and
 * one shared text-entry box, and later calls only show the canvas again. screenState (-1 splash, 0
 * menu, 1 in game) is read by the canvas loop, paint and key handlers to pick the active screen.
 * showInput stores a command and shows the box; handleCommand then uses that command and
 * screenState to send the typed text to a name or to the scene's answer, and returns to the
 * canvas. Static fields carry names, genders and music settings shared with other classes, and one
 * static Player holds the single playing track.
 */
package com.synolix.genecipher.main;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ConfirmTextBox;
import unnamed.GameCanvas;
import unnamed.GameScene;
import unnamed.GameScreen;
import unnamed.GameTexts;

public class GeneCipherMidlet extends MIDlet {

    /**
     * Set by the constructor; static exit() and other classes reach the MIDlet through it.
     */
    public static GeneCipherMidlet instance;
    public Display display;
    /**
     * Loop condition of the canvas thread; exit clears it to end the loop.
     */
    public static boolean running = true;
    public static byte gender = 0;
    public static byte partnerGender = 1;
    /**
     * Starts at -1 so the splash screen is updated and painted first.
     */
    public byte screenState = -1;
    /**
     * Written by showInput and read back by handleCommand; in menu state 4 means the player name
     * and 5 the partner name.
     */
    public byte command;
    public static String playerName = "默认名";
    public static String partnerName = "ABC";
    public GameCanvas gameCanvas;
    public ConfirmTextBox inputBox;
    public static Player musicPlayer;
    public VolumeControl volumeControl;
    public static boolean musicOff = false;
    public static byte musicMode = 0;

    public GeneCipherMidlet() {
        instance = this;
    }

    public final void startApp() throws MIDletStateChangeException {
        // startApp runs again when a paused MIDlet resumes, so the display and canvas are built
        // once and only re-shown afterwards.
        if (display == null) {
            display = Display.getDisplay(this);
        }

        if (gameCanvas == null) {
            gameCanvas = new GameCanvas();
            inputBox = new ConfirmTextBox("请输入", null, 20, 0);
        }
        display.setCurrent(gameCanvas);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
    }

    /**
     * Must run before handleCommand or cancelInput, since they decide what the typed text is for
     * from command and screenState.
     */
    public final void showInput(byte command) {
        this.command = command;
        display.setCurrent(inputBox);
    }

    public final void handleCommand() {
        switch (this.screenState) {
            case 0:
                switch (this.command) {
                    case 4:
                        // 设置玩家名字
                        GameCanvas.menuScreen.tick = 0;
                        playerName = inputBox.getString();
                        // Clearing the box makes the next prompt open empty; the name has already
                        // been read out.
                        inputBox.setString(null);
                        // Only a non-empty name moves the menu on to screen state 5; otherwise the
                        // menu stays on the same step.
                        if (playerName != null && !playerName.equals("")) {
                            GameScreen.screenState = 5;
                        }
                        this.display.setCurrent(gameCanvas);
                        break;
                    case 5:
                        GameCanvas.menuScreen.tick = 0;
                        partnerName = inputBox.getString();
                        inputBox.setString(null);
                        if (partnerName != null && !partnerName.equals("")) {
                            GameScreen.screenState = 6;
                            // Reply group 8 is rewritten so later dialogue offers the partner's
                            // name, both on its own and inside the sentence.
                            GameTexts.replyGroups[8][0] = partnerName;
                            GameTexts.replyGroups[8][1] = "我找" + partnerName;
                        }
                        this.display.setCurrent(gameCanvas);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // game command processing
                if (inputBox.getString() != null && !inputBox.getString().equals("")) {
                    GameScene.instance.answers[0] = inputBox.getString();
                    GameScene.instance.answerReady = true;
                }
                inputBox.setString(null);
                display.setCurrent(gameCanvas);
                break;
        }
    }

    /**
     * Returns to the canvas without reading the box; in menu state the menu tick is reset as after
     * a confirmed entry.
     */
    public final void cancelInput() {
        switch (this.screenState) {
            case 0:
                GameCanvas.menuScreen.tick = 0;
                break;
            default:
                break;
        }
        this.display.setCurrent(gameCanvas);
    }

    /**
     * The previous player is closed first, even when musicOff is set, so every call stops the
     * current track. Negative n then stops without starting anything.
     */
    public final void playMusic(int n) {

        if (musicPlayer != null) {
            musicPlayer.close();
        }

        // When musicOff is true, the current track is closed and no new one starts.
        if (musicOff) {
            return;
        }

        try {
            switch (n) {
                case 0:
                    musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/message.mid"), "audio/midi");
                    // realize and prefetch acquire the player's resources up front so start begins
                    // with less delay.
                    musicPlayer.realize();
                    musicPlayer.prefetch();
                    // In MMAPI a loop count of 2 plays the clip twice, while -1 on the background
                    // tracks repeats until the player is closed.
                    musicPlayer.setLoopCount(2);
                    break;
                case 4:
                    musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/phone.mid"), "audio/midi");
                    musicPlayer.realize();
                    musicPlayer.prefetch();
                    musicPlayer.setLoopCount(2);
                    break;
                case 1:
                    musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/back1.mid"), "audio/midi");
                    musicPlayer.realize();
                    musicPlayer.prefetch();
                    musicPlayer.setLoopCount(-1);
                    break;
                case 2:
                    musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/back2.mid"), "audio/midi");
                    musicPlayer.realize();
                    musicPlayer.prefetch();
                    musicPlayer.setLoopCount(-1);
                    break;
                case 3:
                    musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/scena.mid"), "audio/midi");
                    musicPlayer.realize();
                    musicPlayer.prefetch();
                    musicPlayer.setLoopCount(-1);
                    break;
                default:
                    break;
            }
            // A negative n matches no case, so no player was made; returning here keeps the closed
            // player from being used.
            if (n < 0) {
                return;
            }
            // MMAPI accepts the short name for controls in its own control package; 100 is the top
            // of the volume scale.
            volumeControl = (VolumeControl) musicPlayer.getControl("VolumeControl");
            volumeControl.setLevel(100);
            musicPlayer.start();
        } catch (IOException ex) {
            return;
        } catch (MediaException ex) {
            return;
        }
    }

    public static final void exit() {
        // Cleared first so any loop woken below sees false and stops.
        running = false;
        if (GameScene.instance != null) {
            // notify requires holding the monitor of loopThread; it wakes a thread waiting there
            // so it can observe running.
            synchronized (GameScene.instance.loopThread) {
                GameScene.instance.loopThread.notify();
            }
        }
        instance.notifyDestroyed();
    }

    public static byte getMusicMode() {
        return musicMode;
    }

    public static void setMusicMode(byte music) {
        // Only 0, 1 and 2 are kept; any other value, such as 5 or -1, resets the mode to 0.
        switch (music) {
            case 0:
            case 1:
            case 2:
                musicMode = music;
                break;
            default:
                musicMode = 0;
                break;
        }
    }
}
