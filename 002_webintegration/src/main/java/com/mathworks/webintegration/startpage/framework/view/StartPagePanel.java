/*
 * Lays out the start page. A fixed-width image panel sits on the left. To its right is a column
 * with the product panel stacked over the resource panel, each padded by 10 pixels inside its own
 * image panel. The right-hand sizes are passed through the font handler's getSize. The model is
 * only handed on to the two inner panels.
 */
package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.webintegration.startpage.framework.StartPageModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class StartPagePanel extends JPanel {

    /**
     *
     * @param model
     * StartPageModel containing the information to populate and display on the splashscreen.
     */
    StartPagePanel(StartPageModel model) {
        new JPanel();
        setOpaque(false);
        
        ProductResourcePanel productPanel = new ProductResourcePanel(model);
        StartPageResourcePanel resourcePanel = new StartPageResourcePanel(model);

        JPanel northInnerPanel = StartPageComponentFactory.createPanel();
        northInnerPanel.setLayout(new BorderLayout());
        northInnerPanel.add(productPanel, BorderLayout.CENTER);
        northInnerPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        JPanel southInnerPanel = StartPageComponentFactory.createPanel();
        southInnerPanel.setBorder(BorderFactory.createLineBorder(Color.RED));
        southInnerPanel.setLayout(new BorderLayout());
        southInnerPanel.add(resourcePanel, BorderLayout.CENTER);
        southInnerPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        JPanel southPanel = StartPageComponentFactory.createImagePanel("splash.image.footer", true);
        southPanel.setLayout(new BorderLayout());
        southPanel.add(southInnerPanel, BorderLayout.CENTER);

        JPanel northPanel = StartPageComponentFactory.createImagePanel("splash.image.top", true);
        northPanel.setLayout(new BorderLayout());
        northPanel.add(northInnerPanel, BorderLayout.CENTER);


        JPanel rightPanel = StartPageComponentFactory.createPanel();
        rightPanel.setLayout(new BorderLayout());

        FontHandler fontHander = new FontHandlerImpl();

        // Base sizes are 600 wide, with heights of 320 for the product area and 120 for the
        // resource area. The right column's 440 is their sum, so the two areas stack exactly.
        Dimension dimensions =  new Dimension(fontHander.getSize(600),fontHander.getSize(320));
        Dimension southDimensions = new Dimension(fontHander.getSize(600),fontHander.getSize(120));

        Dimension rightDimensions = new Dimension(fontHander.getSize(600),fontHander.getSize(440));
        northPanel.setPreferredSize(dimensions);
        southPanel.setPreferredSize(southDimensions);
        rightPanel.setPreferredSize(rightDimensions);
        // BorderLayout gives the south panel its preferred height and the centre panel whatever
        // height remains.
        rightPanel.add(northPanel, BorderLayout.CENTER);
        rightPanel.add(southPanel, BorderLayout.SOUTH);
        
        JPanel leftPanel = StartPageComponentFactory.createImagePanel("splash.image.main", false);

        // The 290 pixel width is not passed through the font handler. The height of 0 has no
        // effect, because BorderLayout stretches a WEST component to the container's full height.
        leftPanel.setPreferredSize(new Dimension(290, 0));
        setLayout(new BorderLayout());

        // The right column sits in CENTER, so any extra width goes to it while the left image
        // keeps its 290 pixels.
        add(leftPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.CENTER);
    }
}
