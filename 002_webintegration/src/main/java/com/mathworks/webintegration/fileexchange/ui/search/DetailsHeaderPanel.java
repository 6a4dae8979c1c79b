/*
 * A header bar for detail panels. It paints a vertical gradient behind its children and holds a
 * bold, left-aligned title label, optionally followed by a value label or a clickable icon. Each
 * of the three constructors stores the two colors read by paintComponent and builds the same title
 * label in cell (0,0); they differ only in what goes into cell (1,0). The panel is made non-opaque
 * so Swing's standard background fill, done only for opaque components, does not cover the
 * gradient.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

final class DetailsHeaderPanel extends MJPanel{

    private final Color gradientStartColor;
    private final Color gradientEndColor;

    /**
     * With only a title, the label gets weightx 1.0 and spans the whole bar.
     */
    DetailsHeaderPanel(final Color gradientStartColor, final Color gradientEndColor, final String titleString){
         super(new GridBagLayout());
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.setOpaque(false);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;

        c.weightx = 1.0;
        // The insets are 5 pixels top and bottom, 10 on the left and none on the right, so text
        // starts 10 pixels in from the gradient's edge.
        c.insets = new java.awt.Insets(5, 10, 5, 0);
        final MJLabel label = new MJLabel(titleString);
        label.setForeground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setFont(FontUtil.TITLE_BOLD);
        label.setOpaque(false);

        this.add(label,c);
    }

    /**
     * Here the title keeps the default weight 0 and its natural width, while the value label at
     * gridx 1 takes all remaining width with weightx 1.0. The value label keeps the default
     * foreground instead of the title's color.
     */
    DetailsHeaderPanel(final Color gradientStartColor, final Color gradientEndColor, final String titleString, final String value){
         super(new GridBagLayout());
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.setOpaque(false);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;

        c.insets = new java.awt.Insets(5, 10, 5, 0);
        final MJLabel label = new MJLabel(titleString);
        label.setForeground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setFont(FontUtil.TITLE_BOLD);
        label.setOpaque(false);
        this.add(label, c);

        c.gridx = 1;
        c.weightx = 1.0;
        final MJLabel valLabel = new MJLabel(value);
        valLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valLabel.setFont(FontUtil.TITLE_BOLD);
        valLabel.setOpaque(false);
        this.add(valLabel, c);
    }

    /**
     * Fill NONE keeps the icon at its natural size, anchored west in the remaining width. The
     * MouseListener is attached only to the icon label, so clicks on the title or the empty space
     * do not reach it.
     */
    DetailsHeaderPanel(final Color gradientStartColor, final Color gradientEndColor, final String titleString, final ImageIcon icon, final MouseListener l){
         super(new GridBagLayout());
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.setOpaque(false);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;

        c.insets = new java.awt.Insets(5, 10, 5, 0);

        final MJLabel label = new MJLabel(titleString);
        label.setForeground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setFont(FontUtil.TITLE_BOLD);
        label.setOpaque(false);
        this.add(label, c);

        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.NONE;
        final MJLabel iconLabel = new MJLabel(icon);
        iconLabel.setHorizontalAlignment(SwingConstants.LEFT);
        iconLabel.setOpaque(false);
        iconLabel.addMouseListener(l);
        this.add(iconLabel, c);
    }


    @Override
    public void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        final Paint originalpaint = g2.getPaint();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The gradient runs from the start color at y 0 to the end color at the panel's current
        // height. It is rebuilt on every paint, so it stretches when the panel is resized.
        g2.setPaint(new java.awt.GradientPaint(0, 0, gradientStartColor, 0, this.getHeight(),gradientEndColor));
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        // The original paint is restored so the children and later painting are not drawn with the
        // gradient.
        g2.setPaint(originalpaint);

        // The super call comes after the fill. Because the panel is non-opaque it does not clear
        // the area, and the gradient stays visible behind the labels.
        super.paintComponent(g);
    }
}
