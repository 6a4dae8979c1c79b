/*
 * Paints a five-star rating by hand: each star is a ten-point polygon, filled through a clip as
 * wide as the part of the rating on it, then outlined, with the text after the stars. The float
 * rating is shared by painting, getRating and the click handler; configureComponent resets all
 * four drawing fields together.
 */
package com.mathworks.webintegration.fileexchange.ui.decorator;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StarRatingSelection;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.STAR_RATING;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Five stars filled up to the rating (fractions fill part of a star), followed by a text. When
 * selectable, clicking the n-th star shows n stars and posts a StarRatingSelection for n.
 */
public class FXIMStarDecorator extends MJPanel {

    /**
     * Each star takes a slot of STAR_SIZE + GAP = 16 pixels; the click math, preferred size and
     * text position all rest on that width.
     */
    private static final int STARS = 5;
    private static final int STAR_SIZE = 14;
    private static final int GAP = 2;

    private Color outlineColor;
    private Color fillColor;
    private float rating;
    private String text;

    public FXIMStarDecorator(final Color outlineColor, final Color fillColor, final float rating,
                             final String text, final boolean selectable) {
        configureComponent(outlineColor, fillColor, rating, text);
        setOpaque(false);
        setFont(FontUtil.STAR_DECORATOR);
        if (selectable) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(final MouseEvent event) {
                    // Turns the click's x into a 1-based star: x = 20 gives 20/16 + 1 = 2, a click
                    // in the gap after a star counts for that star, and x = 90 gives 6, which is
                    // ignored.
                    final int star = event.getX() / (STAR_SIZE + GAP) + 1;
                    if (star <= STARS) {
                        FXIMStarDecorator.this.rating = star;
                        repaint();
                        MessageBroker.notify(new StarRatingSelection(STAR_RATING.get(star)));
                    }
                }
            });
        }
    }

    /**
     * Being final, a subclass cannot override it while the constructor calls it; null text becomes
     * empty, and revalidate is needed because the preferred width depends on the text.
     */
    public final void configureComponent(final Color outlineColor, final Color fillColor,
                                         final float rating, final String text) {
        this.outlineColor = outlineColor;
        this.fillColor = fillColor;
        this.rating = rating;
        this.text = text == null ? "" : text;
        revalidate();
        repaint();
    }

    public float getRating() {
        return rating;
    }

    @Override
    public Dimension getPreferredSize() {
        // Width is 5 × 16 + 2 = 82 pixels plus the text width; height is 14 + 4 = 18 pixels.
        final int textWidth = getFontMetrics(getFont()).stringWidth(text);
        return new Dimension(STARS * (STAR_SIZE + GAP) + GAP + textWidth, STAR_SIZE + 4);
    }

    @Override
    protected void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);
        final Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < STARS; i++) {
            final int x = i * (STAR_SIZE + GAP);
            final Polygon star = star(x, 2);
            // The share of star i the rating covers, held to 0..1: rating 3.4 fills stars 0 to 2,
            // star 3 clipped to round(14 × 0.4) = 6 pixels, star 4 not at all.
            final float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0f) {
                final Shape clip = g.getClip();
                g.clipRect(x, 0, Math.round(STAR_SIZE * filled), STAR_SIZE + 4);
                g.setColor(fillColor);
                g.fillPolygon(star);
                g.setClip(clip);
            }
            g.setColor(outlineColor);
            g.drawPolygon(star);
        }
        g.setColor(getForeground());
        g.setFont(getFont());
        g.drawString(text, STARS * (STAR_SIZE + GAP) + GAP, STAR_SIZE);
        g.dispose();
    }

    private static Polygon star(final int x, final int y) {
        final Polygon p = new Polygon();
        final double r = STAR_SIZE / 2.0;
        // Points alternate between radius 7 and 3.15, 36 degrees apart, starting straight up at
        // -90 degrees, around the center (x + 7, y + 7).
        for (int k = 0; k < 10; k++) {
            final double radius = (k % 2 == 0) ? r : r * 0.45;
            final double angle = Math.PI / 5 * k - Math.PI / 2;
            p.addPoint((int) Math.round(x + r + radius * Math.cos(angle)),
                       (int) Math.round(y + r + radius * Math.sin(angle)));
        }
        return p;
    }
}
