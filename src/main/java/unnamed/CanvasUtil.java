/*
 * Gives screens a helper that selects black and clips drawing to the whole canvas.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class CanvasUtil {

    public static void prepareClip(Graphics g) {
        g.setColor(0);
        g.setClip(0, 0, GameCanvas.instance.width, GameCanvas.instance.height);
    }
}
