/*
 * A right-aligned, transparent label that shows the tag cloud's "more" option text in the title
 * font and tag cloud color. It is named "more_label" so it can be found by name, and it attaches
 * no listeners of its own.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.util.logging.Logger;

import javax.swing.SwingConstants;

public final class MoreLabel extends MJLabel {

    private static final Logger log = Logger.getLogger(MoreLabel.class.getName());

    public MoreLabel() {
        super(MessageResources.TAGCLOUD_MORE_OPTION_TEXT);
        this.setName("more_label");
        this.setFont(FontUtil.TITLE);
        this.setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        this.setOpaque(false); // make transparent
    }
}
