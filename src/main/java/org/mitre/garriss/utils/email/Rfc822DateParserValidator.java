package org.mitre.garriss.utils.email;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This final class contains static methods that parse and validate RFC 822 date fields.
 */
public final class Rfc822DateParserValidator {

    /**
     * These are the SimpleDateFormats for all RFC 822 dates.
     */
    public static final SimpleDateFormat[] rfc822DateFormats = new SimpleDateFormat[]{new SimpleDateFormat(
            "EEE, d MMM yy HH:mm:ss z", Locale.US), new SimpleDateFormat("EEE, d MMM yy HH:mm z",
            Locale.US), new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US), new SimpleDateFormat(
            "EEE, d MMM yyyy HH:mm z", Locale.US), new SimpleDateFormat("d MMM yy HH:mm z", Locale.US),
            new SimpleDateFormat("d MMM yy HH:mm:ss z", Locale.US), new SimpleDateFormat(
            "d MMM yyyy HH:mm z", Locale.US), new SimpleDateFormat("d MMM yyyy HH:mm:ss z", Locale.US)};

    /**
     * This method parses the given String as an RFC 822 date. If the date cannot be successfully
     * parsed into a java.util.Date, null is returned.
     * @param dateString the RFC 822 String date to be parsed
     * @return a java.util.Date object of the parsed date if successfully parsed, null otherwise
     */
    public static final Date parseRfc822DateString(final String dateString) {
        // Create a Date object.
        Date date = null;

        // Loop through all the RFC 822 SimpleDateFormats.
        for (final SimpleDateFormat sdf : rfc822DateFormats) {
            // Formats are tried in array order and the first one that parses wins. parse() throws
            // on failure instead of returning null, so date stays null until some format succeeds.
            try {
                // Try to parse the date with a copy, as a shared SimpleDateFormat is not thread-safe.
                date = ((SimpleDateFormat) sdf.clone()).parse(dateString);
            } catch (final ParseException ex) {
                // Ignore all ParseExceptions. It just means it wasn't parsed properly.
            }

            // If the date was parsed correctly, the date shouldn't be null.
            if (date != null) {
                // Later formats are never tried once one succeeds, so a string that two formats
                // accept always gets the earlier format's reading.
                return date;
            }
        }

        // The date was never set, so no SimpleDateFormat could parse the String.
        return null;
    }

    /**
     * This is a helper method that validates this field for a Day of the Week. If this String is
     * not in correct RFC 822 format, an error message is returned. Otherwise, a blank is returned.
     * @param dayOfTheWeek the Day of the Week (of the date field) to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateDayOfTheWeek(final String dayOfTheWeek) {
        // An empty Day of the Week is allowed.
        if (!dayOfTheWeek.isEmpty()) {
            // If the dayOfTheWeek String isn't 3 characters.
            if (dayOfTheWeek.length() != 3) {
                // The dayOfTheWeek String isn't the correct length.
                return "The day of the week must be 3 characters.";
            } else if (!dayOfTheWeek.equalsIgnoreCase("Mon") && !dayOfTheWeek.equalsIgnoreCase("Tue")
                    && !dayOfTheWeek.equalsIgnoreCase("Wed") && !dayOfTheWeek.equalsIgnoreCase("Thu")
                    && !dayOfTheWeek.equalsIgnoreCase("Fri") && !dayOfTheWeek.equalsIgnoreCase("Sat")
                    && !dayOfTheWeek.equalsIgnoreCase("Sun")) {
                // The dayOfTheWeek is invalid.
                return dayOfTheWeek + " is not a valid day of the week.";
            }
        }

        // A blank means the Day of the Week field is successful.
        return "";
    }

    /**
     * This is a helper method that validates this field for a Day (of the month). If this String
     * is not in correct RFC 822 format, an error message is returned. Otherwise, a blank is
     * returned.
     * @param day the Day of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateDay(final String day) {
        // parseInt accepts a leading sign and leading zeros, so "+5" and "05" both pass as 5. An
        // empty string throws NumberFormatException and produces the integer error message.
        try {
            // Convert the day String to an integer.
            final int dayAsInt = Integer.parseInt(day);

            // The range 1 to 31 is checked without regard to the month, so "31" passes even when
            // the month is Feb.
            if (dayAsInt < 1) {
                // Day is less than 1, not valid.
                return "Day must be greater than 0, but it is " + day;
            } else if (dayAsInt > 31) {
                // Day is greater than 31, not valid.
                return "Day must be less than 32, but it is " + day;
            }
        } catch (final NumberFormatException ex) {
            // Day isn't an integer, return an error.
            return "Day must be an integer, but it is " + day;
        }

        // The Day field was verified successfully.
        return "";
    }

    /**
     * This is a helper method that validates this field for a month. If this String is not in
     * correct RFC 822 format, an error message is returned. Otherwise, a blank is returned.
     * @param month the month of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateMonth(final String month) {
        // The comparison ignores case, so "jan", "Jan" and "JAN" all pass. Only the three-letter
        // abbreviations are accepted, so "January" is rejected. A null month throws
        // NullPointerException.
        if (!month.equalsIgnoreCase("Jan") && !month.equalsIgnoreCase("Feb")
                && !month.equalsIgnoreCase("Mar") && !month.equalsIgnoreCase("Apr")
                && !month.equalsIgnoreCase("May") && !month.equalsIgnoreCase("Jun")
                && !month.equalsIgnoreCase("Jul") && !month.equalsIgnoreCase("Aug")
                && !month.equalsIgnoreCase("Sep") && !month.equalsIgnoreCase("Oct")
                && !month.equalsIgnoreCase("Nov") && !month.equalsIgnoreCase("Dec")) {
            // The month doesn't match as a valid month.
            return month + " is not a valid month.";
        }

        // The Month field was verified successfully.
        return "";
    }

    /**
     * This method verifies a year field. If this String is not in correct RFC 822 format, an error
     * message is returned. Otherwise, a blank is returned.
     * @param year the year of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateYear(final String year) {
        // Get the current year.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // The current year comes from a Calendar in the default time zone and locale, and it is
        // read on every call.
        try {
            // Convert the String year into an integer.
            final int yearAsInt = Integer.parseInt(year);

            // Only an upper bound is checked. Two-digit years such as "99", and "0" or negative
            // years, pass as long as they parse.
            if (yearAsInt > currentYear) {
                // The year is greater than this year, wrong format.
                return "Year must be equal to or less than this year, but it is " + year;
            }
        } catch (final NumberFormatException ex) {
            // The year isn't an integer, return an error.
            return "Year must be an integer, but it is " + year;
        }

        // The Year field was verified successfully.
        return "";
    }

    /**
     * This method verifies the hour field of this date. If this String is not in correct RFC 822
     * format, an error message is returned. Otherwise, a blank is returned.
     * @param hour the hour of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateHour(final String hour) {
        // Accepted values run from 0 through 24 inclusive. An empty string fails to parse and
        // returns the integer error message.
        try {
            // Convert the hour String into an int.
            final int hourAsInt = Integer.parseInt(hour);

            // The upper check is strictly greater than 24, so "24" is accepted.
            if (hourAsInt > 24) {
                // The hour is greater than 24.
                return "Hour must less than 25, but it is " + hour;
            } else if (hourAsInt < 0) {
                // The hour is less than 0.
                return "Hour must 00 or more, but it is " + hour;
            }
        } catch (final NumberFormatException ex) {
            // The hour String isn't an integer.
            return "Hour must be an integer, but it is " + hour;
        }

        // The Hour field was verified successfully.
        return "";
    }

    /**
     * This method verifies the minute field of this date. If this String is not in correct RFC 822
     * format, an error message is returned. Otherwise, a blank is returned.
     * @param minute the minute of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateMinute(final String minute) {
        // Accepted values run from 0 through 59 inclusive. Unlike seconds, an empty minute is not
        // allowed and fails at parseInt.
        try {
            // Convert the minute String into an int.
            final int minAsInt = Integer.parseInt(minute);

            if (minAsInt > 59) {
                // The minutes are greater than 59.
                return "Minutes must less than 60, but it is " + minute;
            } else if (minAsInt < 0) {
                // The minutes are less than 0.
                return "Minutes must be positive, but it is " + minute;
            }
        } catch (final NumberFormatException ex) {
            // The minutes String isn't an integer.
            return "Minutes must be an integer, but it is " + minute;
        }

        // The minutes field was verified successfully.
        return "";
    }

    /**
     * This method verifies the second field if it is present in this date. If this String is not in
     * correct RFC 822 format, an error message is returned. Otherwise, a blank is returned.
     * @param second the second of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateSecond(final String second) {
        // An empty string means the seconds field is absent and passes. Any non-empty value must
        // parse and lie between 0 and 59 inclusive.
        if (!second.isEmpty()) {
            // If the second is present.
            try {
                // Convert the seconds String into an int.
                final int secAsInt = Integer.parseInt(second);

                if (secAsInt > 59) {
                    // The seconds are greater than 59.
                    return "Seconds must be less than 60, but it is " + second;
                } else if (secAsInt < 0) {
                    // The seconds are less than 0.
                    return "Seconds must be 0 or more, but it is " + second;
                }
            } catch (final NumberFormatException ex) {
                // The seconds String isn't an integer.
                return "Seconds must be an integer, but it is " + second;
            }
        }

        // The second field was verified successfully.
        return "";
    }

    /**
     * This method verifies the time zone fields for this date. If the time zone String is not in
     * correct RFC 822 format, an error message is returned. Otherwise, a blank is returned.
     * @param timeZone the time zone of this date to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validateTimeZone(final String timeZone) {
        // This checks only the four characters after the sign, which validatePlusOrMinus checks
        // separately. Only the length and integer form are tested, not the hour and minute ranges,
        // so "9999" passes. parseInt also accepts a sign, so "-500" passes too.
        if (timeZone.length() != 4) {
            // The timeZone String isn't the correct length.
            return "The time zone must be 4 characters.";
        } else {
            // The parsed value is discarded; parsing is used only as a test that the text is
            // numeric.
            try {
                // Try to convert the time zone String into an integer.
                Integer.parseInt(timeZone);
            } catch (final NumberFormatException ex) {
                // The timeZone String isn't an integer, return an error.
                return "The time zone must be an integer, but it is " + timeZone;
            }
        }

        // The time zone field was verified successfully.
        return "";
    }

    /**
     * This method verifies the + or - that comes before the time zone in this date field. If the
     * String is not correct RFC 822 format, an error message is returned. Otherwise, a blank is
     * returned.
     * @param plusOrMinus the plus or minus to be validated
     * @return an empty String if this field verified, a String message otherwise
     */
    public static final String validatePlusOrMinus(final String plusOrMinus) {
        // Calling equals on the literal avoids a NullPointerException. A null argument yields a
        // message that ends in "null". Multi-character strings such as "+-" are rejected.
        if (!"+".equals(plusOrMinus) && !"-".equals(plusOrMinus)) {
            // The plus or minus is anything other than a plus or minus.
            return "The time zone must be preceded by a plus or a minus, but there was a "
                    + plusOrMinus;
        }

        // The plus or minus field was verified successfully.
        return "";
    }
}
