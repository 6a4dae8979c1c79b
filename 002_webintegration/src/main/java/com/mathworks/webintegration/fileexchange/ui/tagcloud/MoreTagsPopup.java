package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.swing.Gripper;
import com.mathworks.mde.desk.MLDesktop;
import com.mathworks.mde.functionbrowser.TearOffAble;
import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJGrip;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.desk.DTComponentMover;
import com.mathworks.mwswing.desk.DTTitleButton;
import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FXIMClientClosed;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.ui.util.DraggableGripper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The GUI container for a tooltip style pop-up of the tag cloud display. 
 * <p/>
 * This is a singleton.
 */
public class MoreTagsPopup extends MJDialog implements TearOffAble {
    
    private static final Logger log = Logger.getLogger(MoreTagsPopup.class.getName());
    private static final Dimension DEFAULT_SIZE = new Dimension(470, 270);
    
    private static MoreTagsPopup instance;
    private static final int TITLEBAR_HEIGHT = 16;
    private static final int BORDER_WIDTH = 1;
    
    /** The component acting as the parent over which this popup is displayed. */
    private static Component parent; 
    
    private MJPanel fGripperPanel;
    private Gripper fGripper;
    private MJGrip fFrameMover;
    private MJPanel fTitlePanel;
    private DTTitleButton fCloseButton;
    private WindowListener fWindowListener;
    private MJPanel contentPanel;
    
    private TagCloudPopupCloser tagCloudPopupCloser;

    /**
     * This is the only way to create the popup.
     * 
     * @param parentPopup    The tag cloud update whose tags the popup lists.
     * @param parent         The parent of this popup; used to position the popup.
     * @param frame         The desktop's main window frame, which we treat as the parent frame of this dialog.
     */
    public static synchronized void open(final TagCloudUpdated parentPopup, 
                                            final Component parent,
                                            Frame frame) {
        // The first call fixes the popup's content and its stored parent; later calls while the
        // instance exists reuse both and only re-show it over the new parent.
        if (instance == null) {
            MoreTagsPopup.parent = parent;
            instance = new MoreTagsPopup(parentPopup, frame);
        }
        
        // Always true after the block above, since the constructor either sets the instance or
        // throws.
        if (instance != null) {
            instance.activateDialog(parent);
        }
    }
    
    private MoreTagsPopup(TagCloudUpdated parentMoreTagsPopup, Frame frame) {
        super(frame);
        setBackground(Color.WHITE);
        init(parentMoreTagsPopup);
    }
    
    private void init(TagCloudUpdated tagsPopup) {
        // Undecorated can only be changed while the dialog is not displayable, so it is set before
        // pack() makes it displayable.
        setVisible(false);
        setUndecorated(true);
        setLayout(new BorderLayout());
        setSize(DEFAULT_SIZE);
        setCloseOnEscapeEnabled(true);
        // Escape and the window close action hide the dialog without calling closeWindow(), so the
        // instance, subscriptions and listeners stay alive for the next open().
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

        fGripper = new DraggableGripper(this); 
        fGripper.setName("Draggable Gripper");
        fGripperPanel = new MJPanel(new BorderLayout());
        fGripperPanel.add(fGripper, BorderLayout.CENTER);

        // Gripper on top, but not on the scroll pane.
        MJPanel content = new MJPanel(new BorderLayout());
        content.add(fGripperPanel, BorderLayout.NORTH);
        content.add(new MoreTagsInnerPopup(tagsPopup), BorderLayout.CENTER);
        content.setOpaque(true);
        add(content, BorderLayout.CENTER);
        
        ((JComponent)this.getContentPane()).setBorder(BorderFactory.createLineBorder(getPopupSelectionColor(), BORDER_WIDTH));
        // pack() sizes the dialog from getPreferredSize(), which always returns DEFAULT_SIZE, so
        // the setSize call above is overridden to the same value.
        pack();
        setComponentToMove();
        // Subscribing here means the broker can deliver messages to this instance from the moment
        // it is built, including before it is first shown.
        subscribe();
        
        // Ctrl+F anywhere in the focused window turns the popup into a floating window with a
        // title bar.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F, InputEvent.CTRL_MASK), "doFloat");
        getRootPane().getActionMap().put("doFloat", new MJAbstractAction() {
            public void actionPerformed(ActionEvent e) {
                makeFloating();
            }
        });
        tagCloudPopupCloser = new TagCloudPopupCloser();
        MLDesktop.getInstance().addClientListener(tagCloudPopupCloser);
        // This uses the static parent, so the open() caller must store it before the constructor
        // runs.
        positionDialog(parent);
    }
    
    private void subscribe() {
        MessageBroker.addSubscription(this, LogoutRequest.class);
        MessageBroker.addSubscription(this, FXIMClientClosed.class);
        MessageBroker.addSubscription(this, SearchResultsUpdated.class);
    }

    /**
     * Shows the popup again when search results are returned.
     * @param ignore The search results message; not used.
     */
    public void receive(SearchResultsUpdated ignore) {
        activateDialog(parent);
    }
    
    public void receive(LogoutRequest request) {
        // The close is deferred to the event dispatch thread because the broker may deliver this
        // message on another thread.
        SwingUtilities.invokeLater(new Runnable() {    
            public void run() {
                closeWindow();
            }
        });
    }

