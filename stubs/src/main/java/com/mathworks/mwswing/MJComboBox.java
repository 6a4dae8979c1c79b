/* Stand-in for the host's JComboBox subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JComboBox;

public class MJComboBox extends JComboBox<Object> {
}
