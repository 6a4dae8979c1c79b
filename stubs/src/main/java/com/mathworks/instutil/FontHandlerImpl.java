/*
 * Stand-in for the installer library's font scaling: by the look and feel's label font size.
 */
package com.mathworks.instutil;

import java.awt.Font;
import javax.swing.UIManager;

public class FontHandlerImpl implements FontHandler {

    public int getSize(int size) {
        Font font = UIManager.getFont("Label.font");
        return font == null ? size : size * font.getSize() / 12;
    }
}
