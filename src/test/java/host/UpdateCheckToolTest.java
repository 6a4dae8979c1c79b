/*
 * Launches the build-number check twice with the same version. With builds 5 and 7 it waits for
 * the update label and the install button. With 7 and 7 it waits for the up-to-date label and
 * checks that no install button is showing.
 */
package host;

import static org.junit.Assert.assertNull;

import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import java.text.MessageFormat;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** The host's "updatecheck" tool shows the build-number dialog: update offered or up to date. */
public class UpdateCheckToolTest {

    @Test
    public void offersTheInstallButtonOnlyForANewerBuild() throws Exception {
        // The two numbers differ, so an update is offered.
        Desktop.main(new String[] {"updatecheck", "1.0", "5", "7"});
        String available = MessageFormat.format(MessageResources.UPDATE_AVAIL, "1.0");
        JLabel label = SwingDriver.await(JLabel.class, l -> available.equals(l.getText()));
        SwingDriver.await(JButton.class, b -> "button.GetUpdate".equals(b.getName()));
        SwingDriver.onEdt(() -> {
            // The first dialog is disposed so that the second run's searches, which look at
            // showing components only, cannot find its label or button.
            SwingUtilities.getWindowAncestor(label).dispose();
            return null;
        });

        Desktop.main(new String[] {"updatecheck", "1.0", "7", "7"});
        String upToDate = MessageFormat.format(MessageResources.UP_TO_DATE, "1.0");
        SwingDriver.await(JLabel.class, l -> upToDate.equals(l.getText()));
        // showing must run on the event thread, and null means no showing install button.
        assertNull(SwingDriver.onEdt(() -> SwingDriver.showing(JButton.class, b -> "button.GetUpdate".equals(b.getName()))));
    }
}
