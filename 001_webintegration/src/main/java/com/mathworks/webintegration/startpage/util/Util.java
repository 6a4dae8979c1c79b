/*
 * Supplies trial start page text, dates, countdowns and colours from resource bundles and the
 * clock. The intlString overloads, the colour getters and the font getter all read through the
 * localized-then-parent lookup. Colours are stored as three decimal component strings per key
 * family. Day and time-left values read local wall-clock time as UTC. The no-date methods pass the
 * current time to versions that take it explicitly.
 */
package com.mathworks.webintegration.startpage.util;

import java.awt.Color;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
  * Utility methods for the trial start page
  */
public class Util {
    // Strings are looked up in the localized bundle first; if a key is
    // missing there, the untranslated "parent" bundle is used instead.

    private static ResourceBundle sParentRes = ResourceBundle.getBundle("com.mathworks.webintegration.startpage.trial.resources.RES_Trial_notranslation");
    private static ResourceBundle sRes = ResourceBundle.getBundle("com.mathworks.webintegration.startpage.trial.resources.RES_Trial");
       
    /**
     * Output is the day number, a comma, the full English month name and a four-digit year,
     * whatever the default locale.
     */
    private static final DateFormat sDateFormat = new SimpleDateFormat("d, MMMMM yyyy", Locale.ENGLISH);

    public static long MILLISINADAY = 24 * 60 * 60 * 1000;
    public static long MILLISINANHOUR = 60 * 60 * 1000;

    public static String intlString(String key) {      	    
      String result = "";	
      try {
          result = sRes.getString(key);
      } catch (MissingResourceException ex) {
          // If the key is absent here too, this throws MissingResourceException to the caller.
          result = sParentRes.getString(key);
      }
      return result;
    }

    /**
     * Fills placeholder {0} of the looked-up pattern, so "{0} days left" with "3" gives "3 days
     * left"; MessageFormat quoting rules apply.
     */
    public static String intlString(String key, String replaceStr) {
      MessageFormat msgFormat = new MessageFormat(intlString(key));
      return msgFormat.format(new Object[] {replaceStr} );
    }

    public static String intlString(String key, Object replaceObjs[]) {
      MessageFormat msgFormat = new MessageFormat(intlString(key));
      return msgFormat.format(replaceObjs);
    }

    public static String getDateString(Date pDate) {
      return sDateFormat.format(pDate);
    }

    public static int getDaysLeft(Date pTarget) {
        return getDaysLeft(new Date(), pTarget);
    }

    static int getDaysLeft(Date pCurDate, Date pTarget) {
        // Clear zone and DST offsets so the local wall-clock time is read as UTC
        Calendar cal = Calendar.getInstance();
        cal.setTime(pCurDate);
        cal.set(Calendar.ZONE_OFFSET, 0);
        cal.set(Calendar.DST_OFFSET, 0);
        Calendar target = Calendar.getInstance();
        target.setTime(pTarget);
        target.set(Calendar.ZONE_OFFSET, 0);
        target.set(Calendar.DST_OFFSET, 0);
        // Division truncates toward zero: now at 10:00 and a target three days later at 09:00 is 2
        // days 23 hours, giving 2; a target 12 hours past gives 0.
        return (int)((target.getTime().getTime() - cal.getTime().getTime())/MILLISINADAY);
    }


    public static long getTimeLeftInDay() {
        return getTimeLeftInDay(new Date());
    }

    static long getTimeLeftInDay(Date pCurDate) {
        // Clear zone and DST offsets so the local wall-clock time is read as UTC
        Calendar cal = Calendar.getInstance();
        cal.setTime(pCurDate);
        cal.set(Calendar.ZONE_OFFSET, 0);
        cal.set(Calendar.DST_OFFSET, 0);
        // The remainder is the time since midnight: at 18:00 it is 64,800,000, so this returns
        // 21,600,000.
        return MILLISINADAY - (cal.getTime().getTime() % MILLISINADAY);
    }



    public static Color getDaysLeftColor(Date date) {
        if (isDateExpiring(date)) {
            return getColor(intlString("color.expiring.r"),
                            intlString("color.expiring.g"),
                            intlString("color.expiring.b"));
        } else {
            return getColor(intlString("color.normal.r"),
                            intlString("color.normal.g"),
                            intlString("color.normal.b"));
        }
    }

    public static Color getTitleColor() {
        return getColor(intlString("color.title.r"), intlString("color.title.g"), intlString("color.title.b"));
    }

    /**
     * Each component is parsed as a decimal integer, so a non-numeric bundle value throws
     * NumberFormatException, and a value outside 0 to 255 makes Color throw
     * IllegalArgumentException.
     */
    private static Color getColor(String red, String green, String blue) {
        return new Color(Integer.parseInt(red), Integer.parseInt(green), Integer.parseInt(blue));
    }

    public static boolean isDateExpiring(Date date) {
        int daysLeft = getDaysLeft(date);
        // This is true for five or fewer whole days, including past dates; a target 5 days 20
        // hours away truncates to 5.
        return (daysLeft <= 5);


    }

    public static boolean isDateExpired(Date date) {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.set(Calendar.ZONE_OFFSET, 0);
        cal.set(Calendar.DST_OFFSET, 0);
        // Compares raw instants, so this is true only once the current moment is strictly after
        // the date.
        return (today.getTime() > date.getTime());
    }


    public static String getFontFace() {
        return Util.intlString("editor.font");
    }


}
