/*
 * A mutable record of one download (date, location, title, id and a completion flag) that
 * DownloadHistoryManager writes to XML and reads back. Dates are copied on the way in and on the
 * way out, so no caller can change a stored date through a shared Date object. Items order by
 * download date.
 */
package com.mathworks.webintegration.fileexchange.download;

import java.util.Date;
import java.util.logging.Logger;

public class DownloadHistoryItem implements Comparable<DownloadHistoryItem> {
    private static final Logger log = Logger.getLogger(DownloadHistoryItem.class.getName());

    private Date downloadDate;
    private String downloadLocation;
    private String title;
    private String id;

    /**
     * Stays false until FXIMDownloadManager marks a finished download; it is the only field that
     * differs between the started and completed history records of one download.
     */
    private boolean complete;

    /**
     * Left empty so XStream can fill an instance in place when history files are read.
     */
    public DownloadHistoryItem(){}

    public DownloadHistoryItem(Date downloadDate, String downloadLocation, String title, String id){
        this.downloadDate=new Date(downloadDate.getTime());
        this.downloadLocation=downloadLocation;
        this.title=title;
        this.id=id;
    }

    public Date getDownloadDate() {
        return new Date(downloadDate.getTime());
    }

    public String getDownloadLocation() {
        return downloadLocation;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setDownloadDate(Date downloadDate) {
        this.downloadDate = new Date(downloadDate.getTime());
    }

    public void setDownloadLocation(String downloadLocation) {
        this.downloadLocation = downloadLocation;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     *
     * @param downloadHistoryItem item to compare to
     * @return 1 if the parameter is null, otherwise negative if this occurred earlier than the parameter, 0 if equal, positive if this occurred later
     */
    public int compareTo(final DownloadHistoryItem downloadHistoryItem) {
        if(downloadHistoryItem==null)
            return 1;

        // Orders by date alone, so two different downloads stamped with the same millisecond
        // compare as 0.
        return getDownloadDate().compareTo(downloadHistoryItem.getDownloadDate());

    }

}
