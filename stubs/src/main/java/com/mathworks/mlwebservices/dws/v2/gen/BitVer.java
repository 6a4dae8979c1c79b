/* Stand-in for the download web service's request bean: one installed product (bit number, version). */
package com.mathworks.mlwebservices.dws.v2.gen;

public class BitVer {
    private int bitNumber;
    private String version;

    public int getBitNumber() {
        return bitNumber;
    }

    public void setBitNumber(int bitNumber) {
        this.bitNumber = bitNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
