/*
 * Keeps one animated character entirely in static fields: position, facing, frame and drawing
 * state, plus a second figure's draw position and a beam effect. drawActor draws the character by
 * state and gender, drawImageState draws the partner, and move steps it 4 px while keeping it
 * inside a 240 by 320 area. A beam is fired by calling resetActor, which zeroes its lengths and
 * sets its origin for the current facing, then putting state at 3; each drawActor call then runs
 * drawBeam, which lengthens the beam out and back and sets state to 2 when done. drawTextBox is a
 * separate dialogue box drawer.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import javax.microedition.lcdui.Graphics;

public final class Actor {

    public static boolean moving = false;
    public static boolean turning = false;
    /**
     * 0 up, 1 down, 2 left, 3 right, as move shows; it also indexes the first dimension of the
     * frame arrays.
     */
    public static byte direction;
    /**
     * posX and posY are the sprite's bottom-left corner, matching the BOTTOM | LEFT anchor used
     * when drawing.
     */
    public static int posX;
    public static int posY;
    /**
     * Sprite width; move keeps posX at least this far left of the 240 px right edge.
     */
    public static int boundWidth;
    public static int frameSize;
    public static byte frame;
    public static byte state;
    /**
     * animation, imageIndex, drawX, drawY and imageSet describe the partner figure drawn by
     * drawImageState, apart from the character's own fields.
     */
    public static byte animation;
    public static int drawX;
    public static int drawY;
    public static int stepCount;
    public static byte imageIndex;
    public static byte imageSet;
    /**
     * Beam lengths in pixels; drawBeam decides the phase from which of them is still zero, so both
     * must start at zero.
     */
    public static int travelDistance = 0;
    public static int returnDistance = 0;
    /**
     * Step added per beam stripe; the length limit is cellSize * 110, which is 1760 px at 16.
     */
    public static byte cellSize = 16;
    /**
     * Beam origin relative to the sprite: offsetX is added to posX and offsetY subtracted from
     * posY.
     */
    public static byte offsetX = 0;
    public static byte offsetY = 0;

    /**
     * State selects the image: 0 uses gender to choose the male or female frames, 1 to 3 use
     * playerFrames, 10 the lying image for the gender.
     */
    public static void drawActor(Graphics g) {
        switch (state) {
            case 0:
                switch (GeneCipherMidlet.gender) {
                    case 0:
                        g.drawImage(GameImages.maleFrames[direction][frame], posX, posY, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    case 1:
                        g.drawImage(GameImages.femaleFrames[direction][frame], posX, posY, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                g.drawImage(GameImages.playerFrames[direction][frame], posX, posY, Graphics.BOTTOM | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(GameImages.playerFrames[direction][frame], posX, posY, Graphics.BOTTOM | Graphics.LEFT);
                break;
            case 3:
                // While firing, the sprite is drawn 4 px opposite to its facing, for example 4 px
                // lower when facing up.
                switch (direction) {
                    case 0:
                        g.drawImage(GameImages.playerFrames[direction][frame], posX, posY + 4, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    case 1:
                        g.drawImage(GameImages.playerFrames[direction][frame], posX, posY - 4, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    case 2:
                        g.drawImage(GameImages.playerFrames[direction][frame], posX + 4, posY, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    case 3:
                        g.drawImage(GameImages.playerFrames[direction][frame], posX - 4, posY, Graphics.BOTTOM | Graphics.LEFT);
                    default:
                        break;
                }
                // The beam advances once per paint, so its speed is tied to the frame rate.
                drawBeam(g);

                break;
            case 10:
                g.drawImage(GameImages.lieDownImages[GeneCipherMidlet.gender], posX, posY, Graphics.BOTTOM | Graphics.LEFT);
                break;
            default:
                break;
        }
    }

    /**
     * Zeroes the beam distances and sets where the beam starts relative to the sprite. The offsets
     * depend on direction and on which sprite set gender selects.
     */
    public static void resetActor() {
        travelDistance = 0;
        returnDistance = 0;
        switch (direction) {
            case 0:
                if (GeneCipherMidlet.gender == 0) {
                    offsetX = 11;
                    offsetY = 33;
                } else {
                    offsetX = 10;
                    offsetY = 29;
                }
                break;
            case 1:
                if (GeneCipherMidlet.gender == 0) {
                    offsetX = 0;
                    offsetY = 29;
                } else {
                    offsetX = -3;
                    offsetY = 22;
                }
                break;
            case 2:
                if (GeneCipherMidlet.gender == 0) {
                    offsetX = 1;
                    offsetY = 35;
                } else {
                    offsetX = 0;
                    offsetY = 28;
                }
                break;
            case 3:
                if (GeneCipherMidlet.gender == 0) {
                    offsetX = 24;
                    offsetY = 34;
                } else {
                    offsetX = 21;
                    offsetY = 28;
                }
                break;
        }
    }


     /**
      * src must hold textOffset + count characters. right is the x the head and the blink arrow are
      * placed from, bottom the box's bottom edge.
      */
     public static void drawTextBox(Graphics g, String title,byte avatar ,int right, int bottom, char[] src, short textOffset, short count, boolean blink) {


        // Heads exist for avatar 0 to 15; -1 draws no head and turns the text red, and other
        // values just draw no head.
        if(avatar > -1 && avatar < 16) {

        g.drawImage(GameImages.playerHeads[avatar], right-40, bottom-89, Graphics.BOTTOM | Graphics.HCENTER);

        }


        // The box is two images stacked: one ending 89 px above bottom, the other ending at
        // bottom.
        g.drawImage(GameImages.trackImages[0], 0, bottom - 89, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(GameImages.trackImages[1], 0, bottom, Graphics.BOTTOM | Graphics.LEFT);
        g.setColor(0);
        g.setFont(GameResources.boldMediumFont);
        // The title is centred at x 52, 118 px above bottom, in black even when the text below is
        // red.
        g.drawString(title, 52, bottom-118, Graphics.TOP | Graphics.HCENTER);

        if(avatar == -1) {
            g.setColor(0xFF0000);
        }

        g.setFont(GameResources.plainSmallFont);
        for (short textIndex = textOffset; textIndex < textOffset + count; textIndex += 1) {
            // 12 characters per row, 18 px apart, with rows 20 px apart. The 13th character, index
            // 12 past textOffset, lands at x 14 and y bottom-54.
            g.drawChar(src[textIndex], (textIndex - textOffset) % 12 * 18 + 14, bottom + ((textIndex - textOffset) / 12 * 20) - 74, 0);
        }
        // With timer % 4 at 2 or 3 the arrow shows, so it blinks two frames on and two off;
        // GameScene.instance must exist whenever blink is true.
        if (blink && GameScene.instance.timer % 4 >= 2) {
            g.drawImage(GameImages.arrowDown, right - 12, bottom - 12, 0);
        }
    }

    /**
     * Each case clamps instead of stepping off screen: moving up from posY 34 gives 32, and moving
     * right with boundWidth 24 from posX 214 gives 212, because 218 is not under 216.
     */
    public static void move() {
        switch (direction) {
            case 0:
                posY = posY - 4 > 32 ? posY - 4 : 32;
                return;
            case 1:
                // Moving down from 318 gives 316, not 320, because the fallback is fixed at 316.
                posY = posY + 4 < 320 ? posY + 4 : 316;
                return;
            case 2:
                posX = posX - 4 > 0 ? posX - 4 : 4;
                return;
            case 3:
                posX = posX + 4 < 240 - boundWidth ? posX + 4 : 240 - boundWidth - 4;
                break;
            default:
                break;
        }
    }

    /**
     * imageSet 0 draws the partner's walking frames and 10 the lying image; any other value draws
     * nothing.
     */
    public static void drawImageState(Graphics g) {

        switch (imageSet) {
            case 0:
                // This draws the partner: gender 0 picks femaleFrames, whereas drawActor picks
                // maleFrames. The lying image is indexed by partnerGender, not gender.
                switch (GeneCipherMidlet.gender) {
                    case 0:
                        g.drawImage(GameImages.femaleFrames[animation][imageIndex], drawX,
                                drawY, Graphics.BOTTOM | Graphics.LEFT);
                        break;
                    case 1:
                        g.drawImage(GameImages.maleFrames[animation][imageIndex], drawX,
                                drawY, Graphics.BOTTOM | Graphics.LEFT);
                    default:
                        break;
                }
                break;
            case 10:
                g.drawImage(GameImages.lieDownImages[GeneCipherMidlet.partnerGender], drawX,
                        drawY, Graphics.BOTTOM | Graphics.LEFT);
                break;
        }
    }

    /**
     * Draws 11 one-pixel stripes side by side, each trailing the previous by cellSize, and the
     * length update sits inside the stripe loop, so one call advances the beam 11 steps. Going out
     * takes 110 steps, ten calls, and coming back 111 more, so state turns to 2 during the 21st
     * call after resetActor.
     */
    private static void drawBeam(Graphics g) {

        for (byte i = 0; i < 11; ++i) {
            // green rises towards the middle stripe, giving a red-yellow-red gradient
            final int strength = i < 6 ? i : 10 - i;
            // Example: i 0 and 10 give pure red 0xFF0000, while i 5 gives 0xFFFA00; the mask keeps
            // green inside its own byte range.
            final int color = 0xFF0000 | ((strength * 50 << 8) & 0xFFFF);
            g.setColor(color);
            switch (direction) {

                case 0:
                    // Up and left: travelDistance grows while the tip moves out; once it reaches
                    // the limit, returnDistance grows and shortens the beam from the sprite side,
                    // so the far end stays where it stopped.
                    if (returnDistance == 0) {
                        if (travelDistance >= cellSize * 110) {
                            returnDistance += cellSize;
                        } else {
                            travelDistance += cellSize;
                            g.fillRect(Actor.posX + offsetX + i, (Actor.posY - offsetY) - travelDistance + (i + 1) * cellSize, 1, travelDistance - (i + 1) * cellSize);
                        }
                    } else {
                        returnDistance += cellSize;
                        g.fillRect(Actor.posX + offsetX + i, (Actor.posY - offsetY) - travelDistance, 1, travelDistance - returnDistance + (i + 1) * cellSize);
                    }
                    // Up and left end when returnDistance passes the limit, down and right when
                    // travelDistance does.
                    if (returnDistance > cellSize * 110) {
                        Actor.state = 2;
                    }
                    break;
                case 1:
                    // Down and right swap the fields: returnDistance is the outgoing length, then
                    // travelDistance grows while returnDistance shrinks by the same step, moving
                    // the near end out with the far end fixed.
                    if (travelDistance == 0) {
                        if (returnDistance >= cellSize * 110) {
                            travelDistance += cellSize;
                        } else {
                            returnDistance += cellSize;
                            g.fillRect(Actor.posX + offsetX + i, (Actor.posY - offsetY) + travelDistance, 1, returnDistance - (i + 1) * cellSize);
                        }
                    } else {
                        travelDistance += cellSize;
                        returnDistance -= cellSize;
                        g.fillRect(Actor.posX + offsetX + i, (Actor.posY - offsetY) + travelDistance - (i + 1) * cellSize, 1, returnDistance + (i + 1) * cellSize);
                    }
                    if (travelDistance > cellSize * 110) {
                        Actor.state = 2;
                    }
                    break;
                case 2:
                    if (returnDistance == 0) {
                        if (travelDistance >= cellSize * 110) {
                            returnDistance += cellSize;
                        } else {
                            travelDistance += cellSize;
                            g.fillRect((Actor.posX + offsetX) - travelDistance + (i + 1) * cellSize, Actor.posY - offsetY + i, travelDistance - (i + 1) * cellSize, 1);
                        }
                    } else {
                        returnDistance += cellSize;
                        g.fillRect((Actor.posX + offsetX) - travelDistance, Actor.posY - offsetY + i, travelDistance - returnDistance + (i + 1) * cellSize, 1);
                    }
                    if (returnDistance > cellSize * 110) {
                        Actor.state = 2;
                    }
                    break;
                case 3:
                    if (travelDistance == 0) {
                        if (returnDistance >= cellSize * 110) {
                            travelDistance += cellSize;
                        } else {
                            returnDistance += cellSize;
                            g.fillRect((Actor.posX + offsetX) + travelDistance, Actor.posY - offsetY + i, returnDistance - (i + 1) * cellSize, 1);
                        }
                    } else {
                        travelDistance += cellSize;
                        returnDistance -= cellSize;
                        g.fillRect((Actor.posX + offsetX) + travelDistance - (i + 1) * cellSize, Actor.posY - offsetY + i, returnDistance + (i + 1) * cellSize, 1);
                    }
                    if (travelDistance > cellSize * 110) {
                        Actor.state = 2;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
