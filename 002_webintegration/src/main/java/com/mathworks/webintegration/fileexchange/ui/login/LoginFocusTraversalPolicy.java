package com.mathworks.webintegration.fileexchange.ui.login;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the focus through the given components in list order, wrapping at both ends.
 */
class LoginFocusTraversalPolicy extends FocusTraversalPolicy {

    private final List<Component> order;

    LoginFocusTraversalPolicy(final List<? extends Component> order) {
        this.order = new ArrayList<Component>(order);
    }

    @Override
    public Component getComponentAfter(final Container root, final Component component) {
        final int i = order.indexOf(component);
        return order.get((i + 1) % order.size());
    }

    @Override
    public Component getComponentBefore(final Container root, final Component component) {
        final int i = order.indexOf(component);
        return order.get((i <= 0 ? order.size() : i) - 1);
    }

    @Override
    public Component getFirstComponent(final Container root) {
        return order.get(0);
    }

    @Override
    public Component getLastComponent(final Container root) {
        return order.get(order.size() - 1);
    }

    @Override
    public Component getDefaultComponent(final Container root) {
        return order.get(0);
    }
}
