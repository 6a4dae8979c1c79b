/*
 * Runs the shared refusal flow for Update Licence and checks the flattened error text; the flow
 * also fails if the licence status changed.
 */
package host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Update ends in the licence server's refusal. */
public class LicenseUpdateTest {

    @Test
    public void updateIsRefused() throws Exception {
        assertEquals(" The licence server refused to update licence 100001. ",
                LicenseTool.refusal("Update Licence...", "Update Licence", "Update", "Licence Update Failed"));
    }
}
