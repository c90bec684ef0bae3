package org.mitre.garriss.utils.email;

import java.util.ArrayList;
import java.util.List;

import org.mitre.garriss.utils.regex.Regexer;

/**
 * This class finds all URLs within a String. Every regular expression is tested with every String.
 * This class doesn't care about if the URL is malicious or not, just if it is a URL.
 */
public class UrlFinder {

    /**
     * The regular expression for any URL that begins with "http://".
     */
    private static final String HTTP_REGEX = "http://";

    /**
     * The regular expression for any URL that begins with "www.".
     */
    private static final String WWW_REGEX = "www\\.";

    /**
     * This method returns a List of all the regular expressions that this class detects.
     * @return a List of the regular expressions that this class detects.
     */
    public static final List<String> getRegularExpressions() {
        // A new list is built on every call, so callers may modify it. The order matches the order
        // detect, count and getAll test the patterns. A new pattern has to be added to all four
        // methods.
        final List<String> regexes = new ArrayList<String>();

        // Testing for URLs that start with "http://".
        regexes.add(HTTP_REGEX);

        // Testing for URLs that start with "www.".
        regexes.add(WWW_REGEX);

        return regexes;
    }

    /**
     * This method detects if a String has a URL in it.
     * @param content the String to test for URLs
     * @return true if the String has a URL in it, false otherwise
     */
    public static final boolean detect(final String content) {
        // Set found to false every time this method is called.
        boolean found = false;

        // Testing for URLs that start with "http://".
        found = Regexer.detect(content, HTTP_REGEX);
        if (found) {
            return true;
        }

        // Testing for URLs that start with "www.".
        found = Regexer.detect(content, WWW_REGEX);
        if (found) {
            return true;
        }

        // No URLs were found, so return false.
        return false;
    }

    /**
     * This method counts the number of URLs in a String.
     * @param content the String to test for URLs
     * @return counts all URLs in a String
     */
    public static final int count(final String content) {
        // Declares the total number of URLs regex matches variable.
        int totalNumberOfMatches = 0;

        // Testing for URLs that start with "http://".
        totalNumberOfMatches += Regexer.count(content, HTTP_REGEX);

        // Testing for URLs that start with "www.".
        totalNumberOfMatches += Regexer.count(content, WWW_REGEX);

        // Counts from each pattern are added together without removing overlaps between patterns.
        // An address containing both prefixes can therefore add to the total more than once.
        return totalNumberOfMatches;
    }

    /**
     * This method returns a List of all the URL regular expression matches in a String.
     * @param content the String to search for URLs
     * @return a List of matches for all the URLs in the String
     */
    public static final List<String> getAll(final String content) {
        // Creates the total matches List.
        final List<String> totalMatches = new ArrayList<String>();

        // Adding all the URLs that start with "http://".
        totalMatches.addAll(Regexer.getAll(content, HTTP_REGEX));

        // Adding all the URLs that start with "www.".
        totalMatches.addAll(Regexer.getAll(content, WWW_REGEX));

        // Returning the List of the matches.
        return totalMatches;
    }
}
