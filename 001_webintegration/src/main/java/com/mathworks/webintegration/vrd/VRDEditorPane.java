/*
 * A read-only, transparent HTML pane. It wraps the given markup in a head style and a body color
 * taken from the current look and feel, inserts break points into path-like text, and routes
 * hyperlink clicks through a JEditorPaneHyperlinkHandler. A size set through setPrefSize overrides
 * the computed preferred size.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.wizard.JEditorPaneHyperlinkHandler;
import com.mathworks.mwswing.MJEditorPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.UIManager;

public class VRDEditorPane extends MJEditorPane {
    private int fWidth = 0;
    private int fHeight = 0;
    
    public VRDEditorPane(String html) {
        super("text/html", ""); //$NON-NLS-1$
        // For an opaque Color, hashCode is its ARGB value, so the hex string is "ff" plus six RGB
        // digits, and dropping the first two leaves RRGGBB. Opaque black gives "ff000000" and then
        // "#000000".
        final String hexstr = Integer.toHexString(UIManager.get("Label.foreground").hashCode());
        final String subStr = hexstr.substring(2);
        final String bodyTextColor = "#" + subStr; //$NON-NLS-1$
        final Font font = this.getFont();
        String linkStyle = "<html><head><style type=\"text/css\">body { font-family: "; //$NON-NLS-1$
        linkStyle += font.getFamily();
        linkStyle += "; "; //$NON-NLS-1$
        linkStyle += "font-size: "; //$NON-NLS-1$
        linkStyle += font.getSize();
        linkStyle += "pt; }</style></head>"; //$NON-NLS-1$
        linkStyle += "<body text=\"" + bodyTextColor + "\">" ;  //$NON-NLS-1$ //$NON-NLS-2$
        if (font.isBold()) {
            linkStyle += "<b>";                                     //$NON-NLS-1$
        }
        final StringBuilder htmlWithBody = new StringBuilder(linkStyle);
                
        // A dummy tag after each backslash, and after each slash in the text outside any tag, gives
        // long paths break points. A closing tag such as "</b>" stays intact, and "a/b" becomes
        // "a/<dummy>b".
        String htmlWithBreakCharacters = html.replaceAll("\\\\", "\\\\<dummy>");  //$NON-NLS-1$//$NON-NLS-2$
        // The character before the slash is consumed by the match. So a slash at the very start of
        // the text gets no dummy, and in "a//b" only the first slash does.
        htmlWithBreakCharacters = htmlWithBreakCharacters.replaceAll("([^<])/(?=[^<>]*(<|$))", "$1/<dummy>");  //$NON-NLS-1$//$NON-NLS-2$
        htmlWithBody.append(htmlWithBreakCharacters);
        
        htmlWithBody.append("</html>"); //$NON-NLS-1$
        this.setText(htmlWithBody.toString());
        this.setBackground((Color)UIManager.get("Panel.background")); //$NON-NLS-1$
        this.setEditable(false);
        this.setOpaque(false);
        
        JEditorPaneHyperlinkHandler hrefHandler = new JEditorPaneHyperlinkHandler();
        hrefHandler.start(this);
    }

    
    public void setPrefSize(int width, int height) {
        fWidth = width;
        fHeight = height;
    }
    
    @Override
    public Dimension getPreferredSize() {
        // Both dimensions must be positive; setPrefSize(0, 0) returns to the computed size.
        if (fWidth > 0 && fHeight > 0) {
            return new Dimension(fWidth, fHeight);
        } else {
            return super.getPreferredSize();
        }
    }
}
