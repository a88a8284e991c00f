/*
 * Holds shared static display data: the name tables for non-player and player characters, plus
 * four system fonts fetched once when the class is first initialized.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class GameResources {
    /** 角色名 */
    public static final String[] characterNames = {
        "妈妈", "路人甲", "路人乙", "小孩", "老人", "EEC店员",
        "保安", "商店老板", "先知", "电手", "士兵", "医生",
        "比利拉", "神秘人", "FGPS"
    };

    /** 玩家角色名 */
    public static final String[] playerNames = {"ADAM", "EVA"};

    /**
     * Font.getFont may return the nearest font the device supports, so actual sizes can vary
     * between handsets.
     */
    public static final Font boldLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static final Font plainLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    public static final Font boldMediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static final Font plainSmallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
