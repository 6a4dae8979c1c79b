/*
 * Builds a read-side view of one submission from the web service DetailReturn. The constructor
 * copies the scalar values and turns each file-name array into a list, falling back to an empty
 * list when the reply lacks one. It wraps each FXComment in a Comment and each TagDetail in a Tag,
 * keeping the reply's order. Comments and tags are handed out as copies, but the three file lists
 * are returned as the live internal lists. Setters exist only for the id, title, submission date
 * and the two counts.
 */
package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.ArrayOfString;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DetailReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FXComment;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * View of one submission built from a DetailReturn. The submission date and the download and
 * rating counts come from the search result and are set after construction.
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
    /**
     * Taken from the products wrapper's item array, or null when the reply has no products
     * wrapper. The getter returns this same array, so a caller's writes to it change this object.
     */
    private int[] productCodes;
    private String matlabRelease;
    private Integer totalReviews;
    private String fileDetailPageURL;
    private String screenshotImageUrl;
    private String briefDescription;
    private long fileSize;
    private String dateSubmitted;
    private String dateUpdated;
    /**
     * Both counts stay 0 until their setters are called.
     */
    private int numberOfDownloads;
    private int numberOfRatings;
    /**
     * The three file lists are final and never null, because list() yields an empty list for a
     * missing wrapper or item array.
     */
    private final ArrayList<String> mFilesList;
    private final ArrayList<String> htmlFilesList;
    private final ArrayList<String> otherFilesList;
    /**
     * Initialised at declaration, so the constructor's tag loop can add to it directly.
     */
    private final Collection<Tag> tags = new ArrayList<Tag>();

    /**
     * Copies each field from the reply as is, so any null it holds stays null here. The code
     * metrics and author id are not in the reply and stay null.
     */
    public SubmissionDetail(DetailReturn detailReturn) {
        this.id = detailReturn.getUniqueId();
        this.title = detailReturn.getTitle();
        this.authorName = detailReturn.getAuthorName();
        this.authorURLPath = detailReturn.getAuthorURLPath();
        this.fullDescription = detailReturn.getFullDescription();
        this.averageRating = detailReturn.getAverageRating();
        this.previewImageUrl = detailReturn.getPreviewImageUrl();
        this.productCodes = detailReturn.getProducts() == null ? null : detailReturn.getProducts().getItem();
        this.matlabRelease = detailReturn.getMatlabRelease();
        this.totalReviews = detailReturn.getTotalReviews();
        this.fileDetailPageURL = detailReturn.getFileDetailPageURL();
        this.screenshotImageUrl = detailReturn.getScreenshotImageUrl();
        this.briefDescription = detailReturn.getBriefDescription();
        this.fileSize = detailReturn.getFileSize();
        this.dateUpdated = detailReturn.getDateUpdated();
        this.mFilesList = list(detailReturn.getMFiles());
        this.htmlFilesList = list(detailReturn.getHtmlFiles());
        this.otherFilesList = list(detailReturn.getOtherFiles());
        // Stays empty when the reply has no comments wrapper or its item array is null.
        this.comments = new ArrayList<Comment>();
        if (detailReturn.getComments() != null && detailReturn.getComments().getItem() != null) {
            for (FXComment fxComment : detailReturn.getComments().getItem()) {
                comments.add(new Comment(fxComment));
            }
        }
        if (detailReturn.getTags() != null && detailReturn.getTags().getItem() != null) {
            for (TagDetail tagDetail : detailReturn.getTags().getItem()) {
                tags.add(new Tag(tagDetail));
            }
        }
    }

    /**
     * Copies into a new ArrayList because Arrays.asList is a fixed-size view backed by the reply's
     * array. The copy can grow and does not share the array. For example, items {"a.m","b.m"} give
     * [a.m, b.m], and a null wrapper gives [].
     */
    private static ArrayList<String> list(ArrayOfString strings) {
        return strings == null || strings.getItem() == null ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(strings.getItem()));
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
     * Returns a copy so callers cannot change the internal collection.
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

    /**
     * Overwrites the id copied from the reply. The title setter below works the same way.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only the author name and full description appear, each followed by a newline and a
        // space. A null field prints as "null".
        StringBuilder s = new StringBuilder();
        s.append(authorName).append("\n ").append(fullDescription).append("\n ");
        return s.toString();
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

    public long getFileSize() {
        return fileSize;
    }

    public String getDateSubmitted() {
        return dateSubmitted;
    }

    /**
     * Only set here, so it is null until the caller supplies it from the search result.
     */
    public void setDateSubmitted(String dateSubmitted) {
        this.dateSubmitted = dateSubmitted;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public int getNumberOfDownloads() {
        return numberOfDownloads;
    }

    /** A null count (none known) is kept as 0. */
    public void setNumberOfDownloads(Integer numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads == null ? 0 : numberOfDownloads;
    }

    public int getNumberOfRatings() {
        return numberOfRatings;
    }

    /**
     * Unlike the download count setter, this one takes a primitive and needs no null handling.
     */
    public void setNumberOfRatings(int numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this object. The HTML and
     * other-file getters below behave the same way.
     */
    public ArrayList<String> getMFilesList() {
        return mFilesList;
    }

    public ArrayList<String> getHtmlFilesList() {
        return htmlFilesList;
    }

    public ArrayList<String> getOtherFilesList() {
        return otherFilesList;
    }

    /**
     * Returns a copy, like getComments, so the internal tag collection cannot be changed from
     * outside.
     */
    public Collection<Tag> getTags() {
        return new ArrayList<Tag>(tags);
    }
}
