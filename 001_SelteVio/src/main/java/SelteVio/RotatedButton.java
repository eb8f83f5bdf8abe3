package SelteVio;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Button for the narrow side tabs. Background, border and icons are drawn as for any button, but
 * the text is turned a quarter clockwise, so it reads top to bottom down the middle of the tab.
 */
public class RotatedButton extends JButton {

    @Override
    public void updateUI() {
        setUI(new RotatedButtonUI());
    }

    private static class RotatedButtonUI extends BasicButtonUI {

        @Override
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            AbstractButton b = (AbstractButton) c;
            String text = b.getText();
            if (text == null || text.isEmpty())
                return;
            Graphics2D g2 = (Graphics2D) g.create();
            FontMetrics fm = g2.getFontMetrics(b.getFont());
            g2.setFont(b.getFont());
            g2.setColor(b.getForeground());
            // turn about the centre; after the turn x runs down the tab and y runs right to left
            g2.translate(b.getWidth() / 2, b.getHeight() / 2);
            g2.rotate(Math.PI / 2);
            BasicGraphicsUtils.drawString(b, g2, text, -fm.stringWidth(text) / 2.0f,
                    (fm.getAscent() - fm.getDescent()) / 2.0f);
            g2.dispose();
        }

        @Override
        protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
            // the text was laid out flat, and clipped to the tab's width; paint draws it turned
        }
    }
}
