package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJToggleButton;
import com.mathworks.util.PlatformInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;

/**
 * Navigation buttons used for the application wide navigational elements.
 * Also available is the ability to support toggle functionality.
 */
class FXIMButton extends MJToggleButton {

    //Flag that indicates if button has toggle functionality
    private boolean isToggle;

    /**
     * Constructs a non-toggle button with no action.
     */
    FXIMButton() {
        this(null, false);
    }

    /**
     * Constructs a mouse overridden button. Inherits component behavior
     *
     * @param isToggle - indicates whether this button has toggle functionality
     */
    FXIMButton(final boolean isToggle) {
        this(null, isToggle);
    }

    //@see FXIMButton()
    FXIMButton(final Action action) {
        this(action, false);
    }

    /**
     * Constructor that specifies whether this button has toggle functionality
     *
     * @param action   - action object for this button
     * @param isToggle - indicates whether this button has toggle functionality
     */
    FXIMButton(final Action action, final boolean isToggle) {
        super(action);

        this.isToggle = isToggle;

        // Custom model revalidates and repaints on each rollover change, so the hover border and
        // colour follow the mouse at once.
        setModel(new DefaultButtonModel() {
            public void setRollover(final boolean rollover) {
                super.setRollover(rollover);
                FXIMButton.this.revalidate();
                FXIMButton.this.repaint();
            }
        });

        // Rollover is set from mouse events directly, so hover drawing works even where the look
        // and feel does not track rollover.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(final MouseEvent e) {
                getModel().setRollover(true);
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                getModel().setRollover(false);
            }
        });

        setContentAreaFilled(false);
        // Only 6 pixels each side and none above or below, keeping the buttons compact.
        setMargin(new Insets(0, 6, 0, 6));
    }


    @Override
    public Color getForeground() {
        Color color = null;
        // Hover colour applies only when shouldDisplayMouseOver is true, so a selected toggle
        // keeps its normal colour.
        if (shouldDisplayMouseOver()) {
            color = UIConstants.BUTTON_MOUSE_OVER_COLOR;
        } else {
            color = super.getForeground();
        }
        return color;
    }

    public void paintComponent(final Graphics g) {
        final Graphics2D g2d = (Graphics2D) g.create();
        // The custom frame is skipped on Macintosh, where only the standard painting is done.
        if (isBorderPainted() && !PlatformInfo.isMacintosh()) {
            g2d.setColor(new Color(127, 157, 185));
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setStroke(new BasicStroke(1.2f));
            // Inset by 1 and shrunk by 3 so the 1.2 stroke stays inside the bounds; a 50 by 20
            // button draws 47 by 17 at 1,1.
            final Rectangle rect = new Rectangle(1, 1, getWidth() - 3, getHeight() - 3);
            g2d.draw(rect);
            g2d.setStroke(new BasicStroke(1.5f));
            // Heavier line along the bottom edge, 4 pixels in from each side.
            g2d.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);
            final Paint oldPaint = g2d.getPaint();
            g2d.setPaint(new GradientPaint(0, 0, getParent().getBackground(), 0, getHeight(), Color.WHITE));
            // Gradient fill comes after the outline and before super paints the text and icon over
            // it.
            g2d.fill(rect);
            g2d.setPaint(oldPaint);
        }
        super.paintComponent(g);
        // This disposes the copy rather than the caller's Graphics.
        g2d.dispose();
    }

    @Override
    // Remove the focus
    public boolean isFocusPainted() {
        return false;
    }

    @Override
    /*
      The border is shown only while the mouse hovers over this button;
      for a toggle button, only when it is not selected.
      */
    public boolean isBorderPainted() {
        // Both checks need rollover, so the frame shows only on hover and never on a selected
        // toggle.
        return shouldDisplayMouseOver() && getModel().isRollover();
    }

    /**
     * This method encapsulates the logic that determines whether or not this button
     * should show the focus border depending if this button uses toggle functionality
     * and selection status
     *
     * @return - true if and only if this button should show the focus border
     */
    private boolean shouldDisplayMouseOver() {

        final boolean isSelected = isSelected();
        final boolean rollover = getModel().isRollover();

        // Equivalent to rollover and not (toggle and selected).
        return (isToggle && !isSelected && rollover) || (!isToggle && rollover);
    }

    @Override
    /*
      If this button is a toggle and its selected
      return bold font, otherwise retain current font
      */
    public Font getFont() {
        final Font font = super.getFont();

        // Selected toggles render bold so the current choice stands out.
        if (isToggle && isSelected()) {
            return font.deriveFont(Font.BOLD);
        } else {
            return font;
        }
    }
}
