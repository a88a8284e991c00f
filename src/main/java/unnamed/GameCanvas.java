/*
 * Provides the full-screen canvas that runs the game loop and forwards painting and keys to the
 * splash, the menu or the game scene, chosen by the MIDlet's screenState. A background thread,
 * started on the first showNotify, updates the active screen, repaints and sleeps to hold about
 * one frame per 50 ms. hideNotify sets paused so the thread waits at its next pass, and a later
 * showNotify clears it and wakes the thread. startGame builds the GameScene, for a new game or
 * from values the menu screen loaded, and switches screenState to 1 once the scene exists.
 * menuScreen and gameScene are static so other classes reach them.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends FullCanvas {

    /**
     * Tells the first showNotify, which starts the loop thread, apart from later ones, which
     * resume it.
     */
    public boolean firstShow = true;
    public static GameCanvas instance;
    public SplashScreen logoScreen;
    public static GameScreen menuScreen;
    public static GameScene gameScene;
    public int width;
    public int height;
    public Thread gameThread;
    public long frameStart;
    public long frameEnd;
    public long frameTime;
    public boolean paused;

    public GameCanvas() {
        instance = this;
        this.setFullScreenMode(true);
        // The size is fixed at 240 by 320 and used for drawing and clipping in place of the size
        // the device reports.
        this.width = 240;
        this.height = 320;
        this.logoScreen = new SplashScreen();
        menuScreen = new GameScreen();
        GameImages.loadMenuAssets(0);
        this.gameThread = new Thread() {

            public final GameCanvas canvas;
            {
                canvas = GameCanvas.this;
            }


            public final void run() {
                while (GeneCipherMidlet.running) {
                    // wait needs this thread object's monitor; showNotify notifies the same object
                    // to resume.
                    synchronized (this) {
                        if (canvas.paused) {
                            try {
                                this.wait();
                            } catch (InterruptedException ex) {
                            }
                        }
                    }

                    canvas.frameStart = System.currentTimeMillis();
                    // A reported height under 320 means full-screen mode was lost, so it is asked
                    // for again on every pass until the height is back.
                    if (canvas.getHeight() < GameCanvas.getGameHeight(canvas)) {
                        canvas.setFullScreenMode(true);
                    }
                    switch (GeneCipherMidlet.instance.screenState) {
                        case -1:
                            canvas.logoScreen.update();
                            break;
                        case 0:
                            // Once the menu is reached the splash is dropped so its images can be
                            // collected.
                            if (canvas.logoScreen != null) {
                                canvas.logoScreen = null;
                            }
                            menuScreen.update();
                            break;
                        case 1:
                            gameScene.updateFrame();
                            break;
                    }
                    canvas.repaint();
                    canvas.frameEnd = System.currentTimeMillis();
                    canvas.frameTime = canvas.frameEnd - canvas.frameStart;
                    try {
                        // Example: a 12 ms frame sleeps 38 ms; frames of 50 ms or more run on at
                        // once.
                        if (50L > canvas.frameTime) {
                            Thread.sleep(50L - canvas.frameTime);
                        }
                    } catch (Exception ex) {
                    }
                }

            }
        };
    }

    /**
     * The whole canvas is cleared to black before the active screen draws, so screens need not
     * clear it themselves.
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, this.width, this.height);
        g.setColor(0x000000);
        g.fillRect(0, 0, this.width, this.height);
        switch (GeneCipherMidlet.instance.screenState) {
            case -1:
                this.logoScreen.drawSplash(g);
                break;
            case 0:
                menuScreen.paint(g);
                break;
            case 1:
                gameScene.drawScreen(g);
                break;
        }
    }

    public final void keyPressed(int keyCode) {
        // Keys are ignored during the splash, state -1.
        switch (GeneCipherMidlet.instance.screenState) {
            case 0:
                menuScreen.handleKey(keyCode);
                break;
            case 1:
                gameScene.handleKey(keyCode);
                break;
        }
    }

    public final void keyReleased(int keyCode) {
        switch (GeneCipherMidlet.instance.screenState) {
            case 0:
                break;
            case 1:
                gameScene.handleKeyReleased(keyCode);
                break;
        }
    }

    public final void hideNotify() {
        // The loop notices this at its next pass and waits.
        this.paused = true;
    }

    public final void showNotify() {
        if (this.firstShow) {
            this.gameThread.start();
            this.firstShow = false;
        } else {
            this.paused = false;
            // Holding the thread's monitor is required for notify; it is the object the loop waits
            // on.
            synchronized (this.gameThread) {
                this.gameThread.notify();
            }
        }
    }

    /**
     * operate 0 starts a new game and 4 continues from the menu's loaded values, both on a new
     * thread so loading does not block the caller; 1 to 3 restart chapter 0 at stage 0 on the
     * calling thread. Any other value does nothing.
     */
    public final void startGame(byte operate) {

        switch (operate) {
            case 0:
                // This local is in scope for the rest of the switch block, so case 4 assigns it
                // too and the canvas's loop thread field is left untouched.
                Thread gameThread = new Thread() {
                    public final void run() {
                        gameScene = new GameScene();
                        GameImages.loadMenuAssets(1);
                        // Set only after gameScene exists, because the loop, paint and keys all
                        // dereference gameScene in state 1.
                        GeneCipherMidlet.instance.screenState = 1;
                        System.out.println("iam here   &&&&&&&&&");
                        GameImages.mapState = 0;
                        gameScene.startLevel(gameScene.chapter, (byte) 5);
                        GeneCipherMidlet.instance.playMusic(3);
                    }
                };
                gameThread.start();
                break;
            case 1:
            case 2:
            case 3:
                // A chapter-0 save continued from the title arrives with no scene yet.
                if (gameScene == null) {
                    gameScene = new GameScene();
                    // Only the clock is carried over from the menu here.
                    gameScene.clock = menuScreen.clock;
                    GameImages.loadMenuAssets(1);
                    GeneCipherMidlet.instance.screenState = 1;
                }
                gameScene.chapter = 0;
                gameScene.startLevel(gameScene.chapter, (byte) 0);
                break;
            case 4:
                gameThread = new Thread() {
                    public final void run() {
                        gameScene = new GameScene();
                        gameScene.clock = menuScreen.clock;
                        gameScene.chapter = menuScreen.chapter;
                        gameScene.stage = menuScreen.stage;
                        // centerMap must run before the actor is placed, because the map offsets
                        // it computes are added to the spawn point.
                        gameScene.setMapSize(menuScreen.stage);
                        gameScene.centerMap(menuScreen.spawnX, menuScreen.spawnY);
                        Actor.posX = menuScreen.spawnX + gameScene.offsetX;
                        Actor.posY = menuScreen.spawnY + gameScene.offsetY;
                        // Effect delays and progress flags are copied so the continued game keeps
                        // them.
                        gameScene.effectDelays[0] = menuScreen.effectDelays[0];
                        gameScene.effectDelays[1] = menuScreen.effectDelays[1];
                        gameScene.messageSent = menuScreen.messageSent;
                        gameScene.doorUnlocked = menuScreen.doorUnlocked;
                        GameImages.loadMenuAssets(1);
                        GeneCipherMidlet.instance.screenState = 1;
                        System.out.println("iam here   &&&&&&&&&");
                        GameImages.loadPlayerAssets(-1);
                        GameImages.loadPlayerAssets(0);
                        gameScene.startLevel(gameScene.chapter, gameScene.stage);
                    }
                };
                gameThread.start();
                break;
        }
    }

    /**
     * Returns the fixed 320, not the device height, which lets the loop compare the two.
     */
    public static int getGameHeight(GameCanvas gameCanvas) {
        return gameCanvas.height;
    }
}
