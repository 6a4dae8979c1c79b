/*
 * Replacement for the animated-transitions library (not served): the target sets up the next
 * screen of a transition.
 */
package org.jdesktop.animation.transitions;

public interface TransitionTarget {
    void setupNextScreen();
}
