/* Stand-in for the host's application icons: blank placeholder images. Only the members this project calls. */
package com.mathworks.common.icons;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public enum ApplicationIcon {
    MATLAB;

    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
