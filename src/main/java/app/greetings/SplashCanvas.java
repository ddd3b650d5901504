package app.greetings;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Full-screen splash that shows a centered logo on a white background.
public class SplashCanvas extends Canvas {

    private Navigator app;
    private Image logoImage;

    public SplashCanvas(Navigator app) {
        this.app = app;

        // Load the logo image from the application resources.
        try {
            logoImage = Image.createImage("/Images/nuyrsms.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Full-screen mode hides the title and command bar, so getWidth and getHeight span the
        // whole display used for centering.
        setFullScreenMode( true );
    }

    // Clears the screen to white and draws the logo.
    public void paint(Graphics g) {

        g.setColor( 255, 255, 255 );
        // Fill the entire canvas before drawing the logo.
        g.fillRect(0, 0, getWidth(), getHeight());

        // Center the logo on the screen.
        g.drawImage(logoImage, (getWidth() - logoImage.getWidth()) / 2,
                (getHeight() - logoImage.getHeight()) / 2, 0);
    }

}
