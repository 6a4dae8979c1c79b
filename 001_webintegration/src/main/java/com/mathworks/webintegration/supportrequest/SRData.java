/*
 * Carries the data of one support request. Token, locale, client version, summary, description,
 * product base code, release and license are fixed at construction. Platform, OS, version,
 * attached files, command output, license type and environment details are filled in afterwards
 * through setters and stay null until set.
 */
package com.mathworks.webintegration.supportrequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SRData {
    private final String fToken;
    private final String fLocale;
    private final String fClientVersion;
    private final String fSummary;
    private final String fDescription;
    private final String fProductBaseCode;
    private final String fSRRelease;
    private final String fLicense;
    private String fPlatform;
    private String fOS;
    private String fSRVersion;
    private List<File> fFileList;
    private String fVerCommandOutput;
    private LicenseType fLicenseType;
    private String fMatlabVersion;
    private String fMatlabLicense;
    private String fExtendedOS;
    private String fJavaVersion;

    /**
     * sRSummary is later returned by getTitle, and sRDescription by getSummary.
     */
    public SRData(String token,
                  String locale,
                  String clientVersion,
                  String sRSummary,
                  String sRDescription,
                  String productBaseCode,
                  String sRRelease,
                  String license){
        fToken = token;
        fLocale = locale;
        fClientVersion = clientVersion;
        fSummary = sRSummary;
        fDescription = sRDescription;
        fProductBaseCode = productBaseCode;
        fSRRelease = sRRelease;
        fLicense = license;
    }

    public void setPlatform(String platform){
        fPlatform = platform;
    }

    public void setOS(String os){
        fOS = os;
    }

    public void setSRVersion(String version){
        fSRVersion = version;
    }

    /**
     * Stores a copy, so later changes to the caller's list are not seen; a null list throws
     * NullPointerException from the ArrayList constructor.
     */
    public void setFileList(List<File> files){
        this.fFileList = new ArrayList<File>(files);
    }

    public void setVerCommandOutput(String verCommandOutput){
        fVerCommandOutput = verCommandOutput;
    }

    public void setLicenseType(LicenseType licenseType){
        fLicenseType = licenseType;
    }

    public void setMatlabVersion(String matlabVersion){
        fMatlabVersion = matlabVersion;
    }

    public void setMatlabLicense(String matlabLicense){
        fMatlabLicense = matlabLicense;
    }

    public void setExtendedOS(String extendedOS){
        fExtendedOS = extendedOS;
    }

    public void setJavaVersion(String javaVersion){
        fJavaVersion = javaVersion;
    }

    public String getToken(){
        return fToken;
    }

    public String getLocale(){
        return fLocale;
    }

    public String getClientVersion(){
        return fClientVersion;
    }

    /**
     * Returns the summary given to the constructor.
     */
    public String getTitle(){
        return fSummary;
    }

    /**
     * Returns the description given to the constructor, not the summary.
     */
    public String getSummary(){
        return fDescription;
    }

    public String getProductBaseCode(){
        return fProductBaseCode;
    }

    public String getSRRelease(){
        return fSRRelease;
    }

    public String getLicense(){
        return fLicense;
    }

    public String getPlatform(){
        return fPlatform;
    }

    public String getOS(){
        return fOS;
    }

    public String getSRVersion(){
        return fSRVersion;
    }

    /**
     * Read-only view of the stored copy. setFileList must have been called first, because
     * Collections.unmodifiableList throws NullPointerException on a null list.
     */
    public List<File> getFileList(){
        return Collections.unmodifiableList(fFileList);
    }

    public String getVerCommandOutput(){
        return fVerCommandOutput;
    }

    public LicenseType getLicenseType(){
        return fLicenseType;
    }

    public String getMatlabVersion(){
        return fMatlabVersion;
    }

    public String getMatlabLicense(){
        return fMatlabLicense;
    }

    public String getExtendedOS(){
        return fExtendedOS;
    }

    public String getJavaVersion(){
        return fJavaVersion;
    }
}
