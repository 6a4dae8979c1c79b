/*
 * Parses a submission id string into an int. Any string that Integer.parseInt rejects, including
 * null, is logged and stored as -1.
 */
package com.mathworks.webintegration.fileexchange.detail;

import java.util.logging.Logger;

public class SubmissionKey {

    private static final Logger log = Logger.getLogger(SubmissionKey.class.getName());

    private final int id;

    public SubmissionKey(String id) {
        int submissionKey = -1;
        try {
            submissionKey = Integer.parseInt(id);
        } catch (NumberFormatException nfe) {
            log.info("Invalid id: " + id);
        }
        this.id = submissionKey;
    }

    public int getId() {
        return id;
    }

    /**
     * The string form is rebuilt from the int, so "007" comes back as "7".
     */
    public String getStringId() {
        return toString();
    }

    @Override
    public String toString(){
        return Integer.toString(id);
    }
}
