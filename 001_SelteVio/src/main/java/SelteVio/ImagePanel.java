package SelteVio;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that draws an image from the class path as its background, at the image's own size from
 * the top left corner. The background colour shows wherever the image does not cover, and the
 * children paint on top.
 */
public class ImagePanel extends JPanel {

    private Image image;

    /**
     * Takes a class path resource such as "/SelteVio/Images/greyBG.jpg". A missing resource leaves
     * no image, so only the background colour is drawn.
     */
    public void setImagePath(String path) {
        ImageIcon icon = Channel.CreateImageIcon(path, 0, 0, "Background");
        image = (icon == null) ? null : icon.getImage();
        repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }
}
