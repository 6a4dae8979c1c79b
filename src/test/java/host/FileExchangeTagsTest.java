/*
 * Searches for filter, narrows the results by a cloud tag, and widens them again through the
 * breadcrumb. It then switches the tag view between list and cloud, hides and shows it, and opens
 * the More popup. Each step waits for the component state the previous step yields.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.MoreTagsPopup;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.TagCloudPanelImpl;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.TagListPanelImpl;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import java.awt.Component;
import javax.swing.AbstractButton;
import org.junit.Test;

/**
 * A tag of the cloud narrows the search and its breadcrumb's remove button widens it
 * again; List/Cloud and Show/Hide switch the tag view; "More" opens the tag popup.
 */
public class FileExchangeTagsTest {

    /**
     * True when any showing component is an instance of the given type, subclasses included.
     */
    private static boolean showing(Class<?> type) {
        return !SwingDriver.all(c -> type.isInstance(c) && c.isShowing()).isEmpty();
    }

    @Test
    public void tagsNarrowWidenSwitchAndPopUp() throws Exception {
        FxUi.open();
        FxUi.search("filter");
        FxUi.waitFor("the cloud", () -> FxUi.table().getRowCount() == 2 && SwingDriver.lookup("tag.cloud.image") != null);

        // Clicking the tag appends tag:"image" to the search text, so the two results narrow to
        // one.
        SwingDriver.click(SwingDriver.lookup("tag.cloud.image"), 2, 2);
        FxUi.waitFor("the narrowed search", () -> FxUi.table().getRowCount() == 1
                && "filter tag:\"image\"".equals(SearchManager.getInstance().getSearchCriteriaState()));
        // Model column 7 holds the submission title.
        assertEquals("Image edge filter", SwingDriver.onEdt(() -> FxUi.table().getModel().getValueAt(0, 7)));

        // The breadcrumb component is named by the quoted tag, and its first button removes that
        // tag from the search.
        FxUi.waitFor("the breadcrumb", () -> SwingDriver.lookup("\"image\"") != null);
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.all(SwingDriver.lookup("\"image\""), c -> c instanceof AbstractButton).get(0)).doClick();
            return null;
        });
        FxUi.waitFor("the widened search", () -> FxUi.table().getRowCount() == 2);

        assertTrue(SwingDriver.onEdt(() -> showing(TagCloudPanelImpl.class)));
        // List hides the cloud panel in favour of the list panel, and Cloud brings the cloud back.
        SwingDriver.click(SwingDriver.lookup("FXIM-List_Button"), 2, 2);
        FxUi.waitFor("the list view", () -> showing(TagListPanelImpl.class) && !showing(TagCloudPanelImpl.class));
        SwingDriver.click(SwingDriver.lookup("FXIM-Cloud_Button"), 2, 2);
        FxUi.waitFor("the cloud view", () -> showing(TagCloudPanelImpl.class));

        // The same button hides the tags on the first press and shows them on the second, which
        // returns to the cloud view.
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup("tag_view_button")).doClick();
            return null;
        });
        FxUi.waitFor("tags hidden", () -> !showing(TagCloudPanelImpl.class) && !showing(TagListPanelImpl.class));
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup("tag_view_button")).doClick();
            return null;
        });
        FxUi.waitFor("tags shown", () -> showing(TagCloudPanelImpl.class));

        // The More link is found by a component name equal to its message text.
        Component more = SwingDriver.all(c -> c instanceof FXIMLinkLabel && c.isShowing()
                && MessageResources.TAGCLOUD_MORE_OPTION_TEXT.equals(c.getName())).get(0);
        SwingDriver.click(more, 2, 2);
        FxUi.waitFor("the tag popup", () -> MoreTagsPopup.getInstance() != null && MoreTagsPopup.getInstance().isShowing());
        // Once shown, the popup must report that it is not floating.
        assertFalse(MoreTagsPopup.getInstance().isFloating());
    }
}
