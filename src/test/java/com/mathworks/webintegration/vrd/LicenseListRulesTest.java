/*
 * Builds a licence folder of five files, runs the licence factory over it together with an adapter
 * for the running licence manager, and checks the order and de-duplication of the resulting list.
 * A second test checks that a LicenseActions built with both flags true offers nothing. The
 * install helper has to run first, because it sets the JVM-wide host.root property and returns the
 * manager that every later object is built from.
 */
package com.mathworks.webintegration.vrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.services.lmgr.NativeLmgr;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFileFilterImpl;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The rules the licence list rests on: the running licence first and once, DEMO entries by id. */
public class LicenseListRulesTest {

    /**
     * Writes each argument as one line of its own file, named by position: index 0 becomes a.lic
     * and index 2 becomes c.lic. The property set here is process-wide, so it stays in force for
     * any later test in the same JVM.
     */
    private static NativeLmgr install(String... files) throws Exception {
        Path root = Files.createTempDirectory("root");
        Path dir = Files.createDirectories(root.resolve("licenses"));
        for (int i = 0; i < files.length; i++) {
            Files.writeString(dir.resolve((char) ('a' + i) + ".lic"), files[i] + "\n");
        }
        System.setProperty("host.root", root.toString());
        return new NativeLmgr("");
    }

    @Test
    public void runningLicenceFirstAndDemoEntriesByEntitlement() throws Exception {
        NativeLmgr lmgr = install("100001|200001|INDIVIDUAL|1|KEY1|||30|12",
                "100001|200001|INDIVIDUAL|1|KEY1||hostA,hostB|30|12",
                "DEMO|5|INDIVIDUAL|1|KEY2|||30|12",
                "DEMO|5|INDIVIDUAL|1|KEY3|||30|12",
                "DEMO|6|INDIVIDUAL|1|KEY4|||30|12");
        NativeLmgrLicenseAdapter running = new NativeLmgrLicenseAdapter(lmgr);
        LicenseFileParserImpl parser = new LicenseFileParserImpl();
        List<License> list = new ArrayList<License>(new CurrentMatlabSearchPathLicenseFactory(new MachineInfo(""),
                new NativeLmgrLicenseFileFinder(lmgr, "R2009b"), parser, new LicenseFileFilterImpl(parser), running,
                "user", 12).createLicenseList());

        // Five files give three entries. The two files that share the leading fields 100001|200001
        // yield nothing beyond the running adapter, and the two DEMO files with the same second
        // field 5 give one entry.
        assertEquals(3, list.size());
        // assertSame checks identity, so the factory must place the very adapter passed in, not an
        // equal copy.
        assertSame(running, list.get(0));
        assertEquals(5, list.get(1).getEntitlementId());
        assertEquals(6, list.get(2).getEntitlementId());
        // Only the second file carries hostA,hostB in that field, and the first leaves it empty,
        // so the running licence's locking strings must come from the second line.
        assertEquals(Arrays.asList("hostA", "hostB"), running.getLockingStrings());
    }

    @Test
    public void workerModeGuardGivesNoActionsAndNoStartup() {
        // With both boolean arguments true, a null argument yields an empty action array and a
        // startup result of false.
        LicenseActions actions = new LicenseActions(true, true, "unused");
        assertEquals(0, actions.getActions(null).length);
        assertFalse(actions.startup(null));
    }
}
