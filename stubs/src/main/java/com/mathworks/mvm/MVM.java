/*
 * Stand-in for the host's command engine as the sign-in code uses it: it answers the two commands
 * that show and hide the host's sign-in window (host.LoginWindow). Only the members this project calls.
 */
package com.mathworks.mvm;

import host.LoginWindow;
import javax.swing.SwingUtilities;

public class MVM {
    public void eval(final String command) {
        SwingUtilities.invokeLater(() -> {
            if (command.endsWith("LoginCefWindow.show")) {
                LoginWindow.showWindow();
            } else if (command.endsWith("LoginCefWindow.hide")) {
                LoginWindow.hideWindow();
            } else {
                throw new IllegalArgumentException("Unknown command: " + command);
            }
        });
    }
}
