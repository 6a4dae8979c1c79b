/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JList.
 */
package com.mathworks.mwswing;

import javax.swing.JList;
import javax.swing.ListModel;

public class MJList<E> extends JList<E> {
    public MJList(ListModel<E> model) {
        super(model);
    }
}
