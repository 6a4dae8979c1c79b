/* Stand-in for the host's JPanel subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JPanel;

public class MJPanel extends JPanel {
}
