/*
 * Runs the shared refusal flow for the Deactivate item and checks its error text, with tags
 * stripped and whitespace collapsed.
 */
package host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Deactivate ends in the licence server's refusal. */
public class LicenseDeactivateTest {

    @Test
    public void deactivateIsRefused() throws Exception {
        assertEquals(" The licence server refused to deactivate licence 100001. ",
                LicenseTool.refusal("Deactivate...", "Deactivate Licence", "Deactivate", "Licence Deactivation Failed"));
    }
}
