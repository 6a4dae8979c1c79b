/*
 * Replacement for the animated-transitions library (not served), without animation: start() has
 * the target set up the next screen and lays the container out again.
 */
package org.jdesktop.animation.transitions;

import javax.swing.JComponent;

public class ScreenTransition {
    private final JComponent container;
    private final TransitionTarget target;

    public ScreenTransition(JComponent container, TransitionTarget target, int duration) {
        this.container = container;
        this.target = target;
    }

    /**
     * Switches screens at once and ignores the duration, unlike the library, which animates the
     * change over that many milliseconds.
     */
    public void start() {
        target.setupNextScreen();
        container.revalidate();
        container.repaint();
    }
}
