package org.mitre.garriss.utils.email;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains static methods that parse and test Strings for RFC 2047 encoded-words.
 * RFC 2047 is often referred to as MIME Part 3.
 */
public class EncodedWord {

    /**
     * The regular expression for an encoded-word as defined in section 2 of RFC 2047.
     */
    private static final String ENCODED_WORD_REGEX = "=\\?\\p{ASCII}+?\\?[QqBb]\\?\\p{ASCII}+?\\?=";

    /**
     * This method detects if any encoded-words are in the provided String.
     * @param stringToTest the String to be tested for finding encoded-words
     * @return true if this String has at least one encoded-word, false otherwise
     */
    public static final boolean find(final String stringToTest) {
        // Create a String Pattern using the ENCODED_WORD_REGEX variable.
        final Pattern pattern = Pattern.compile(ENCODED_WORD_REGEX);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(stringToTest);

        // Return true if the Matcher object matches anything.
        return matcher.find();
    }

    /**
     * This method counts the number of encoded-words in the provided String.
     * @param stringToTest the String to be tested for number of encoded-words.
     * @return the number of encoded-words in the String, 0 if none.
     */
    public static final int count(final String stringToTest) {
        // Create a String Pattern using the ENCODED_WORD_REGEX variable.
        final Pattern pattern = Pattern.compile(ENCODED_WORD_REGEX);

        // Create a Matcher object.
        final Matcher matcher = pattern.matcher(stringToTest);

        // The number of matches.
        int count = 0;

        // Each find() resumes after the previous match, and the lazy quantifiers stop at the first
        // "?=". So adjacent words such as "=?a?B?x?= =?b?Q?y?=" count as two, not one.
        while (matcher.find()) {
            // Increase the count by one.
            count++;
        }

        // Return the number of matches.
        return count;
    }

    /**
     * This method removes all encoded-words in the provided String.
     * @param stringToClean the String to be cleaned
     * @return the clean String, no encoded-words
     */
    public static final String remove(final String stringToClean) {
        // Only the encoded-words are removed and the whitespace around them stays, so "a =?x?Q?y?=
        // b" becomes "a  b" with two spaces. The pattern is compiled again on every call.
        return stringToClean.replaceAll(ENCODED_WORD_REGEX, "");
    }
}
