/*
 * Stand-in for the download web service client. The endpoint names a product catalog folder (a
 * path or a file: URL) holding products.txt, one product version a line:
 * "bit|baseCode|shortName|fullName|legalName|flexName|version|release|softwareId|type|guid".
 * Updates are the versions newer than an installed one in the same release; the latest product
 * data is the newest version of each product. An endpoint naming no catalog makes every call fail.
 */
package com.mathworks.mlwebservices.dws.v2;

import com.mathworks.mlwebservices.dws.v2.gen.BitVer;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadWebServiceV2 {
    private final String endpoint;

    private DownloadWebServiceV2(String endpoint) {
        this.endpoint = endpoint;
    }

    public static DownloadWebServiceV2 bindToWebServiceNow(String endpoint, MWTransportClientProperties props) {
        return new DownloadWebServiceV2(endpoint);
    }

    /** The catalog folder the endpoint names, or null when it names none. */
    public static File catalogFolder(String endpoint) {
        if (endpoint == null || endpoint.isEmpty()) {
            return null;
        }
        File dir = endpoint.startsWith("file:") ? new File(URI.create(endpoint)) : new File(endpoint);
        return dir.isDirectory() ? dir : null;
    }

    private List<Software> catalog() {
        File dir = catalogFolder(endpoint);
        if (dir == null) {
            throw new IllegalStateException("download web service not reachable at " + endpoint);
        }
        List<Software> all = new ArrayList<Software>();
        try {
            for (String line : Files.readAllLines(new File(dir, "products.txt").toPath())) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    all.add(new Software(line.split("\\|", -1)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("download web service failed at " + endpoint, e);
        }
        return all;
    }

    /** The newest version of each product in the catalog, in catalog order. */
    public List<Software> getLatestProductDataFromWeb(String clientString) {
        Map<Integer, Software> latest = new LinkedHashMap<Integer, Software>();
        for (Software s : catalog()) {
            Software seen = latest.get(s.getBitNumber());
            if (seen == null || compareVersions(s.getVersion(), seen.getVersion()) > 0) {
                latest.put(s.getBitNumber(), s);
            }
        }
        return new ArrayList<Software>(latest.values());
    }

    /**
     * The versions newer than each installed product's version within its release (the release of
     * the catalog line with the installed version; any release when the catalog lacks that line).
     */
    public List<Software> getUpdatedSoftwareFromList(BitVer[] installed, String clientString) {
        List<Software> all = catalog();
        List<Software> updates = new ArrayList<Software>();
        for (BitVer bv : installed) {
            String release = null;
            for (Software s : all) {
                if (s.getBitNumber() == bv.getBitNumber() && compareVersions(s.getVersion(), bv.getVersion()) == 0) {
                    release = s.getRelease();
                }
            }
            for (Software s : all) {
                if (s.getBitNumber() == bv.getBitNumber()
                        && compareVersions(s.getVersion(), bv.getVersion()) > 0
                        && (release == null || release.equals(s.getRelease()))) {
                    updates.add(s);
                }
            }
        }
        return updates;
    }

    /** Compares dotted version strings part by part as numbers ("6.12" is newer than "6.4"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
