/*
 * Builds an HTML document in a buffer and shows it in a read-only editor pane. reset writes a head
 * whose CSS classes are sized and coloured from the current look and feel. Each add method appends
 * a fragment and then redisplays the whole buffer with a closing html tag attached. addResource
 * links each resource by its position in a list, and the link listener parses a clicked link back
 * to that index and runs the resource's action listener. reset clears the buffer but not the
 * resource list, so links written after a reset still match list positions.
 */
package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.mwswing.JEditorPaneHyperlinkHandler;
import com.mathworks.webintegration.startpage.framework.StartPageResource;
import com.mathworks.webintegration.startpage.util.Util;

import java.awt.Color;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.FontUIResource;

/*
 * Extension on JEditorPane to display web-linked text...
 */
class ResourcePane extends JEditorPane {

    /**
     * Class names used in CLASS attributes; they must match the selectors that reset writes out as
     * literal text.
     */
    private static final String TITLE = "title";
    private static final String SUBTITLE = "subtitle";
    private static final String BODY = "body";
    private static final String SMALL = "small";
    private static final String RESOURCE = "resource";

    private static final ClassLoader sClassLoader = ResourcePane.class.getClassLoader();
    private static final String sIconPath = Util.intlString("splash.image.icon");
    /**
     * Resolved once, when the class loads; addResource calls toString on it whenever an icon is
     * requested, so a resource that cannot be found makes that call throw.
     */
    private static final URL sUrl = sClassLoader.getResource(sIconPath);

    /**
     * Holds the document without its closing html tag, so later fragments can still be appended to
     * it.
     */
    private StringBuffer fRawText;
    /**
     * Each resource's position in this list is the number written into its link's href.
     */
    private final ArrayList<StartPageResource> fResources = new ArrayList<StartPageResource>();

    /**
     * Resolves activated links to their resources and runs the resource's action
     */
    private class ResourceLinkListener implements HyperlinkListener {

        public void hyperlinkUpdate(HyperlinkEvent evt) {
            if (evt.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
                // The description is the raw href value, which addResource set to the resource's
                // index.
                String sResourceIndex = evt.getDescription();
                try {
                    // A non-numeric href, an index out of range, or any exception thrown by the
                    // action is caught below, and the click is then ignored.
                    int nResourceIndex = Integer.parseInt(sResourceIndex);
                    StartPageResource resource = fResources.get(nResourceIndex);
                    // The event passed is null, so the action listener must not use its argument.
                    resource.getActionListener().actionPerformed(null);
                } catch (Exception e) { /** catches exception if stringparseint fails, e.g. if there is a
                    typo in the description of the link   **/
                }
            }
        }
    }

    /**
     * Instantiates the resource pane with the appropriate styling rules
     */
    ResourcePane() {
        // The text/html content type makes setText parse the markup instead of showing it as plain
        // text.
        super("text/html", "");
        setBackground((Color) UIManager.get("Panel.background"));
        setEditable(false);
        setOpaque(false);
        reset();
        addHyperlinkListener(new ResourceLinkListener());

        /***
         * uses the JEditorPaneHyperlinkHandler to deal with invoking links
         */
        new JEditorPaneHyperlinkHandler(this);
    }

