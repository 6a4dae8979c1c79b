/* Stand-in for the host's dialog icons: blank placeholder images. Only the members this project calls. */
package com.mathworks.common.icons;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public enum DialogIcon {
    WARNING_32x32;

    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
    }
}
