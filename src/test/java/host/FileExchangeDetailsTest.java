/*
 * Signs in, opens two submissions' details pages in turn, and checks the page text and the showing
 * star rating for each. Each check first waits for a piece of content, then reads the whole text.
 */
package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;

import org.junit.Test;

/**
 * Clicking a result's title opens its details page: description, file lists, required
 * products (one installed, one marked not installed), rating, comments, tags and preview image.
 */
public class FileExchangeDetailsTest {

    @Test
    public void titleOpensDetailsPage() throws Exception {
        FxDetails.openSignedIn("grace@example.com", "cobol");
        FxDetails.openDetails("loop", "Control loop tuner");
        // The page fills in asynchronously, so this waits for the required-products section before
        // taking a snapshot of the text.
        FxUi.waitFor("the required products", () -> FxDetails.pageText().contains("Control Tools"));
        String text = FxDetails.pageText();
        assertTrue(text, text.contains("Ziegler and Nichols rules"));
        assertTrue(text, text.contains("pidtune.m"));
        assertTrue(text, text.contains("Desktop Core"));
        assertTrue(text, text.contains("Not Installed"));
        // Tags appear with their use count in brackets, so each of these tags is used once.
        assertTrue(text, text.contains("control(1)") && text.contains("pid(1)"));

        FxDetails.openDetails("filter", "Image edge filter");
        FxUi.waitFor("the comments", () -> FxDetails.pageText().contains("Fast enough for large pictures."));
        text = FxDetails.pageText();
        assertTrue(text, text.contains("edgefind.m") && text.contains("kernels.txt"));
        // Both required products of this submission are installed, so the not-installed marker
        // must be absent.
        assertTrue(text, text.contains("Image Tools") && !text.contains("Not Installed"));
        assertTrue(text, text.contains(MessageResources.DETAILS_VIEW_FULL_IMAGE_TEXT));
        // At least one showing star widget must hold a rating of exactly 4.
        assertFalse(SwingDriver.all(c -> c instanceof FXIMStarDecorator && c.isShowing()
                && ((FXIMStarDecorator) c).getRating() == 4f).isEmpty());
    }
}
