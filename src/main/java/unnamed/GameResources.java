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
     * Font arguments are face, style and size. Face 0 is system, style 1 is bold, and size 16 is
     * large, 0 medium and 8 small.
     */
    public static final Font boldLargeFont = Font.getFont(0, 1, 16);
    public static final Font plainLargeFont = Font.getFont(0, 0, 16);
    public static final Font boldMediumFont = Font.getFont(0, 1, 0);
    public static final Font plainSmallFont;

    static {
        Font.getFont(0, 0, 0);
        plainSmallFont = Font.getFont(0, 0, 8);
        Font.getFont(32, 1, 16);
        Font.getFont(64, 0, 16);
    }
}
