package com.mathworks.webintegration.supportrequest;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.mathworks.common.icons.CommonIcon;
import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;
import com.mathworks.login.HyperlinkHandlerClient;
import com.mathworks.login.LoginUtils;
import com.mathworks.login.UniversalLoginComponent;
import com.mathworks.login.WebServiceError;
import com.mathworks.matlab_login.LoginInfo;
import com.mathworks.matlab_login.logging.Log;
import com.mathworks.mlservices.MLHelpServices;
import com.mathworks.mlwebservices.WSEndPoints;
import com.mathworks.mwswing.FileExtensionFilterUtils;
import com.mathworks.mwswing.FilePatternFilter;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJComboBox;
import com.mathworks.mwswing.MJFileChooserPerPlatform;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMultilineLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.mwswing.MJTextArea;
import com.mathworks.mwswing.MJTextField;
import com.mathworks.product.util.ProductIdentifier;
import com.mathworks.util.ResolutionUtils;
import com.mathworks.widgets.ComponentBuilder;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Form for filing a support request. ONLINE mode submits it through the web service, and OFFLINE
 * mode saves a zip the user can send later. The mode is fixed at construction, and most Swing
 * state here is touched only on the EDT.
 */
final class SubmitSupportRequestComponent implements ComponentBuilder {

    private static final String DEFAULT_CLIENT_STRING = SRUtils.getString("supportrequest.clientstring");
    /**
     * Limit is in megabytes. isValidFileSize converts it to bytes with long math. A non-numeric
     * resource value fails class initialization.
     */
    private static final int MAX_FILE_SIZE_MB = Integer.parseInt(SRUtils.getString("supportrequest.file.size.max"));
    private static final String DEFAULT_WS_ENDPOINT = WSEndPoints.getSupportRequestWSEndPoint();
    private static final String NON_PRODUCTION_MATLAB_LICENSE = SRUtils.getString("supportrequest.zero.matlab.license");
    private static final String UNKNOWN_MATLAB_LICENSE = SRUtils.getString("supportrequest.unknown");
    private static final String ZIP = "zip";
    private final SRComponentParent fSrComponentParent;
    private final MJButton fSubmitOrSaveButton;
    /**
     * Listener associated with the product list
     */
    private final ProductLoadListener fProductLoadListener = new ProductLoadListener();
    /**
     * Main panel for the component
     */
    private final MJPanel fPanel;
    private final MJPanel fAttachedFilesPanel;
    private final MJPanel fErrorMessagePanel;
    private final MJTextField fInputSummary;
    private final MJTextArea fInputDescription;
    private final MJTextArea fErrorMessageTextArea;
    private final MJComboBox fInputProduct;
    private final MJFileChooserPerPlatform fFileChooser;
    private final PlatformLoadListener fPlatformLoadListener;
    private final PlatformFoundListener fPlatformFoundListener = new PlatformFoundListener();
    private final DataLoadListener fDataLoadListener = new DataLoadListener();
    private final Mode fMode;
    private final LoginStatusListener fLoginStatusListener;
    // Platform Information
    /**
     * Platform for which the SR will be created
     */
    private String fPlatform;
    /**
     * OS for which the SR will be created
     */
    private String fOS;
    // MATLAB version string information
    /**
     * MATLAB version
     */
    private String fMatlabVersion;
    /**
     * MATLAB License
     */
    private String fMatlabLicense;
    /**
     * Extended OS String
     */
    private String fExtendedOS;
    /**
     * Java version
     */
    private String fJavaVersion;
    /**
     * List of files which should be attached to the SR
     */
    private List<File> fFileList;
    /**
     * User token for the UniversalLogin web services
     */
    private String fToken = "";
    /**
     * Used for displaying a personalized confirmation message.
     */
    private String fMwaUserName = "";
    // web services
    private ServiceRequestsClient fServiceRequestsClient;
    private HyperlinkHandlerClient fHyperlinkHandlerClient;
    // web service endpoint
    private static String sWsEndpoint = DEFAULT_WS_ENDPOINT;
    private static String sClientVersion = LoginUtils.getClientVersion(DEFAULT_CLIENT_STRING);

    /**
     * Creates the component; must be called on the EDT.
     */
    SubmitSupportRequestComponent(final SRComponentParent srComponentParent,
                                  final SRAuthorizationResponse srAuthorizationResponse,
                                  final ServiceRequestsClient serviceRequestsClient) {

        // Assertions run only when enabled. Without them, construction off the EDT is not caught
        // here.
        assert SwingUtilities.isEventDispatchThread() :
                "SubmitSupportRequestComponent must be created on the EDT.";

        // Initialize the component parent
        fSrComponentParent = srComponentParent;

        // Initialize the submit button so that a reference is available everywhere
        fSubmitOrSaveButton = new MJButton();

        // Create a SR mode based on the authorization response
        fMode = determineMode(srAuthorizationResponse);

        // Create the platform load listener
        fPlatformLoadListener = new PlatformLoadListener(fMode);
        // Must be registered before the loader threads start below, or the platform/OS result
        // could arrive with no listener and leave fPlatform and fOS unset.
        fPlatformLoadListener.addListener(fPlatformFoundListener);

        // Initialize the file list
        fFileList = new ArrayList<File>();

        // Create the main component panel
        fPanel = createComponentPanel();

        // Create Panels
        fErrorMessageTextArea = createErrorMessageTextArea(fPanel);
        // Hidden until a validation or web service error is shown. clearPanel hides it again.
        fErrorMessagePanel = createErrorMessagePanel(fErrorMessageTextArea);
        fErrorMessagePanel.setVisible(false);

        fInputSummary = createInputSummaryComponent();
        final MJPanel summaryPanel = createSummaryPanel(fInputSummary);

        fInputDescription = createInputDescriptionComponent();
        final MJPanel descriptionPanel = createDescriptionPanel(fInputDescription);

        fInputProduct = createInputProductComponent();
        final MJPanel productPanel = createProductPanel(fInputProduct);

        fFileChooser = createFileChooser();
        final MJPanel fileChooserPanel = createFileChooserPanel();
        final MJPanel exportControlPanel = createExportControlMessagePanel();

        // Hidden until the first file is attached. removeFileFromPanel hides it again when the
        // list becomes empty.
        fAttachedFilesPanel = createAttachedFilesPanel();
        fAttachedFilesPanel.setVisible(false);

        final MJPanel buttonPanel = createButtonPanel();
        // Stays null in OFFLINE mode, where dispose does not remove it.
        SRComponentLoginStatusListener srComponentLoginStatusListener = null;
        // Mode specific initialization
        switch (fMode) {
            // The client must be stored before the loader thread starts, because that thread reads
            // fServiceRequestsClient.
            case ONLINE:
                // Set the WS client before loading the platform / OS data.
                fServiceRequestsClient = serviceRequestsClient;
                srComponentLoginStatusListener = new SRComponentLoginStatusListener();
                // Logging out while this form is open closes the dialog. See
                // SRComponentLoginStatusListener.
                LoginStatusLoader.addLoginStatusListener(srComponentLoginStatusListener);
                // Set the Token and MWA User Name
                fToken = srAuthorizationResponse.getToken();
                fMwaUserName = srAuthorizationResponse.getMwaUserName();

                // Only ONLINE mode sets this. In OFFLINE mode the export control label and
                // hyperlink handler receive null.
                fHyperlinkHandlerClient = new SRHyperlinkHandlerClient();

                // Load the platform and OS information on a background thread
                new Thread(new Runnable() {
                    public void run() {

                        loadPlatformsAndOsListsFromWebService();
                    }
                }).start();
                break;
            case OFFLINE:
                // The default list is built on a thread too, so both modes deliver platform data
                // through the same listener path.
                new Thread(new Runnable() {
                    public void run() {

                        loadDefaultPlatformAndOsList();
                    }
                }).start();
                break;
            default:
                break;
        }

        fLoginStatusListener = srComponentLoginStatusListener;

        // Layout runs after every panel exists. fErrorMessagePanel and fAttachedFilesPanel are
        // fields read by layoutComponentPanel.
        layoutComponentPanel(summaryPanel, descriptionPanel, productPanel, fileChooserPanel, exportControlPanel,
                buttonPanel);

        // Add the product list load listener and notify in case the data was already loaded.
        BackgroundDataLoader.addAndNotifyDataLoadListener(fDataLoadListener);
    }


