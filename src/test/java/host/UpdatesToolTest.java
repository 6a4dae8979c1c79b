/*
 * Launches the updates tool, waits for a three-row table and checks each row's installed and
 * offered versions. It then switches the selector to upgrades and rechecks the rows. Finally it
 * selects one row and reads the plain text of its notes pane.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.Test;

/**
 * The host's "updates" tool lists the installed products with their updates from the
 * stand-in catalog, switches to upgrades, shows the selected row's notes and offers the Webstore.
 */
public class UpdatesToolTest {

    /**
     * Returns the first matching row as column 1, " -> " and column 2, for example "6.4 -> Image
     * Tools 7.0". It returns null when no row's first column equals the product.
     */
    private static String row(JTable t, String product) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (product.equals(t.getValueAt(r, 0))) {
                return t.getValueAt(r, 1) + " -> " + t.getValueAt(r, 2);
            }
        }
        return null;
    }

    @Test
    public void listsUpdatesThenUpgradesAndShowsNotes() throws Exception {
        Desktop.main(new String[] {"updates"});
        JTable table = SwingDriver.await(JTable.class, t -> t.getRowCount() == 3);
        assertEquals("7.9 -> Desktop Core 7.9.1", row(table, "Desktop Core"));
        assertEquals("6.12 -> Signal Tools 6.12.2", row(table, "Signal Tools"));
        // An up-to-date product shows the up-to-date message in place of a version.
        assertEquals("6.4 -> " + MessageResources.MSG_UP_TO_DATE, row(table, "Image Tools"));
        SwingDriver.await(JButton.class, b -> "button.Webstore".equals(b.getName()));
        // String.valueOf turns a null label text into "null", so labels without text do not throw.
        SwingDriver.await(JLabel.class, l -> String.valueOf(l.getText()).contains("R2009b"));

        // This takes the first showing combo box of any kind as the update-type selector.
        JComboBox<?> selector = SwingDriver.await(JComboBox.class, c -> true);
        SwingDriver.onEdt(() -> {
            selector.setSelectedItem(MessageResources.UPDATE_TYPE_UPGRADE);
            return null;
        });
        // The rows are read without polling, so the test relies on the table having changed by the
        // time setSelectedItem returns on the event thread.
        assertEquals("6.4 -> Image Tools 7.0", row(table, "Image Tools"));
        assertEquals("7.9 -> Desktop Core 8.0", row(table, "Desktop Core"));

        SwingDriver.onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if ("Image Tools".equals(table.getValueAt(r, 0))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
            return null;
        });
        JEditorPane notes = SwingDriver.await(JEditorPane.class, e -> "productNotes".equals(e.getName()));
        // This reads the document's text content rather than getText, so markup is left out of the
        // check.
        String text = notes.getDocument().getText(0, notes.getDocument().getLength());
        assertTrue(text, text.contains("Version 7.0 reads and writes 16-bit images"));
    }
}
