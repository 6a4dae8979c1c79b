/*
 * Builds a two-column panel with a title label on the left and, when the list has entries, a
 * vertical stack of one label per file on the right. The constructor installs the GridBagLayout
 * before construct adds the cells, so the constraints passed to add are read by that layout.
 */
package com.mathworks.webintegration.fileexchange.ui.renderer;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

public class FilesListRenderer extends MJPanel {

    private static final Logger log = Logger.getLogger(FilesListRenderer.class.getName());
    private static final String SEPARATOR = ",";
    
    public FilesListRenderer (String prams, ArrayList<String> parents)
    {
        this.setOpaque(false);
        this.setLayout(new GridBagLayout());
        construct(prams,parents);
    }

    private void construct(String title, ArrayList<String> files)
    {
        Insets insets = new Insets(10, 10, 10, 10);

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        // The title column gets weight 0 and the list column gets weight 1.0, so any extra
        // horizontal space goes to the list.
        c.weightx = 0.0;
        MJLabel label = new MJLabel(title);
        label.setOpaque(false);
        this.add(label,c);

        c.gridx = 1;
        c.weightx = 1.0;
        // A null or empty list adds no second cell, which leaves only the title inside the border.
        if(files!=null && files.size()>0) this.add(getVerticalFlowPanel(files), c);

        this.setBorder(BorderFactory.createLineBorder(Color.BLUE));
    }

    private MJPanel getVerticalFlowPanel(ArrayList<String> files) {
            MJPanel p = new MJPanel();
            p.setLayout(new BoxLayout(p,BoxLayout.PAGE_AXIS));
            p.setOpaque(false);

            for(String f : files){
                    if(f!=null){
                            // SEPARATOR is appended to each non-null entry, the last one included,
                            // so ["a", "b"] gives the labels "a," and "b,". Null entries are
                            // skipped and leave no gap.
                            MJLabel label = new MJLabel(f+SEPARATOR);
                            label.setOpaque(false);
                            p.add(label);
                    }
            }
            p.setBorder(BorderFactory.createLineBorder(Color.RED));
            return p;
    }
}
