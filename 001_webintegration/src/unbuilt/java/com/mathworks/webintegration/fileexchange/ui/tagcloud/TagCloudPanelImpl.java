/*
 * Renders the tags from each TagCloudUpdated message as an HTML tag cloud in a read-only text
 * pane. receive drops entries with a count of 1 or less, scales each remaining count against the
 * largest one to pick a CSS class for size and weight, and replaces the whole document. When a
 * link is activated, the tag name is recovered from the href by stripping a fixed prefix. It is
 * then published as a TagCloudEntryClicked message with the name in double quotes.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJTextPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.awt.BorderLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class TagCloudPanelImpl extends MJTextPane implements TagCloudPanel, HyperlinkListener {

    /**
     * Defines classes tag1 to tag10, growing in size and weight. receive can also produce class
     * tag0, which has no rule here, so such links get only the base "#cloud a" style.
     */
    private static final String CSS = "#cloud a {font-family: Arial; margin: 10px; text-decoration:none}\n" +
            "#cloud a.tag1 { font-size: 0.7em; font-weight: 100; }\n" +
            "#cloud a.tag2 { font-size: 0.8em; font-weight: 200; }\n" +
            "#cloud a.tag3 { font-size: 0.9em; font-weight: 300; }\n" +
            "#cloud a.tag4 { font-size: 1.0em; font-weight: 400; }\n" +
            "#cloud a.tag5 { font-size: 1.2em; font-weight: 500; }\n" +
            "#cloud a.tag6 { font-size: 1.4em; font-weight: 600; }\n" +
            "#cloud a.tag7 { font-size: 1.6em; font-weight: 700; }\n" +
            "#cloud a.tag8 { font-size: 1.8em; font-weight: 800; }\n" +
            "#cloud a.tag9 { font-size: 2.2em; font-weight: 900; }\n" +
            "#cloud a.tag10 { font-size: 2.5em; font-weight: 900; }";

    /**
     * Page background plus cloud margin rules. receive writes these ahead of CSS in the same style
     * block.
     */
    private static final String CSS_AUG = "body {background-color: #efefef}\n" +
            " #cloud { margin: 0; }\n" +
            "#cloud li { display: inline; }";

    private static final String PARA_HEADER = "<p id=\"cloud\" style=\"letter-spacing: 12px\">\n";
    /**
     * Closes the paragraph opened by PARA_HEADER.
     */
    private static final String PARE_FOOTER = "</p>";
    /**
     * Each tag name is put after this prefix in the href, so hyperlinkUpdate can read it back
     * from the link description.
     */
    private static final String A_HREF_KEY = "http://";

    public TagCloudPanelImpl() {
        setName("FXIM-TagCloud_Panel");
        setLayout(new BorderLayout());
        setContentType("text/html");
        setEditable(false);
        setBorder(BorderFactory.createEmptyBorder());
        addHyperlinkListener(this);
        // After this call, the broker delivers each TagCloudUpdated message to receive.
        MessageBroker.addSubsription(this, TagCloudUpdated.class);
    }

    public void receive(TagCloudUpdated message) {
        // Works on a copy of the message's collection.
        final List<TagCloudEntry> cloudEntries = new ArrayList<TagCloudEntry>(message.getCollection());
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<style type=text/css>");
        sb.append(CSS_AUG);
        sb.append(CSS);
        sb.append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(PARA_HEADER);

        Collection<TagCloudEntry> sortedEntries = filterCloud(cloudEntries);
        // Holds the largest count among the filtered entries. If filtering leaves nothing, the
        // weight loop below never runs, so the 0 is never divided by.
        float highestCount = 0;
        for (TagCloudEntry e : sortedEntries) {
            if (e.getCount() > highestCount) {
                highestCount = e.getCount();
            }
        }
        for (TagCloudEntry entry : sortedEntries) {
            sb.append("<a href=\"");
            sb.append(A_HREF_KEY);
            // The raw tag name goes both after A_HREF_KEY and into the link text.
            sb.append(entry.getName());
            sb.append('"');
            // Float division, then rounding: with highest 40, count 10 gives 2.5, which rounds to
            // 3 (tag3). Count 40 gives tag10. With highest 100, count 2 gives 0.2, which rounds to
            // 0 (tag0).
            int weight = Math.round(10 * (entry.getCount() / highestCount));
            sb.append(" class=\"tag");
            sb.append(weight);
            sb.append('"');
            sb.append('>');
            sb.append(entry.getName());
            sb.append("</a>");
            sb.append("   ");
        }
        sb.append(PARE_FOOTER);
        sb.append("</body>");
        sb.append("</html>");

        // Replaces the entire previous cloud. Setting the caret to 0 keeps the view at the top of
        // the new text.
        setText(sb.toString());
        setCaretPosition(0);
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            String href = e.getDescription();
            String tagName = '"' + href.substring(A_HREF_KEY.length()) + '"';
            TagCloudEntryClicked cloudMessage = new TagCloudEntryClicked(tagName);
            MessageBroker.notify(cloudMessage);
        }
    }

    /**
     * Keeps entries with a count above 1, in their incoming order. If none qualify, the cloud is
     * an empty paragraph.
     */
    private Collection<TagCloudEntry> filterCloud(Collection<TagCloudEntry> cloudEntries) {
        Collection<TagCloudEntry> resultCollection = new LinkedList<TagCloudEntry>();
        for (TagCloudEntry entry : cloudEntries) {
            if (entry.getCount() > 1) {
                resultCollection.add(entry);
            }
        }
        return resultCollection;
    }
}
