/*
 * A text-only toggle link whose look follows its selection: bold black title text when selected,
 * plain link-coloured text otherwise. The font and colour are worked out each time getFont is
 * called rather than stored. A custom button model repaints on every rollover change. The mouse
 * listener drives the rollover state and shows the hand cursor only over an unselected button.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.DefaultButtonModel;

public class FXIMToggleLinkButton extends FXIMButton {

    private static final Logger log = Logger.getLogger(FXIMToggleLinkButton.class.getName());

    public FXIMToggleLinkButton(final String s) {
        super(true);
        setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        setText(s);
        setOpaque(true);
        // Repainting inside setRollover makes each rollover change from the mouse listener below
        // show at once.
        setModel(new DefaultButtonModel() {
            @Override
            public void setRollover(final boolean b) {
                super.setRollover(b);

                FXIMToggleLinkButton.this.revalidate();
                FXIMToggleLinkButton.this.repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(final MouseEvent e) {
                final FXIMButton button = (FXIMButton) e.getSource();
                if (!isSelected()) {
                    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
                getModel().setRollover(true);
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                final FXIMButton button = (FXIMButton) e.getSource();
                button.setCursor(Cursor.getDefaultCursor());
                getModel().setRollover(false);
            }
        });
    }

    @Override
    public void paintComponent(final Graphics g) {
         super.paintComponent(g);
    }

    @Override
    public Font getFont() {
        // Calling setForeground here keeps the colour in step with selection whenever the font is
        // read, for example during painting, without a separate selection listener.
        Font f = FontUtil.TITLE;

        if (isSelected()) {
            this.setForeground(Color.BLACK);
            f = f.deriveFont(Font.BOLD);
        } else {
            this.setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
            f = f.deriveFont(Font.PLAIN);
        }

        return f;
    }

    @Override
    public Color getForeground() {
        Color color = super.getForeground();
        return color;
    }

    @Override
    public Dimension getPreferredSize() {
        // The width is fixed at 40 pixels whatever the text; only the height comes from the
        // superclass.
        return new Dimension(40, super.getPreferredSize().height);
    }
}
