/*
 * Stand-in for the host's icon set of the same name: each icon is a blank 16x16 placeholder.
 */
package com.mathworks.common.icons;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public enum DocumentIcon {
    BLACK_DOWN_ARROW;

    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
