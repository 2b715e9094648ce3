/*
 * Paints an ImagePanel into an offscreen image, with no window, and checks single pixels. The
 * checks show that a picture is centred over the background and that a null picture leaves only
 * the background.
 */
package de.elneza.rsaminidemo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImagePanelTest
{
    // Paints a 40x40 panel with a grey background and returns its pixels
    private BufferedImage paint(BufferedImage picture)
    {
        ImagePanel panel = new ImagePanel(picture);
        panel.setBackground(Color.GRAY);
        panel.setSize(40, 40);
        BufferedImage out = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        // paint, rather than paintComponent, runs the full painting path, including the background
        // fill.
        panel.paint(out.getGraphics());
        return out;
    }

    @Test
    void paintsPictureCentredOverBackground()
    {
        BufferedImage picture = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = picture.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 10, 10);
        BufferedImage painted = paint(picture);
        // (40 − 10) / 2 = 15, so the picture covers pixels 15 to 24 on both axes; 20 and 15 lie
        // inside.
        assertEquals(Color.RED.getRGB(), painted.getRGB(20, 20));
        assertEquals(Color.RED.getRGB(), painted.getRGB(15, 15));
        // Pixel 14 is just outside the picture's top-left corner, so it keeps the grey background.
        assertEquals(Color.GRAY.getRGB(), painted.getRGB(14, 14));
        // Without a picture only the background is painted
        assertEquals(Color.GRAY.getRGB(), paint(null).getRGB(20, 20));
    }
}
