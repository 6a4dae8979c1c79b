/*
 * Lists every submission, then clicks the Rating column header twice through the header's own
 * mouse listeners, checking the search manager's order state and the row order. The first click
 * must move from the default date-descending order to a RATINGS order with rows sorted by star
 * value. The second click must change the state to a different RATINGS value.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import org.junit.Test;

/** Clicking the Rating header re-sorts the results through the service, again the other way. */
public class FileExchangeSortTest {

    /**
     * Converts the model column to its current view position, builds a single click at the centre
     * of that header cell, and hands it to every header mouse listener on the event thread.
     */
    private static void clickHeader(int modelColumn) throws Exception {
        SwingDriver.onEdt(() -> {
            JTable t = FxUi.table();
            JTableHeader h = t.getTableHeader();
            Rectangle r = h.getHeaderRect(t.convertColumnIndexToView(modelColumn));
            MouseEvent e = new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + r.width / 2, r.y + r.height / 2, 1, false);
            for (MouseListener l : h.getMouseListeners()) {
                l.mouseClicked(e);
            }
            return null;
        });
    }

    /**
     * Reads each row's rating from the star widget inside the rendered cell of model column 3.
     */
    private static List<Float> ratings() {
        JTable t = FxUi.table();
        List<Float> l = new ArrayList<>();
        for (int r = 0; r < t.getRowCount(); r++) {
            l.add(((FXIMStarDecorator) SwingDriver.all(FxUi.cell(r, 3), c -> c instanceof FXIMStarDecorator).get(0)).getRating());
        }
        return l;
    }

    @Test
    public void ratingHeaderSortsByRating() throws Exception {
        FxUi.open();
        FxUi.search("");
        // Ten rows appear here for the unfiltered search.
        FxUi.waitFor("results by date", () -> FxUi.table().getRowCount() == 10);
        assertEquals("DATE_DESC", SearchManager.getInstance().getOrderByState());

        clickHeader(3);
        FxUi.waitFor("results by rating", () -> SearchManager.getInstance().getOrderByState().startsWith("RATINGS"));
        FxUi.waitFor("sorted rows", () -> {
            List<Float> r = ratings();
            List<Float> sorted = new ArrayList<>(r);
            // A null comparator sorts in natural ascending order, and reverseOrder is used when
            // the state ends in DESC. The rows must already match that order, and the first and
            // last ratings must differ, so a page of equal ratings cannot pass.
            sorted.sort(SearchManager.getInstance().getOrderByState().endsWith("DESC") ? java.util.Collections.reverseOrder() : null);
            return r.size() == 10 && r.equals(sorted) && !r.get(0).equals(r.get(9));
        });

        // Keeping the state from before the second click lets the wait detect the change in
        // direction.
        String before = SearchManager.getInstance().getOrderByState();
        clickHeader(3);
        FxUi.waitFor("the other direction", () -> !SearchManager.getInstance().getOrderByState().equals(before));
        assertTrue(SearchManager.getInstance().getOrderByState().startsWith("RATINGS"));
    }
}
