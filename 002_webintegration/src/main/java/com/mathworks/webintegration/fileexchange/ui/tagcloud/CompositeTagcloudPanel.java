/*
 * Stacks two given components with no gaps, one filling the center and one along the bottom; its
 * subscribe registers nothing.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;

public class CompositeTagcloudPanel extends MJPanel implements TagPanel {

    public CompositeTagcloudPanel(final JComponent center, final JComponent south) {

        this.setLayout(new BorderLayout(0, 0));

        this.add(center, BorderLayout.CENTER);
        this.add(south, BorderLayout.SOUTH);
    }

    @Override
    public void subscribe() {
    }
}
