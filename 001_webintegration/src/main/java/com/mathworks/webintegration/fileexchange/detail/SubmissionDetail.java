package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DetailResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.FXComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Read-only view of one submission built from a DetailResponse. Only id and title can be changed
 * after construction.
 */
public class SubmissionDetail {
    private static final Logger log = Logger.getLogger(SubmissionDetail.class.getName());
    private String id;
    private String title;
    private Integer authorID;
    private String authorName;
    private String authorURLPath;
    private Collection<Comment> comments;
    private String fullDescription;
    private Integer clash_percent;
    private Integer clash_score;
    private Integer cloned_percent;
    private Integer cloned_score;
    private Integer comments_percent;
    private Float comments_score;
    private Integer complexity_percent;
    private Integer complexity_score;
    private Integer help_percent;
    private Float help_score;
    private Integer mlint_percent;
    private Float mlint_score;
    private Float averageRating;
    private String previewImageUrl;
    private int[] productCodes;
    private String matlabRelease;
    private Integer totalReviews;
    private String fileDetailPageURL;
    private String screenshotImageUrl;
    private String briefDescription;

    /**
     * Copies each field from the response as is, so any null the response holds stays null here.
     * id, title and comments are not set here.
     */
    public SubmissionDetail(DetailResponse detailResponse) {
        this.authorID = detailResponse.getAuthorID();
        this.authorName = detailResponse.getAuthorName();
        this.authorURLPath = detailResponse.getAuthorURLPath();
        this.fullDescription = detailResponse.getFullDescription();
        this.clash_percent = detailResponse.getClash_percent();
        this.clash_score = detailResponse.getClash_score();
        this.cloned_percent = detailResponse.getCloned_percent();
        this.cloned_score = detailResponse.getCloned_score();
        this.comments_percent = detailResponse.getComments_percent();
        this.comments_score = detailResponse.getComments_score();
        this.complexity_percent = detailResponse.getComplexity_percent();
        this.complexity_score = detailResponse.getComplexity_score();
        this.help_percent = detailResponse.getHelp_percent();
        this.help_score = detailResponse.getHelp_score();
        this.mlint_percent = detailResponse.getMlint_percent();
        this.mlint_score = detailResponse.getMlint_score();
        this.averageRating = detailResponse.getAverageRating();
        this.previewImageUrl = detailResponse.getPreviewImageUrl();
        // The array is stored by reference, and getProductCodes returns that same reference.
        this.productCodes = detailResponse.getProducts();
        this.matlabRelease = detailResponse.getMatlabRelease();
        this.totalReviews = detailResponse.getTotalReviews();
        this.fileDetailPageURL = detailResponse.getFileDetailPageURL();
        this.screenshotImageUrl = detailResponse.getScreenshotImageUrl();
        this.briefDescription = detailResponse.getBriefDescription();
    }

    public Integer getAuthorID() {
        return authorID;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorURLPath() {
        return authorURLPath;
    }

    public Integer getClash_percent() {
        return clash_percent;
    }

    public Integer getClash_score() {
        return clash_score;
    }

    public Integer getCloned_percent() {
        return cloned_percent;
    }

    public Integer getCloned_score() {
        return cloned_score;
    }

    /**
     * Returns a copy so callers cannot change the internal collection. The constructor never
     * assigns comments, so unless it is set some other way this copy fails on a null collection.
     */
    public Collection<Comment> getComments() {
        return new ArrayList<Comment>(comments);
    }

    public Integer getComments_percent() {
        return comments_percent;
    }

    public Float getComments_score() {
        return comments_score;
    }

    public Integer getComplexity_percent() {
        return complexity_percent;
    }

    public Integer getComplexity_score() {
        return complexity_score;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public Integer getHelp_percent() {
        return help_percent;
    }

    public Float getHelp_score() {
        return help_score;
    }

    public Integer getMlint_percent() {
        return mlint_percent;
    }

    public Float getMlint_score() {
        return mlint_score;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Includes only the author name and the full description, each followed by a newline and a
     * space. A null field prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(authorName).append("\n ").append(fullDescription).append("\n ");
        return s.toString();
    }

    /**
     * Inner (non-static) class, so each Comment belongs to an enclosing SubmissionDetail instance.
     * All fields are final.
     */
    class Comment {
        private final String author;
        private final String comment;
        private final String date;

        Comment(FXComment fxComment) {
            author = fxComment.getAuthor();
            comment = fxComment.getComment();
            date = fxComment.getDate();
        }

        public String getAuthor() {
            return author;
        }

        public String getComment() {
            return comment;
        }

        public String getDate() {
            return date;
        }
    }

    public String getScreenshotImageUrl() {
        return screenshotImageUrl;
    }

    public Float getAverageRating() {
        return averageRating;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public int[] getProductCodes() {
        return productCodes;
    }

    public String getBriefDescription() {
        return briefDescription;
    }
    public String getMatlabRelease() {
        return matlabRelease;
    }

    public Integer getTotalReviews() {
        return totalReviews;
    }

    public String getFileDetailPageURL() {
        return fileDetailPageURL;
    }
}
