/*
 * Coordinates the VRD license operations: one validation pass, then optional refresh or
 * deactivation dialogs over the licenses that pass found. Each public method first moves itself
 * onto the Swing event dispatch thread, then claims the shared fRunningCommand flag under fLock,
 * so only one operation runs at a time. validateLicense hands the work to ValidateCommandWorker on
 * the view's executor. The worker fills fLicenses, validates them, and returns to the EDT to show
 * required-action dialogs and set fValidated. refreshLicense and deactivateLicense do nothing
 * until fValidated is true, and validation runs at most once per controller.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.jmi.CompletionObserver;
import com.mathworks.mlwebservices.WSSwingWorker;
import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.command.RefreshCommandFactory;
import com.mathworks.vrd.command.ValidateCommand;
import com.mathworks.vrd.command.ValidateCommandFactory;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseStatus;
import com.mathworks.vrd.license.LicenseUtil;
import com.mathworks.vrd.license.ObservableLicense;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.vrd.view.config.LicenseUIConfig;
import com.mathworks.vrd.view.config.LicenseUIConfigFactory;
import com.mathworks.webintegration.vrd.view.LicenseDialogFactory;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

/**
 * Controller for the MATLAB implementation of the VRD.
 * 
 * The license operations run on the event dispatch thread; calls from other
 * threads are rescheduled there.
 */
final class VRDController {
    /**
     * Guards the two flags below; every read and write of them in this class takes this lock.
     */
    private final Lock fLock = new ReentrantLock();
    private final VRDModel fModel;
    private final VRDView fView;
    private final VRDConfig fConfig;
    private final PostActionHandler fActionHandler;
    /**
     * Assigned by ValidateCommandWorker.run on the executor thread and read later on the EDT. It
     * stays null until a validation has run, and refresh and deactivate show nothing while it is
     * null.
     */
    private Collection<ObservableLicense> fLicenses = null;
    private final String sep = System.getProperty("line.separator");
    private boolean fValidated = false;
    /**
     * True from the moment an operation claims it until that operation's finally block clears it;
     * a call arriving meanwhile is dropped, not queued.
     */
    private boolean fRunningCommand = false;

    VRDController(VRDConfig config) {
        fModel = config.getModel();
        fView = config.getView();
        // The same handler observes every license the worker collects and runs after each dialog;
        // it is given the config's default license.
        fActionHandler = new PostActionHandler(fModel, fView, config.getDefaultLicense());
        fConfig = config;
    }
    
