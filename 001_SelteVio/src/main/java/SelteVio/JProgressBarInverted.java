/*
 * A progress bar that, while inverted is true (the default), paints mirrored, so it fills from the
 * right when horizontal and from the bottom when vertical.
 */
package SelteVio;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JProgressBar;

public class JProgressBarInverted extends JProgressBar {

    private boolean inverted = true;

    public boolean getInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (inverted) {
            // mirror the drawing along the bar's orientation
            if (orientation == HORIZONTAL) {
                // Scaling by -1 and then translating by -width maps x to width - x; with width
                // 100, x 0 is drawn at 100.
                g2d.scale(-1.0, 1.0);
            	g2d.translate(-this.getWidth(), 0);
            }
            else {
                g2d.scale(1.0, -1.0);
            	g2d.translate(0, -this.getHeight());            
            }
        }
        super.paintComponent(g2d);
    }
}
