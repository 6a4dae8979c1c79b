/*
 * Stand-in for the download web service's reply bean: one product version of the catalog. Built by
 * DownloadWebServiceV2 from a catalog line.
 */
package com.mathworks.mlwebservices.dws.v2.gen;

public class Software {
    private int bitNumber;
    private String baseCode;
    private String shortName;
    private String fullName;
    private String legalName;
    private String flexName;
    private String version;
    private String release;
    private int softwareId;
    private String softwareType;
    private String guid;

    /** Fields in catalog order: bit|baseCode|shortName|fullName|legalName|flexName|version|release|id|type|guid. */
    public Software(String[] f) {
        bitNumber = Integer.parseInt(f[0].trim());
        baseCode = f[1];
        shortName = f[2];
        fullName = f[3];
        legalName = f[4];
        flexName = f[5];
        version = f[6];
        release = f[7];
        softwareId = Integer.parseInt(f[8].trim());
        softwareType = f[9];
        guid = f[10];
    }

    public int getBitNumber() {
        return bitNumber;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getFlexName() {
        return flexName;
    }

    public String getVersion() {
        return version;
    }

    public String getRelease() {
        return release;
    }

    public int getSoftwareId() {
        return softwareId;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public String getGuid() {
        return guid;
    }
}
