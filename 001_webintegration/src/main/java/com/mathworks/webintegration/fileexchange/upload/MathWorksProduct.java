/*
 * Adapts a Software record from the download service into an AbstractProduct by copying each of
 * its values into fields once in the constructor. Getters then return those copies, so later
 * changes to the Software object are not seen.
 */
package com.mathworks.webintegration.fileexchange.upload;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.AbstractProduct;

import java.util.Date;

/**
 * A MathWorksProduct is a Product built from a Software returned by DWS.
 */
public class MathWorksProduct extends AbstractProduct {
    
    private String baseCode;
    private int bitNumber;
    private String flexName;
    private String fullName;
    private String guid;
    private String legalName;
    private String release;
    private String shortName;
    private int softwareId;
    private String softwareType;
    private String version;
    
    /**
     * Values are read once here; a null software causes a NullPointerException on the first getter
     * call.
     */
    public MathWorksProduct(Software software) {
        this.baseCode = software.getBaseCode();
        this.bitNumber = software.getBitNumber();
        this.flexName = software.getFlexName();
        this.fullName = software.getFullName();
        this.guid = software.getGuid();
        this.legalName = software.getLegalName();
        this.release = software.getRelease();
        this.shortName = software.getShortName();
        this.softwareId = software.getSoftwareId();
        this.softwareType = software.getSoftwareType();
        this.version = software.getVersion();
    }
    
    public String getBaseCode() {
        return baseCode;
    }

    /**
     * The stored int is boxed on return, so the result is never null.
     */
    public Integer getBitNumber() {
        return bitNumber;
    }

    /**
     * Returns the full name, the same value as getFullName.
     */
    public String getName() {
        return fullName;
    }
    
    public String getFlexName() {
        return flexName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGuid() {
        return guid;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getRelease() {
        return release;
    }
    
    /**
     * Not taken from the Software: builds a new Date at every call and returns its toString form,
     * so two calls can differ.
     */
    public String getDate() {
        Date now = new Date();
        return now.toString();
    }
    
    public String getShortName() {
        return shortName;
    }

    public int getSoftwareId() {
        return softwareId;
    }

    public String getSoftwareType() {
        return softwareType;
    }
    
    public String getVersion() {
        return version;
    }
    
}
