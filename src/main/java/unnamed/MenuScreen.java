/*
 * Draws a phone-style overlay and turns key codes into changes of its own state and of shared game
 * tables. paint reads screenState, subState, cursorIndices and the text fields to choose what to
 * draw; handleKey deals with screen state 0 itself and passes screen state 1 keys to handleSubKey.
 * Painting the inbox and item lists also writes selectedIndex, itemCount, visibleCount and
 * cursorIndices[4], which the key handler later reads, so a list must have been painted before a
 * select or scroll key can act on it. Key actions write rows of GameStrings.stateFlags and
 * GameStrings.itemCombinations and set flags on GameScene.instance that the scene then picks up.
 */
package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Phone-style overlay. Screen state 0 shows a message notice or its text for messageIndex. Screen
 * state 1 steps through sub-states 0 to 3 (clock, main menu, section list, detail). The left soft
 * key moves one level in and back moves one level out.
 */
public final class MenuScreen {

    // ── state fields ──────────────────────────────────────────────────────────
    public byte screenState = 1;
    /**
     * Used only in screen state 1 and kept within 0 to 3 by the key handler: the left soft key
     * (-6) raises it by one and the back key (-7) lowers it by one. Its starting value 0 means the
     * clock screen is shown first.
     */
    public byte subState = 0;
    // cursor index array: 0=section, 1=first listed entry, 2=cursor row, 3=dialog choice, 4=second listed item
    public byte[] cursorIndices = new byte[5];

    // ── label strings ─────────────────────────────────────────────────────────
    public String carrierName;
    /**
     * Rebuilt from dateTime on every paint of sub-state 0, so any value stored here is replaced on
     * the next frame.
     */
    public String dateText;
    public String timeText;
    /**
     * Points at the same array as GameScene.instance.clock once sub-state 0 has been painted.
     * Elements [3], [4] and [5] fill the 年/月/日 text, and [2], [1] and [0] fill the time text in
     * that order.
     */
    public int[] dateTime;
    /**
     * Read through the CMD_* constants at the end of the class. Entries 12 (the new-message
     * notice) and 13 (the reply label) are used by their literal index, so moving any entry also
     * shifts those two.
     */
    public String[] labels = {
        "菜单", "退出", "确定", "返回", "发件箱", "收件箱",
        "物品", "任务", "使用", "调查", "组合", "取消",
        "您有一条新短信!", "回复", "发送", "收件人", "55501234"
    };

    // ── screen-region fields ──────────────────────────────────────────────────
    public boolean dialogOpen = false;
    /**
     * Set by paint to the table row drawn under the cursor row in the inbox or item list, and set
     * back to -1 when the menu opens or after an item is used. The key handler relies on it being
     * -1 to ignore Query and Combine when no row is highlighted.
     */
    public byte selectedIndex = -1;
    /**
     * Row in itemCombinations picked first for a combine, or -1. While it is set, that row's [4]
     * is 1, which paints the row grey; every path that clears it writes -1 back to [4].
     */
    public byte pendingIndex = -1;
    /**
     * Top edge of the overlay. Soft-key labels sit on its bottom edge at originY + height, which
     * is 232 with the starting values.
     */
    public int originY = 104;
    /**
     * Left edge of the overlay. Labels and highlight bars are placed at fixed offsets from it.
     */
    public int originX = 59;
    public int width = 128;
    public int height = 128;
    /**
     * Number of list rows drawn in the current paint, counted from 0 up to at most 4.
     */
    public byte visibleCount = 0;
    /**
     * Copy of visibleCount kept after the list is drawn. The down key uses it so that the cursor
     * row never goes past the last drawn row.
     */
    public byte itemCount = 0;
    /**
     * Scratch value for the key handler. In the scroll-down cases it counts rows, and in the item
     * scroll-up case it holds a row index instead.
     */
    public byte scanCount = 0;
    /**
     * Characters shown as a grid of seven per row, 18 pixels per cell. It is replaced from
     * eventTexts, itemDescriptions or currentHint, depending on the screen.
     */
    public char[] textChars = new char[0];
    /**
     * Number of 18-pixel rows the text grid is shifted upward. The up key never takes it below 0,
     * and the down key stops once fewer than six full rows remain below it.
     */
    public int scrollOffset;
    /**
     * Row used in both GameStrings.stateFlags and GameStrings.eventTexts while in screen state 0.
     * It is set through setMessageIndex.
     */
    public int messageIndex = 0;
    /**
     * In screen state 0, true shows the new-message notice and false shows eventTexts[messageIndex]
     * as scrolling text.
     */
    public boolean showingNotice = true;
    /**
     * Field initializers run in order, so this uses the starting originY: 6 + 104 - 60 = 50. A
     * later change to originY does not move the icons.
     */
    public int iconTop = 6 + originY - 60;
    /**
     * Computed from the starting originX in the same way: 2 + 59 - 24 = 37.
     */
    public int iconX = 2 + originX - 24;

    // ── constructor ───────────────────────────────────────────────────────────
    public MenuScreen() {
        // Reads the SMS service-centre number from the platform property. The result may be null,
        // and the check that follows handles that.
        carrierName = System.getProperty("wireless.messaging.sms.smsc");
        if (carrierName != null && carrierName.length() >= 6) {
            carrierName = carrierName.substring(0, 6);
            // Only the first six characters are compared. "+86130" selects 中国联通, and any other
            // prefix selects 中国移动, which is also the choice when the property is null or
            // shorter than six characters.
            carrierName = carrierName.equals("+86130") ? "中国联通" : "中国移动";
        } else {
            carrierName = "中国移动";
        }
    }

