/*
 * Turns a date string in "yyyy-MM-dd hh:mm:ss" or "yyyy-MM-dd" form into a label aligned to the
 * left and top. The constructor parses the string once into theDate and takes a snapshot of the
 * current time into todaysDate. getComponent then compares the two and shows "Today", "Yesterday"
 * or the date formatted with MessageResources.DATE_FORMAT.
 */
package com.mathworks.webintegration.fileexchange.ui.renderer;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.awt.Component;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class FXIMDateRenderer {

    private final static Logger log = Logger.getLogger(FXIMDateRenderer.class.getName());

    /**
     * Taken when the renderer is built, so "Today" is judged against construction time, not paint
     * time.
     */
    private final Calendar todaysDate;
    private final Calendar theDate;



    public FXIMDateRenderer(final String target) {

        todaysDate = new GregorianCalendar();
        theDate = new GregorianCalendar();

        final String cleanTarget = target.trim();
        // Fallback value: text of any other trimmed length, or text that fails to parse, leaves
        // theDate at the epoch instant, and the label then shows that date.
        Date dateFromFXIM = new Date(0);

        // The trimmed length picks the pattern: 19 characters match date plus time, and 10 match
        // date only.
        if (cleanTarget.length() == 19) {
           try {
            dateFromFXIM = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(target);
           } catch (ParseException pex) {
               log.info("Date Submitted parse error: " + pex.getMessage());
           }
           
        } else if (cleanTarget.length() == 10) {
           try {
            dateFromFXIM = new SimpleDateFormat("yyyy-MM-dd").parse(target);
           } catch (ParseException pex) {
               log.info("Date Submitted parse error: " + pex.getMessage());
           }
        }

        theDate.setTime(dateFromFXIM);
    }


    public Component getComponent() {

        JLabel result = null;

        // Days of the month are compared only when month and year agree. Example: with today the
        // 15th, a submitted 14th of the same month gives "Yesterday", the 15th gives a bold
        // "Today", and the 13th falls through to the formatted date.
        if (((todaysDate.get(Calendar.MONTH)) == (theDate.get(Calendar.MONTH))) &&
                   ((todaysDate.get(Calendar.YEAR)) == (theDate.get(Calendar.YEAR))))
            {

                final int currentDay = todaysDate.get(Calendar.DAY_OF_MONTH);
                final int submittedDay = theDate.get(Calendar.DAY_OF_MONTH);

                if (currentDay == submittedDay) {
                    result = new MJLabel("Today");
                    result.setFont(result.getFont().deriveFont(Font.BOLD));

                } else if (currentDay == (submittedDay + 1)) {
                    result = new MJLabel("Yesterday");
                    result.setFont(result.getFont().deriveFont(Font.PLAIN));
                }
            }

        // Reached for other months or years, and for same-month days other than today or the day
        // before.
        if (result == null) {
            final String targetString = new SimpleDateFormat(MessageResources.DATE_FORMAT).format(theDate.getTime());
            result = new MJLabel(targetString);

            result.setFont(result.getFont().deriveFont(Font.PLAIN));
        }

        result.setHorizontalAlignment(SwingConstants.LEFT);
        result.setVerticalAlignment(SwingConstants.TOP);

        return result;
    }


    /**
     * Package-private accessor that returns the live Calendar, so a caller that changes it changes
     * what getComponent renders.
     */
    Calendar getTheDate() {
        return theDate;
    }
}
