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
 * Job FX4: a tag of the cloud narrows the search and its breadcrumb's remove button widens it
 * again; List/Cloud and Show/Hide switch the tag view; "More" opens the tag popup.
 */
public class FileExchangeTagsTest {

    private static boolean showing(Class<?> type) {
        return !FxUi.all(c -> type.isInstance(c) && c.isShowing()).isEmpty();
    }

    @Test
    public void tagsNarrowWidenSwitchAndPopUp() throws Exception {
        FxUi.open();
        FxUi.search("filter");
        FxUi.waitFor("the cloud", () -> FxUi.table().getRowCount() == 2 && FxUi.named("tag.cloud.image") != null);

        FxUi.click(FxUi.named("tag.cloud.image"));
        FxUi.waitFor("the narrowed search", () -> FxUi.table().getRowCount() == 1
                && "filter tag:\"image\"".equals(SearchManager.getInstance().getSearchCriteriaState()));
        assertEquals("Image edge filter", FxUi.onEdt(() -> FxUi.table().getModel().getValueAt(0, 7)));

        FxUi.waitFor("the breadcrumb", () -> FxUi.named("\"image\"") != null);
        FxUi.onEdt(() -> {
            ((AbstractButton) FxUi.all(FxUi.named("\"image\""), c -> c instanceof AbstractButton).get(0)).doClick();
            return null;
        });
        FxUi.waitFor("the widened search", () -> FxUi.table().getRowCount() == 2);

        assertTrue(FxUi.onEdt(() -> showing(TagCloudPanelImpl.class)));
        FxUi.click(FxUi.named("FXIM-List_Button"));
        FxUi.waitFor("the list view", () -> showing(TagListPanelImpl.class) && !showing(TagCloudPanelImpl.class));
        FxUi.click(FxUi.named("FXIM-Cloud_Button"));
        FxUi.waitFor("the cloud view", () -> showing(TagCloudPanelImpl.class));

        FxUi.onEdt(() -> {
            ((AbstractButton) FxUi.named("tag_view_button")).doClick();
            return null;
        });
        FxUi.waitFor("tags hidden", () -> !showing(TagCloudPanelImpl.class) && !showing(TagListPanelImpl.class));
        FxUi.onEdt(() -> {
            ((AbstractButton) FxUi.named("tag_view_button")).doClick();
            return null;
        });
        FxUi.waitFor("tags shown", () -> showing(TagCloudPanelImpl.class));

        Component more = FxUi.all(c -> c instanceof FXIMLinkLabel && c.isShowing()
                && MessageResources.TAGCLOUD_MORE_OPTION_TEXT.equals(c.getName())).get(0);
        FxUi.click(more);
        FxUi.waitFor("the tag popup", () -> MoreTagsPopup.getInstance() != null && MoreTagsPopup.getInstance().isShowing());
        assertFalse(MoreTagsPopup.getInstance().isFloating());
    }
}
