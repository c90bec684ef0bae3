package org.mitre.garriss.utils.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains static methods that test a String against a given regular expression. The
 * regular expression is compiled case-insensitively, since HTML and URLs may be written in any case.
 */
public final class Regexer {

    /**
     * This method detects if the regular expression is found anywhere in a String.
     * @param content the String to test
     * @param regex the regular expression to search for
     * @return true if the String has at least one match, false otherwise
     */
    public static final boolean detect(final String content, final String regex) {
        // Create a case-insensitive Pattern of the regular expression.
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Return true if the Matcher object matches anything.
        return pattern.matcher(content).find();
    }

    /**
     * This method counts the number of matches of the regular expression in a String.
     * @param content the String to test
     * @param regex the regular expression to search for
     * @return the number of matches in the String, 0 if none
     */
    public static final int count(final String content, final String regex) {
        // Create a case-insensitive Pattern of the regular expression.
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(content);

        // The number of matches.
        int numberOfMatches = 0;

        // Each find() resumes after the previous match.
        while (matcher.find()) {
            // Increase the number of matches by one.
            numberOfMatches++;
        }

        // Return the number of matches.
        return numberOfMatches;
    }

    /**
     * This method returns a List of all the matches of the regular expression in a String.
     * @param content the String to search
     * @param regex the regular expression to search for
     * @return a List with the matched text of each match, in order
     */
    public static final List<String> getAll(final String content, final String regex) {
        // Create a case-insensitive Pattern of the regular expression.
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(content);

        // Create the list of matches.
        final List<String> matches = new ArrayList<String>();

        while (matcher.find()) {
            // Adding the whole text of each match.
            matches.add(matcher.group());
        }

        // Return the matches in the order they appear in the content.
        return matches;
    }
}