    /***
     * Initialisation
     */
    void reset() {
        fRawText = new StringBuffer();

        // Builds "#rrggbb" from the colour's hash code, which for a Color is its ARGB value. For
        // example, opaque red gives hex "ffff0000", and dropping the first two characters, the
        // alpha, leaves "ff0000".
        String sForegroundColor = "#" + Integer.toHexString(UIManager.get("Label.foreground").hashCode()).substring(2);
        String sTitleColor = "#" + Integer.toHexString(Util.getTitleColor().hashCode()).substring(2);

        FontUIResource lable = ((FontUIResource) UIManager.get("Label.font"));
        String sFontFamily = lable.getFontName();
        // Every style's point size is derived from this: title +5, subtitle and resource +2, body
        // +1, small -1. A 12 pt label font therefore gives 17, 14, 13 and 11 pt.
        int nFontSize = lable.getSize();

        fRawText.append("<html><head>");
        fRawText.append("<style type=\"text/css\">");
        fRawText.append(".title {font-size:");
        fRawText.append(nFontSize + 5);
        fRawText.append("pt; ");
        fRawText.append("font-family:");
        fRawText.append(lable.getFamily());
        fRawText.append("; ");
        fRawText.append("color:");
        fRawText.append(sTitleColor);
        fRawText.append("}");
        fRawText.append(".subtitle {font-size:");
        fRawText.append(nFontSize + 2);
        fRawText.append("pt; ");
        fRawText.append("font-family:");
        fRawText.append(lable.getFamily());
        fRawText.append("}");
        fRawText.append("body {font-size:");
        fRawText.append(nFontSize + 1);
        fRawText.append("pt; ");
        fRawText.append("font-family:");
        fRawText.append(lable.getFamily());
        fRawText.append("}");
        fRawText.append(".small {font-size:");
        fRawText.append(nFontSize - 1);
        fRawText.append("pt; ");
        fRawText.append("font-family:");
        fRawText.append(lable.getFamily());
        fRawText.append("}");
        fRawText.append(".resource {font-size:");
        fRawText.append(nFontSize + 2);
        fRawText.append("pt; ");
        fRawText.append("font-family:");
        fRawText.append(lable.getFamily());
        fRawText.append("}");
        fRawText.append("</style></head>");
        fRawText.append("<body text=\"");
        fRawText.append(sForegroundColor);
        fRawText.append("\">");

        // The closing tag goes only into the displayed copy, so the buffer stays open for appends.
        setText(fRawText.toString() + "</html>");
    }

    void addTitleText(String sString, boolean bBold) {
        addText(sString, TITLE, bBold);
    }

    void addSubtitleText(String sString, boolean bBold) {
        addText(sString, SUBTITLE, bBold);
    }

    void addText(String sString, boolean bBold) {
        addText(sString, BODY, bBold);
    }

    void addSmallText(String sString, boolean bBold) {
        addText(sString, SMALL, bBold);
    }

    void addBreak() {
        fRawText.append("<br>");
        setText(fRawText.toString() + "</html>");
    }

    void addResource(StartPageResource resource, boolean bIcon) {

        if (bIcon) {
            fRawText.append("<IMG SRC=\"");
            fRawText.append(sUrl.toString());
            fRawText.append("\"");
            fRawText.append(" WIDTH=16 HEIGHT=16 ALT=\"\">");
            fRawText.append("&nbsp;&nbsp;");
        }

        fRawText.append("<a");
        fRawText.append(" HREF=\"");
        // The list size before the add below is the index this resource will take; the third
        // resource, for example, gets href "2". The add must therefore stay after this write.
        fRawText.append(fResources.size());
        fRawText.append("\"");
        fRawText.append(" CLASS=\"");
        fRawText.append(RESOURCE);
        fRawText.append("\"");
        fRawText.append(">");
        fRawText.append(resource.getName());
        fRawText.append("</a>");

        // The dash appears only for a non-empty description; a null description still gets the
        // dash and is appended as the text "null".
        if (!"".equals(resource.getDescription()))
            fRawText.append(" - ");

        fRawText.append(resource.getDescription());
        fRawText.append("<br>");
        setText(fRawText.toString() + "</html>");
        fResources.add(resource);
    }

    private void addText(String sString, String sStyle, boolean bBold) {
        // The style name is written unquoted, as in <SPAN CLASS=title>, and the string is inserted
        // as is, so any markup in it is rendered as HTML.
        fRawText.append("<SPAN CLASS=");
        fRawText.append(sStyle);
        fRawText.append(">");
        if (bBold)
            fRawText.append("<b>");
        fRawText.append(sString);
        if (bBold)
            fRawText.append("</b>");
        fRawText.append("</SPAN>");
        fRawText.append("<br>");
        setText(fRawText.toString() + "</html>");
    }
}