    /**
     * Ensures the popup is closed when the Client window is closed.
     * 
     * @param fximClientClosed A dummy message object.
     */
    public void receive(FXIMClientClosed fximClientClosed) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                closeWindow();
            }
        });
    }
    
    /**
     * Closes the window and nulls the singleton.
     */
    public synchronized void closeWindow() {
        setVisible(false);
        dispose();
        cleanUp();
    }

    /**
     * Try to minimise the possibility of any memory leaks after closing.
     */
    private void cleanUp() {
        if (tagCloudPopupCloser != null) {
            MLDesktop.getInstance().removeClientListener(tagCloudPopupCloser);
        }
        if (fWindowListener != null) {
            removeWindowListener(fWindowListener);
        }
        fGripperPanel = null;
        fGripper = null;
        fFrameMover = null;
        fCloseButton = null;
        fTitlePanel = null;
        instance = null;
    }

    private void setComponentToMove() {
        DTComponentMover compMover = new DTComponentMover(this);
        fGripper.addMouseListener(compMover);
        fGripper.addMouseMotionListener(compMover);
    }

    /**
     * Add a title bar with a button to close the window.  When the window focus is active, the border and title bar use the selection color.
     */
    public void makeFloating() {
        if (isFloating()) {
            return;
        }

        // Adjust size for floated popup
        int compHeight = fGripper.getHeight();
        getSize().height += (TITLEBAR_HEIGHT - compHeight);

        fFrameMover = new MJGrip(0);
        fFrameMover.setName("Frame Name");        
        fFrameMover.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
        fFrameMover.setPreferredSize(new Dimension(8, TITLEBAR_HEIGHT));
        fFrameMover.setComponentToMove(this);
        fFrameMover.setShouldDrawGripper(false);
        fFrameMover.setShouldDrawGradient(true);
        fFrameMover.setCursor(new Cursor(Cursor.MOVE_CURSOR));
        
        fTitlePanel = new MJPanel();
        final FormLayout layout = new FormLayout("d:grow", "d");
        final CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(layout, fTitlePanel);

        // On the Macintosh the close button sits at the left of the title bar, elsewhere at the
        // right.
        String pos = PlatformInfo.isMacintosh() ? "left" : "right";
        fCloseButton = new DTTitleButton(5);
        builder.add(fCloseButton, cc.xy(1, 1, pos + ", center"));
        // The close button and the mover share cell (1,1); the mover fills the whole cell, and the
        // button is placed on one side of it.
        builder.add(fFrameMover, cc.xy(1, 1, "fill, fill"));
        
        fTitlePanel.setBackground(getPopupSelectionColor());
        fFrameMover.setBackground(getPopupSelectionColor());
        
        fGripperPanel.add(fTitlePanel, BorderLayout.CENTER);
        fCloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                closeWindow();
            }
        });
        addTitlebarWindowListener();
         
        // Hide the gripper, replaced by the title bar
        fGripper.setVisible(false);

        fGripperPanel.revalidate();
        pack();
    }

    /**
     * Floating is inferred from a hidden gripper; it is false once cleanUp() has cleared the
     * gripper.
     */
    public boolean isFloating() {
        return (fGripper != null && !fGripper.isVisible());
    }

    public void floatingComplete() {
        if (fFrameMover != null) {
            fFrameMover.setCursor(null);
        }
    }
    
    private void addTitlebarWindowListener() {
        // Guards against adding a second listener if floating is entered again.
        if (fWindowListener != null) {
            return;
        }
        fWindowListener = new WindowAdapter() {
            public void windowActivated(WindowEvent event) {
                setActive(true);
            }
            public void windowDeactivated(WindowEvent event) {
                setActive(false);
            }
        };
        addWindowListener(fWindowListener);
    }

    private void setActive(boolean active) {
        // Skips repaint work after close, or before a title bar exists, since the fields are
        // cleared or not yet set.
        if (instance == null || fGripperPanel == null || fCloseButton == null) {
            return;
        }
        if (active) {
            ((JComponent)this.getContentPane()).setBorder(BorderFactory.createLineBorder(getPopupSelectionColor(), BORDER_WIDTH));
            fGripperPanel.setBackground(getPopupSelectionColor());
            fCloseButton.setActive(true);
        } else {
            ((JComponent)this.getContentPane()).setBorder(BorderFactory.createLineBorder(getPopupNonselectionColor(), BORDER_WIDTH));
            fGripperPanel.setBackground(getPopupNonselectionColor());
            fCloseButton.setActive(false);
        }
    }

    /** @return The background color when the popup is inactive. */
    private static Color getPopupNonselectionColor() {
        return UIManager.getColor("InternalFrame.inactiveTitleBackground");
    }

    /** @return The background color when the popup is active. */
    private static Color getPopupSelectionColor() {
        return PlatformInfo.isMacintosh() ? UIManager.getColor("TextField.selectionBackground") : UIManager.getColor("InternalFrame.activeTitleBackground");
    }

    /**
     * Show this popup over the parent, if the parent is showing, and bring it to front.
     */
    private void activateDialog(Component parent) {
        // Throws if parent is null; does nothing when the parent is not on screen.
        if (!parent.isShowing()) {
            return;
        }
        
        if (instance != null) {
            // The position is reset only when the popup goes from hidden to visible, so a popup
            // the user has already moved keeps its place.
            if (!instance.isVisible()) {
                instance.setVisible(true);
                this.positionDialog(parent);
            }
            instance.toFront();
        }
    }
    
    /**
     * Set the position over the parent.
     */
    private void positionDialog(Component parent) {
        // The popup's top-left corner is placed 450 pixels left of and 20 below the parent; for a
        // parent at (1000, 100) that is (550, 120).
        setLocation(new Point(
            (int)parent.getLocationOnScreen().getX() - 450, 
            (int)parent.getLocationOnScreen().getY() + 20));
    }
    
    /** @return the preferred size of this component. */
    @Override
    public Dimension getPreferredSize() {
        return DEFAULT_SIZE;
    }
    
    /** @return the singleton instance of this class. */
    public static MoreTagsPopup getInstance() {
        return instance;
    }
}
