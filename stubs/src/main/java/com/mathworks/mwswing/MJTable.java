/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JTable.
 */
package com.mathworks.mwswing;

import javax.swing.JTable;

public class MJTable extends JTable {
    public MJTable() {
        super();
    }

    public MJTable(javax.swing.table.TableModel model) {
        super(model);
    }
}
