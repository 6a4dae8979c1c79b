/*
 * Checks the installed products for newer versions in a non-modal dialog without blocking the
 * caller. showDialog either shows a disabled warning and disposes the dialog at once, or shows
 * progress and starts a daemon thread that runs retrieve; closing the dialog interrupts that
 * thread. retrieve runs the three fetches on a second thread and waits at most THREAD_WAIT
 * milliseconds. An empty product list, a failure, a timeout or an interruption each end through
 * end, which posts a message and then disposes the dialog. Success goes to show, which starts a
 * notes preload and then, on the event thread, hands the three collections to a new product table
 * panel. The dialog and progress panel are the state these threads share, and every Swing change
 * after showDialog is posted with invokeLater.
 */
package com.mathworks.webintegration.checkforupdates;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.product.Product;
import com.mathworks.webintegration.checkforupdates.dao.DaoFactory;
import com.mathworks.webintegration.checkforupdates.dao.DefaultDaoFactory;
import com.mathworks.webintegration.checkforupdates.dao.InstalledProductsDao;
import com.mathworks.webintegration.checkforupdates.dao.workers.ContentServiceWorker;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.view.productTable.ProductTablePanelFactory;
import com.mathworks.webintegration.checkforupdates.view.progressDialog.ProgressDialogPanel;
import com.mathworks.webintegration.checkforupdates.view.progressDialog.ProgressDialogPanelFactory;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The Check for Updates action the host desktop calls: one dialog shows the progress while the
 * installed products, the available updates and the upgrades are fetched off the event thread,
 * then the product table, or a message telling why the check failed.
 */
public final class CheckForUpdates {

    /**
     * Used only by webServiceCallFailed, at FINE level, so failure details stay out of the default
     * log output.
     */
    private static final Logger log = Logger.getLogger(CheckForUpdates.class.getName());

    /**
     * Non-modal, so showDialog returns while the check still runs; it is disposed by end or by the
     * user closing it.
     */
    private final MJDialog dialog;
    private final ProgressDialogPanel progress;

    private CheckForUpdates(final Frame owner) {
        dialog = new MJDialog(owner, MessageResources.TITLE, false);
        // With DISPOSE_ON_CLOSE a user close disposes the dialog and fires windowClosed, which the
        // listener in showDialog needs to interrupt the retriever.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        progress = ProgressDialogPanelFactory.getInstance(dialog);
    }

    /**
     * Opens the Check for Updates dialog. Call on the event thread.
     *
     * @param owner the frame that owns the dialog
     * @return the dialog
     */
    public static MJDialog showDialog(final Frame owner) {
        final CheckForUpdates check = new CheckForUpdates(owner);
        // When the feature is off, no thread starts and the caller gets back a dialog that is
        // already disposed.
        if (!CheckForUpdatesProperties.ENABLED) {
            check.progress.displayDisabledWarning();
            check.dialog.dispose();
            return check.dialog;
        }
        check.progress.displayProgressDialog();
        // retrieve can block for up to THREAD_WAIT, so it must not run on the thread that called
        // showDialog.
        final Thread retriever = new Thread(new Runnable() {
            public void run() {
                check.retrieve();
            }
        }, "CheckForUpdates");
        // Closing the dialog while the check runs interrupts it.
        check.dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(final WindowEvent e) {
                retriever.interrupt();
            }
        });
        // Daemon, so a check that is still waiting does not keep the JVM from exiting.
        retriever.setDaemon(true);
        retriever.start();
        return check.dialog;
    }

    /** Fetches the products on a helper thread, waiting for them no longer than THREAD_WAIT. */
    private void retrieve() {
        final DaoFactory factory = DefaultDaoFactory.getDao();
        // The fetch gets a thread of its own so that retrieve can stop waiting after the timeout
        // and cancel it, even if a web service call hangs.
        final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(final Runnable r) {
                final Thread t = new Thread(r, "CheckForUpdates-fetch");
                t.setDaemon(true);
                return t;
            }
        });
        // A null result marks an empty installed list and leads to the retrieval-failed message
        // instead of an empty table; show reads the array by index in the order installed,
        // updates, upgrades.
        final Future<Object[]> fetch = executor.submit(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                final Collection<Product> installed = InstalledProductsDao.getInstance().getInstalledProducts();
                if (installed.isEmpty()) {
                    return null;
                }
                // The three calls run one after another on the fetch thread; an exception from any
                // of them ends the task with nothing shown.
                return new Object[] {installed,
                    factory.getUpdatesDao().getAvailableUpdates(installed),
                    factory.getUpgradesDao().getAvailableUpgrades()};
            }
        });
        // shutdown lets the executor's thread end once the single task is done; it does not cancel
        // that task.
        executor.shutdown();
        try {
            // For example, with THREAD_WAIT at 5000, a fetch still running after five seconds
            // throws TimeoutException here and is reported as a web service failure.
            final Object[] result = fetch.get(CheckForUpdatesProperties.THREAD_WAIT, TimeUnit.MILLISECONDS);
            if (result == null) {
                end(new Runnable() {
                    public void run() {
                        progress.displayProductListRetrievalFailed();
                    }
                });
            } else {
                show(factory, result);
            }
        } catch (final ExecutionException e) {
            // An exception thrown inside call arrives wrapped in ExecutionException; it is treated
            // like a timeout.
            webServiceCallFailed(fetch, e);
        } catch (final TimeoutException e) {
            webServiceCallFailed(fetch, e);
        } catch (final InterruptedException e) {
            // The retriever is interrupted only by the window listener when the dialog closes, and
            // cancel(true) passes that interrupt on to the fetch thread.
            fetch.cancel(true);
            end(new Runnable() {
                public void run() {
                    progress.displayInterruptedMessage();
                }
            });
        }
    }

    private void webServiceCallFailed(final Future<Object[]> fetch, final Exception e) {
        log.log(Level.FINE, "web service call failed", e);
        // cancel has no effect when the task has already ended, as it has after an
        // ExecutionException.
        fetch.cancel(true);
        end(new Runnable() {
            public void run() {
                progress.displayWebServiceCallFailed();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void show(final DaoFactory factory, final Object[] result) {
        // These casts rely on the element order of the array built in retrieve.
        final Collection<Product> installed = (Collection<Product>) result[0];
        final Collection<Software> updates = (Collection<Software>) result[1];
        final Collection<Software> upgrades = (Collection<Software>) result[2];

        // Preload the notes of every product offered, so selecting a row seldom waits.
        final Collection<String> guids = new ArrayList<String>();
        for (Software s : updates) {
            guids.add(s.getGuid());
        }
        for (Software s : upgrades) {
            guids.add(s.getGuid());
        }
        // The preload runs on its own; the table is shown without waiting for it. A product in
        // both lists gives its guid twice.
        final Thread preload = new Thread(new ContentServiceWorker(factory.getContentDao(), guids), "ContentServiceWorker");
        preload.setDaemon(true);
        preload.start();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The user may have closed the dialog while the fetch ran. A disposed dialog is
                // not displayable, so no table is built into it.
                if (dialog.isDisplayable()) {
                    ProductTablePanelFactory.getInstance(dialog).show(installed, updates, upgrades);
                }
            }
        });
    }

    /** Shows a message over the dialog on the event thread, then closes the dialog. */
    private void end(final Runnable message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The message call runs first, and the dialog is disposed only after it returns,
                // both on the event thread.
                message.run();
                dialog.dispose();
            }
        });
    }
}
