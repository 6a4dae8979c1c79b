/*
 * On a click, the label copies SearchManager's last criteria, changes only the page and posts the
 * copy as a SearchRequested message; running the search is left to whoever handles that message.
 */
package com.mathworks.webintegration.fileexchange.ui.decorator;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchRequested;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

/**
 * One page number of the paging strip. The selected page is shown in bold; clicking another page
 * asks for that page of the last search.
 */
public class FXIMPageDecorator extends MJLabel {

    public FXIMPageDecorator(final int page, final boolean selected) {
        super(String.valueOf(page));
        // Gives each label a name such as FXIM-Page_3 for page 3.
        setName("FXIM-Page_" + page);
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        if (selected) {
            setFont(FontUtil.TITLE_BOLD);
            // Returning here leaves the selected page without cursor, color or listener, so
            // clicking it does nothing.
            return;
        }
        setFont(FontUtil.TITLE);
        setForeground(UIConstants.BUTTON_MOUSE_OVER_COLOR);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent event) {
                // The clone leaves the stored last criteria unchanged; a click on 3 posts that
                // same search with only its page set to 3.
                final SearchCriteria criteria = SearchManager.getInstance().getLastCriteria().getClone();
                criteria.setPage(page);
                MessageBroker.notify(new SearchRequested(criteria));
            }
        });
    }
}
