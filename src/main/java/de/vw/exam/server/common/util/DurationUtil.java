/*
 * Converts between a number of seconds and a colon-separated day:hour:minute:second string with
 * two-digit fields. Negative seconds give DEFAULT_DURATION, and text that cannot be read gives -1.
 */
package de.vw.exam.server.common.util;

import java.text.MessageFormat;

public class DurationUtil {

  public static final String DEFAULT_DURATION = "--:--:--:--"; //$NON-NLS-1$

  private DurationUtil() {
    // Prevent instantiation.
  }

  public static String convertPO2TO(int duration) {
    if (duration < 0) {
      return DEFAULT_DURATION;
    }

    // Example: 90061 seconds gives 1 day with remainder 3661, then 1 hour, 1 minute and 1 second,
    // formatted as 01:01:01:01.
    int day = duration / 86400;
    duration = duration % 86400;
    int hour = duration / 3600;
    int minute = duration % 3600 / 60;
    int sec = duration % 3600 % 60;
    return buildDurationString(day, hour, minute, sec);
  }


  public static int convertTO2PO(String duration) {
    int ret = -1;
    // Only the first four fields are read and any extras are ignored; each field equal to --
    // counts as zero, so DEFAULT_DURATION itself parses to 0 rather than -1.
    String[] splitted = duration.trim().split(":"); //$NON-NLS-1$
    if (splitted.length < 4) {
      return ret;
    }

    if (splitted[0].equals("--")) { //$NON-NLS-1$
      splitted[0] = "00"; //$NON-NLS-1$
    }
    if (splitted[1].equals("--")) { //$NON-NLS-1$
      splitted[1] = "00"; //$NON-NLS-1$
    }
    if (splitted[2].equals("--")) { //$NON-NLS-1$
      splitted[2] = "00"; //$NON-NLS-1$
    }
    if (splitted[3].equals("--")) { //$NON-NLS-1$
      splitted[3] = "00"; //$NON-NLS-1$
    }

    try {
      int day = Integer.parseInt(splitted[0]);
      int hour = Integer.parseInt(splitted[1]);
      int minute = Integer.parseInt(splitted[2]);
      int sec = Integer.parseInt(splitted[3]);
      // Fields are not limited to clock ranges, so 00:00:90:00 gives 5400, and a field that is not
      // an integer leaves ret at -1.
      ret = sec + minute * 60 + hour * 3600 + day * 86400;
    } catch (NumberFormatException ex) { // NOPMD
      // ret is already set
    }

    return ret;
  }

  private static String buildDurationString(int day, int hour, int minute, int sec) {
    String pattern = "{0,number,00}:{1,number,00}:{2,number,00}:{3,number,00}"; //$NON-NLS-1$
    return MessageFormat.format(pattern, day, hour, minute, sec);
  }

}