    /**
     * Draws one frame of the overlay on top of the phone image. It always sets the small plain
     * font and draws the frame image at the top-left corner before switching on screenState and
     * then subState. Drawing colour is left as black on every path that changes it, so later paint
     * code can rely on black.
     */
    public final void paint(Graphics g) {
        g.setFont(GameResources.plainSmallFont);
        g.drawImage(GameImages.phoneButton, 0, 0, 0);

        switch (this.screenState) {
            // ── state 0 : new-message notice / message text ───────────────────
            case 0:
                if (this.showingNotice) {
                    drawStatusIcons(g);
                    // Centres the notice text inside the 128x128 area, at x = 59 + 64 and a
                    // baseline at 104 + 64 with the starting values.
                    g.drawString(this.labels[12], originX + width / 2, this.originY + height / 2, Graphics.BASELINE | Graphics.HCENTER);
                    // The left label (确定) pairs with the -6 key, which opens the text. The right
                    // label (返回) pairs with -7, which closes the overlay.
                    g.drawString(this.labels[CMD_OK], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                    return;
                }

                // scrolling text display
                g.setClip(originX, this.originY + 2, width, this.height - 20);
                // Character ci goes to column ci % 7 and row ci / 7. For example, ci = 9 lands at
                // x = 2*18 + 59 + 2 = 97 and y = 18 + 104 + 2 = 124, and each step of scrollOffset
                // raises it by 18.
                for (int ci = 0; ci < this.textChars.length; ci++) {
                    g.drawChar(this.textChars[ci],
                            ci % 7 * 18 + originX + 2,
                            ci / 7 * 18 + this.originY + 2 - this.scrollOffset * 18, 0);
                }
                // The clip has to be widened again before the soft-key labels are drawn, because
                // they lie below the text clip.
                resetClip(g);
                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                // The reply label appears only when stateFlags[messageIndex][2] is negative, the same
                // test handleKey uses before accepting a reply.
                if (GameStrings.stateFlags[this.messageIndex][2] < 0) {
                    g.drawString(this.labels[13], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                }
                break;

            // ── state 1 : sub-screen dispatch ─────────────────────────────────
            case 1:
                switch (this.subState) {

                    // ── sub-state 0 : carrier info + date/time ─────────────────
                    case 0:
                        g.setFont(GameResources.plainSmallFont);
                        g.drawString(this.carrierName, originX + width / 2, 22 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        // Assigns the array reference, so dateTime follows the scene clock with no
                        // copying. The values are read once per paint.
                        this.dateTime = GameScene.instance.clock;
                        this.dateText = this.dateTime[3] + "年" + this.dateTime[4] + "月" + this.dateTime[5] + "日";
                        g.setFont(GameResources.plainSmallFont);
                        g.drawString(this.dateText, originX + width / 2, 52 + this.originY, Graphics.TOP | Graphics.HCENTER);

                        // Each of dateTime[2], [1] and [0] is padded to two digits and joined with
                        // " : ". For example, 9, 5 and 30 give "09 : 05 : 30".
                        if (this.dateTime[2] < 10) {
                            this.timeText = "0" + this.dateTime[2] + " : ";
                        } else {
                            this.timeText = this.dateTime[2] + " : ";
                        }

                        if (this.dateTime[1] < 10) {
                            this.timeText += "0";
                        }
                        this.timeText += this.dateTime[1] + " : ";

                        if (this.dateTime[0] < 10) {
                            this.timeText += "0";
                        }
                        this.timeText += this.dateTime[0];

                        // Draws the time four times in black, offset one pixel left, right, up and
                        // down, and then once in white at the centre, which gives white digits
                        // with a black outline. Unlike the other lines, it is centred on the
                        // canvas width rather than on originX + width / 2.
                        g.drawString(this.timeText, GameCanvas.instance.width / 2 - 1, 72 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        g.drawString(this.timeText, GameCanvas.instance.width / 2 + 1, 72 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        g.drawString(this.timeText, GameCanvas.instance.width / 2, 71 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        g.drawString(this.timeText, GameCanvas.instance.width / 2, 73 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        g.setColor(0xFFFFFF);
                        g.drawString(this.timeText, GameCanvas.instance.width / 2, 72 + this.originY, Graphics.TOP | Graphics.HCENTER);
                        // Puts the colour back to black so that the labels and status icons drawn
                        // next are not white.
                        g.setColor(0);

                        g.drawString(this.labels[CMD_MENU], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                        g.drawString(this.labels[CMD_EXIT], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                        g.setColor(0);
                        drawStatusIcons(g);
                        break;

                    // ── sub-state 1 : main menu (发件箱/收件箱/物品/任务) ─────────
                    case 1:
                        g.setColor(0);
                        g.setFont(GameResources.plainSmallFont);
                        g.drawString(this.labels[CMD_SEND_BOX], originX + 6, this.originY + 24, 0);
                        g.drawString(this.labels[CMD_INBOX], originX + 6, this.originY + 44, 0);
                        g.drawString(this.labels[CMD_ITEMS], originX + 6, this.originY + 64, 0);
                        g.drawString(this.labels[CMD_TASKS], originX + 6, this.originY + 84, 0);
                        g.drawString(this.labels[CMD_OK], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                        g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);

                        // The highlight fills a bar in the current colour (black) over the chosen
                        // row and redraws that label in 0x99FFCC, indented six more pixels. The
                        // labels drawn just above stay as the unhighlighted rows.
                        switch (this.cursorIndices[0]) {
                            case 0:
                                g.fillRect(originX + 4, this.originY + 24, width - 8, 20);
                                g.setColor(0x99FFCC);
                                g.drawString(this.labels[CMD_SEND_BOX], originX + 6 + 6, this.originY + 24, 0);
                                break;
                            case 1:
                                g.fillRect(originX + 4, this.originY + 44, width - 8, 20);
                                g.setColor(0x99FFCC);
                                g.drawString(this.labels[CMD_INBOX], originX + 6 + 6, this.originY + 44, 0);
                                break;
                            case 2:
                                g.fillRect(originX + 4, this.originY + 64, width - 8, 20);
                                g.setColor(0x99FFCC);
                                g.drawString(this.labels[CMD_ITEMS], originX + 6 + 6, this.originY + 64, 0);
                                break;
                            case 3:
                                g.fillRect(originX + 4, this.originY + 84, width - 8, 20);
                                g.setColor(0x99FFCC);
                                g.drawString(this.labels[CMD_TASKS], originX + 6 + 6, this.originY + 84, 0);
                                break;
                        }
                        // The highlight left the colour at 0x99FFCC, so it is reset before the
                        // status icons are drawn.
                        g.setColor(0);
                        drawStatusIcons(g);
                        break;

                    // ── sub-state 2 : list sub-screen (发件箱/收件箱/物品/任务) ─
                    case 2:
                        g.setColor(0);
                        switch (this.cursorIndices[0]) {

                            // 发件箱 (cursorIndices[0]==0) — recipient and send
                            case 0:
                                // The 发件箱 screen has no cursor. It shows the fixed recipient
                                // number from labels, and the send label pairs with the -6 key,
                                // which opens text input.
                                g.drawString(this.labels[CMD_RECIPIENT], originX + width / 2, this.originY + 4, Graphics.TOP | Graphics.HCENTER);
                                g.drawString(this.labels[CMD_SEND], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                g.drawString(this.labels[CMD_PHONE_NUMBER], originX + 6, this.originY + 24, 0);
                                break;

                            // 收件箱 (cursorIndices[0]==1), listed from newest downwards
                            case 1:
                                // Lists messages from index cursorIndices[1] downwards. Only rows
                                // whose stateFlags[j][0] is 0 or less are shown, and at most four
                                // are drawn.
                                this.visibleCount = 0;
                                g.drawString(this.labels[CMD_INBOX], originX + width / 2, this.originY + 4, Graphics.TOP | Graphics.HCENTER);
                                g.drawString(this.labels[CMD_OK], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                // Vertical scroll track at the right edge. The highlighted row
                                // also gets a 3x6 marker on this track at originY + 32 + row * 20.
                                g.drawLine(originX + width - 4, this.originY + 24,
                                        originX + width - 4, this.originY + height - 24);
                                // Walks down from the list start and ends after four shown rows or
                                // after index 0. For example, with a start of 5 where rows 5, 3
                                // and 2 qualify and rows 4, 1 and 0 do not, three rows are drawn
                                // and the loop ends at index 0.
                                for (byte j = this.cursorIndices[1]; ; j = (byte) (j - 1)) {
                                    if (GameStrings.stateFlags[j][0] <= 0) {
                                        if (this.visibleCount == this.cursorIndices[2]) {
                                            g.fillRect(originX + width - 5, this.originY + 24 + (8 + this.visibleCount * 20), 3, 6);
                                            g.fillRect(originX + 4, this.originY + this.visibleCount * 20 + 24, width - 14, 20);
                                            g.setColor(0x99FFCC);
                                            // A sender code of 1 shows the partner's name. Any
                                            // other code n shows characterNames[n - 2], so codes
                                            // other than 1 must be at least 2.
                                            String sender = GameStrings.stateFlags[j][1] == 1
                                                    ? GeneCipherMidlet.partnerName
                                                    : GameResources.characterNames[GameStrings.stateFlags[j][1] - 2];
                                            g.drawString(sender,
                                                    originX + 12, this.originY + this.visibleCount * 20 + 24, 0);
                                            // Remembers which stateFlags row sits under the
                                            // cursor, so that -6 opens eventTexts for that row.
                                            this.selectedIndex = j;
                                        } else {
                                            g.setColor(0);
                                            String sender = GameStrings.stateFlags[j][1] == 1
                                                    ? GeneCipherMidlet.partnerName
                                                    : GameResources.characterNames[GameStrings.stateFlags[j][1] - 2];
                                            g.drawString(sender,
                                                    originX + 6, this.originY + this.visibleCount * 20 + 24, 0);
                                        }
                                        ++this.visibleCount;
                                    }
                                    if (this.visibleCount >= 4 || j == 0) break;
                                }
                                // Saved so that the down key can bound the cursor row by the
                                // number of rows drawn in this frame.
                                this.itemCount = this.visibleCount;
                                break;

                            // 物品 (cursorIndices[0]==2)
                            case 2:
                                // Lists items upwards from index cursorIndices[1], showing rows
                                // whose itemCombinations[j][0] is 0 or less, with at most four
                                // drawn.
                                this.visibleCount = 0;
                                g.drawString(this.labels[CMD_ITEMS], originX + width / 2, this.originY + 4, Graphics.TOP | Graphics.HCENTER);
                                g.drawString(this.labels[CMD_OK], originX + 2, this.originY + height, Graphics.BOTTOM | Graphics.LEFT);
                                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                g.drawLine(originX + width - 4, this.originY + 24,
                                        originX + width - 4, this.originY + height - 24);
                                // Writes the list start to standard output on every paint of this
                                // screen.
                                System.out.println("  ****   choiceindex[1]" + this.cursorIndices[1]);
                                // Walks up through the table and ends after four shown rows or
                                // after the last row of itemCombinations.
                                for (byte j = this.cursorIndices[1]; ; j = (byte) (j + 1)) {
                                    if (GameStrings.itemCombinations[j][0] <= 0) {
                                        if (this.visibleCount == this.cursorIndices[2]) {
                                            g.fillRect(originX + width - 5, this.originY + 24 + (8 + this.visibleCount * 20), 3, 6);
                                            g.fillRect(originX + 4, this.originY + this.visibleCount * 20 + 24, width - 14, 20);
                                            g.setColor(0x99FFCC);
                                            g.drawString(GameStrings.itemNames[j],
                                                    originX + 6 + 6, this.originY + this.visibleCount * 20 + 24, 0);
                                            this.selectedIndex = j;
                                        } else {
                                            // A row with [4] above 0 is the item waiting to be
                                            // combined. It gets a grey bar unless the cursor is on
                                            // it, in which case the black highlight covers it.
                                            if (GameStrings.itemCombinations[j][4] > 0) {
                                                g.setColor(0xCCCCCC);
                                                g.fillRect(originX + 4, this.originY + this.visibleCount * 20 + 24,
                                                        width - 14, 20);
                                            }
                                            g.setColor(0);
                                            g.drawString(GameStrings.itemNames[j],
                                                    originX + 6, this.originY + this.visibleCount * 20 + 24, 0);
                                        }
                                        // Records the table index of the second shown item.
                                        // Scrolling down from the last cursor row makes this index
                                        // the new list start, which moves the view by one item.
                                        if (this.visibleCount == 1) this.cursorIndices[4] = j;
                                        ++this.visibleCount;
                                    }
                                    if (this.visibleCount >= 4) {
                                        this.itemCount = this.visibleCount;
                                        break;
                                    }
                                    if (j == GameStrings.itemCombinations.length - 1) {
                                        this.itemCount = this.visibleCount;
                                        break;
                                    }
                                }
                                // The action dialog is an 80x100 rounded box centred in the area.
                                // With the starting values it sits at x = 59 + 24 = 83 and y = 104
                                // + 14 = 118, with its four choices at y offsets 10, 30, 50 and
                                // 70. A grey outline one pixel up and left, plus a second black
                                // outline one pixel larger, give it a border before it is filled.
                                if (this.dialogOpen) {
                                    g.setColor(0xCCCCCC);
                                    g.drawRoundRect(originX + (width - 80) / 2 - 1,
                                            this.originY + (height - 100) / 2 - 1, 80, 100, 24, 24);
                                    g.setColor(0);
                                    g.drawRoundRect(originX + (width - 80) / 2,
                                            this.originY + (height - 100) / 2, 80, 100, 24, 24);
                                    g.drawRoundRect(originX + (width - 80) / 2,
                                            this.originY + (height - 100) / 2, 81, 101, 25, 25);
                                    g.setColor(0x99FFCC);
                                    g.fillRoundRect(originX + (width - 80) / 2,
                                            this.originY + (height - 100) / 2, 80, 100, 24, 24);
                                    g.setColor(0);
                                    g.drawString(this.labels[CMD_USE],
                                            originX + width / 2, this.originY + (height - 100) / 2 + 10, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(this.labels[CMD_QUERY],
                                            originX + width / 2, this.originY + (height - 100) / 2 + 30, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(this.labels[CMD_COMBINE],
                                            originX + width / 2, this.originY + (height - 100) / 2 + 50, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(this.labels[CMD_CANCEL_COMBINE],
                                            originX + width / 2, this.originY + (height - 100) / 2 + 70, Graphics.TOP | Graphics.HCENTER);
                                    // Draws the highlighted dialog choice as a black 70x20 bar at
                                    // x + 5, with the label in 0x99FFCC, using the same offsets as
                                    // the plain labels.
                                    switch (this.cursorIndices[3]) {
                                        case 0:
                                            g.fillRect(originX + (width - 80) / 2 + 5,
                                                    this.originY + (height - 100) / 2 + 10, 70, 20);
                                            g.setColor(0x99FFCC);
                                            g.drawString(this.labels[CMD_USE],
                                                    originX + width / 2, this.originY + (height - 100) / 2 + 10, Graphics.TOP | Graphics.HCENTER);
                                            break;
                                        case 1:
                                            g.fillRect(originX + (width - 80) / 2 + 5,
                                                    this.originY + (height - 100) / 2 + 30, 70, 20);
                                            g.setColor(0x99FFCC);
                                            g.drawString(this.labels[CMD_QUERY],
                                                    originX + width / 2, this.originY + (height - 100) / 2 + 30, Graphics.TOP | Graphics.HCENTER);
                                            break;
                                        case 2:
                                            g.fillRect(originX + (width - 80) / 2 + 5,
                                                    this.originY + (height - 100) / 2 + 50, 70, 20);
                                            g.setColor(0x99FFCC);
                                            g.drawString(this.labels[CMD_COMBINE],
                                                    originX + width / 2, this.originY + (height - 100) / 2 + 50, Graphics.TOP | Graphics.HCENTER);
                                            break;
                                        case 3:
                                            g.fillRect(originX + (width - 80) / 2 + 5,
                                                    this.originY + (height - 100) / 2 + 70, 70, 20);
                                            g.setColor(0x99FFCC);
                                            g.drawString(this.labels[CMD_CANCEL_COMBINE],
                                                    originX + width / 2, this.originY + (height - 100) / 2 + 70, Graphics.TOP | Graphics.HCENTER);
                                            break;
                                    }
                                }
                                break;

                            // 任务 (cursorIndices[0]==3)
                            case 3:
                                // The task text is clipped to the area from originY + 20 with a
                                // height of 88, below the title. It scrolls the same way as the
                                // message text, but starts 18 pixels lower.
                                g.drawString(this.labels[CMD_TASKS], originX + width / 2, this.originY + 2, Graphics.TOP | Graphics.HCENTER);
                                g.setClip(originX, this.originY + 20, width, height - 40);
                                if (this.textChars != null) {
                                    for (int ci = 0; ci < this.textChars.length; ci++) {
                                        g.drawChar(this.textChars[ci],
                                                ci % 7 * 18 + originX + 2,
                                                ci / 7 * 18 + this.originY + 20 - this.scrollOffset * 18, 0);
                                    }
                                }
                                resetClip(g);
                                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                break;
                        }
                        break;

                    // ── sub-state 3 : detail sub-screen ────────────────────────
                    case 3:
                        // The back label is drawn before the section switch, so it appears even
                        // for sections that draw nothing else.
                        g.setColor(0);
                        g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                        switch (this.cursorIndices[0]) {
                            // Section 0 draws only the back label in this sub-state.
                            case 0:
                                break;
                            // 收件箱 detail — show scrollable text
                            case 1:
                                // Shows eventTexts for the chosen inbox row, which -6 loaded into
                                // textChars. The layout matches the message text in screen state
                                // 0.
                                g.setClip(originX, this.originY + 2, width, height - 20);
                                for (int ci = 0; ci < this.textChars.length; ci++) {
                                    g.drawChar(this.textChars[ci],
                                            ci % 7 * 18 + originX + 2,
                                            ci / 7 * 18 + this.originY + 2 - this.scrollOffset * 18, 0);
                                }
                                resetClip(g);
                                g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                break;
                            // 物品 detail — item description after 调查
                            case 2:
                                // The item description is drawn only when the dialog choice that
                                // led here was 1 (调查). With any other value, only the back label
                                // appears.
                                switch (this.cursorIndices[3]) {
                                    case 1:
                                        g.setClip(originX, this.originY + 2, width, height - 20);
                                        for (int ci = 0; ci < this.textChars.length; ci++) {
                                            g.drawChar(this.textChars[ci],
                                                    ci % 7 * 18 + originX + 2,
                                                    ci / 7 * 18 + this.originY + 2 - this.scrollOffset * 18, 0);
                                        }
                                        resetClip(g);
                                        g.drawString(this.labels[CMD_BACK], originX + width - 2, this.originY + height, Graphics.BOTTOM | Graphics.RIGHT);
                                        break;
                                    case 0:
                                    default:
                                        break;
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws a fixed set of shapes relative to iconX and iconTop: a small triangle on a vertical
     * stroke, four 2-pixel bars of height 7, 10, 13 and 15 on a shared bottom line, and a 28x15
     * outlined box with a 2x5 nub on its left and five 3x10 blocks inside. With the starting
     * values, the first line runs from (61, 107) to (71, 107).
     */
    private void drawStatusIcons(Graphics g) {
        g.drawLine(24 + this.iconX, 57 + this.iconTop, 34 + this.iconX, 57 + this.iconTop);
        g.drawLine(24 + this.iconX, 57 + this.iconTop, 29 + this.iconX, 62 + this.iconTop);
        g.drawLine(34 + this.iconX, 57 + this.iconTop, 29 + this.iconX, 62 + this.iconTop);
        g.drawLine(29 + this.iconX, 57 + this.iconTop, 29 + this.iconX, 72 + this.iconTop);
        g.fillRect(34 + this.iconX, 65 + this.iconTop, 2, 7);
        g.fillRect(38 + this.iconX, 62 + this.iconTop, 2, 10);
        g.fillRect(42 + this.iconX, 59 + this.iconTop, 2, 13);
        g.fillRect(46 + this.iconX, 57 + this.iconTop, 2, 15);
        g.fillRect(117 + this.iconX, 62 + this.iconTop, 2, 5);
        g.drawRect(119 + this.iconX, 57 + this.iconTop, 28, 15);
        g.fillRect(122 + this.iconX, 60 + this.iconTop, 3, 10);
        g.fillRect(127 + this.iconX, 60 + this.iconTop, 3, 10);
        g.fillRect(132 + this.iconX, 60 + this.iconTop, 3, 10);
        g.fillRect(137 + this.iconX, 60 + this.iconTop, 3, 10);
        g.fillRect(142 + this.iconX, 60 + this.iconTop, 3, 10);
    }

    // ── input handling ────────────────────────────────────────────────────────

    public final void handleKey(int keyCode) {
        // Entry point for key presses. In screen state 0, -7 acts as back, -6 as select, and -1
        // and -2 scroll the message text. All keys in screen state 1 go to handleSubKey, and any
        // other screenState value ignores input.
        switch (this.screenState) {

            case 0:
                switch (keyCode) {

                    // While the text is shown, back always leaves for screen state 1. A message
                    // that can be replied to (stateFlags[][2] < 0) is not marked read here and
                    // will open at its notice next time. Otherwise a message still at 0 is marked
                    // read (-1) and the scene's flashing flag is cleared.
                    case -7:
                        if (!this.showingNotice) {
                            if (GameStrings.stateFlags[this.messageIndex][2] < 0) {
                                this.showingNotice = true;
                            } else if (GameStrings.stateFlags[this.messageIndex][0] == 0) {
                                GameStrings.stateFlags[this.messageIndex][0] = -1;
                                GameScene.instance.flashing = false;
                            }
                            this.screenState = 1;
                            return;
                        }
                        // Back from the notice closes the overlay through the scene flag and
                        // leaves screenState at 0.
                        GameScene.instance.phoneOpen = 0;
                        return;

                    // From the notice, -6 switches to the text view. From the text view it does
                    // something only for a message that can be replied to: it opens input for the
                    // current chapter, marks the message read and returns to screen state 1. Any
                    // other message ignores the key.
                    case -6:
                        if (this.showingNotice) {
                            this.showingNotice = false;
                            this.cursorIndices[0] = this.cursorIndices[1] = this.cursorIndices[2] = this.cursorIndices[3] = 0;
                            this.selectedIndex = -1;
                            this.pendingIndex = -1;
                            // Opening the notice resets cursors and any pending combine, then
                            // loads eventTexts[messageIndex] from the top.
                            this.textChars = GameStrings.eventTexts[this.messageIndex].toCharArray();
                            this.scrollOffset = 0;
                            return;
                        }
                        if (GameStrings.stateFlags[this.messageIndex][2] < 0) {
                            GeneCipherMidlet.instance.showInput(GameScene.instance.chapter);
                        } else {
                            return;
                        }
                        GameStrings.stateFlags[this.messageIndex][0] = -1;
                        this.screenState = 1;
                        this.scrollOffset = 0;
                        return;

                    case -1:
                        if (this.scrollOffset > 0) {
                            --this.scrollOffset;
                        }
                        return;

                    // The limit uses whole rows only: length / 7 - scrollOffset must be at least 6
                    // before scrolling. For example, 50 characters give 7, so the offset can reach
                    // 2 and then stops.
                    case -2:
                        if (this.textChars.length / 7 - this.scrollOffset >= 6) {
                            ++this.scrollOffset;
                        }
                        return;
                }
                break;

            case 1:
                this.handleSubKey(keyCode);
                break;
        }
    }

    /**
     * Handles screen state 1. Fire or '5' (53) carries out the open item dialog's choice, down
     * ('8') and up ('2') move cursors or scroll, left, right, '4' and '6' are ignored, -7 goes
     * back a level and -6 goes in a level or acts.
     */
    private void handleSubKey(int keyCode) {
        switch (keyCode) {

            case -5:
            case 53:
                // Only the item list ever sets dialogOpen, so fire and '5' do nothing on every
                // other screen.
                if (this.dialogOpen) {
                    this.scrollOffset = 0;
                    switch (this.cursorIndices[3]) {

                        case 0: // Use item
                            // Use only succeeds when the scene is waiting for this exact item
                            // (GameScene.instance.awaitedItem). [1] is a use count. A non-negative
                            // count is decremented, and at 0 the item gets [0] = 1, which hides it
                            // from the list (the list shows [0] <= 0). A negative count is never
                            // decremented, so such an item stays.
                            if (this.selectedIndex >= 0 && GameScene.instance.awaitedItem == this.selectedIndex) {
                                if (GameStrings.itemCombinations[this.selectedIndex][1] >= 0
                                        && --GameStrings.itemCombinations[this.selectedIndex][1] == 0) {
                                    GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                }
                                GameScene.instance.actionType = 0;
                                GameScene.instance.currentText = GameStrings.itemNames[this.selectedIndex];
                                GameScene.instance.actionPressed = true;
                                GameScene.instance.awaitedItem = -1;
                            } else if (this.selectedIndex == 17) {
                                if (--GameStrings.itemCombinations[this.selectedIndex][1] == 0) {
                                    GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                }
                                GameScene.instance.actionType = 0;
                                GameScene.instance.awaitedItem = -1;
                                Actor.state = 1;
                            } else {
                                // Any other item is refused: the scene receives actionType 1 and
                                // the item count stays as it was.
                                GameScene.instance.actionType = 1;
                            }
                            // Whatever the outcome, the dialog closes, the cursor goes back to the
                            // top row and the scene is flagged to handle actionType.
                            this.cursorIndices[3] = 0;
                            this.dialogOpen = false;
                            this.selectedIndex = -1;
                            this.cursorIndices[2] = 0;
                            GameScene.instance.actionPending = true;
                            break;

                        // Moves to the detail screen with the item's description. Querying item 8
                        // while its count is positive sets that count to -1, and a negative [1] on
                        // row 8 is the condition the 发件箱 entry checks before it will open.
                        case 1: // Query item
                            if (this.selectedIndex < 0) break;
                            ++this.subState;
                            this.textChars = GameStrings.itemDescriptions[this.selectedIndex].toCharArray();
                            if (this.selectedIndex == 8 && GameStrings.itemCombinations[this.selectedIndex][1] > 0) {
                                GameStrings.itemCombinations[this.selectedIndex][1] = -1;
                            }
                            this.dialogOpen = false;
                            break;

                        // The first Combine marks the highlighted item as pending. The second one
                        // succeeds only if the pending row's [2] names the highlighted row. In
                        // that case both rows are hidden ([0] = 1), the row named by the pending
                        // row's [3] is made listable ([0] = -1) and its name goes to the scene.
                        // For example, pending 4 with [2] = 6 and [3] = 9, combined with 6, hides
                        // 4 and 6 and shows 9.
                        case 2: // Combine item
                            if (this.selectedIndex < 0) break;
                            if (this.pendingIndex >= 0) {
                                if (GameStrings.itemCombinations[this.pendingIndex][2] == this.selectedIndex) {
                                    GameStrings.itemCombinations[this.pendingIndex][0] = 1;
                                    GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                    GameStrings.itemCombinations[GameStrings.itemCombinations[this.pendingIndex][3]][0] = -1;
                                    GameScene.instance.actionType = 2;
                                    GameScene.instance.currentText = GameStrings.itemNames[GameStrings.itemCombinations[this.pendingIndex][3]];
                                    this.pendingIndex = -1;
                                } else {
                                    // On a mismatch the pending mark is cleared and the scene gets
                                    // actionType 3. Neither item is consumed.
                                    GameStrings.itemCombinations[this.pendingIndex][4] = -1;
                                    this.pendingIndex = -1;
                                    GameScene.instance.actionType = 3;
                                }
                                // After a combine attempt the cursor goes back to the top row,
                                // because rows may have appeared or disappeared.
                                this.cursorIndices[2] = 0;
                                GameScene.instance.actionPending = true;
                            } else {
                                this.pendingIndex = this.selectedIndex;
                                GameStrings.itemCombinations[this.selectedIndex][4] = 1;
                            }
                            this.dialogOpen = false;
                            break;

                        // Cancel clears a pending combine if there is one. It closes the dialog in
                        // either case.
                        case 3: // Cancel combine
                            if (this.pendingIndex >= 0) {
                                GameStrings.itemCombinations[this.pendingIndex][4] = -1;
                                this.pendingIndex = -1;
                                this.cursorIndices[2] = 0;
                            }
                            this.dialogOpen = false;
                            break;
                    }
                    break;
                }
                break;

            case -2:
            case 56:
                switch (this.subState) {
                    // The main-menu cursor wraps from the fourth entry back to the first.
                    case 1: // main-menu list navigation (down)
                        switch (this.cursorIndices[0]) {
                            case 3:
                                this.cursorIndices[0] = 0;
                                break;
                            default:
                                this.cursorIndices[0] = (byte) (this.cursorIndices[0] + 1);
                                break;
                        }
                        break;
                    case 2: // list sub-screen navigation (down)
                        switch (this.cursorIndices[0]) {
                            // Rows 0 to 2 move the cursor down while rows remain. On row 3 the
                            // list start moves down one index, but only if at least five shown
                            // messages lie from the start down to index 0, so the list never
                            // scrolls past its last full page.
                            case 1: // scroll message list
                                switch (this.cursorIndices[2]) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        if (this.cursorIndices[2] < this.itemCount - 1) {
                                            this.cursorIndices[2] = (byte) (this.cursorIndices[2] + 1);
                                        }
                                        break;
                                    case 3:
                                        // scroll only if a fifth visible message follows
                                        this.scanCount = 0;
                                        // Counts rows whose stateFlags[j][0] is 0 or less, from
                                        // the list start down to index 0, and stops early at five.
                                        for (byte j = this.cursorIndices[1]; ; j = (byte) (j - 1)) {
                                            if (GameStrings.stateFlags[j][0] <= 0) ++this.scanCount;
                                            if (this.scanCount >= 5 || j == 0) break;
                                        }
                                        if (this.scanCount >= 5) {
                                            this.cursorIndices[1] = (byte) (this.cursorIndices[1] - 1);
                                        }
                                        break;
                                }
                                break;
                            // While the dialog is open, down moves the dialog choice instead of
                            // the list cursor.
                            case 2: // item sub-screen navigation (down)
                                if (!this.dialogOpen) {
                                    switch (this.cursorIndices[2]) {
                                        case 0:
                                        case 1:
                                        case 2:
                                            if (this.cursorIndices[2] < this.itemCount - 1) {
                                                this.cursorIndices[2] = (byte) (this.cursorIndices[2] + 1);
                                            }
                                            break;
                                        case 3:
                                            // Counts rows with a negative [0] from the second
                                            // shown item upwards, stopping at four. If four are
                                            // found, that item becomes the list start. Rows whose
                                            // [0] is exactly 0 are shown by paint but are not
                                            // counted here.
                                            this.scanCount = 0;
                                            for (byte j = this.cursorIndices[4]; ; j = (byte) (j + 1)) {
                                                if (GameStrings.itemCombinations[j][0] < 0) ++this.scanCount;
                                                if (this.scanCount >= 4 || j == GameStrings.itemCombinations.length - 1) break;
                                            }
                                            if (this.scanCount >= 4) {
                                                this.cursorIndices[1] = this.cursorIndices[4];
                                            }
                                            break;
                                    }
                                } else {
                                    // The dialog choice wraps from 3 back to 0.
                                    switch (this.cursorIndices[3]) {
                                        case 3:
                                            this.cursorIndices[3] = 0;
                                            break;
                                        default:
                                            this.cursorIndices[3] = (byte) (this.cursorIndices[3] + 1);
                                            break;
                                    }
                                }
                                break;
                            case 3: // scroll task text
                                // Uses the same whole-row limit as message scrolling: at least six
                                // rows must remain below the offset.
                                if (this.textChars.length / 7 - this.scrollOffset >= 6) {
                                    ++this.scrollOffset;
                                }
                                break;
                        }
                        break;
                    // Each of the three sections scrolls its loaded text with the same limit.
                    // Section 0 has no text to scroll here.
                    case 3: // detail sub-screen navigation (down) — scroll text
                        switch (this.cursorIndices[0]) {
                            case 1:
                                if (this.textChars.length / 7 - this.scrollOffset >= 6) ++this.scrollOffset;
                                break;
                            case 2:
                                if (this.textChars.length / 7 - this.scrollOffset >= 6) ++this.scrollOffset;
                                break;
                            case 3:
                                if (this.textChars.length / 7 - this.scrollOffset >= 6) ++this.scrollOffset;
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;

            case -1:
            case 50:
                switch (this.subState) {
                    // The main-menu cursor wraps from the first entry to the fourth.
                    case 1: // main-menu list navigation (up)
                        switch (this.cursorIndices[0]) {
                            case 0:
                                this.cursorIndices[0] = 3;
                                break;
                            default:
                                this.cursorIndices[0] = (byte) (this.cursorIndices[0] - 1);
                                break;
                        }
                        break;
                    case 2: // list sub-screen navigation (up)
                        switch (this.cursorIndices[0]) {
                            case 1: // scroll message list
                                switch (this.cursorIndices[2]) {
                                    // On the top row, up moves the list start one index toward the
                                    // newest message, capped at the last row of stateFlags.
                                    // Otherwise the cursor moves up one row.
                                    case 0:
                                        if (this.cursorIndices[1] < GameStrings.stateFlags.length - 1) {
                                            this.cursorIndices[1] = (byte) (this.cursorIndices[1] + 1);
                                        }
                                        break;
                                    case 1:
                                    case 2:
                                    case 3:
                                        this.cursorIndices[2] = (byte) (this.cursorIndices[2] - 1);
                                        break;
                                }
                                break;
                            case 2: // item sub-screen navigation (up)
                                if (!this.dialogOpen) {
                                    switch (this.cursorIndices[2]) {
                                        case 0:
                                            // move the list start to the last owned item before it
                                            this.scanCount = 0;
                                            if (this.cursorIndices[1] > 0) {
                                                byte savedIndex = this.cursorIndices[1];
                                                for (byte i = 0; i < savedIndex; i = (byte) (i + 1)) {
                                                    if (GameStrings.itemCombinations[i][0] < 0) {
                                                        this.scanCount = i;
                                                    }
                                                }
                                                this.cursorIndices[1] = this.scanCount;
                                            }
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                            this.cursorIndices[2] = (byte) (this.cursorIndices[2] - 1);
                                            break;
                                    }
                                } else {
                                    // The dialog choice wraps from 0 to 3.
                                    switch (this.cursorIndices[3]) {
                                        case 0:
                                            this.cursorIndices[3] = 3;
                                            break;
                                        default:
                                            this.cursorIndices[3] = (byte) (this.cursorIndices[3] - 1);
                                            break;
                                    }
                                }
                                break;
                            case 3: // scroll task text
                                if (this.scrollOffset > 0) --this.scrollOffset;
                                break;
                        }
                        break;
                    case 3: // detail sub-screen navigation (up)
                        switch (this.cursorIndices[0]) {
                            case 1:
                                if (this.scrollOffset > 0) --this.scrollOffset;
                                break;
                            case 2:
                                if (this.scrollOffset > 0) --this.scrollOffset;
                                break;
                            case 3:
                                if (this.scrollOffset > 0) --this.scrollOffset;
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;

            // Left and right, and '6' and '4', have no action in screen state 1.
            case -4:
            case 54:
                break;

            case -3:
            case 52:
                break;

            // Back from the clock closes the overlay. From the main menu, where cursorIndices[0]
            // is the menu cursor, every case returns to the clock. From a list it returns to the
            // main menu, but the item list refuses while its dialog is open and first drops any
            // pending combine.
            case -7:
                switch (this.subState) {
                    case 0: // close
                        GameScene.instance.phoneOpen = 0;
                        break;
                    case 1: // back to main menu
                    case 2: // back to list
                        switch (this.cursorIndices[0]) {
                            case 0:
                            case 1: // 发件箱 / 收件箱
                                this.subState = (byte) (this.subState - 1);
                                break;
                            case 2: // from item list
                                if (!this.dialogOpen) {
                                    if (this.pendingIndex >= 0) {
                                        GameStrings.itemCombinations[this.pendingIndex][4] = -1;
                                        this.pendingIndex = -1;
                                        this.cursorIndices[2] = 0;
                                    }
                                    this.subState = (byte) (this.subState - 1);
                                }
                                break;
                            case 3: // from task list
                                this.subState = (byte) (this.subState - 1);
                                break;
                        }
                        break;
                    // Back from a detail screen returns to the list, where the cursor and list
                    // start still hold their previous values.
                    case 3:
                        this.subState = (byte) (this.subState - 1);
                        break;
                }
                break;

            // Select key. From the clock it opens the main menu with every cursor, the selection
            // and any pending combine reset. From the main menu it opens the chosen section, and
            // from a list it opens the detail or carries out an action.
            case -6:
                switch (this.subState) {
                    case 0: // open the main menu
                        this.subState = (byte) (this.subState + 1);
                        // cursorIndices[4] is not reset here. The next paint of the item list
                        // rewrites it.
                        this.cursorIndices[0] =
                                this.cursorIndices[1] =
                                        this.cursorIndices[2] =
                                                this.cursorIndices[3] = 0;
                        this.selectedIndex = -1;
                        this.pendingIndex = -1;
                        break;
                    case 1: // main menu -> open selected section
                        this.scrollOffset = 0;
                        switch (this.cursorIndices[0]) {
                            case 0: // 发件箱
                                // 发件箱 opens only after item 8's count has been set negative, which
                                // happens when that item is queried. Until then the key does
                                // nothing.
                                if (GameStrings.itemCombinations[8][1] < 0) {
                                    this.cursorIndices[2] = 0;
                                    ++this.subState;
                                }
                                break;
                            case 1: // 收件箱
                                // The inbox list starts at the last row of stateFlags and is
                                // listed downward, so the newest entries come first.
                                this.cursorIndices[1] = (byte) (GameStrings.stateFlags.length - 1);
                                this.cursorIndices[2] = 0;
                                ++this.subState;
                                break;
                            case 3: // 任务
                                // The task screen shows GameStrings.currentHint as read at the
                                // moment it is opened.
                                this.textChars = GameStrings.currentHint.toCharArray();
                                ++this.subState;
                                break;
                            case 2: // 物品
                            default:
                                // 物品, and any other menu value, open the item list from index 0
                                // with the cursor on the top row.
                                this.cursorIndices[1] = 0;
                                this.cursorIndices[2] = 0;
                                ++this.subState;
                                break;
                        }
                        break;
                    case 2: // list sub-screen -> detail or action
                        switch (this.cursorIndices[0]) {
                            case 0: // 发件箱
                                // Sending opens the text input for the current chapter and sends
                                // the overlay back to the clock screen.
                                if (GameStrings.itemCombinations[8][1] < 0) {
                                    GeneCipherMidlet.instance.showInput(GameScene.instance.chapter);
                                    this.subState = 0;
                                    this.screenState = 1;
                                }
                                break;
                            case 1: // 收件箱
                                // Needs a row highlighted by an earlier paint. The detail then
                                // shows that row's eventTexts, starting from the top.
                                if (this.selectedIndex >= 0) {
                                    ++this.subState;
                                    this.textChars = GameStrings.eventTexts[this.selectedIndex].toCharArray();
                                    this.scrollOffset = 0;
                                }
                                break;
                            case 2: // 物品
                                this.scrollOffset = 0;
                                // The first press on an item only opens the dialog with choice 0.
                                // Later presses carry out the highlighted choice, following the
                                // same rules as the fire key.
                                if (!this.dialogOpen) {
                                    this.dialogOpen = true;
                                    this.cursorIndices[3] = 0;
                                    break;
                                }
                                switch (this.cursorIndices[3]) {
                                    case 0: // Use item
                                        if (this.selectedIndex >= 0 && GameScene.instance.awaitedItem == this.selectedIndex) {
                                            if (GameStrings.itemCombinations[this.selectedIndex][1] >= 0
                                                    && --GameStrings.itemCombinations[this.selectedIndex][1] == 0) {
                                                GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                            }
                                            GameScene.instance.actionType = 0;
                                            GameScene.instance.currentText = GameStrings.itemNames[this.selectedIndex];
                                            GameScene.instance.actionPressed = true;
                                            GameScene.instance.awaitedItem = -1;
                                        } else if (this.selectedIndex == 17) {
                                            if (--GameStrings.itemCombinations[this.selectedIndex][1] == 0) {
                                                GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                            }
                                            GameScene.instance.actionType = 0;
                                            GameScene.instance.awaitedItem = -1;
                                            Actor.state = 1;
                                        } else {
                                            GameScene.instance.actionType = 1;
                                        }
                                        this.cursorIndices[3] = 0;
                                        this.dialogOpen = false;
                                        this.cursorIndices[2] = 0;
                                        this.selectedIndex = -1;
                                        GameScene.instance.actionPending = true;
                                        break;
                                    case 1: // Query item
                                        if (this.selectedIndex < 0) break;
                                        ++this.subState;
                                        this.textChars = GameStrings.itemDescriptions[this.selectedIndex].toCharArray();
                                        if (this.selectedIndex == 8 && GameStrings.itemCombinations[this.selectedIndex][1] > 0) {
                                            GameStrings.itemCombinations[this.selectedIndex][1] = -1;
                                        }
                                        this.dialogOpen = false;
                                        break;
                                    case 2: // Combine item
                                        if (this.selectedIndex < 0) break;
                                        if (this.pendingIndex >= 0) {
                                            if (GameStrings.itemCombinations[this.pendingIndex][2] >= 0
                                                    && GameStrings.itemCombinations[this.pendingIndex][2] == this.selectedIndex) {
                                                GameStrings.itemCombinations[this.pendingIndex][0] = 1;
                                                GameStrings.itemCombinations[this.selectedIndex][0] = 1;
                                                GameStrings.itemCombinations[GameStrings.itemCombinations[this.pendingIndex][3]][0] = -1;
                                                GameScene.instance.actionType = 2;
                                                GameScene.instance.currentText = GameStrings.itemNames[GameStrings.itemCombinations[this.pendingIndex][3]];
                                                this.pendingIndex = -1;
                                            } else {
                                                GameStrings.itemCombinations[this.pendingIndex][4] = -1;
                                                this.pendingIndex = -1;
                                                GameScene.instance.actionType = 3;
                                            }
                                            this.cursorIndices[2] = 0;
                                            GameScene.instance.actionPending = true;
                                        } else {
                                            this.pendingIndex = this.selectedIndex;
                                            GameStrings.itemCombinations[this.selectedIndex][4] = 1;
                                        }
                                        this.dialogOpen = false;
                                        break;
                                    case 3: // Cancel combine
                                        if (this.pendingIndex >= 0) {
                                            GameStrings.itemCombinations[this.pendingIndex][4] = -1;
                                            this.pendingIndex = -1;
                                            this.cursorIndices[2] = 0;
                                        }
                                        this.dialogOpen = false;
                                        break;
                                }
                                break;
                            case 3: // 任务
                                // The task screen has nothing to select, so this press only
                                // returns the text to the top.
                                this.scrollOffset = 0;
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Restores a fixed 240x320 clip starting at the origin, whatever the real canvas size is.
     */
    private static void resetClip(Graphics g) {
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Changing screens always starts the text at its top row.
     */
    public final void setScreenState(byte state) {
        this.screenState = state;
        this.scrollOffset = 0;
    }

    /**
     * Picking a message always shows its notice first. Leaving the notice with -6 then loads that
     * message's text.
     */
    public final void setMessageIndex(int idx) {
        this.messageIndex = idx;
        this.showingNotice = true;
    }

    // label index constants
    private static final int CMD_MENU = 0;
    private static final int CMD_EXIT = 1;
    private static final int CMD_OK = 2;
    private static final int CMD_BACK = 3;
    private static final int CMD_SEND_BOX = 4;
    private static final int CMD_INBOX = 5;
    private static final int CMD_ITEMS = 6;
    private static final int CMD_TASKS = 7;
    private static final int CMD_USE = 8;
    private static final int CMD_QUERY = 9;
    private static final int CMD_COMBINE = 10;
    private static final int CMD_CANCEL_COMBINE = 11;
    private static final int CMD_SEND = 14;
    private static final int CMD_RECIPIENT = 15;
    private static final int CMD_PHONE_NUMBER = 16;
}
