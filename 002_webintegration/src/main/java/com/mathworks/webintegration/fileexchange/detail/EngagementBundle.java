package com.mathworks.webintegration.fileexchange.detail;

/**
 * What a user gives a submission in one go: a rating (0 = none), tags (space separated) and a
 * comment (null or empty = none).
 */
public final class EngagementBundle {
    private final String id;
    /**
     * 0 means no rating; real ratings run from 1 to 5, as in RateRequest.
     */
    private final int rate;
    /**
     * Space separated; any of the rating, tags and comment may be absent.
     */
    private final String tags;
    private final String comment;

    public EngagementBundle(String id, int rate, String tags, String comment) {
        this.id = id;
        this.rate = rate;
        this.tags = tags;
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public int getRate() {
        return rate;
    }

    public String getTags() {
        return tags;
    }

    public String getComment() {
        return comment;
    }
}
