/*
 * Stand-in for the support request web-service client and the service behind it. The endpoint is
 * a file: URL of a folder. A signed-in token (the host sign-in service's current session) is
 * authorized; each new request gets the next number N and is written to N/request.properties
 * (its key/value fields, locale and client version) with its files under N/attachments.
 * Platforms and their OS lists come from platforms.txt beside this class ("platform|os|os...").
 */
package com.mathworks.internal.service_requests.client.v1;

import com.mathworks.matlab_login.MatlabLogin;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.apache.axis2.AxisFault;

public class ServiceRequestsAxis2ClientImpl implements ServiceRequestsClient {
    private final File fFolder;

    public ServiceRequestsAxis2ClientImpl(ClientConfiguration configuration) throws AxisFault {
        try {
            fFolder = new File(new URI(configuration.getEndpoint()));
        } catch (Exception e) {
            throw new AxisFault("Not a service folder URL: " + configuration.getEndpoint());
        }
    }

    private static ArrayOfMWMessage error(String name, String description) {
        return new ArrayOfMWMessage(new MWMessage(1, name, description, 1));
    }

    private boolean signedIn(String srToken) {
        String current = MatlabLogin.isUserLoggedIn(2, "ServiceRequests").getToken();
        return srToken != null && srToken.equals(current);
    }

    public AuthorizeResponseType authorize(String clientVersion, String srToken, String locale) {
        if (!fFolder.isDirectory()) {
            return new AuthorizeResponseType(1, error("Unavailable", "The support request service is not available."));
        }
        if (!signedIn(srToken)) {
            return new AuthorizeResponseType(1, error("NotAuthorized", "Sign in to file a support request."));
        }
        return new AuthorizeResponseType(0, null);
    }

    private static Map<String, String[]> platforms() throws IOException {
        Map<String, String[]> platforms = new LinkedHashMap<String, String[]>();
        try (InputStream in = ServiceRequestsAxis2ClientImpl.class.getResourceAsStream("platforms.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isBlank()) {
                    String[] f = line.split("\\|");
                    platforms.put(f[0], Arrays.copyOfRange(f, 1, f.length));
                }
            }
        }
        return platforms;
    }

    public GetPlatformsResponseType getPlatforms(String clientVersion, String locale) {
        try {
            return new GetPlatformsResponseType(0, null, new ArrayOfString(platforms().keySet().toArray(new String[0])));
        } catch (IOException e) {
            return new GetPlatformsResponseType(1, error("Unavailable", e.getMessage()), null);
        }
    }

    public GetOSResponseType getOS(String platform, String clientVersion, String locale) {
        try {
            String[] os = platforms().get(platform);
            if (os == null) {
                return new GetOSResponseType(1, error("UnknownPlatform", "No such platform: " + platform), null);
            }
            return new GetOSResponseType(0, null, new ArrayOfString(os));
        } catch (IOException e) {
            return new GetOSResponseType(1, error("Unavailable", e.getMessage()), null);
        }
    }

    public CreateServiceRequestResponseType createServiceRequest(String srToken, ArrayOfAttachments attachments,
                                                                 ArrayOfKeyValuePair fields, String locale,
                                                                 String clientVersion) {
        if (!fFolder.isDirectory() || !signedIn(srToken)) {
            return new CreateServiceRequestResponseType(1, error("NotAuthorized", "Sign in to file a support request."));
        }
        try {
            File requestFolder = newRequestFolder();
            Properties request = new Properties();
            for (KeyValuePair pair : fields.getItem()) {
                request.setProperty(pair.getKey(), pair.getValue() == null ? "" : pair.getValue());
            }
            request.setProperty("locale", locale);
            request.setProperty("clientVersion", clientVersion);
            File attachmentFolder = new File(requestFolder, "attachments");
            List<String> names = new ArrayList<String>();
            for (AttachmentFile attachment : attachments.getItem()) {
                attachmentFolder.mkdirs();
                try (InputStream in = attachment.getFile().getInputStream()) {
                    Files.copy(in, new File(attachmentFolder, attachment.getName()).toPath());
                }
                names.add(attachment.getName());
            }
            request.setProperty("attachments", String.join(",", names));
            try (OutputStream out = new FileOutputStream(new File(requestFolder, "request.properties"))) {
                request.store(out, "Service request " + requestFolder.getName());
            }
            return new CreateServiceRequestResponseType(0, null);
        } catch (IOException e) {
            return new CreateServiceRequestResponseType(1, error("Failed", e.getMessage()));
        }
    }

    private File newRequestFolder() throws IOException {
        for (int number = 1; ; number++) {
            File folder = new File(fFolder, String.valueOf(number));
            if (folder.mkdir()) {
                return folder;
            }
            if (!folder.exists()) {
                throw new IOException("Cannot write to " + fFolder);
            }
        }
    }
}
