package unnamed;

import com.synolix.genecipher.main.GeneCipherMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Text input box whose two commands hand control back to the running midlet.
 */
public final class ConfirmTextBox extends TextBox implements CommandListener {
    public Command okCommand = new Command("确定", Command.OK, 0);
    public Command backCommand = new Command("返回", Command.BACK, 0);

    public ConfirmTextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * MIDP lets null clear the text, which the midlet does after each entry; MicroEmulator's
     * TextField throws on null, so it is passed on as the empty text.
     */
    public void setString(String text) {
        super.setString(text == null ? "" : text);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) GeneCipherMidlet.instance.handleCommand();
        if (command == backCommand) GeneCipherMidlet.instance.cancelInput();
    }
}
