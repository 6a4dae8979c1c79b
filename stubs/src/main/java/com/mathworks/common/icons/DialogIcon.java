/* Stand-in for the host's dialog icon set: blank placeholder images of the named size. */
package com.mathworks.common.icons;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public enum DialogIcon {
    INFO_32x32(32),
    WARNING(16),
    WARNING_32x32(32);

    private final int size;

    DialogIcon(int size) {
        this.size = size;
    }

    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}
