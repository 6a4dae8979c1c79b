/*
 * Stand-in for the installer library's licence file parser. A stand-in licence file holds one
 * entry a line, "number|entitlementId|option|activationType|encryptionKey|user|lockingStrings|
 * validationIntervalDays|passcodeVersion" (locking strings comma-separated); '#' starts a comment.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class LicenseFileParserImpl implements LicenseFileParser {

    public Collection<LicenseInfo> parseLicenseFile(File file) {
        Collection<LicenseInfo> entries = new ArrayList<LicenseInfo>();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    entries.add(new Entry(line.trim().split("\\|", -1)));
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable or malformed file holds no licence entries
            entries.clear();
        }
        return entries;
    }

    private static final class Entry extends LicenseInfoAdapter {
        private final String[] f;

        Entry(String[] fields) {
            if (fields.length != 9) {
                throw new IllegalArgumentException("9 fields expected");
            }
            f = fields;
            getEntitlementId();
            getActivationType();
            getValidationInterval();
            getPasscodeVersion();
        }

        public String getLicenseNumber() {
            return f[0];
        }

        public int getEntitlementId() {
            return Integer.parseInt(f[1]);
        }

        public String getLicenseOption() {
            return f[2];
        }

        public int getActivationType() {
            return Integer.parseInt(f[3]);
        }

        public String getEncryptionKey() {
            return f[4];
        }

        public String getUserLockingString() {
            return f[5];
        }

        public Collection<String> getLockingStrings() {
            return f[6].isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(f[6].split(",")));
        }

        public int getValidationInterval() {
            return Integer.parseInt(f[7]);
        }

        public int getPasscodeVersion() {
            return Integer.parseInt(f[8]);
        }
    }
}
