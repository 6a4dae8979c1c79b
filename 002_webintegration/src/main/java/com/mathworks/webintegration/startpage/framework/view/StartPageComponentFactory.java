package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.webintegration.startpage.util.Util;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Makes the buttons and panels of the start page.
 */
final class StartPageComponentFactory {

    private StartPageComponentFactory() {
    }

    static JButton createButton(String text) {
        return new JButton(text);
    }

    /**
     * A see-through panel, so the image panel under it shows.
     */
    static JPanel createPanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        return panel;
    }

    /**
     * A panel painting the image whose class path the bundle key names.
     * @param sImageKey bundle key of the image's path
     * @param bStretch true to stretch the image over the whole panel, false to paint it at its own
     * size from the top left corner
     */
    static JPanel createImagePanel(String sImageKey, final boolean bStretch) {
        // The bundle value is a class-path resource path, resolved through this class's loader.
        // The image is loaded once and reused by every paint.
        final Image image = new ImageIcon(
                StartPageComponentFactory.class.getClassLoader().getResource(Util.intlString(sImageKey))).getImage();
        return new JPanel() {
            protected void paintComponent(Graphics g) {
                // Lets the superclass clear the background before the image is drawn over it.
                super.paintComponent(g);
                // The stretched image is drawn at the panel's current size on every paint, so it
                // follows resizes.
                if (bStretch)
                    g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
                else
                    g.drawImage(image, 0, 0, this);
            }
        };
    }
}
