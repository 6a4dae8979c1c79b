package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;
import java.awt.Component;
import java.awt.Container;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.Test;

/**
 * Signed in, "+" beside another's tag adds it as one's own, "-" removes one's own tag, and
 * the review form (stars, tag, comment) updates the rating, tags and comments the page shows.
 */
public class FileExchangeReviewTest {

    /** The icon label just before the tag link with that text on the details page. */
    private static Component iconBefore(String tagText) {
        // Scans every visible tag cloud panel. The +/- icon label sits directly before its tag
        // link, so the search starts at index 1.
        for (Component c : SwingDriver.all(c -> "FXIM-TagCloud_Panel".equals(c.getName()) && c.isShowing())) {
            Component[] parts = ((Container) c).getComponents();
            for (int i = 1; i < parts.length; i++) {
                // Only a tag whose preceding label carries an icon counts. That neighbour is cast
                // to JLabel.
                if (parts[i] instanceof JLabel && tagText.equals(((JLabel) parts[i]).getText())
                        && ((JLabel) parts[i - 1]).getIcon() != null) {
                    return parts[i - 1];
                }
            }
        }
        return null;
    }

    @Test
    public void tagUntagAndReviewRefreshThePage() throws Exception {
        FxDetails.openSignedIn("grace@example.com", "cobol");
        FxDetails.openDetails("filter", "Image edge filter");
        // Another user's tag shows its count in brackets.
        FxUi.waitFor("the tags", () -> iconBefore("edges(1)") != null);

        SwingDriver.click(iconBefore("edges(1)"), 2, 2);
        // Once added, the tag also appears under its plain name as one's own, and the shared count
        // rises from 1 to 2.
        FxUi.waitFor("edges tagged by two", () -> iconBefore("edges") != null && FxDetails.pageText().contains("edges(2)"));

        SwingDriver.click(iconBefore("vision"), 2, 2);
        // Removing one's own only tag takes every mention of it off the page.
        FxUi.waitFor("vision untagged", () -> !FxDetails.pageText().contains("vision"));

        // With stars 16 pixels wide, x = 4*16+5 = 69 lands 5 pixels into the fifth star.
        SwingDriver.click(SwingDriver.find(reviewPanel(), c -> c instanceof FXIMStarDecorator), 4 * 16 + 5, 5);
        review("sobel", "Clean and short.");
        String text = FxDetails.pageText();
        assertTrue(text, text.contains("sobel(1)"));
        assertFalse(SwingDriver.all(c -> c instanceof FXIMStarDecorator && c.isShowing()
                && ((FXIMStarDecorator) c).getRating() == 4.5f).isEmpty());

        // A comment alone on an unrated submission, after the rated review, sends no rating.
        FxDetails.openDetails("tuner", "Control loop tuner");
        // Empty tags field; only a comment is sent.
        review("", "Tunes well.");
        assertTrue(SwingDriver.all(c -> c instanceof FXIMStarDecorator && c.isShowing()
                && ((FXIMStarDecorator) c).getRating() > 0).isEmpty());
    }

    private static Container reviewPanel() {
        // Matched by simple class name; the first showing panel is used.
        return (Container) SwingDriver.all(c -> "ReviewPanel".equals(c.getClass().getSimpleName()) && c.isShowing()).get(0);
    }

    /** Fills the review form's tags and comment, submits, and waits for the comment on the page. */
    private static void review(String tags, String comment) throws Exception {
        // The form's fields are taken by type: first JTextField is tags, first JTextArea the
        // comment, first JButton submit.
        Container review = reviewPanel();
        SwingDriver.onEdt(() -> {
            ((JTextField) SwingDriver.find(review, c -> c instanceof JTextField)).setText(tags);
            ((JTextArea) SwingDriver.find(review, c -> c instanceof JTextArea)).setText(comment);
            ((JButton) SwingDriver.find(review, c -> c instanceof JButton)).doClick();
            return null;
        });
        // The comment appearing on the page marks the refresh as done.
        FxUi.waitFor("the new comment", () -> FxDetails.pageText().contains(comment));
    }
}
