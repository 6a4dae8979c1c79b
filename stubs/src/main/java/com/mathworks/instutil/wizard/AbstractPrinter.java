/*
 * Stand-in for the installer library's printer: prints a component on one page through the
 * system print dialog; failures go to handlePrinterException.
 */
package com.mathworks.instutil.wizard;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public abstract class AbstractPrinter implements Printer {

    public void print(final Component component) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((graphics, format, page) -> {
            if (page > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            ((Graphics2D) graphics).translate(format.getImageableX(), format.getImageableY());
            component.printAll(graphics);
            return Printable.PAGE_EXISTS;
        });
        try {
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            handlePrinterException(e);
        }
    }

    protected abstract void handlePrinterException(PrinterException e);
}
