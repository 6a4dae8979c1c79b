/*
 * Stand-in for the host installer's font handler: sizes scale with the label font against a
 * 12-point base.
 */
package com.mathworks.instutil;

import java.awt.Font;
import javax.swing.UIManager;

public class FontHandlerImpl implements FontHandler {
    public int getSize(int size) {
        Font f = UIManager.getFont("Label.font");
        int points = f == null ? 12 : Math.max(12, f.getSize());
        return size * points / 12;
    }
}
