/* Stand-in for the host's icon helpers: an icon drawn scaled to the given size. */
package com.mathworks.util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class IconUtils {
    private IconUtils() {
    }

    public static Icon createScaledIcon(Icon icon, int width, int height) {
        BufferedImage source = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = source.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return new ImageIcon(source.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));
    }

    /** The stand-in screens run at one scale. */
    public static Icon scaleForDPI(Icon icon) {
        return icon;
    }
}
