/*
 * Stores download history as XML files, one per download, in an FXHistory folder under the
 * preferences directory. The single instance subscribes to DownloadStartedAddToHistory and
 * DownloadCompleteAddToHistory on the MessageBroker and writes each event's item on its own
 * thread. The file name comes from the item's id and date, so the completion event for an item
 * rewrites the file written when it started. getHistory reads every file back, skips any that fail
 * to parse, and returns the items newest first; clearAll deletes the files.
 */
package com.mathworks.webintegration.fileexchange.download;

import com.mathworks.services.Prefs;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadCompleteAddToHistory;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadStartedAddToHistory;
import com.mathworks.webintegration.fileexchange.util.StreamUtils;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

public class DownloadHistoryManager {

    private static final Logger log = Logger.getLogger(
            DownloadHistoryManager.class.getName());

    private static DownloadHistoryManager instance;

    private static final String prefdir = Prefs.getPropertyDirectory();

    private static final String DOWNLOAD_HISTORY_DIR = prefdir + File.separator + "FXHistory";
    private static final File dir = new File(DOWNLOAD_HISTORY_DIR);

    private static final String XML_ALIAS = "history";

    /**
     * Shared by every writing thread; SimpleDateFormat is not thread-safe, so write locks on it.
     * The pattern gives a stamp of digits and hyphens that can sit inside a file name.
     */
    private static final SimpleDateFormat dateFmt = (SimpleDateFormat) DateFormat.getInstance();

    static {
        dateFmt.applyPattern("yyyy-MM-dd-HH-mm-ss");
    }

    private DownloadHistoryManager() {
        subscribe();
    }


    private void subscribe(){
        MessageBroker.addSubscription(this,DownloadStartedAddToHistory.class);
        MessageBroker.addSubscription(this, DownloadCompleteAddToHistory.class);
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances and subscribe twice, which
     * would write every event twice.
     */
    public static synchronized DownloadHistoryManager getInstance(){
        if(null==instance){
            instance=new DownloadHistoryManager();
            createDirectory();
        }
        return instance;
    }

    /**
     * mkdir creates only the last folder, so this needs the preferences directory to exist
     * already; the result is only logged.
     */
    private static void createDirectory(){
        if(!dir.exists()){
            final boolean result;
            result=dir.mkdir();
            log.fine("creation of '" + DOWNLOAD_HISTORY_DIR + "' was succesful?" + result);
        }
    }

    public static Collection<DownloadHistoryItem> getHistory(){
        final Collection<DownloadHistoryItem> entries;
        entries=new ArrayList<DownloadHistoryItem>();

        final File[] files=dir.listFiles();
        BufferedInputStream bi=null;
        XStream xstream=new XStream(new DomDriver());
        xstream.alias(XML_ALIAS,DownloadHistoryItem.class);
        // Restricts deserialization to DownloadHistoryItem, so a file that names any other type
        // fails and is skipped by the catch below.
        xstream.allowTypes(new Class[]{DownloadHistoryItem.class});

        DownloadHistoryItem item;
        for(File file:files){            
            try {
                item = new DownloadHistoryItem();
                bi = new BufferedInputStream(new FileInputStream(file));
                // Fills the pre-built item in place; any failure to open or parse only logs and
                // leaves that file out of the result.
                xstream.fromXML(new InputStreamReader(bi), item);
                log.fine("xml deserialized to: " + item);
                entries.add(item);
            } catch (Exception e) {
                log.fine("Unable to deserialize xml '" + file + "' " + e.getMessage());
            }finally{
                StreamUtils.attemptClose(bi);
            }
        }
        // An ascending date sort followed by a reverse puts the newest download first; the casts
        // hold because entries is an ArrayList.
        Collections.sort((List<DownloadHistoryItem>)entries,new DateComparator());
        Collections.reverse((List<DownloadHistoryItem>)entries);
        return entries;
    }

    public void receive(final DownloadStartedAddToHistory event){

        // Writing on a new thread keeps file I/O off the caller of receive.
        new Thread(new Runnable(){
            public void run() {
                boolean result=write(event.getItem());
                log.fine("was writing log for: '" + event.getItem().getTitle()+"' successful? "+result);
            }
        }).start();

    }

    public void receive(final DownloadCompleteAddToHistory event){

        new Thread(new Runnable(){
            public void run() {
                boolean result=write(event.getItem());
                log.fine("was writing log for: '" + event.getItem().getTitle()+"' successful? "+result);
            }
        }).start();

    }

    /**
     * Returns true only when the XML was written without an IOException. For id 42 the path is
     * FXHistory, then 42-, then the formatted date and .xml; FileOutputStream truncates an
     * existing file, so writing the same item again replaces its record.
     */
    private static boolean write(final DownloadHistoryItem downloadHistoryItem){
        createDirectory();

        boolean result=false;
        final String suffix;
        synchronized(dateFmt){
            suffix=dateFmt.format(downloadHistoryItem.getDownloadDate());
        }
        final File file=new File(DOWNLOAD_HISTORY_DIR+File.separator+downloadHistoryItem.getId()+"-"+suffix+".xml");
        if(file.isFile() && file.canWrite()){
            try {
                file.createNewFile();
            }catch (IOException e){
                log.info("unable to create new file: '"+file+"' due to "+e.getMessage());
            }
        }

        FileOutputStream bo=null;
        XStream xstream=new XStream();
        // Uses the same alias as getHistory so the root element read back matches.
        xstream.alias(XML_ALIAS,DownloadHistoryItem.class);

        try {
            bo=new FileOutputStream(file);
            xstream.toXML(downloadHistoryItem,bo);
            result=true;
        } catch (IOException e) {
            log.info("Error trying to serialize " + e.getMessage());
        }finally {
            StreamUtils.attemptClose(bo);
        }
        return result;
    }

    /**
     * Deletes only writable files, and nothing at all when the folder itself is not writable;
     * failed deletes are ignored.
     */
    public synchronized void clearAll(){
        if(dir.canWrite()){
            for(File file:dir.listFiles())
                if(file.canWrite())
                    file.delete();
        }
    }

    private static class DateComparator implements Comparator<DownloadHistoryItem>{

        /**
         *
         * @param o1 first downloaded FX item
         * @param o2 second downloaded FX item
         * @return negative if o1 occurred before o2, zero if equal, positive if o1 occurred after o2
         */
        public int compare(DownloadHistoryItem o1, DownloadHistoryItem o2) {
            return o1.getDownloadDate().compareTo(o2.getDownloadDate());
        }
    }
}
