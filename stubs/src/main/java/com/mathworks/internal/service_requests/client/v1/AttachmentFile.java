/* Stand-in for the support request service client's attachment bean: a file name and its content. */
package com.mathworks.internal.service_requests.client.v1;

import javax.activation.DataHandler;

public class AttachmentFile {
    private String fName;
    private DataHandler fFile;

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public DataHandler getFile() {
        return fFile;
    }

    public void setFile(DataHandler file) {
        fFile = file;
    }
}
