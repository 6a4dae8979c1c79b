/*
 * Distribution names that LinuxOsLoader looks for at the start of the /etc/issue text; each string
 * serves both as the match prefix and as the reported name.
 */
package com.mathworks.webintegration.supportrequest;

enum LinuxDistribution {
    CENTOS("Centos"),
    DEBIAN("Debian"),
    FEDORA("Fedora"),
    FEDORA_CORE("Fedora Core"),
    MANDRAKE("Mandrake"),
    MANDRIVA("Mandriva"),
    REDHAT("Redhat"),
    SUSE("Suse"),
    UBUNTU("Ubuntu");

    private String fDistributionString;

    LinuxDistribution(String distributionString) {
        fDistributionString = distributionString;
    }

    String getDistributionString() {
        return fDistributionString;
    }
}
