/* Stand-in for the host's common icons: blank placeholder images. Only the members this project calls. */
package com.mathworks.common.icons;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public enum CommonIcon {
    BACKWARD, DOWN, FORWARD, HELP, INFO, WEB, ERROR, DOT_CLOSE, DOT_CLOSE_OVER, DOT_CLOSE_PRESSED;

    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