    /**
     * Layout the main component panel.
     *
     * @param summaryPanel        panel for the summary
     * @param descriptionPanel    panel for the description
     * @param productPanel        panel for the product
     * @param fileChooserPanel    panel for the add file button
     * @param exportControlPanel  panel for the export control message
     * @param buttonPanel         panel for the submit / save and cancel buttons
     */
    private void layoutComponentPanel(final MJPanel summaryPanel,
                                      final MJPanel descriptionPanel,
                                      final MJPanel productPanel,
                                      final MJPanel fileChooserPanel,
                                      final MJPanel exportControlPanel,
                                      final MJPanel buttonPanel) {

        // Column 1 holds left-aligned content and column 2 grows and right-aligns. Most rows span
        // both columns, and the button panel sits only in column 2.
        final String columnSpec = "left:pref, right:pref:grow";
        // Odd rows hold content and even rows are gaps. The last gap is 12dlu to set the buttons
        // apart. The 17 rows match the row numbers used below, so adding a section means adding
        // two specs.
        final String rowSpec = "pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 12dlu, pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        // Builds into the existing fPanel so the reference returned by getComponent stays the
        // same.
        final PanelBuilder builder = new PanelBuilder(layout, fPanel);
        builder.setDefaultDialogBorder();

        final CellConstraints cc = new CellConstraints();
        // Layout panel here
        // Row 1 : nothing
        // Row 2 : nothing
        // Row 3 : add error message panel, not visible until validation error
        builder.add(fErrorMessagePanel, cc.xywh(1, 3, 2, 1));
        // Row 4 : nothing
        // Row 5 : add summary panel
        builder.add(summaryPanel, cc.xywh(1, 5, 2, 1));
        // Row 6 : nothing
        // Row 7 : add description panel
        builder.add(descriptionPanel, cc.xywh(1, 7, 2, 1));
        // Row 8 : nothing
        // Row 9 : add product panel
        builder.add(productPanel, cc.xywh(1, 9, 2, 1));
        // Row 10 : nothing
        // Row 11 : add file chooser panel
        builder.add(fileChooserPanel, cc.xywh(1, 11, 2, 1));
        // Row 12: nothing
        // Row 13: add export control panel
        builder.add(exportControlPanel, cc.xywh(1, 13, 2, 1));
        // Row 14 : nothing
        // Row 15 : add attached files panel, not visible until files are added
        builder.add(fAttachedFilesPanel, cc.xywh(1, 15, 2, 1, "l, t"));
        // Row 16 : nothing
        // Row 17 : add button panel
        builder.add(buttonPanel, cc.xy(2, 17, "r, t"));
    }

    /**
     * Create the component panel.
     *
     * @return panel
     */
    private static MJPanel createComponentPanel() {

        final MJPanel panel = new MJPanel();
        panel.setName("SubmitSupportRequestComponent");
        panel.getAccessibleContext().setAccessibleName("SubmitSupportRequestComponent");

        return panel;
    }

    /**
     * Create the error message text area.
     *
     * @param parentPanel
     * @return text area
     */
    private static MJTextArea createErrorMessageTextArea(final MJPanel parentPanel) {

        // One row to start. displayErrorMessage resizes it to the message count, and clearPanel
        // resets it to 1.
        final MJTextArea textArea = new MJTextArea(ResolutionUtils.scaleSize(1),
                ResolutionUtils.scaleSize(40));
        textArea.setName("SRErrorMessageField");
        textArea.getAccessibleContext().setAccessibleName("SRErrorMessageField");
        // Matches the parent's colors so the read-only text reads as a label rather than an input
        // box.
        textArea.setBackground(parentPanel.getBackground());
        textArea.setForeground(parentPanel.getForeground());
        textArea.setFont(SRUtils.getDefaultFont());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);

