/*
 * Shows one picture centred in the panel, over the panel's own background. It is used as the
 * picture in each side's column of the window.
 */
package de.elneza.rsaminidemo;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ImagePanel extends JPanel
{
    private BufferedImage image;

    public ImagePanel(BufferedImage image)
    {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The background first; without an image nothing else is painted
        super.paintComponent(g);
        if(image != null)
        {
            // A picture larger than the panel gets negative offsets, so its middle stays centred
            // and its edges are cut off.
            g.drawImage(image, (getWidth()-image.getWidth())/2, (getHeight()-image.getHeight())/2, this);
        }
    }
}
