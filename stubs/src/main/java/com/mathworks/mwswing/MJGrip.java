/*
 * Stand-in for the host's title-bar grip: a panel that moves a window when dragged.
 */
package com.mathworks.mwswing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

public class MJGrip extends JPanel {
    private Window toMove;
    private boolean drawGradient;
    private Point pressed;

    public MJGrip(int orientation) {
        MouseAdapter mover = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed = e.getLocationOnScreen();
            }

            public void mouseDragged(MouseEvent e) {
                if (toMove != null && pressed != null) {
                    Point now = e.getLocationOnScreen();
                    toMove.setLocation(toMove.getX() + now.x - pressed.x, toMove.getY() + now.y - pressed.y);
                    pressed = now;
                }
            }
        };
        addMouseListener(mover);
        addMouseMotionListener(mover);
    }

    public void setComponentToMove(Window window) {
        toMove = window;
    }

    public void setShouldDrawGripper(boolean draw) {
    }

    public void setShouldDrawGradient(boolean draw) {
        drawGradient = draw;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (drawGradient) {
            ((Graphics2D) g).setPaint(new GradientPaint(0, 0, getBackground().brighter(), 0, getHeight(), getBackground()));
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.GRAY);
        }
    }
}
