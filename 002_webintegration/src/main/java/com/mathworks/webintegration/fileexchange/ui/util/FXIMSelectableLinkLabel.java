/*
 * A link label with two states. When selected it shows bold black text with no underline or hand
 * cursor; when unselected it looks like a normal link. A left click selects the label and then
 * notifies the action listener. The label never deselects itself, so callers must use
 * setSelectionState(false). Every style change revalidates the label, and the parent component
 * when one was given, so the layout follows the changed font.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class FXIMSelectableLinkLabel extends FXIMLinkLabel{
    private static final Logger log = Logger.getLogger(FXIMSelectableLinkLabel.class.getName());

    /**
     * If Label is Selected/highlighted
     */
    private boolean selectionState;

    private Font normalFont;

    private JComponent parentComponent;

    public FXIMSelectableLinkLabel(final String labelKey, final Font font, final boolean stateFlag) {
        super(labelKey,font);
        // Only this constructor registers the label as a mouse listener here, and it has no parent
        // to revalidate.
        addMouseListener(this);
        normalFont = font;
        selectionState = stateFlag;
        if(stateFlag){
            resetToSelectedLabel();
        }
    }

    public FXIMSelectableLinkLabel(final JComponent parent, final String labelKey, final Font font, final boolean stateFlag) {
        super(labelKey,font);
        normalFont = font;
        selectionState = stateFlag;
        parentComponent = parent;

        // change selectedLabel to non hyperLinkLabel style if it is selected
        if(stateFlag){
            resetToSelectedLabel();
        }
    }

    /**
     * Setting selectionState here stops the hover handlers from underlining the label or showing
     * the hand cursor afterwards.
     */
    private void resetToSelectedLabel() {
        setDrawLineFlag(false);
        setFont(FontUtil.TITLE_BOLD);
        setForeground(Color.BLACK);
        selectionState = true;
        repaintLabel();
    }

    /**
     * selectionState is left as it is; setSelectionState sets it before calling this.
     */
    private void resetToUnselectedLabel() {
        setFont(normalFont);
        setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        repaintLabel();
    }

    private void repaintParent() {
        if(parentComponent != null){
            parentComponent.revalidate();
            parentComponent.repaint();
        }
    }

    /**
     * Revalidation is needed because a font change alters the label's size.
     */
    private void repaintLabel() {
        revalidate();
        repaint();
        repaintParent();
    }


    /****************
     * MouseListener methods
     *****************/
    public void mouseClicked (final MouseEvent e) {
        // The label is styled as selected before listeners run, so they see it selected; the
        // superclass handler is not called, so with no listener a click only changes the styling.
        if (e.getButton () == MouseEvent.BUTTON1) {

            // set the state to be selected
            resetToSelectedLabel();

            // reset the cursor to be default
            final JLabel l = (JLabel) e.getSource();
            l.setCursor(Cursor.getDefaultCursor());

            // Call actionListeners if it exists.
            if (getActionListener() != null){
                final ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                        "LINK CLICKED");
                getActionListener().actionPerformed(actionEvent);
            }
        }
    }

    public void mouseEntered(final MouseEvent e){
        final JLabel l = (JLabel) e.getSource();
        // set hand cursor only when the label is not selected
        if(!selectionState){
            l.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            setDrawLineFlag(true);
        }else{
            l.setCursor(Cursor.getDefaultCursor());
        }
        repaintLabel();
    }

    public void mouseExited(final MouseEvent e){
        if(!selectionState){
            final JLabel l = (JLabel) e.getSource();
            l.setCursor(Cursor.getDefaultCursor());
            setDrawLineFlag(false);
        }
        repaintLabel();
    }

    /** Setter for setting the selectionState
     */
    public void setSelectionState(final boolean stateFlag) {
        // Passing true only records the flag; the selected styling comes from a click or from the
        // constructor.
        selectionState = stateFlag;
        if(!selectionState){
            resetToUnselectedLabel();
        }
    }

}
