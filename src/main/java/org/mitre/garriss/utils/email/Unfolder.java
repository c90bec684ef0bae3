package org.mitre.garriss.utils.email;

/**
 * This final class contains static methods to "unfold" Strings, which are headers. This is defined
 * in section 2.2.3 of the Internet Message Format RFC 5322.
 */
public final class Unfolder {

    /**
     * This method replaces tabs with single spaces and then unfolds headers with CRLFs that are
     * followed by a space. Each of these sequences is replaced with a single space.
     * @param headers the headers that have folding whitespace to be unfolded
     * @return String with the folding whitespace removed and replaced with a single space
     */
    public static final String unfoldAndReplace(final String headers) {
        // Remove all "folding whitespace" by unfolding and replacing.
        return unfoldWhitespace(replaceTabsWithSpaces(headers));
    }

    /**
     * This method unfolds headers with CRLFs that have one whitespace (space or tab) after them.
     * Each of these sequences is replaced with a single space.
     * @param headers the headers that have folding whitespace to be unfolded
     * @return String with the folding whitespace removed and replaced with a single space
     */
    public static final String unfoldWhitespace(final String headers) {
        // This is only for " " and "\t".
        final String unfoldedHeaders = headers.replaceAll("\\r\\n( |\t)", " ");

        // Return unfolded headers.
        return unfoldedHeaders;
    }

    /**
     * This method replaces all tabs with single spaces. If a user has tab(s) separating normal
     * text, this method will also replace those tabs with single spaces.
     * @param headers the headers that have folding whitespace to be unfolded
     * @return String with tabs replaced by a single space
     */
    public static final String replaceTabsWithSpaces(final String headers) {
        // This replaces every tab, not only folding ones, so "a\tb" becomes "a b". Running it
        // before unfoldWhitespace turns CRLF-tab into CRLF-space, which the unfold step still
        // matches. Only one whitespace character after each CRLF is consumed, so "\r\n\t\tx" ends
        // up as "  x" with two spaces.
        final String cleanHeaders = headers.replaceAll("\t", " ");

        // Return the clean headers.
        return cleanHeaders;
    }
}
