package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;

/**
 * Shows the notes (HTML) of the product selected in the product table.
 */
final class ProductNotesComponent extends MJPanel {

    private final JEditorPane notes = new JEditorPane("text/html", "");

    /**
     * @return a new notes component showing the instructions
     */
    public static ProductNotesComponent getInstance() {
        return new ProductNotesComponent();
    }

    private ProductNotesComponent() {
        super(new BorderLayout());
        // The notes are for display only.
        notes.setEditable(false);
        notes.setName("productNotes");
        final MJScrollPane scrollPane = new MJScrollPane(notes);
        // Preferred size is 600 by 150 pixels. Longer notes scroll inside this size.
        scrollPane.setPreferredSize(new Dimension(600, 150));
        add(scrollPane, BorderLayout.CENTER);
        setText(MessageResources.PRODUCT_NOTES_INSTRUCTIONS);
    }

    /**
     * @param text the notes to show, HTML or plain text
     */
    public void setText(final String text) {
        notes.setText(text);
        // Shows the start of the new text instead of the old scroll position.
        notes.setCaretPosition(0);
    }
}
