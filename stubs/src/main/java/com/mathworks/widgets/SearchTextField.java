/*
 * Stand-in for the host widget library's search field: a text field with a search and a clear
 * button; Enter or the search button searches, the clear button (or Escape) cancels, and each
 * edit is reported as a text change. Its context menu holds the customizer's items.
 */
package com.mathworks.widgets;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchTextField {
    /** Told of searches, text changes and cancels. */
    public interface Listener {
        void search(String text);

        void searchTextChanged(String text);

        void searchCancelled();
    }

    private final JPanel panel = new JPanel(new BorderLayout());
    private final JTextField field = new JTextField(20);
    private final List<Listener> listeners = new ArrayList<Listener>();
    private boolean settingText;

    public SearchTextField(String searchLabel, final PopupMenuCustomizer customizer) {
        final JButton searchButton = new JButton(new AbstractAction(searchLabel) {
            public void actionPerformed(ActionEvent e) {
                fireSearch();
            }
        });
        searchButton.setName("Search_Button");
        final JButton clearButton = new JButton(new AbstractAction("x") {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        clearButton.setName("Clear_Search_Button");
        field.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireSearch();
            }
        });
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancel();
                }
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
                changed();
            }
        });
        if (customizer != null) {
            field.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    popup(e);
                }

                public void mouseReleased(MouseEvent e) {
                    popup(e);
                }

                private void popup(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        JPopupMenu menu = new JPopupMenu();
                        customizer.customize(menu);
                        menu.show(field, e.getX(), e.getY());
                    }
                }
            });
        }
        panel.add(field, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(clearButton, BorderLayout.WEST);
        buttons.add(searchButton, BorderLayout.EAST);
        panel.add(buttons, BorderLayout.EAST);
    }

    public JComponent getComponent() {
        return panel;
    }

    public void addSearchTextFieldListener(Listener listener) {
        listeners.add(listener);
    }

    public String getSearchText() {
        return field.getText();
    }

    /** Sets the text without reporting it as typed. */
    public void setSearchText(String text) {
        settingText = true;
        try {
            field.setText(text);
        } finally {
            settingText = false;
        }
    }

    public void setEnabled(boolean enabled) {
        field.setEnabled(enabled);
    }

    private void fireSearch() {
        for (Listener l : new ArrayList<Listener>(listeners)) {
            l.search(field.getText());
        }
    }

    private void changed() {
        if (settingText) {
            return;
        }
        for (Listener l : new ArrayList<Listener>(listeners)) {
            l.searchTextChanged(field.getText());
        }
    }

    private void cancel() {
        setSearchText("");
        for (Listener l : new ArrayList<Listener>(listeners)) {
            l.searchCancelled();
        }
    }
}
