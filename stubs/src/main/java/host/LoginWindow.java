/*
 * Stand-in for the host's sign-in window: e-mail and password, checked by the sign-in service
 * stand-in (MatlabLogin) against its accounts file; a wrong password shows the service's error.
 */
package host;

import com.mathworks.matlab_login.MatlabLogin;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class LoginWindow {
    private static JDialog sDialog;

    private LoginWindow() {
    }

    /** Shows the window; call on the event thread. */
    public static void showWindow() {
        if (sDialog == null) {
            sDialog = create();
        }
        sDialog.setVisible(true);
    }

    /** Hides the window; call on the event thread. */
    public static void hideWindow() {
        if (sDialog != null) {
            sDialog.setVisible(false);
        }
    }

    private static JDialog create() {
        final JDialog dialog = new JDialog(Desktop.mainFrame(), "Sign In", false);
        dialog.setName("LoginWindow");
        final JTextField email = new JTextField(24);
        email.setName("LoginEmail");
        final JPasswordField password = new JPasswordField(24);
        password.setName("LoginPassword");
        final JLabel error = new JLabel(" ");
        error.setName("LoginError");
        JButton signIn = new JButton("Sign In");
        signIn.setName("LoginButton");
        signIn.addActionListener(e -> {
            final String user = email.getText();
            final String pass = new String(password.getPassword());
            new Thread(() -> {
                final String message = MatlabLogin.login(user, pass);
                javax.swing.SwingUtilities.invokeLater(() -> {
                    error.setText(message == null ? " " : message);
                    dialog.pack();
                });
            }).start();
        });
        JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
        fields.setBorder(new EmptyBorder(12, 12, 12, 12));
        fields.add(new JLabel("E-mail address"));
        fields.add(email);
        fields.add(new JLabel("Password"));
        fields.add(password);
        fields.add(error);
        fields.add(signIn);
        dialog.add(fields, BorderLayout.CENTER);
        dialog.getRootPane().setDefaultButton(signIn);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        return dialog;
    }
}
