/*
 * Stand-in for the host desktop's component mover: dragging the listened component moves the window.
 */
package com.mathworks.mwswing.desk;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DTComponentMover extends MouseAdapter {
    private final Window window;
    private Point pressed;

    public DTComponentMover(Window window) {
        this.window = window;
    }

    public void mousePressed(MouseEvent e) {
        pressed = e.getLocationOnScreen();
    }

    public void mouseDragged(MouseEvent e) {
        if (pressed != null) {
            Point now = e.getLocationOnScreen();
            window.setLocation(window.getX() + now.x - pressed.x, window.getY() + now.y - pressed.y);
            pressed = now;
        }
    }
}