        return textArea;
    }

    /**
     * Builds the error message panel.
     *
     * @param textArea
     * @return panel
     */
    private static MJPanel createErrorMessagePanel(final MJTextArea textArea) {

        final MJPanel panel = new MJPanel();

        final MJLabel label = new MJLabel(CommonIcon.ERROR.getIcon());

        // Panel Layout
        final String columnSpec = "pref, 4dlu, max(300dlu;pref)";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        builder.add(label, cc.xy(1, 1));
        builder.add(textArea, cc.xy(3, 1));

        return panel;
    }

    /**
     * Create the summary field.
     *
     * @return text field
     */
    private static MJTextField createInputSummaryComponent() {

        final MJTextField textField = new MJTextField(ResolutionUtils.scaleSize(50));
        textField.setName("SRSummaryField");
        textField.getAccessibleContext().setAccessibleName("SRSummaryField");
        textField.setFont(SRUtils.getDefaultFont());
        textField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

        return textField;
    }

    /**
     * Create the summary panel.
     *
     * @param textComponent text field
     * @return panel
     */
    private static MJPanel createSummaryPanel(final MJTextField textComponent) {

        final MJPanel panel = new MJPanel();

        // Panel Layout
        final String columnSpec = "max(350dlu;pref)";
        final String rowSpec = "pref, 4dlu, pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        final MJLabel label = getLabel(SRUtils.getString("supportrequest.summary.title"), "SummaryLabel", "SummaryLabel",
                SRUtils.getTitleFont());
        builder.add(label, cc.xy(1, 1));
        builder.add(textComponent, cc.xy(1, 3));

        return panel;
    }

    /**
     * Create the description text area.
     *
     * @return text area
     */
    private static MJTextArea createInputDescriptionComponent() {

        final MJTextArea textArea = new MJTextArea(ResolutionUtils.scaleSize(10),
                ResolutionUtils.scaleSize(50));
        textArea.setName("SRDescriptionField");
        textArea.getAccessibleContext().setAccessibleName("SRDescriptionField");
        textArea.setFont(SRUtils.getDefaultFont());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        return textArea;
    }

    /**
     * Create the description panel.
     *
     * @param textComponent
     * @return panel
     */
    private static MJPanel createDescriptionPanel(final MJTextArea textComponent) {

        final MJPanel panel = new MJPanel();

        final MJPanel labelPanel = createDescriptionLabelPanel();

        final MJScrollPane descriptionScrollPane = new MJScrollPane(textComponent);
        descriptionScrollPane.setName("DescriptionScrollPane");
        descriptionScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        descriptionScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Panel Layout
        final String columnSpec = "max(350dlu;pref)";
        final String rowSpec = "pref, 4dlu, pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        builder.add(labelPanel, cc.xy(1, 1));
        builder.add(descriptionScrollPane, cc.xy(1, 3));

        return panel;
    }

    /**
     * Creates the description panel label.
     *
     * @return panel
     */
    private static MJPanel createDescriptionLabelPanel() {

        final MJPanel panel = new MJPanel();

        final MJLabel label = getLabel(SRUtils.getString("supportrequest.description.title"), "DescriptionLabel",
                "DescriptionLabel", SRUtils.getTitleFont());
        final MJButton helpButton = createHelpButton();

        // Panel Layout
        final String columnSpec = "left:pref, pref";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        builder.add(label, cc.xy(1, 1));
        builder.add(helpButton, cc.xy(2, 1));

        return panel;
    }

    /**
     * Creates a help button for the description label.
     *
     * @return button
     */
    private static MJButton createHelpButton() {

        final MJButton button = new MJButton();
        button.setName("HelpButton");
        button.getAccessibleContext().setAccessibleName("HelpButton");
        // Flat icon-only button. The same icon in every state means rollover and press do not
        // change its look.
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setMargin(new Insets(0, ResolutionUtils.scaleSize(4), 0, 0));
        button.setIcon(CommonIcon.HELP.getIcon());
        button.setRolloverIcon(CommonIcon.HELP.getIcon());
        button.setPressedIcon(CommonIcon.HELP.getIcon());
        button.addActionListener(new HelpAction());

        return button;
    }

    /**
     * Display help topic in the CSH browser
     */
    private static class HelpAction extends AbstractAction {

        public void actionPerformed(final ActionEvent ignored) {

            // The map file and topic id are lookup keys and must match entries in the help system.
            MLHelpServices.cshDisplayTopic(MLHelpServices.getMapfileName("matlab", "env_csh"),
                    "desktop_submit_support_request");
        }
    }

    /**
     * Create the product name combo box.
     *
     * @return combo box
     */
    private static MJComboBox createInputProductComponent() {

        final MJComboBox comboBox = new MJComboBox();
        comboBox.setName("SRProductCombo");
        comboBox.getAccessibleContext().setAccessibleName("SRProductCombo");
        comboBox.setFont(SRUtils.getDefaultFont());
        // Default product text (not an actual product)
        comboBox.addItem(SRUtils.getString("supportrequest.product.select"));
        // Include the "wait" placeholder until the product list is loaded.
        comboBox.addItem(SRUtils.getString("supportrequest.product.wait"));

        return comboBox;
    }

    /**
     * A single real product is preselected. Otherwise, and while the wait placeholder shows, the
     * "select" entry at index 0 is chosen. Must run on the EDT.
     */
    private void resetSelectedProductIndex() {
        assert SwingUtilities.isEventDispatchThread();

        // Index 0 is always the "select" entry, so a count of 2 means one more item, either the
        // wait placeholder or one real product.
        if (fInputProduct.getItemCount() == 2) {
            // Two entries: either the wait placeholder
            // or a single loaded product.
            final String waitString = fInputProduct.getItemAt(1).toString().trim();
            if (!waitString.equalsIgnoreCase(SRUtils.getString("supportrequest.product.wait"))) {
                fInputProduct.setSelectedIndex(1);
            } else {
                fInputProduct.setSelectedIndex(0);
            }
        } else {
            fInputProduct.setSelectedIndex(0);
        }
    }

    /**
     * Create the product panel.
     *
     * @param component combo box
     * @return panel
     */
    private static MJPanel createProductPanel(final MJComboBox component) {

        final MJPanel panel = new MJPanel();

        // Panel Layout
        final String columnSpec = "left:pref, 4dlu, left:pref:grow";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        final MJLabel label = getLabel(SRUtils.getString("supportrequest.product.title"), "ProductLabel", "ProductLabel",
                SRUtils.getTitleFont());
        builder.add(label, cc.xy(1, 1));
        builder.add(component, cc.xy(3, 1));

        return panel;
    }

    /**
     * Creates a JFileChooser for selecting files to attach to a support request
     *
     * @return MJFileChooser
     */
    private static MJFileChooserPerPlatform createFileChooser() {

        final MJFileChooserPerPlatform fileChooser = new MJFileChooserPerPlatform();
        // Several files can be picked at once. Each one is added only if it is not already
        // attached.
        fileChooser.setMultiSelectionEnabled(true);
        // Only existing files can be chosen, so the size check and zipping later read real files.
        fileChooser.setFileMustExist(true);
        fileChooser.setAllowMacBundles(false);
        fileChooser.setDialogTitle(SRUtils.getString("supportrequest.attachfiles.dialog.title"));
        fileChooser.addChoosableFileFilters(FileExtensionFilterUtils.getFileExtensionFilters());

        return fileChooser;
    }

    /**
     * Create the file chooser panel.
     *
     * @return panel
     */
    private MJPanel createFileChooserPanel() {

        final MJPanel panel = new MJPanel();

        final MJLabel label = getLabel(SRUtils.getString("supportrequest.attachfiles.title"), "AttachFilesLabel",
                "AttachFilesLabel", SRUtils.getTitleFont());
        final MJButton attachFilesButton = SRUtils.getButton(SRUtils.getString("supportrequest.attachfiles.button"),
                "AttachFilesButton", "AttachFilesButton", SRUtils.getDefaultFont());

        attachFilesButton.addActionListener(new FileChooserAction());

        // Panel Layout
        final String columnSpec = "left:pref, 4dlu, left:pref:grow";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        builder.add(label, cc.xy(1, 1));
        builder.add(attachFilesButton, cc.xy(3, 1));

        return panel;
    }

    /**
     * Create the export control message panel.
     *
     * @return MJPanel
     */
    private MJPanel createExportControlMessagePanel() {

        final String exportControlMessage = getExportControlMessageText();
        final HyperlinkTextLabel hyperlinkLabel = createExportControlMessageLabel(exportControlMessage);
        final MJPanel panel = new MJPanel();
        panel.setLayout(new FlowLayout());
        panel.add(hyperlinkLabel.getComponent());

        return panel;
    }

    /**
     * Create the text for the export control message.
     *
     * @return HTML text of the message
     */
    private static String getExportControlMessageText() {

        // Get the raw text for the message
        final String exportMsg = SRUtils.getString("supportrequest.export.control.message");
        // The link target is the login domain plus a relative path from resources. It fills
        // placeholder {0} of the message.
        final String hyperlinkHtml = LoginUtils.getHyperlinkHtml(UniversalLoginComponent.getDomain() +
                SRUtils.getString("company.contactus.url"), SRUtils.getString("supportrequest.export.control.hyperlink.text"));

        // Format the message
        final String formattedMessage = MessageFormat.format(exportMsg, hyperlinkHtml);

        return addHtmlTags(formattedMessage);
    }

    /**
     * Add the opening and closing HTML tags to the text.
     *
     * @param formattedMessage
     * @return HTML text
     */
    private static String addHtmlTags(final String formattedMessage) {

        // The pixel width is scaled for screen resolution, so the HTML wraps at the same visual
        // width on high-DPI displays.
        final int width = ResolutionUtils.scaleSize(460);
        // Add the html tags
        return "<html><div style=\"width:" + width + "px;\"> " + formattedMessage + "</div></html>";
    }

    /**
     * Create the export control message label with the hyperlink label.
     *
     * @param content
     * @return label
     */
    private HyperlinkTextLabel createExportControlMessageLabel(final String content) {

        // fHyperlinkHandlerClient is null in OFFLINE mode because this runs from the constructor
        // before nothing in that branch sets it.
        final HyperlinkTextLabel.HyperlinkHandler hyperlinkHandler = LoginUtils.getBrowserHyperlinkHandler(fHyperlinkHandlerClient);
        final HyperlinkTextLabel exportControlMessageLabel = new HyperlinkTextLabel(content, hyperlinkHandler,
                false, "ExportControlMessageLabel", "ExportControlMessageLabel");
        exportControlMessageLabel.setFont(SRUtils.getDefaultFont());
        exportControlMessageLabel.getComponent().setName("SRExportControlMessageLabel");
        exportControlMessageLabel.getComponent().getAccessibleContext().setAccessibleName("SRExportControlMessageLabel");

        return exportControlMessageLabel;
    }

    /**
     * Displays a JFileChooser for selecting support request attachments.
     */
    private class FileChooserAction extends AbstractAction {

        public void actionPerformed(final ActionEvent ignored) {

            // Clear the file chooser's selection
            fFileChooser.setSelectedFiles(new File[0]);
            fFileChooser.showOpenDialog(fPanel);
            if (fFileChooser.getState() == JFileChooser.APPROVE_OPTION) {
                // Reading the selection is deferred to a later EDT event.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {

                        final File[] selectedFiles = fFileChooser.getSelectedFiles();
                        if ((selectedFiles != null) && (selectedFiles.length > 0)) {

                            for (final File file : selectedFiles) {

                                // Equality is File.equals, which compares path strings. The same
                                // file reached by two different paths can be added twice.
                                if (!getFileList().contains(file)) {

                                    // Add the file to the in memory list
                                    addFileToFileList(file);
                                }
                            }
                            // Now add files to panel
                            addFilesToPanel();
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts empty. layoutAttachedFilesPanel gives it a new FormLayout each time the file list
     * changes.
     */
    private static MJPanel createAttachedFilesPanel() {

        return new MJPanel();
    }

    /**
     * Two files per row, filled left to right. Five files give ceil(5/2) = 3 rows, and the last
     * row has only one cell filled.
     */
    private void layoutAttachedFilesPanel(final List<MJPanel> filePanelList) {

        // Let's clean up before adding a file
        fAttachedFilesPanel.removeAll();

        // Panel Layout
        final double maxRows = Math.ceil((double) filePanelList.size() / 2);
        final ColumnSpec columnSpec = new ColumnSpec("left:pref");
        final ColumnSpec[] columnSpecs = new ColumnSpec[] {columnSpec, columnSpec};
        final RowSpec rowSpec = new RowSpec("pref");

        // There will be a minimum of one row
        final RowSpec[] rowSpecs = new RowSpec[] {rowSpec};

        final FormLayout layout = new FormLayout(columnSpecs, rowSpecs);

        // Add more rows as needed
        for (int rowIndex = 1; rowIndex < (int) maxRows; rowIndex++) {

            layout.appendRow(rowSpec);
        }

        final PanelBuilder builder = new PanelBuilder(layout, fAttachedFilesPanel);
        final CellConstraints cc = new CellConstraints();

        int fpIndex = 0;
        for (int row = 1; row <= (int) maxRows; row++) {

            int col = 1;
            while (col <= 2 && fpIndex < filePanelList.size()) {

                builder.add(filePanelList.get(fpIndex), cc.xy(col, row));
                fpIndex++;
                col++;
            }
        }
    }

    /**
     * Rebuilds one panel per file from a copy of the list, then relayouts. The parent must be
     * validated to resize for the new rows.
     */
    private void addFilesToPanel() {

        final List<File> fileCollection = getFileList();

        final List<MJPanel> panelList = new ArrayList<MJPanel>();
        for (final File file : fileCollection) {

            panelList.add(createFilePanel(file));
        }

        layoutAttachedFilesPanel(panelList);
        fAttachedFilesPanel.revalidate();
        fAttachedFilesPanel.repaint();
        fAttachedFilesPanel.setVisible(true);
        fSrComponentParent.validate();
    }

    /**
     * Creates a panel for displaying an attached file
     *
     * @param file
     * @return MJPanel
     */
    private MJPanel createFilePanel(final File file) {

        assert file != null;

        final String filename = file.getName();
        final MJButton removeFileButton = new MJButton();
        // The file name goes into component names, so two attached files with the same name in
        // different folders get the same names.
        removeFileButton.setName("RemoveFile" + filename + "Button");
        removeFileButton.getAccessibleContext().setAccessibleName("RemoveFile" + filename + "Button");
        removeFileButton.setContentAreaFilled(false);
        removeFileButton.setBorderPainted(false);
        removeFileButton.setMargin(new Insets(0, 0, ResolutionUtils.scaleSize(4), 0));
        removeFileButton.setIcon(CommonIcon.DOT_CLOSE.getIcon());
        removeFileButton.setRolloverIcon(CommonIcon.DOT_CLOSE_OVER.getIcon());
        removeFileButton.setPressedIcon(CommonIcon.DOT_CLOSE_PRESSED.getIcon());
        // Each button removes the File it was built with, by equality, not by position in the
        // list.
        removeFileButton.addActionListener(new RemoveFileAction(file));

        final MJPanel panel = new MJPanel();
        panel.setLayout(new FlowLayout());
        panel.setName("File" + filename + "Panel");
        panel.getAccessibleContext().setAccessibleName("File" + filename + "Panel");
        panel.add(removeFileButton);
        final MJLabel label = new MJLabel(filename);
        panel.add(label);
        panel.setOpaque(true);

        return panel;
    }

    /**
     * Removes an attached file from the panel.
     */
    private class RemoveFileAction extends AbstractAction {

        private final File iFile;

        private RemoveFileAction(final File file) {

            iFile = file;
        }

        public void actionPerformed(final ActionEvent ignored) {

            // The list change and repaint run in a later EDT event.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    // Remove the file from the in memory list
                    removeFileFromFileList(iFile);
                    // Now remove the file from the attached files panel
                    removeFileFromPanel();
                }
            });
        }
    }

    /**
     * Remove file from panel
     */
    private void removeFileFromPanel() {

        // With no files left the panel is emptied and hidden, not laid out with zero rows.
        if (getFileList().isEmpty()) {

            // Let's clean up before adding a file
            fAttachedFilesPanel.removeAll();
            // Close the attached files panel when no files
            // are attached
            fAttachedFilesPanel.setVisible(false);
            fSrComponentParent.validate();
        } else {
            // Paint the panel according to the in memory list
            addFilesToPanel();
        }
    }

    /**
     * Create the button panel.
     *
     * @return panel
     */
    private MJPanel createButtonPanel() {

        // Set submit/save button name and text
        // Disabled by default until the background data is loaded
        switch (fMode) {
            case ONLINE:
                fSubmitOrSaveButton.setText(SRUtils.getString("supportrequest.submit.button"));
                fSubmitOrSaveButton.getAccessibleContext().setAccessibleName("SubmitButton");
                break;
            case OFFLINE:
                fSubmitOrSaveButton.setText(SRUtils.getString("supportrequest.save.button"));
                fSubmitOrSaveButton.getAccessibleContext().setAccessibleName("SaveButton");
                break;
            default:
                break;
        }
        fSubmitOrSaveButton.setName("SubmitOrSaveButton");
        fSubmitOrSaveButton.setFont(SRUtils.getDefaultFont());
        fSubmitOrSaveButton.addActionListener(new SubmitOrSaveAction());
        // Stays disabled until DataLoadListener sees every entry in the load map as true.
        fSubmitOrSaveButton.setEnabled(false);

        final MJPanel panel = new MJPanel();

        final MJButton cancelButton = SRUtils.getButton(SRUtils.getString("supportrequest.cancel.button"),
                "CancelButton", "CancelButton", SRUtils.getDefaultFont());

        cancelButton.addActionListener(new CancelAction());

        // Panel Layout
        final String columnSpec = "left:pref, 4dlu, right:pref";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        final CellConstraints cc = new CellConstraints();

        builder.add(fSubmitOrSaveButton, cc.xy(1, 1));
        builder.add(cancelButton, cc.xy(3, 1));

        return panel;
    }

    /**
     * Action listener for the submit / save button.
     */
    private class SubmitOrSaveAction extends AbstractAction {

        public void actionPerformed(final ActionEvent ignored) {

            // The mode sets the behavior: ONLINE confirms and then submits, OFFLINE saves to a
            // zip.
            switch (fMode) {
                case ONLINE:
                    doConfirmSubmit();
                    break;
                case OFFLINE:
                    doSave();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Display a confirmation dialog.
     */
    private void doConfirmSubmit() {

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                // Sizes are checked only here, before online submission. The offline save passes
                // false and zips files of any size.
                final List<String> inputErrors = getSupportRequestInputErrors(true);
                if (!inputErrors.isEmpty()) {

                    // Display the error message(s)
                    displayErrorMessage(inputErrors);

                    // Log the errors
                    for (String error : inputErrors) {

                        Log.getInstance().getLogger().fine(sClientVersion + ": Invalid data, " + error);
                    }

                    // Stops before the confirmation dialog, so bad input is never submitted.
                    return;
                } else {
                    // Hide the error panel, may
                    // have been displayed earlier.
                    fErrorMessagePanel.setVisible(false);
                    fSrComponentParent.validate();
                }

                // Create the confirmation panel
                final MJPanel panel = createConfirmationPanel();

                // Create the Confirmation dialog
                final String title = SRUtils.getString("supportrequest.confirmsubmission.title");
                // The request is sent only if the user confirms. ConfirmationAction then calls
                // submitSupportRequest.
                SRConfirmationDialog.invoke(fSrComponentParent.getParentComponent(), panel, title, "ConfirmSubmissionDialog",
                        SRConfirmationDialog.OptionType.OK_CANCEL_OPTION, new ConfirmationAction(), null, null, true);
            }
        });
    }

    /**
     * Action listener when user confirms the support request information.
     */
    private class ConfirmationAction extends AbstractAction {

        public void actionPerformed(final ActionEvent e) {

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    submitSupportRequest();
                }
            });
        }
    }

    private static MJTextArea createConfirmationTextArea() {

        final MJTextArea textArea = new MJTextArea(ResolutionUtils.scaleSize(20), ResolutionUtils.scaleSize(50));
        textArea.setName("SRConfirmationField");
        textArea.getAccessibleContext().setAccessibleName("SRConfirmationField");
        textArea.setFont(SRUtils.getDefaultFont());
        textArea.setEditable(false);

        return textArea;
    }

    /**
     * Create the confirmation panel.
     *
     * @return panel
     */
    private MJPanel createConfirmationPanel() {

        final MJPanel panel = new MJPanel();

        // Create the Confirmation panel
        final MJTextArea confirmationTextComponent = createConfirmationTextArea();
        final String productName = getInputProductData();
        final String productLicense = getProductLicense(productName);
        // Argument order must match the ConfirmationPanelTextFormatter constructor. fPlatform and
        // fOS can still be null if platform loading has not finished.
        final ConfirmationPanelTextFormatter txtFormatter = new ConfirmationPanelTextFormatter(getInputSummaryData(),
                getInputDescriptionData(), productName, getInputFileNames(), productLicense, fPlatform, fOS,
                fMatlabVersion, fMatlabLicense, fExtendedOS, fJavaVersion);
        confirmationTextComponent.setText(txtFormatter.getFormattedText());

        // Add scroll bars as needed
        final MJScrollPane confirmationScrollPane = new MJScrollPane(confirmationTextComponent);
        confirmationScrollPane.setName("ConfirmationScrollPane");
        confirmationScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        confirmationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Scroll to the top of the confirmation text area
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                confirmationScrollPane.getVerticalScrollBar().setValue(0);
            }
        });

        // Panel Layout
        final String columnSpec = "max(350dlu;pref)";
        final String rowSpec = "pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, panel);
        builder.setDefaultDialogBorder();
        final CellConstraints cc = new CellConstraints();

        // Add the confirmation scroll pane
        builder.add(confirmationScrollPane, cc.xy(1, 1));

        return panel;
    }

    /**
     * Retrieve user entered summary data.
     *
     * @return summary
     */
    private String getInputSummaryData() {

        return fInputSummary.getText().trim();
    }

    /**
     * Retrieve user entered description data.
     *
     * @return description
     */
    private String getInputDescriptionData() {

        return fInputDescription.getText().trim();
    }

    /**
     * Retrieve the input product data.
     *
     * @return selected product
     */
    private String getInputProductData() {

        // Throws if the combo box has no selection. The "select" entry at index 0 normally keeps
        // one selected.
        return fInputProduct.getSelectedItem().toString().trim();
    }

    /**
     * Retrieve the base code for the user-selected product
     *
     * @return String
     */
    private String getInputProductBaseCode() {

        final String productName = getInputProductData();
        final ProductIdentifier productIdentifier = ProductIdentifier.get(productName);
        // Returns null when the name matches no ProductIdentifier. That null goes into the request
        // as the base code.
        return productIdentifier != null ? productIdentifier.getBaseCode() : null;
    }

    /**
     * Gets the input file names for the SR as a list of strings.
     *
     * @return List<String> of files to attach.
     */
    private List<String> getInputFileNames() {

        final List<File> fileCollection = getFileList();
        final List<String> fileNames = new ArrayList<String>();
        for (File file : fileCollection) {

            // Absolute paths are used, so the confirmation text and the saved data show where each
            // file lives.
            fileNames.add(file.getAbsolutePath());
        }

        return fileNames;
    }

    /**
     * Retrieve all errors entered or selected by the user.
     *
     * @param bCheckFileSize Flag indicating whether or not file size should be checked
     * @return List of errors
     */
    private List<String> getSupportRequestInputErrors(final boolean bCheckFileSize) {

        final List<String> errors = new ArrayList<String>();

        // Summary
        if (!isValidInput(getInputSummaryData())) {

            errors.add(SRUtils.getString("supportrequest.required.summary"));
        }

        // Description
        if (!isValidInput(getInputDescriptionData())) {

            errors.add(SRUtils.getString("supportrequest.required.description"));
        }

        // Product
        final String productName = getInputProductData();
        // The "select" placeholder counts as no product, compared case-insensitively.
        if (!isValidInput(productName) || productName.equalsIgnoreCase(SRUtils.getString("supportrequest.product.select"))) {

            errors.add(SRUtils.getString("supportrequest.required.product"));
        }

        // File Size, there is an allowed limit
        if (bCheckFileSize) {
            final List<File> fileCollection = getFileList();
            for (File file : fileCollection) {

                if (!isValidFileSize(file)) {

                    final String errorMsg = MessageFormat.format(SRUtils.getString("supportrequest.max.size.exceeded.file"),
                            file.getAbsolutePath(), MAX_FILE_SIZE_MB);

                    errors.add(errorMsg);
                }
            }
        }

        return errors;
    }

    /**
     * Determine if the given value is a valid input (i.e. not null or empty).
     *
     * @param value
     * @return true if valid
     */
    static boolean isValidInput(final String value) {

        // Empty means zero length. Callers trim first, so whitespace-only input is also rejected.
        return !((value == null) || (value.length() <= 0));
    }

    /**
     * Determine if the file size is valid.
     *
     * @param file File to evaluate
     * @return boolean true if file size is valid, false if not
     */
    static boolean isValidFileSize(final File file) {

        // The limit is inclusive and computed in long to avoid int overflow. A limit of 10 allows
        // 10 * 1024 * 1024 = 10485760 bytes. A missing file has length 0 and passes.
        return file.length() <= (MAX_FILE_SIZE_MB * 1024L * 1024L);
    }

    /**
     * Submit the support request via the web service.
     */
    private void submitSupportRequest() {

        final String summary = getInputSummaryData();
        final String description = getInputDescriptionData();
        final String productName = getInputProductData();
        final String srProductVersion = BackgroundDataLoader.getInstance().getSRProductRelease(productName);
        final String versions = BackgroundDataLoader.getInstance().getSRProductVersion(productName);
        final LicenseType licenseType = BackgroundDataLoader.getInstance().getLicenseType(productName);
        final String productLicense = getProductLicense(productName);
        final String productBaseCode = getInputProductBaseCode();
        // Just in case there is a leading or trailing space
        fToken = fToken.trim();
        // The locale is the JVM default, while the platform and OS lookups use ENGLISH.
        final SRData data = new SRData(fToken, Locale.getDefault().toString(), sClientVersion,
                summary, description, productBaseCode, srProductVersion, productLicense);
        data.setFileList(getFileList());
        data.setPlatform(fPlatform);
        data.setOS(fOS);
        data.setSRVersion(versions);
        // The ver text is built from the background loader's product data at submission time, not
        // from the confirmation panel.
        data.setVerCommandOutput(new VerCommandOutputFormatter(BackgroundDataLoader.getInstance().getProductDataList()).getFormattedVerCommandOutput());
        data.setLicenseType(licenseType);
        // MATLAB data
        data.setMatlabVersion(fMatlabVersion);
        data.setMatlabLicense(fMatlabLicense);
        data.setExtendedOS(fExtendedOS);
        data.setJavaVersion(fJavaVersion);

        // Create and execute the worker
        final CreateSupportRequestWorker createSRWorker = new CreateSupportRequestWorker(data);
        // The web call runs on a SwingWorker thread, and done() updates the UI on the EDT.
        createSRWorker.execute();
    }

    /**
     * Result is true on success. On failure, iMessage holds the joined web service errors and is
     * read only in done().
     */
    private class CreateSupportRequestWorker extends SwingWorker<Boolean, Object> {

        private final SRData iSupportRequestData;
        private String iMessage;

        private CreateSupportRequestWorker(final SRData data) {

            iSupportRequestData = data;
        }

        protected Boolean doInBackground() throws Exception {

            boolean bSuccess = false;
            // Perform the actual web service call
            final SRServiceWrapper wrapper = SRServiceWrapper.getInstance();
            final WebServiceResultWrapper resultWrapper =
                    wrapper.createSupportRequest(fServiceRequestsClient, iSupportRequestData);
            // Success means no error list at all. An empty non-null list counts as failure, and
            // formatErrors then fails on deleteCharAt(-1).
            if (resultWrapper.getErrors() == null) {
                bSuccess = true;
            } else {
                iMessage = formatErrors(resultWrapper.getErrors());
            }

            return bSuccess;
        }

        protected void done() {
            try {

                // get() rethrows a doInBackground failure as ExecutionException. That exception is
                // reported with a generic message.
                final Boolean result = get();
                if (result) {
                    // Reset the panel
                    clearPanel();
                    // Display success message
                    displaySubmitConfirmation();
                } else {

                    displayErrorMessage(iMessage);
                    // Log the user error
                    Log.getInstance().getLogger().fine(sClientVersion + ": Web service client error, " + iMessage);
                }
            } catch (InterruptedException | ExecutionException e) {

                displayErrorMessage(SRUtils.getString("universalLogin.general.execption"));
                // Log the exception message
                Log.getInstance().getLogger().fine(sClientVersion + ": " + e.getClass().getName() +
                        " accessing web service client " + e.getMessage());
            }
        }
    }

    /**
     * Creates a file chooser for selecting the zip file to save.
     *
     * @return MJFileChooserPerPlatform configured for selecting a zip file name.
     */
    private static MJFileChooserPerPlatform createZipFileChooser() {

        final MJFileChooserPerPlatform zipFileChooser = new MJFileChooserPerPlatform();

        zipFileChooser.setMultiSelectionEnabled(false);
        zipFileChooser.setFileMustExist(false);
        zipFileChooser.setAllowMacBundles(false);
        zipFileChooser.setDialogTitle(SRUtils.getString("supportrequest.savefile.dialog.title"));

        final FilePatternFilter zipFileFilter = new FilePatternFilter() {
            public String getDescription() {
                return SRUtils.getString("supportrequest.savefile.dialog.zipfiles");
            }

            public String[] getPatterns() {

                // This filter only controls what the dialog lists. The extension is still added in
                // SaveRunnable when missing.
                return new String[]{"*." + ZIP};
            }
        };
        zipFileChooser.addChoosableFileFilter(zipFileFilter);

        return zipFileChooser;
    }

    /**
     * Save the SR data as a support request data txt file the user may submit later.
     */
    private void doSave() {

        Runnable saveRunnable = new SaveRunnable();
        // Runs directly on the EDT, otherwise posts itself there, because it shows dialogs and
        // changes components.
        if (SwingUtilities.isEventDispatchThread()) {

            // Already on the EDT, run the save
            saveRunnable.run();
        } else {

            // Post an event to save the request
            SwingUtilities.invokeLater(saveRunnable);
        }
    }

    /**
     * Validates without file size checks, asks for a zip path, writes the data file next to it,
     * zips the data file and attachments, deletes the temporary data file, writes the instructions
     * file and clears the form.
     */
    private class SaveRunnable implements Runnable {

        public void run() {

            final List<String> inputErrors = getSupportRequestInputErrors(false);
            if (!inputErrors.isEmpty()) {

                // Display the error message(s)
                displayErrorMessage(inputErrors);

                // Log the errors
                for (String error : inputErrors) {

                    Log.getInstance().getLogger().fine(sClientVersion + ": Invalid data, " + error);
                }

                return;
            } else {
                // Hide the error panel, may
                // have been displayed earlier.
                fErrorMessagePanel.setVisible(false);
                fSrComponentParent.validate();
            }

            final MJFileChooserPerPlatform zipFileChooser = createZipFileChooser();
            zipFileChooser.showSaveDialog(fPanel);
            if (zipFileChooser.getState() == JFileChooser.APPROVE_OPTION) {

                final File selectedFile = zipFileChooser.getSelectedFile();
                if (selectedFile != null) {

                    File zipFile = selectedFile;
                    // Extension test is case-insensitive, so "case.ZIP" is kept and "case" becomes
                    // "case.zip".
                    if (!selectedFile.getName().matches("(?i).*\\." + ZIP + "$")) {

                        // Add a zip extension
                        final StringBuilder fileBuilder = new StringBuilder();
                        fileBuilder.append(selectedFile.getName()).append(".").append(ZIP);
                        zipFile = new File(selectedFile.getParentFile(), fileBuilder.toString());
                    }
                    // The data file and instructions file go in the same folder as the zip.
                    final File saveFileDirectory = zipFile.getParentFile();
                    // Build the file name for the support request data
                    final File srDataFile = createSrDataFile(saveFileDirectory);

                    // Create the list of files which could potentially be zipped
                    final Collection<String> filesToZip = new ArrayList<String>();
                    // The SR data file is null if it could not be written.
                    if (srDataFile != null) {
                        filesToZip.add(srDataFile.getAbsolutePath());
                    } else {
                        displayErrorMessage(SRUtils.getString("universalLogin.general.execption"));
                        Log.getInstance().getLogger().fine(sClientVersion + ": Unable to write support request data file");
                        return;
                    }
                    final List<String> inputFileNames = getInputFileNames();
                    for (final String inputFileName : inputFileNames) {

                        filesToZip.add(inputFileName);
                    }
                    // Zip the files up
                    try {
                        // If zipping fails, the error is shown and the form keeps the user's input.
                        // The zip may be partial or missing.
                        createZip(filesToZip, zipFile.getAbsolutePath());
                    } catch (final IOException e) {

                        // A IOException can occur if one of the files isn't available
                        deleteFile(srDataFile);
                        displayErrorMessage(SRUtils.getString("universalLogin.general.execption"));
                        Log.getInstance().getLogger().fine(sClientVersion + ": " + e.getClass().getName() +
                                " creating zip " + e.getMessage());
                        return;
                    }
                    // Once the zip has been created, delete the srDataFile.
                    deleteFile(srDataFile);

                    // Finally, the instruction file for this support request
                    final File fileForInstructions = createInstructionFile(saveFileDirectory, zipFile);

                    // Clear out the panel for the next SR
                    clearPanel();
                    // Display confirmation message
                    displaySaveConfirmation(zipFile.getAbsolutePath(), fileForInstructions.getAbsolutePath());
                }
            }
        }

        /**
         * Null paths are skipped. A directory keeps its own name as the top level in the archive,
         * and a plain file is stored under its bare name. Two attachments with the same name
         * produce duplicate entries, and ZipOutputStream throws on those.
         */
        public void createZip(Iterable<String> toZip, String zipLocation) throws IOException {

            WritableByteChannel outChannel = null;
            try {

                // The channel wraps this stream, so closing outChannel closes the ZipOutputStream
                // and finishes the archive.
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipLocation));
                outChannel = Channels.newChannel(out);
                for (String filePath : toZip) {

                    if (filePath == null) {

                        continue;
                    }

                    File file = new File(filePath);
                    if (file.isDirectory()) {


                        // We need the top directory's parent
                        zipDir(file, file.getParentFile().getAbsolutePath(), out, outChannel);
                    } else {

                        ZipEntry zipEntry = new ZipEntry(file.getName());
                        zipFile(file, zipEntry, out, outChannel);
                    }
                }
            } finally {
                if (outChannel != null) {

                    outChannel.close();
                }
            }
        }
    }

    private static void zipDir(File directory, String base, ZipOutputStream zip, WritableByteChannel outChannel)
            throws IOException {

        // listFiles returns null for an unreadable directory, and iterating it throws
        // NullPointerException.
        for (File file : directory.listFiles()) {

            if (file.isDirectory()) {
                // Recursive
                zipDir(file, base, zip, outChannel);
            } else {
                final String name = file.getAbsolutePath();
                // Removes the base prefix to get an archive path relative to the base folder.
                final String entryName = name.substring(base.length(), name.length());
                ZipEntry zipEntry = new ZipEntry(entryName);
                zipFile(file, zipEntry, zip, outChannel);
            }
        }
    }

    private static void zipFile(File file, ZipEntry zipEntry, ZipOutputStream out, WritableByteChannel outChannel)
            throws IOException {

        // putNextEntry closes the previous entry, so bytes written after it belong to this entry.
        out.putNextEntry(zipEntry);
        FileChannel fileChannel = null;
        try {
            // Create the fileChannel within the try block to allow closing of
            // the input stream.
            fileChannel = new FileInputStream(file).getChannel();
            long startPosition = 0;
            // Initial size is set equal to the chunk size to allow the transfer method to
            // be called.
            long prevChunkSize = 1024 * 1024;
            final long chunkSize = 1024 * 1024;
            // A transfer of exactly 1 MiB at end of file needs one more call, which returns 0 and
            // ends the loop.
            while (prevChunkSize == chunkSize) {

                prevChunkSize = fileChannel.transferTo(startPosition, chunkSize, outChannel);
                startPosition += prevChunkSize;
            }
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {

                // Just in case the FileInputStream threw an exception
            }
        }
    }

    /**
     * Create the SR data file in the given directory.  Each formatted line is followed by a blank line.
     *
     * @param saveDirectory directory in which the file is created
     * @return the newly created file, or null if it could not be written
     */
    private File createSrDataFile(final File saveDirectory) {

        // Fixed file name, so an earlier data file in that folder is deleted and overwritten.
        final File srDataFile = new File(saveDirectory, "support_request_data.txt");
        deleteFile(srDataFile);
        BufferedWriter bw = null;
        boolean written = false;
        try {

            bw = createBufferedWriter(srDataFile);
            final String productName = getInputProductData();
            final LicenseType licenseType = BackgroundDataLoader.getInstance().getLicenseType(productName);
            final String productLicense = getProductLicense(productName);

            final ZipFileTextFormatter textFormatter = new ZipFileTextFormatter(getInputSummaryData(),
                    getInputDescriptionData(), productName, getInputFileNames(),
                    productLicense, fPlatform, fOS, licenseType, fMatlabVersion, fMatlabLicense, fExtendedOS,
                    fJavaVersion);
            final List<String> lines = textFormatter.getFormattedText();

            for (String line : lines) {

                bw.write(line);
                bw.newLine();
                bw.newLine();
            }
            written = true;
        } catch (Exception e) {

            // Any write failure returns null, so the caller stops the save. The partial file is
            // deleted once it is closed below.
            return null;
        } finally {

            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (Exception ignored) {
            }
            if (!written) {
                deleteFile(srDataFile);
            }
        }

        return srDataFile;
    }

    private static void deleteFile(final File file) {

        if (file != null && file.exists()) {

            file.delete();
        }
    }

    private static BufferedWriter createBufferedWriter(final File file) throws FileNotFoundException {

        // Writes with the platform default charset.
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
    }

    private static File createInstructionFile(final File outputDir, final File zipFile) {

        final String zipFileName = zipFile.getAbsolutePath();
        // "case.zip" becomes "case_instructions.txt". The zip name always has an extension by this
        // point, so lastIndexOf('.') is never -1 here.
        final String instructFileName = getInstructionFileName(zipFile.getName());

        final File instructFile = new File(outputDir, instructFileName);
        deleteFile(instructFile);
        BufferedWriter bw = null;
        try {

            bw = createBufferedWriter(instructFile);
            // Uses the same line1/line2 resources as the save confirmation dialog, so the file
            // repeats that text.
            final List<String> lines = getInstructionsTextForFile(zipFileName);
            for (String instruction : lines) {

                bw.write(instruction);
                bw.newLine();
                bw.newLine();
            }

        } catch (Exception e) {

            // The instruction file could not be written; its path is still returned

        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException ignored) {
            }
        }
        return instructFile;
    }

    private static String getInstructionFileName(final String zipFileName) {

        final String shortFileName = zipFileName.substring(0, zipFileName.lastIndexOf('.'));
        return shortFileName + "_instructions.txt";
    }

    private static List<String> getInstructionsTextForFile(final String zipFileName) {

        final List<String> lines = new ArrayList<String>();
        final String line1 = MessageFormat.format(SRUtils.getString("supportrequest.save.confirmation.line1"), zipFileName);
        final String line2 = MessageFormat.format(SRUtils.getString("supportrequest.save.confirmation.line2"),
                SRUtils.getString("support.email.address"));

        lines.add(line1);
        lines.add(line2);

        return lines;
    }

    /**
     * Format the errors for display.
     *
     * @param errors the errors
     * @return String
     */
    private static String formatErrors(final Iterable<WebServiceError> errors) {

        final StringBuilder stringBuilder = new StringBuilder();
        for (WebServiceError error : errors) {

            // One description per line. The last newline is removed below.
            stringBuilder.append(error.getDescription()).append('\n');
        }
        // Fails on an empty list, since length() - 1 is -1.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1); // Scrap the trailing \n
        return stringBuilder.toString();
    }

    /**
     * Cancel action listener.
     */
    private class CancelAction extends AbstractAction {

        public void actionPerformed(final ActionEvent ignored) {

            // The form is cleared before closing so stale input does not reappear if the component
            // is shown again.
            clearPanel();
            closeDialog();
        }
    }

    /**
     * Create a new label.
     *
     * @param labelText
     * @param name
     * @param accessibleName
     * @param labelFont
     * @return label
     */
    private static MJLabel getLabel(final String labelText, final String name, final String accessibleName, final Font labelFont) {

        final MJLabel label = new MJLabel();
        label.setText(labelText);
        label.setName(name);
        label.getAccessibleContext().setAccessibleName(accessibleName);
        label.setFont(labelFont);

        return label;
    }

    /**
     * Getter for testing.
     *
     * @return Mode
     */
    Mode getMode() {
        return fMode;
    }

    /**
     * Getter for testing.
     *
     * @return String
     */
    String getToken() {
        return fToken;
    }

    /**
     * Based on the AuthorizationResponse, determines
     * whether we are OFFLINE or ONLINE.
     *
     * @param srAuthorizationResponse if null, the component is OFFLINE and the request is saved
     *                                to a zip file.  Otherwise, the component is ONLINE and the
     *                                request is submitted via the web service.
     */
    static Mode determineMode(final SRAuthorizationResponse srAuthorizationResponse) {
        // A null response means no authorization, so requests are saved offline.
        return srAuthorizationResponse != null ? Mode.ONLINE : Mode.OFFLINE;
    }

    public JComponent getComponent() {
        return fPanel;
    }

    /**
     * Set the component panel visible.
     *
     * @param visible boolean indicating whether the panel should be visible.
     */
    public void setVisible(boolean visible) {
        fPanel.setVisible(visible);
    }

    /**
     * Request focus for the component.
     */
    void requestFocus() {
        // Set the focus the summary for immediate user input
        fInputSummary.requestFocus();
    }

    /**
     * Return the default button for this SRComponent.
     *
     * @return MJButton.
     */
    MJButton getDefaultButton() {
        return fSubmitOrSaveButton;
    }

    /**
     * Display a single error message.
     *
     * @param errorMessage error message to display
     */
    private void displayErrorMessage(final String errorMessage) {

        // Each overload defers to the EDT, and a null argument shows nothing.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                if (errorMessage == null) {

                    return;
                }

                final String[] messages = new String[]{errorMessage};
                displayErrorMessage(messages);
            }
        });
    }

    /**
     * Display the list of error messages in the error panel.
     *
     * @param errors a <code>List</code> of error messages.
     */
    private void displayErrorMessage(final List<String> errors) {

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                if (errors == null) {

                    return;
                }

                // Copied to an array so all overloads share one rendering path.
                final String[] messages = new String[errors.size()];
                for (int i = 0; i < errors.size(); i++) {

                    messages[i] = errors.get(i);
                }
                displayErrorMessage(messages);
            }
        });
    }

    /**
     * Display the list of error messages in the error panel.
     *
     * @param errors a <code>String[]</code> of error messages.
     */
    private void displayErrorMessage(final String[] errors) {

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                if (errors == null) {

                    return;
                }

                final StringBuilder stringBuilder = new StringBuilder();
                for (final String error : errors) {

                    stringBuilder.append(error).append('\n');
                }
                // Removes the trailing newline. An empty array makes this fail, because the index
                // is -1.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                // One row per message keeps the area tall enough to show all of them without
                // scrolling.
                fErrorMessageTextArea.setRows(errors.length);
                fErrorMessageTextArea.setText(stringBuilder.toString());
                fErrorMessagePanel.setVisible(true);
                fSrComponentParent.validate();
            }
        });
    }

    /**
     * Display a confirmation to the user.
     */
    private void displaySubmitConfirmation() {

        // Only reached after a successful online submission.
        assert fMode == Mode.ONLINE;

        // Create a dialog and display a confirmation message here
        final MJPanel confirmationPanel = new MJPanel();

        final String title = SRUtils.getString("supportrequest.submit.confirmation.title");
        final String line1 = SRUtils.getString("supportrequest.submit.confirmation.line1");
        MJLabel line1Label = new MJLabel(line1);
        line1Label.setFont(SRUtils.getDefaultFont());
        final String line2 = SRUtils.getString("supportrequest.submit.confirmation.line2");
        // Create a hyperlink
        final String serviceRequestLinkUrl = UniversalLoginComponent.getDomain() +
                SRUtils.getString("supportrequest.myservicerequests.url");
        final String hyperlinkHtml = LoginUtils.getHyperlinkHtml(serviceRequestLinkUrl, line2);
        final HyperlinkTextLabel.HyperlinkHandler hyperlinkHandler = LoginUtils.getBrowserHyperlinkHandler(fHyperlinkHandlerClient);
        final HyperlinkTextLabel line2Label = new HyperlinkTextLabel(hyperlinkHtml,
                hyperlinkHandler, false, "TrackStatusLabel", "TrackStatusLabel");
        line2Label.setFont(SRUtils.getDefaultFont());
        // The personal greeting uses the MWA user name from the authorization response.
        final String line3 = MessageFormat.format(SRUtils.getString("supportrequest.submit.confirmation.line3"), fMwaUserName);
        MJLabel line3Label = new MJLabel(line3);
        line3Label.setFont(SRUtils.getDefaultFont());

        // Panel Layout
        final String columnSpec = "pref, 2dlu, pref:grow";
        final String rowSpec = "pref, 8dlu, pref";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, confirmationPanel);
        builder.setDefaultDialogBorder();
        final CellConstraints cc = new CellConstraints();

        // Add confirmation-related components here
        builder.add(line1Label, cc.xy(1, 1));
        builder.add(line2Label.getComponent(), cc.xy(3, 1));
        // Row 2
        builder.add(line3Label, cc.xywh(1, 3, 3, 1));

        // Create the Confirmation dialog
        SRConfirmationDialog.invoke(fSrComponentParent.getParentComponent(), confirmationPanel, title,
                "SupportRequestSubmittedDialog", SRConfirmationDialog.OptionType.OK_OPTION, new CloseDialogAction(),
                null, new CloseDialogWindowCloseListener(), true);
    }

    /**
     * Action to close the confirmation dialog and cleanup the SR component
     */
    private class CloseDialogAction extends AbstractAction {

        public void actionPerformed(final ActionEvent e) {

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    closeDialog();
                }
            });
        }
    }

    /**
     * Window listener to cleanup the SR component and close the confirmation dialog
     */
    private class CloseDialogWindowCloseListener extends WindowAdapter {

        public void windowClosing(WindowEvent e) {

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    closeDialog();
                }
            });
        }
    }

    /**
     * Display a confirmation to the user.
     */
    private void displaySaveConfirmation(final String pathToZip, final String pathToInstructions) {

        // Only reached from SaveRunnable in OFFLINE mode.
        assert fMode == Mode.OFFLINE;

        // Create a dialog and display a confirmation message here
        final MJPanel confirmationPanel = new MJPanel();

        final String title = SRUtils.getString("supportrequest.save.confirmation.title");
        final String line1 = MessageFormat.format(SRUtils.getString("supportrequest.save.confirmation.line1"), pathToZip);
        final String line2 = MessageFormat.format(SRUtils.getString("supportrequest.save.confirmation.line2"),
                SRUtils.getString("support.email.address"));
        final String line3 = MessageFormat.format(SRUtils.getString("supportrequest.save.confirmation.line3"), pathToInstructions);
        MJMultilineLabel line1Label = new MJMultilineLabel(line1, true);
        line1Label.setFont(SRUtils.getDefaultFont());
        // Width is set before layout so the multiline labels wrap at about 525 scaled pixels. The
        // height grows from the 1 pixel start.
        final int labelWidth = ResolutionUtils.scaleSize(525);
        final int labelHeight = ResolutionUtils.scaleSize(1);
        line1Label.setSize(new Dimension(labelWidth, labelHeight));
        MJMultilineLabel line2Label = new MJMultilineLabel(line2, true);
        line2Label.setFont(SRUtils.getDefaultFont());
        line2Label.setSize(new Dimension(labelWidth, labelHeight));
        MJMultilineLabel line3Label = new MJMultilineLabel(line3, true);
        line3Label.setFont(SRUtils.getDefaultFont());
        line3Label.setSize(new Dimension(labelWidth, labelHeight));

        // Panel Layout
        final String columnSpec = "pref:grow";
        final String rowSpec = "pref:grow, pref:grow, 4dlu, pref:grow";
        final FormLayout layout = new FormLayout(columnSpec, rowSpec);

        final PanelBuilder builder = new PanelBuilder(layout, confirmationPanel);
        builder.setDefaultDialogBorder();
        final CellConstraints cc = new CellConstraints();

        // Add confirmation-related components here
        builder.add(line1Label, cc.xy(1, 1));
        builder.add(line2Label, cc.xy(1, 2));
        builder.add(line3Label, cc.xy(1, 4));

        // Create the Confirmation dialog
        SRConfirmationDialog.invoke(fSrComponentParent.getParentComponent(), confirmationPanel, title,
                "SupportRequestSavedDialog", SRConfirmationDialog.OptionType.OK_OPTION, new CloseDialogAction(),
                null, new CloseDialogWindowCloseListener(), true);
    }

    /**
     * Clear the panel of all entered/selected data.
     */
    void clearPanel() {

        // Must run on the EDT. The product reset and panel updates assume it.
        assert SwingUtilities.isEventDispatchThread();

        // Summary
        fInputSummary.setText("");
        // Description
        fInputDescription.setText("");
        // Product
        resetSelectedProductIndex();
        // Remove files from list
        removeAllFilesFromFileList();
        // Remove files from panel
        removeFileFromPanel();
        // Reset the size to 1 to prevent being cut off
        fErrorMessageTextArea.setText("");
        // Shrinks back to one row, which the next error message resizes.
        fErrorMessageTextArea.setRows(1);
        // Close this panel
        fErrorMessagePanel.setVisible(false);
        // Validate to trigger the container to revalidate the component
        fSrComponentParent.validate();
    }

    void closeDialog() {

        // Deferred so a close started from inside a listener or action finishes that event first.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (fSrComponentParent != null) {
                    fSrComponentParent.close();
                }
            }
        });
    }

    /**
     * Get the list of files to attach.  Returns a copy.
     *
     * @return List<File> of files to attach.
     */
    private List<File> getFileList() {
        // Callers iterate this copy, so changes to fFileList during iteration do not affect them.
        return new ArrayList<File>(fFileList);
    }

    /**
     * Add a file to the file list.
     *
     * @param file File to add.
     */
    private void addFileToFileList(final File file) {
        fFileList.add(file);
    }

    /**
     * Remove a file from the file list.
     *
     * @param file File to remove.
     */
    private void removeFileFromFileList(final File file) {
        fFileList.remove(file);
    }

    /**
     * Remove all files from the file list.
     */
    private void removeAllFilesFromFileList() {
        // Replaces the list instead of clearing it, so copies taken earlier from getFileList are
        // unaffected.
        fFileList = new ArrayList<File>();
    }

    private class ProductLoadListener implements ChangeListener {

        public void stateChanged(final ChangeEvent event) {

            // Notification when the data is loaded in the background, update the product list.
            final Object changeSource = event.getSource();
            // Only List sources are handled. The items are added as objects, and their toString is
            // what gets displayed and compared.
            if (changeSource instanceof List) {

                final Iterable productList = (Iterable) changeSource;

                // Form updates should be applied on the EDT.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {

                        // Remove all placeholder products.
                        fInputProduct.removeAllItems();
                        // Add the default option (non-product)
                        fInputProduct.addItem(SRUtils.getString("supportrequest.product.select"));
                        // Add the real products
                        for (Object product : productList) {
                            fInputProduct.addItem(product);
                        }

                        // Reset the selected index
                        resetSelectedProductIndex();
                    }
                });
            }
        }
    }

    private void notifyProductLoadListener(final List<String> productList) {

        // Notification will be handled when the data is loaded in the background, update the product list.
        fProductLoadListener.stateChanged(new ChangeEvent(productList));
    }


    private void loadPlatformsAndOsListsFromWebService() {

        final SRServiceWrapper srServiceWrapper = SRServiceWrapper.getInstance();
        final DataResultWrapper resultWrapper = srServiceWrapper.getPlatforms(fServiceRequestsClient,
                sClientVersion, Locale.ENGLISH.toString());
        // A failed lookup falls back to a single "unknown" platform so the OS load still has
        // something to process.
        List<String> platformList = resultWrapper.getData();
        if (platformList == null) {

            platformList = new ArrayList<String>();
            platformList.add(SRUtils.getString("supportrequest.unknown"));
        }
        // Runs on the loader thread, one blocking OS call per platform, in order.
        loadOsListsFromWebService(platformList);
    }

    private void loadOsListsFromWebService(final Iterable<String> iPlatformList) {

        final Collection<PlatformOsListWrapper> collection = new ArrayList<PlatformOsListWrapper>();

        for (String platform : iPlatformList) {

            collection.add(loadOsListForPlatformFromWebService(platform));
        }

        notifyPlatformLoadListener(collection);
    }

    private PlatformOsListWrapper loadOsListForPlatformFromWebService(final String platform) {

        final SRServiceWrapper srServiceWrapper = SRServiceWrapper.getInstance();
        final DataResultWrapper resultWrapper = srServiceWrapper.getOS(fServiceRequestsClient,
                platform, sClientVersion, Locale.ENGLISH.toString());
        List<String> osList = resultWrapper.getData();
        if (osList == null) {

            osList = new ArrayList<String>();
            // A platform whose OS lookup fails gets a single "unknown" OS entry.
            osList.add(SRUtils.getString("supportrequest.unknown"));
        }

        return new PlatformOsListWrapper(platform, osList);
    }

    private void loadDefaultPlatformAndOsList() {

        final String defaultPlatform = SRUtils.getString("supportrequest.unknown");
        final List<String> defaultOSList = new ArrayList<String>();
        defaultOSList.add(SRUtils.getString("supportrequest.unknown"));

        final PlatformOsListWrapper platformOsListWrapper = new PlatformOsListWrapper(defaultPlatform, defaultOSList);
        final Collection<PlatformOsListWrapper> wrapperCollection = new ArrayList<PlatformOsListWrapper>();
        wrapperCollection.add(platformOsListWrapper);
        notifyPlatformLoadListener(wrapperCollection);
    }

    private void notifyPlatformLoadListener(Object object) {

        // The source can be a collection of PlatformOsListWrapper or a platform string.
        // PlatformLoadListener interprets both.
        fPlatformLoadListener.stateChanged(new ChangeEvent(object));
    }


    private class PlatformFoundListener implements ChangeListener {

        public void stateChanged(final ChangeEvent event) {

            final Object source = event.getSource();
            // Only PlatformOsWrapper results update the fields, and the platform and OS are set
            // together.
            if (source instanceof PlatformOsWrapper) {

                final PlatformOsWrapper wrapper = (PlatformOsWrapper) source;
                fPlatform = wrapper.getPlatform();
                fOS = wrapper.getOS();
            }
        }
    }

    private class SRHyperlinkHandlerClient implements HyperlinkHandlerClient {

        public void handleError(String errorMessage) {

            displayErrorMessage(errorMessage);
            // Log the error
            Log.getInstance().getLogger().fine(sClientVersion + ": " + HyperlinkHandlerClient.class.getName()
                    + " error, " + errorMessage);
        }
    }

    static String getClientVersion() {

        return sClientVersion;
    }

    static String getClientString() {

        return DEFAULT_CLIENT_STRING;
    }

    public static String getWsEndpoint() {

        return sWsEndpoint;
    }

    public static void setWsEndpoint(String wsEndpoint) {

        sWsEndpoint = wsEndpoint;
    }

    /**
     * Only intended to be used for testing
     */
    private static String sTestLicense;

    public static void setMatlabLicenseToTest() {

        setTestLicense(NON_PRODUCTION_MATLAB_LICENSE);
    }

    public static void setMatlabLicenseToUnknown() {

        setTestLicense(UNKNOWN_MATLAB_LICENSE);
    }

    private static void setTestLicense(final String testLicense) {

        sTestLicense = testLicense;
    }

    /**
     * Precedence: the test license first, then the placeholder for prerelease or trial, then the
     * real license from the background loader.
     */
    private static String getProductLicense(final String inputProduct) {

        final LicenseType licenseType = BackgroundDataLoader.getInstance().getLicenseType(inputProduct);
        if (sTestLicense != null) {

            // Only intended to be used for testing
            return sTestLicense;
        } else if (SubmitSupportRequestComponent.isPrereleaseOrTrial(licenseType)) {

            // Only a placeholder value is submitted to
            // indicate a prerelease or trial is being used.
            return NON_PRODUCTION_MATLAB_LICENSE;
        } else {

            // The actual license value is sent as is.
            return BackgroundDataLoader.getInstance().getSRProductLicense(inputProduct);
        }
    }

    private static boolean isPrereleaseOrTrial(LicenseType licenseType) {

        // The null check keeps an unknown license type from counting as prerelease or trial.
        return licenseType != null && (licenseType == LicenseType.PRERELEASE || licenseType == LicenseType.TRIAL);
    }

    private class DataLoadListener implements ChangeListener {

        public void stateChanged(final ChangeEvent event) {

            // Notification when the data is loaded in the background, update the product list.
            final Object changeSource = event.getSource();
            // Only a Map of data key to Boolean load flag is handled. Any other source is ignored.
            if (!(changeSource instanceof Map)) {

                return;
            }

            // Check to make sure all the data has been loaded
            // before attempting to retrieve it.
            final Map dataLoadMap = (Map) changeSource;
            boolean allDataLoaded = true;
            final Set dataLoadKeys = dataLoadMap.keySet();
            for (Iterator it = dataLoadKeys.iterator(); it.hasNext(); ) {

                final Boolean isDataLoaded = (Boolean) dataLoadMap.get(it.next());
                // A null flag would throw when unboxed. Only explicit true values count as loaded.
                if (!isDataLoaded) {

                    // All data must be loaded before enabling the submit button.
                    allDataLoaded = false;
                    break;
                }
            }

            if (allDataLoaded) {

                // Update product list with values available in the background data loader
                notifyProductLoadListener(BackgroundDataLoader.getInstance().getProductList());
                notifyPlatformLoadListener(BackgroundDataLoader.getInstance().getPlatformString());
                fMatlabVersion = BackgroundDataLoader.getInstance().getMatlabVersionString();
                fMatlabLicense = BackgroundDataLoader.getInstance().getMatlabLicenseString();
                fExtendedOS = BackgroundDataLoader.getInstance().getExtendedOsString();
                fJavaVersion = BackgroundDataLoader.getInstance().getJavaVersionString();
                // Enables submit/save only once every background data item is loaded.
                fSubmitOrSaveButton.setEnabled(true);
            }
        }
    }

    /**
     * Remove the listeners registered by this component.
     */
    void dispose() {

        // Remove the data load listener
        BackgroundDataLoader.removeDataLoadListener(fDataLoadListener);
        // Remove the listener which updates the fPlatform and fOS
        fPlatformLoadListener.removeListener(fPlatformFoundListener);
        // Remove the Login Status Listener; offline there is none, and maybe no login holder either
        if (fLoginStatusListener != null) {
            LoginStatusLoader.removeLoginStatusListener(fLoginStatusListener);
        }
    }

    private class SRComponentLoginStatusListener implements LoginStatusListener {

        public void loginStatusChanged(final LoginInfo newLoginInfo, boolean previouslyLoggedIn) {

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    // Only a logout closes the dialog. Logging in again while it is open has no
                    // effect.
                    if (!newLoginInfo.getLogInStatus()) {
                        // If logged out, close the dialog.
                        closeDialog();
                    }
                }
            });
        }
    }
}
