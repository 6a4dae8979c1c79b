/*
 * Points the catalog property at a path that does not exist, then waits for an option pane whose
 * message equals the no-network text.
 */
package host;

import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import java.io.File;
import javax.swing.JOptionPane;
import org.junit.Test;

/** With the catalog endpoint naming nothing, the web-service failure message shows. */
public class UpdatesServiceFailureTest {

    @Test
    public void missingCatalogShowsTheServiceFailure() throws Exception {
        // The path is made absolute, so it does not depend on the working directory.
        System.setProperty("host.catalog", new File("target/no-such-catalog").getAbsolutePath());
        Desktop.main(new String[] {"updates"});
        SwingDriver.await(JOptionPane.class, p -> MessageResources.NO_NETWORK.equals(p.getMessage()));
    }
}
