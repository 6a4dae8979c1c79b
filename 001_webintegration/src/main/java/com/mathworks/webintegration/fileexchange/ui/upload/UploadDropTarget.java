/*
 * Handles drops onto the file list. When the dropped data is a Java file list, each absolute path
 * not already in the model is appended, and a Step1Valid(true) message is sent for it. Any other
 * data, or any failure while reading the transfer, rejects the drop.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step1Valid;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.DefaultListModel;

class UploadDropTarget extends DropTargetAdapter {

    private DefaultListModel target;

    UploadDropTarget(DefaultListModel target) {
        this.target = target;
    }

    @SuppressWarnings({"unchecked"})
    public void drop(DropTargetDropEvent dtde) {
        try {
            Transferable tr = dtde.getTransferable();
            DropTargetContext dtc = dtde.getDropTargetContext();
            if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                // The drop is accepted as a copy, so the dragged files stay where they are.
                dtde.acceptDrop(DnDConstants.ACTION_COPY);
                List<File> list = (List)
                        tr.getTransferData(DataFlavor.javaFileListFlavor);

                for (File file : list) {
                    String absolutePath = file.getAbsolutePath();
                    // Paths already listed are skipped, so dropping the same file twice leaves one
                    // entry and sends no second message.
                    if (!(target.contains(absolutePath))) {
                        target.addElement(file.getAbsolutePath());
                        MessageBroker.notify(new Step1Valid(true));
                    }
                }

                // mark dnd operation as finished
                dtc.dropComplete(true);
            } else { // dropped data is not a file list
                dtde.rejectDrop();
            }
        } catch (Throwable t) {
            // Any exception or error while reading the transfer data ends in a rejected drop.
            dtde.rejectDrop();
        }
    }
}
