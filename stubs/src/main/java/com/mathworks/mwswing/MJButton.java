/* Stand-in for the host's JButton subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JButton;

public class MJButton extends JButton {
}
