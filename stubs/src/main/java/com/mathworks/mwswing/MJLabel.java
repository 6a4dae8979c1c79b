/*
 * Stand-in for the host's Swing label. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.JLabel;

public class MJLabel extends JLabel {
}
