/*
 * Shows each logo in turn for three seconds, then hands over to the menu by setting screenState to
 * 0. update, called from the game loop, measures time from its first call and moves to the next
 * stage once elapsed time reaches stage * duration, so with two logos the first ends at 3 s and
 * the second at 6 s. drawSplash fills white behind the first logo and black behind later ones.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends CanvasUtil {

    public Image[] images = null;
    public String[] imageNames = {"DLlogo.png","synolix-big.png"};
    public int imageCount = imageNames.length;
    public long startTime = -1L;
    public long duration = 3000L;
    public int stage = 1;

    public SplashScreen() {
        this.images = new Image[imageCount];
        try {
            // If a load fails, the remaining entries stay null.
            for (byte i = 0; i < imageNames.length; i++) {
                this.images[i] = Image.createImage("/logos/" + imageNames[i]);
            }
        } catch (IOException throwable) {
            throwable.printStackTrace();
            System.out.println(throwable);
            (new Alert("出现错误!", throwable.toString(), null, AlertType.ERROR)).setTimeout(Alert.FOREVER);
        }
    }

    public final void drawSplash(Graphics g) {
        switch (stage) {
            case 1:
                g.setColor(0xFFFFFF);
                break;
            default:
                g.setColor(0);
                break;
        }
        g.fillRect(0, 0, GameCanvas.instance.width, GameCanvas.instance.height);
        // stage counts from 1, hence the index stage - 1.
        g.drawImage(this.images[stage - 1], GameCanvas.instance.width / 2, GameCanvas.instance.height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void update() {
        if (this.startTime < 0L) {
            this.startTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - this.startTime >= this.stage * this.duration) {
            // At most one stage per call, so a long stall moves on by only one logo per frame.
            ++this.stage;
        }
        if (this.stage > this.images.length) {
            GeneCipherMidlet.instance.screenState = 0;
        }
    }
}
