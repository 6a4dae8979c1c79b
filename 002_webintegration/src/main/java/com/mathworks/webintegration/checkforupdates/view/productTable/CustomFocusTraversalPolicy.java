/*
 * Moves the focus through a fixed copy of the given components in list order and wraps around at
 * both ends; the root container argument is ignored.
 */
package com.mathworks.webintegration.checkforupdates.view.productTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the focus through the given components in list order, wrapping around at either end.
 */
public class CustomFocusTraversalPolicy extends FocusTraversalPolicy {

    private final List<Component> order;

    public CustomFocusTraversalPolicy(final List<? extends Component> components) {
        // The caller's list is copied, so changing it later does not change the order. An empty
        // list makes every lookup fail.
        order = new ArrayList<Component>(components);
    }

    @Override
    public Component getComponentAfter(final Container root, final Component c) {
        // With three components, the last one (index 2) gives (2 + 1) % 3 = 0, the first; a
        // component not in the list (index -1) also gives 0.
        return order.get((order.indexOf(c) + 1) % order.size());
    }

    @Override
    public Component getComponentBefore(final Container root, final Component c) {
        final int i = order.indexOf(c);
        // Index 0, or -1 for a component not in the list, picks size - 1, the last component;
        // index 2 picks 1.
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
