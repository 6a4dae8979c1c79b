/*
 * Handles drops on the image preview by accepting only file lists, and passes the file to
 * DescriptionPanel.displayImage when the list holds exactly one regular file. Other data flavors
 * and failed transfers are rejected.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageDropTarget extends DropTargetAdapter {

    /**
     * Panel whose displayImage receives the dropped file.
     */
    final DescriptionPanel target;

    ImageDropTarget(DescriptionPanel target) {
        this.target = target;
    }

    @Override
    public void drop(final DropTargetDropEvent dropTargetDropEvent) {
        try {
            final Transferable transferable = dropTargetDropEvent.getTransferable();
            final DropTargetContext dropTargetContext = dropTargetDropEvent.getDropTargetContext();

            if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                // Acceptance comes first because the drop data is read only after accepting.
                dropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY);
                final List transferData =
                    (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
                boolean success = true;

                // An empty list or two or more files count as a failed drop; a single directory
                // fails at the isFile check.
                if (transferData.size() == 1) {
                    File file = (File)transferData.get(0);
                    if (file.isFile()) {
                        target.displayImage(file);
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
                // Reached after acceptance, so the drop is always reported as complete, and as
                // successful only when a single regular file was used.
                dropTargetContext.dropComplete(success);
            } else {
                dropTargetDropEvent.rejectDrop();
            }
        } catch (UnsupportedFlavorException | IOException e) {
            dropTargetDropEvent.rejectDrop();
        }
    }
}
