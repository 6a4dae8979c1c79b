/*
 * Displays one tag name as a transparent, left-aligned label in the tag cloud font and colour,
 * using the shared tag link listener for mouse events.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TagRenderer extends JLabel {
    private static final Logger log = Logger.getLogger(TagRenderer.class.getName());

    public TagRenderer(String name) {
        super(name);
        setText(name);
        setFont(FontUtil.TITLE);
        setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        setHorizontalAlignment(SwingConstants.LEFT);
        addMouseListener(TagCloudLinkListener.getInstance());
        // Non-opaque, so the parent's background shows through.
        setOpaque(false);
    }
}
