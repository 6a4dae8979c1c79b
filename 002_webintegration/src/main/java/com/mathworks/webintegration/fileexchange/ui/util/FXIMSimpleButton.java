/*
 * A button that paints its own rounded background with a vertical gradient, lighter at rest and in
 * hover colours while the pointer is over it. Each constructor attaches a RollOverListener, which
 * sets ROLLOVER_FLAG, switches the cursor and repaints. paintComponent reads that flag to pick the
 * gradient and outlines the shape. The superclass then paints the text and icon on top.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;

public class FXIMSimpleButton extends MJButton {
    private boolean ROLLOVER_FLAG = false;

    private final static Logger log = Logger.getLogger(FXIMSimpleButton.class.getName());


    public FXIMSimpleButton(){
        super();
        addRollOverListener();
    }

    public FXIMSimpleButton(final Action action){
        super(action);
        addRollOverListener();
    }

    public FXIMSimpleButton(final String label) {
        super(label);
        addRollOverListener();
    }

    public FXIMSimpleButton(final Icon icon) {
        super(icon);
        addRollOverListener();
    }

    public FXIMSimpleButton(final String label, final Icon icon) {
        super(label, icon);
        addRollOverListener();
    }


    @Override
    protected void paintComponent(final Graphics g){
        final Graphics2D g2 = (Graphics2D) g;
        g2.setColor(UIConstants.DOWNLOAD_BUTTON_BORDER_COLOR);
        // Width and height are reduced by one so the outline stays inside the component; the
        // corner arcs are 4 wide and 2 high.
        final RoundRectangle2D rectangle = new RoundRectangle2D.Double(0, 0, getWidth() - 1, getHeight() - 1, 4, 2);
        // Saved after setColor, so this holds the border colour; restoring it below draws the
        // outline in that colour over the gradient fill.
        final Paint p = g2.getPaint();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        GradientPaint g2Paint;

        // On hover the gradient runs from the hover start colour to the hover end colour; at rest
        // it runs from white to the hover start colour, top edge to bottom edge in both cases.
        if (ROLLOVER_FLAG) {
            g2Paint = new GradientPaint(0f, 0f, UIConstants.SIMPLE_BUTTON_HOVER_COLOR_START,
                    0f, getHeight(), UIConstants.SIMPLE_BUTTON_HOVER_COLOR_END);
        } else {
            g2Paint = new GradientPaint(0f, 0f, Color.WHITE,
                    0f, getHeight(), UIConstants.SIMPLE_BUTTON_HOVER_COLOR_START);
        }

        g2.setPaint(g2Paint);
        g2.fill(rectangle);

        g2.setPaint(p);
        g2.draw(rectangle);

        // Called last so the text and icon are painted over the custom background.
        super.paintComponent(g);
    }

    /**
     * Adds Rollover listeners for this button
     */
    private void addRollOverListener() {
        addMouseListener(new RollOverListener());
    }

    /**
     * Listener to change cursor when the mouse rolls over the button
     */
    private class RollOverListener extends MouseAdapter {
        @Override
        public void mouseEntered(final MouseEvent e) {

            // The listener is only added to this button, so the cast of the source holds.
            final MJButton button = (MJButton) e.getSource();
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            ROLLOVER_FLAG = true;
            revalidate();
            repaint();
        }

        @Override
        public void mouseExited(final MouseEvent e) {

            final MJButton button = (MJButton) e.getSource();
            button.setCursor(Cursor.getDefaultCursor());
            ROLLOVER_FLAG = false;
            revalidate();
            repaint();
        }

    }


}
