/*
 * Shows a submission's tags as a left-aligned, gap-free flowing row of clickable links separated
 * by ", ". The constructor copies and sorts the tags, and init then picks one of two modes from
 * the own flag. In own mode it lists only the tags whose author id matches the configured author
 * id, each preceded by a remove icon. Otherwise it groups tags by name with a usage count, and
 * adds an icon wherever the configured author has not applied that tag. Every click becomes a
 * message posted through MessageBroker that carries the id given at construction.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.detail.Tag;
import com.mathworks.webintegration.fileexchange.detail.UntagBundle;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.RemoveTag;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class DetailTagList extends MJPanel{
    private static final Logger log = Logger.getLogger(DetailTagList.class.getName());
    private static final String DELIM = ",  ";
    private final List<Tag> tagList;
    private final String id;
    /**
     * Both icons are loaded once per instance from class-loader resources whose paths come from
     * MessageResources.
     */
    private final ImageIcon addIcon =new ImageIcon(DetailTagList.class.getClassLoader().getResource(MessageResources.DETAILS_TAG_ICON_ADD));
    private final ImageIcon subIcon =new ImageIcon(DetailTagList.class.getClassLoader().getResource(MessageResources.DETAILS_TAG_ICON_SUBTRACT));


    private final boolean own;

    DetailTagList(String id, Collection<Tag> tagList, boolean own){
        this.setName("FXIM-TagCloud_Panel");

        final FlowLayout layout = new FlowLayout();
        layout.setHgap(0);
        layout.setVgap(0);
        layout.setAlignment(FlowLayout.LEFT);
        this.setLayout(layout);

        this.id = id;
        // Copying into a new list lets init sort without reordering the caller's collection.
        this.tagList = new ArrayList<Tag>(tagList);
        this.own = own;
        init();
    }

    private void init() {
        Collections.sort(tagList, new AlphabeticComparator());
        if(own){
            int count = 0;
            for(final Tag entry : tagList){
                if(amAuthor(entry)){
                    // count records entries actually added, not tags seen, so skipped tags never
                    // cause a leading delimiter; the delimiter goes before every added entry
                    // except the first.
                    if(count != 0) this.add(new JLabel(DELIM));
                    showSub(entry);
                    this.add(getTagEntry(entry.getTag(), entry.getTag()));
                    count++;
                }
            }
        }
        else{
            // The map is keyed by the exact tag text, so tags differing only in case are counted
            // separately, even though the earlier sort ignored case.
            final Map<String, TagEntryCollectionMetaData> col = new HashMap<String, TagEntryCollectionMetaData>();

            for(final Tag entry : tagList){
                if(!col.containsKey(entry.getTag())){
                    // The first occurrence starts at count 1. Each later occurrence adds 1, and
                    // the author flag, once true, is never reset. For example, "a" by someone
                    // else, "a" by the configured author and "b" by someone else give a(2) with
                    // the flag set and b(1) without it.
                    col.put(entry.getTag(), new TagEntryCollectionMetaData(1, amAuthor(entry)));
                }
                else{
                    final TagEntryCollectionMetaData md = col.get(entry.getTag());
                    if(amAuthor(entry)){
                        md.cnt++;
                        md.author = true;
                    }
                    else{
                        md.cnt++;
                    }
                }
            }

            final List<String> colKeys = new ArrayList<String>(col.keySet());
            // This case-sensitive String order, not the earlier sort, decides the display order in
            // this mode.
            Collections.sort(colKeys);

            int count = 0;
            for(final String key : colKeys){
                if(count != 0) this.add(new JLabel(DELIM));
                final TagEntryCollectionMetaData md = col.get(key);
                // The add icon is left out when the configured author already applied this tag, so
                // in the example above only b(1) gets one.
                if(!md.author) showAdd(key);
                // The display text carries the count, but the link passed on click is the bare tag
                // name.
                this.add(getTagEntry(key + "(" + md.cnt + ")", key));
                count++;
            }
        }

        // Children are added after the panel may already be laid out, so revalidate and repaint
        // make the new entries appear.
        revalidate();
        repaint();
    }



    private void showSub(final Tag entry) {
        final JLabel addIcon = new JLabel(subIcon);
        addIcon.addMouseListener(new MouseAdapter(){
            @Override public void mouseClicked(MouseEvent e){
                MessageBroker.notify(new RemoveTag( new UntagBundle(id, entry.getTag())));
            }
        });
        this.add(addIcon);
    }

    private void showAdd(final String tag){
        final JLabel addIcon = new JLabel(this.addIcon);
        addIcon.addMouseListener(new MouseAdapter(){
            @Override public void mouseClicked(MouseEvent e){
                EngagementBundle eb = new EngagementBundle(id, 0, tag, null);
                MessageBroker.notify(new TagRequestMessage(eb));
            }
        });
        this.add(addIcon);
    }

    /**
     * The display text and the link are separate, so the label can show "name(count)" while the
     * click message still carries just the tag.
     */
    private static JLabel getTagEntry(final String display, final String link){
        final FXIMLinkLabel linkLabel = new FXIMLinkLabel(display, FontUtil.TITLE);
        linkLabel.addActionListener(new ActionListener(){
                @Override public void actionPerformed(ActionEvent e){
                    MessageBroker.notify(new TagCloudEntryClicked(link));
                }
            });
        return linkLabel;
    }

    private boolean amAuthor(final Tag entry) {
        boolean author = false;
        // A null or blank configured author id means no tag counts as the author's. Otherwise the
        // comparison ignores case, and a null author id on the tag gives false.
        if(DesktopClientProperties.getMlcFxAuthorId()!=null &&
           DesktopClientProperties.getMlcFxAuthorId().trim().length() != 0){
            author = DesktopClientProperties.getMlcFxAuthorId().equalsIgnoreCase(entry.getAuthorId());
        }
        return author;
    }

    private class TagEntryCollectionMetaData {
        private int cnt;
        private boolean author;

        private TagEntryCollectionMetaData(int cnt, boolean author) {
            this.cnt = cnt;
            this.author = author;
        }
    }

    private static class  AlphabeticComparator implements Comparator<Tag> {
        public int compare(Tag o1, Tag o2) {
            // Compares tag text ignoring case, so "Beta" sorts between "alpha" and "gamma".
            return ((Tag)o1).getTag().compareToIgnoreCase(((Tag)o2).getTag());
        }
    }
}
