package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

/**
 * A titled section whose body can be folded away. Clicking the title calls startTransition(); the
 * subclass hands that to its parent, which calls setupNextScreen() here to fold or unfold the body.
 */
public abstract class CollapsiblePanel extends MJPanel {

    /**
     * The arrow prefixes the title: pointing down while open, right while folded. The trailing
     * space keeps it off the title text.
     */
    private static final String OPEN = "\u25BC ";
    private static final String CLOSED = "\u25B6 ";

    private final String title;
    private final MJLabel titleLabel = new MJLabel();
    private final MJPanel body = new MJPanel(new BorderLayout());
    /**
     * The only fold state. showState makes the label and the body match it.
     */
    private boolean collapsed;

    protected CollapsiblePanel(final String title, final boolean collapsed) {
        super(new BorderLayout());
        this.title = title;
        this.collapsed = collapsed;
        titleLabel.setFont(FontUtil.TITLE_BOLD);
        titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        titleLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent event) {
                // The click does not fold anything here. The subclass decides, and the fold
                // happens when setupNextScreen is called.
                startTransition();
            }
        });
        setBorder(BorderFactory.createLineBorder(Color.GRAY));
        add(titleLabel, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
        // Applies the starting state, so a section built collapsed starts with its body hidden.
        showState();
    }

    /** Sets the body shown under the title. */
    protected void setContent(final Component content) {
        body.removeAll();
        body.add(content, BorderLayout.CENTER);
        // Re-applies the state and lays out again so the new content appears at once.
        showState();
    }

    /** Asks the parent to run the fold or unfold of this section. */
    public abstract void startTransition();

    /** Folds an open body or unfolds a folded one. */
    public void setupNextScreen() {
        collapsed = !collapsed;
        showState();
    }

    private void showState() {
        titleLabel.setText((collapsed ? CLOSED : OPEN) + title);
        body.setVisible(!collapsed);
        // Showing or hiding the body changes the panel's size, so the layout is recomputed, not
        // just repainted.
        revalidate();
        repaint();
    }
}
