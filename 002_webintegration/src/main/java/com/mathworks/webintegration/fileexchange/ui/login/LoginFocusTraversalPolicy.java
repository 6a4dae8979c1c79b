package com.mathworks.webintegration.fileexchange.ui.login;

import com.mathworks.webintegration.checkforupdates.view.productTable.CustomFocusTraversalPolicy;
import java.awt.Component;
import java.util.List;

/**
 * Moves the focus through the login card's components in list order, wrapping at both ends.
 */
class LoginFocusTraversalPolicy extends CustomFocusTraversalPolicy {

    /**
     * The list fixes the traversal order. The base class holds the list and walks it.
     */
    LoginFocusTraversalPolicy(final List<? extends Component> order) {
        super(order);
    }
}
