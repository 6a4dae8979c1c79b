package com.mathworks.webintegration.fileexchange.detail;

/**
 * One's own tags to take off a submission.
 */
public final class UntagBundle {
    private final String id;
    /**
     * Space separated, as UntagRequest expects.
     */
    private final String tags;

    public UntagBundle(String id, String tags) {
        this.id = id;
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getTags() {
        return tags;
    }
}