    /**
     * Starts the one-time validation. If validation already finished, obs is told of completion at
     * once with 0 and null. If an operation is running, the call returns without notifying obs.
     * Otherwise obs is notified from finished after the required-action dialogs.
     */
    void validateLicense(final Frame parent, final CompletionObserver obs) {
        if (SwingUtilities.isEventDispatchThread()) {
            fLock.lock();
            try {
                // Return immediately if there is a license operation running
                // or a validation performed.
                if (fRunningCommand || fValidated) {
                    if (fValidated) {
                        // inform the caller that the validation was performed
                        // previously by this class
                        obs.completed(0, null);
                    }
                    return;
                }
                // Claimed here but released only in the worker's finished step, so the flag spans
                // both the background work and the later EDT step.
                fRunningCommand = true;
            } finally {
                fLock.unlock();
            }   

            // do the actual validation in a background thread
            final ValidateCommandFactory factory = fConfig.getValidateCommandFactory();
            // The EDT returns immediately; the lock is already released, so only the flag keeps
            // other calls out while the worker runs.
            fView.getExecutor().execute(new ValidateCommandWorker(parent, factory, obs));
            
        } else {
            // Off the EDT the call is posted and repeated there, so the checks above always run on
            // the EDT; the caller returns before anything is checked.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    validateLicense(parent, obs);
                }
            });
        }
    }
    
    /**
     * Shows the refresh dialog for all licenses found by validation, then runs the post action and
     * tells the view to exit. It returns silently if validation has not completed or another
     * operation holds the flag.
     */
    void refreshLicense(final Frame parent) {
        if (SwingUtilities.isEventDispatchThread()) {
            fLock.lock();
            try {
                // Return immediately if there is a license operation running
                // or a validation have not been performed
                if (fRunningCommand || !fValidated) {
                    return;
                }
                fRunningCommand = true;
            } finally {
                fLock.unlock();
            }
            try {
                // When fLicenses is null nothing is shown, and the finally below still releases
                // the flag.
                if (fLicenses != null) {
                    fView.logStart("Starting license update");
                    final RefreshCommandFactory commandFactory = fConfig.getRefreshCommandFactory();
                    final LicenseUIConfig uiConfig = LicenseUIConfigFactory.createRefreshUIConfig(fModel, fView, commandFactory);
                    LicenseDialogFactory.createLicenseDialog(parent, fView, (Collection) fLicenses, uiConfig).setVisible(true);
                    fActionHandler.handlePostAction(parent);
                    fView.logInfo("License update finished" + sep + sep);
                    fView.exit();
                }
            } finally {
                // Cleared in finally, so an exception from the dialog or the post action still
                // lets later operations run.
                fLock.lock();
                try {
                    fRunningCommand = false;
                } finally {
                    fLock.unlock();
                }   
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    refreshLicense(parent);
                }
            });
        }
    }
    
    /**
     * Same guards and sequence as refreshLicense, with the deactivation UI config and command
     * factory.
     */
    void deactivateLicense(final Frame parent) {
        if (SwingUtilities.isEventDispatchThread()) {
            fLock.lock();
            try {
                // Return immediately if there is a license operation running
                // or a validation have not been performed
                if (fRunningCommand || !fValidated) {
                    return;
                }
                fRunningCommand = true;
            } finally {
                fLock.unlock();
            }
            try {
                if (fLicenses != null) {
                    fView.logStart("Starting license deactivation");
                    final DeactivateCommandFactory commandFactory = fConfig.getDeactivateCommandFactory();
                    final LicenseUIConfig uiConfig = LicenseUIConfigFactory.createDeactivateUIConfig(fModel, fView, commandFactory);
                    LicenseDialogFactory.createLicenseDialog(parent, fView, (Collection) fLicenses, uiConfig).setVisible(true);
                    fActionHandler.handlePostAction(parent);
                    fView.logInfo("License deactivation finished" + sep + sep);
                    fView.exit();
                }
            } finally {
                fLock.lock();
                try {
                    fRunningCommand = false;
                } finally {
                    fLock.unlock();
                }   
            }
        } else {
            
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    deactivateLicense(parent);
                }
            });
        }
    }
    
    /**
     * Background thread which performs license validation.
     */
    private class ValidateCommandWorker extends WSSwingWorker { 
        private final Frame fFrame;
        private final ValidateCommandFactory fFactory;
        private final CompletionObserver fObs;
        
        ValidateCommandWorker(Frame frame, ValidateCommandFactory factory, CompletionObserver obs) {
            fFrame = frame;
            fFactory = factory;
            fObs = obs;            
        }

        /**
         * Runs on the view's executor thread: it builds the license list, validates it, then hands
         * off to finished.
         */
        @Override
        public void run() {
            fView.logStart("Obtaining list of licenses to validate");
            // Replaces fLicenses with observable wrappers of the license factory's list; later
            // refresh and deactivate calls reuse this collection.
            fLicenses = LicenseUtil.createObservableLicenses(fConfig.getLicenseFactory().createLicenseList());
            for (ObservableLicense license : fLicenses) {
                // Registering the post-action handler as an observer on each license lets each
                // license notify it.
                license.addObserver(fActionHandler);
            }
            fView.logInfo("Starting license validation");
            final ValidateCommand commandValidate = fFactory.createValidateCommand();
            
            // hide the view while validating. Note this method is running in the
            // background thread, and modifies the GUI
            fView.setViewVisible(false);
            for (License license : fLicenses) {
                // Licenses the model rejects are not validated, but they still go through the
                // status grouping in finished.
                if (fModel.canValidate(license)) {
                    commandValidate.validate(license);
                }
            }
            // continue processing on the EDT
            finished();
        }
        
        /**
         * Runs on the EDT, rescheduling itself there when called from another thread.
         */
        public void finished() {
            // When called from run off the EDT, it posts itself and re-enters here on the EDT.
            if (SwingUtilities.isEventDispatchThread()) {
                try {                    
                    fView.setViewVisible(true);
                    // Splits licenses by status after validation: UPDATE_REQUIRED goes to the
                    // refresh dialog, DEACTIVATE_REQUIRED to the deactivate dialog, and any other
                    // status to neither. For example, two licenses needing update and one needing
                    // deactivation give a refresh dialog with two and a deactivate dialog with
                    // one.
                    Collection<License> refreshLicenses = new ArrayList<License>();
                    Collection<License> deactiveLicenses = new ArrayList<License>();
                    for (License license : fLicenses) {
                        if (license.getLicenseStatus().equals(LicenseStatus.UPDATE_REQUIRED)) {
                            refreshLicenses.add(license);
                        } else if (license.getLicenseStatus().equals(LicenseStatus.DEACTIVATE_REQUIRED)) {
                            deactiveLicenses.add(license);
                        }
                    }
                    // Each dialog is built only when its group is non-empty, the refresh one
                    // first; both use the validate command factory.
                    if (!refreshLicenses.isEmpty())  {
                        final LicenseUIConfig uiConfig = LicenseUIConfigFactory.createRefreshRequiredUIConfig(fModel, fView, fFactory);
                        LicenseDialogFactory.createLicenseDialog(fFrame, fView, refreshLicenses, uiConfig).setVisible(true);
                    }
                    if (!deactiveLicenses.isEmpty())  {
                        final LicenseUIConfig uiConfig = LicenseUIConfigFactory.createDeactivateRequiredUIConfig(fModel, fView, fFactory);
                        LicenseDialogFactory.createLicenseDialog(fFrame, fView, deactiveLicenses, uiConfig).setVisible(true);
                    }
                    // The post action, exit and observer notification run even when no dialog was
                    // shown.
                    fActionHandler.handlePostAction(fFrame);
                    fView.logInfo("License validation finished" + sep + sep);
                    fView.exit();
                    fObs.completed(0, null);
                } finally {
                    // Set in finally, so fValidated becomes true and the flag is released even if
                    // a dialog, the post action or obs throws.
                    fLock.lock();
                    try {
                        fRunningCommand = false;
                        fValidated = true;
                    } finally {
                        fLock.unlock();
                    }   
                }
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        finished();
                    }
                });
            }
        }
    }
}
