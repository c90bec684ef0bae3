package org.mitre.garriss.utils.email;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class finds UUencoded code within a String. UUencoded text is usually encoded within an
 * email, which means that Java file handling and IO cannot be used to test for
 * "Content-Transfer-Encoding" values. The testing for a UUencoded attachment is based solely on the
 * String itself.
 */
public class Uuencode {

    /**
     * The regular expression for finding UUencoded code, which begins with "begin ", some 3 digits,
     * then the data, a backtick and a line break, then an "end".
     */
    private static final String UUENCODE_REGEX = "begin ([0-9]{3,3})(\\p{ASCII}+?)`\\r\\nend";

    /**
     * This method returns a String with the regular expression(s) that this class detects.
     * @return a String with the regular expressions that this class detects
     */
    public static final String getRegularExpression() {
        // This is the uncompiled pattern, and each method here compiles it again on every call. A
        // caller that compiles it gets the same matching as detect, count and getAll.
        return UUENCODE_REGEX;
    }

    /**
     * This method detects if a String has UUencoded text in it.
     * @param content the String to test for UUencoded text
     * @return true if the String has UUencoded text in it, false otherwise
     */
    public static final boolean detect(final String content) {
        // Create a String Pattern using the UUENCODE_REGEX variable.
        final Pattern pattern = Pattern.compile(UUENCODE_REGEX);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(content);

        // Return true if the Matcher object matches anything.
        return matcher.find();
    }

    /**
     * This method counts the number of UUencoded texts in a String.
     * @param content the String to test for number of UUencoded texts
     * @return counts all number of UUencoded texts in a String, 0 otherwise
     */
    public static final int count(final String content) {
        // Create a String Pattern using the UUENCODE_REGEX variable.
        final Pattern pattern = Pattern.compile(UUENCODE_REGEX);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(content);

        // Find all the Matcher object's number of matches.
        int numberOfMatches = 0;

        // The lazy data group stops at the first "`\r\nend", so two blocks in one string count as
        // two. The pattern needs exactly "begin ", three digits, and CRLF before "end". Text with
        // bare "\n" line endings or any non-ASCII character inside the block does not match.
        while (matcher.find()) {
            // Increase the number of matches by one.
            numberOfMatches++;
        }

        // The result is 0 when nothing matches, including for an empty string.
        return numberOfMatches;
    }

    /**
     * This method returns a List of all the UUencoded attachment raw Strings in a String.
     * @param content the String to search for UUencoded text
     * @return a List with all the raw Strings of UUencoded text
     */
    public static final List<String> getAll(final String content) {
        // Create a String Pattern using the UUENCODE_REGEX variable.
        final Pattern pattern = Pattern.compile(UUENCODE_REGEX);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(content);

        // Create the list of UUencoded matches.
        final List<String> matches = new ArrayList<String>();

        // group() with no argument returns the whole match from "begin" through "end", not the
        // captured mode digits or data.
        while (matcher.find()) {
            // Adding each UUencoded match.
            matches.add(matcher.group());
        }

        // Blocks are listed in the order they appear in the content.
        return matches;
    }
}
