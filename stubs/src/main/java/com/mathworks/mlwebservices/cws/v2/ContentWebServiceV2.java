/*
 * Stand-in for the content web service client. The endpoint names the product catalog folder (a
 * path or a file: URL, see DownloadWebServiceV2); the content for a key is the file
 * content/<key>.html there, sent base64-encoded as the service sends it. An endpoint naming no
 * catalog is not connected and its calls fail.
 */
package com.mathworks.mlwebservices.cws.v2;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.net.transport.MWTransportClientProperties;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

public final class ContentWebServiceV2 {
    private final File catalog;
    private final String endpoint;

    private ContentWebServiceV2(String endpoint) {
        this.endpoint = endpoint;
        this.catalog = DownloadWebServiceV2.catalogFolder(endpoint);
    }

    public static ContentWebServiceV2 bindToWebServiceNow(String endpoint, MWTransportClientProperties props) {
        return new ContentWebServiceV2(endpoint);
    }

    public boolean isConnected() {
        return catalog != null;
    }

    /** The base64 content for the key, or null when the catalog holds none for it. */
    public String getContent(String key, String clientString) {
        if (catalog == null) {
            throw new IllegalStateException("content web service not reachable at " + endpoint);
        }
        File file = key == null ? null : new File(new File(catalog, "content"), key + ".html");
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException("content web service failed at " + endpoint, e);
        }
    }
}
