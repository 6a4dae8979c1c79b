package com.mathworks.webintegration.fileexchange.ui.nav;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * This class sequentially colors pieces of an image representing a busy affordance.
 * The colors fade in steps between the two given colors and rotate around the points
 * while the affordance is running.
 */
public class BusyAffordance {
    private static final Logger log = Logger.getLogger(BusyAffordance.class.getName());

    // panel on which the busy affordance is displayed
    private final MJPanel fPanel = new MJPanel() {
        public void paintComponent(final Graphics g) {
            // draw the affordance instead of the default panel painting
            paintAffordance((Graphics2D)g);
        }

        public Dimension getMinimumSize() {
            // Fixed at 16x16, enough to fit the 12-pixel point grid plus each 4-pixel mark.
            return new Dimension(16, 16);
        }

        public Dimension getMaximumSize() {
            return getMinimumSize();
        }

        public Dimension getPreferredSize() {
            return getMinimumSize();
        }

        // Hiding the panel stops the timer and showing it starts the timer, so visibility drives
        // the animation.
        public void setVisible(final boolean value) {
            super.setVisible(value);
            if (value) {
                BusyAffordance.this.start();
            }
            else {
                BusyAffordance.this.stop();
            }
        }
    };

    // the set of colors/points which defines the image
    // this defines the different colors of the points which
    // make up the busy affordance
    private final Color[] fColors;

    // the location of each individual point in image
    private final Point[] fPoints;

    // time delay object
    private Timer fTimer;

    // where are we in the rendering cycle
    private int fIndex;

    // how quickly to cycle through the set of values
    private static final int DELAY = 60;


    /**
     * Constructor from a color to a color, with extrapolated values.
     */
    public BusyAffordance(final Color color1, final Color color2) {
        // make the background of the panel be clear
        fPanel.setOpaque(false);

        // define the colors for the busy affordance
        // this draws the colors between the starting color (second to the end color)
        // and ending color -->  gradually
        fColors = new Color[8];
        // Index 7 holds color1 and index 0 holds color2. Indices 6 down to 1 are filled as steps
        // from color1 toward color2.
        fColors[7] = color1;  // this color is the far color and will never move
        fColors[0] = color2; // this color is the far color and will never move

        // Integer division by 6 truncates. For example, 0x45 to 0xb5 in red gives 112/6 = 18, so
        // index 1 is 69+6*18 = 177, not exactly 181.
        final int deltaRed = (color2.getRed() - color1.getRed()) / (fColors.length - 2);
        final int deltaGreen = (color2.getGreen() - color1.getGreen()) / (fColors.length - 2);
        final int deltaBlue = (color2.getBlue() - color1.getBlue()) / (fColors.length - 2);

        // make sure we keep a valid range [0,255]
        for (int i = fColors.length - 2; i >= 1; --i) {
            // Clamping keeps the Color constructor from throwing if a step overshoots the 0 to 255
            // range.
            final int red = Math.min(255, Math.max(0, fColors[i + 1].getRed() + deltaRed));
            final int green = Math.min(255, Math.max(0, fColors[i + 1].getGreen() + deltaGreen));
            final int blue = Math.min(255, Math.max(0, fColors[i + 1].getBlue() + deltaBlue));
            fColors[i] = new Color(red, green, blue);
        }

        // define each point in the busy affordance
        fPoints = new Point[]{new Point(6, 0), new Point(10, 2), new Point(12, 6), new Point(10, 10),
                                new Point(6, 12), new Point(2, 10), new Point(0, 6), new Point(2, 2)};
    }

    // starts the rendering loop which continues to render new information
    public void start() {
        // have this run on the dispatch thread
        MJUtilities.runOnEventDispatchThread(new Runnable() {
            public void run() {
                // Starting only creates a timer when none exists, so repeated start calls never
                // add a second timer.
                if (fTimer == null) {
                    // set up the timer to have an action listener
                    // that loops to repaint the screen after sufficient delay
                    fTimer = new Timer(DELAY, new ActionListener() {
                        public void actionPerformed(final ActionEvent event) {
                            // The index counts down and wraps from 0 to 7, which makes the colors
                            // appear to rotate around the eight points.
                            fIndex = fIndex == 0 ? fColors.length - 1 : fIndex - 1;
                            // need to redraw based on new BusyAffordance-specific information
                            fPanel.revalidate();
                            fPanel.repaint();
                        }
                    });

                    // start the timer
                    fTimer.start();
                }
            }
        });
    }

    // get the component
    public JComponent getComponent() {
        return fPanel;
    }


    // stop the rendering loop
    public void stop() {
        // have it run on the event dispatch thread
        MJUtilities.runOnEventDispatchThread(new Runnable() {
            public void run() {
                if (fTimer != null) {
                    // stop the timer
                    fTimer.stop();
                    // Setting the timer to null is the signal paintAffordance uses to draw the
                    // idle look, so the repaint must follow it.
                    fTimer = null;
                    fPanel.revalidate();
                    fPanel.repaint();
                }
            }
        });
    }

    // paint the busy affordance
    private void paintAffordance(final Graphics2D g2) {
        // if no timer is set, then draw the entire graphic in non-busy colors

        if (fTimer == null) {
            // sets the color of each point correctly
            for (int i = 0, j = fIndex; i < fPoints.length; ++i, j = (j == fColors.length - 1) ? 0 : j + 1) {
                // While idle, every point is drawn in fColors[0]; the index j is advanced but not
                // used.
                g2.setColor(fColors[0]);
                // Each point is drawn as two overlapping rectangles, 2x4 and 4x2, forming a small
                // rounded 4x4 plus shape.
                g2.fill(new Rectangle2D.Double(fPoints[i].getX() + 1, fPoints[i].getY(), 2, 4));
                g2.fill(new Rectangle2D.Double(fPoints[i].getX(), fPoints[i].getY() + 1, 4, 2));
            }
        } else {
            // sets the color of each point correctly
            for (int i = 0, j = fIndex; i < fPoints.length; ++i, j = (j == fColors.length - 1) ? 0 : j + 1) {
                // Point i gets color (fIndex + i) mod 8, so neighbouring points show neighbouring
                // shades.
                g2.setColor(fColors[j]);
                g2.fill(new Rectangle2D.Double(fPoints[i].getX() + 1, fPoints[i].getY(), 2, 4));
                g2.fill(new Rectangle2D.Double(fPoints[i].getX(), fPoints[i].getY() + 1, 4, 2));
            }
        }
    }
}
