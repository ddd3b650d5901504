package app.greetings;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// The MIDlet: shows the splash, then the messages, and answers their Back and Select actions.
public class Navigator extends MIDlet {

    Display display;

    private MessageCanvas messageCanvas;

    // Ends the MIDlet.
    Runnable back = new Runnable() {
        public void run() {
            destroyApp(true);
            notifyDestroyed();
        }
    };

    // Shows the current message in a TextBox whose Back command returns to the messages.
    Runnable select = new Runnable() {
        public void run() {
            String message = messageCanvas.messages[messageCanvas.index];
            TextBox textBox = new TextBox("Message", message, message.length(),
                    TextField.ANY);
            textBox.addCommand(new Command("Back", Command.BACK, 1));
            textBox.setCommandListener(new CommandListener() {
                public void commandAction(Command c, Displayable d) {
                    messageCanvas.show();
                }
            });
            display.setCurrent(textBox);
        }
    };

    // Runs on the first start only; a resume after pauseApp changes nothing.
    protected void startApp() {
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        display.setCurrent(new SplashCanvas(this));
        new Timer().schedule(new TimerTask() {
            public void run() {
                messageCanvas = new MessageCanvas(Navigator.this);
                messageCanvas.show();
            }
        }, 2000);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
