package org.mitre.garriss.utils.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mitre.garriss.utils.regex.Regexer;

/**
 * This class finds javascript attacks within a String. This includes javascript:, data:text and
 * Event Handlers, such as onClick.
 */
public class JavascriptFinder {

    /**
     * The regular expression for an opening script tag, including any attributes.
     */
    private static final String SCRIPT_TAG_REGEX = "<script(\\p{ASCII}*?)>";

    /**
     * The javascript Event Handler names to search for.
     */
    private static final String[] EVENT_REGEXES = new String[] {"onAbort", "onActivate",
        "onAfterprint", "onAfterupdate", "onBeforeactivate", "onBeforecopy", "onBeforecut",
        "onBeforedeactivate", "onBeforeeditfocus", "onBeforepaste", "onBeforeprint",
        "onBeforeunload", "onBeforeupdate", "onBlur", "onBounce", "onCancel", "onCanplay",
        "onCanplaythrough", "onCellchange", "onChange", "onClick", "onClose", "onContextmenu",
        "onControlSelect", "onCopy", "onCuechange", "onCut", "onDataavailable", "onDatasetchanged",
        "onDatasetcomplete", "onDblClick", "onDeactivate", "onDrag", "onDragend", "onDragenter",
        "onDragexit", "onDragleave", "onDragover", "onDragstart", "onDrop", "onDurationchange",
        "onEmptied", "onEnded", "onError", "onErrorupdate", "onFilterchange", "onFinish",
        "onFocus", "onFocusin", "onFocusout", "onHashchange", "onHelp", "onInput", "onInvalid",
        "onKeydown", "onKeypress", "onKeyup", "onLoad", "onLoadeddata", "onLoadedmetadata",
        "onLoadstart", "onLosecapture", "onMessage", "onMousedown", "onMouseenter", "onMouseleave",
        "onMousemove", "onMouseout", "onMouseover", "onMouseup", "onMousewheel", "onMove",
        "onMoveend", "onMovestart", "onOffline", "onOnline", "onPagehide", "onPageshow", "onPaste",
        "onPause", "onPlaying", "onPopstate", "onProgress", "onPropertychange", "onRatechange",
        "onReadystatechange", "onReset", "onResize", "onResizeend", "onResizestart", "onRowenter",
        "onRowexit", "onRowsdelete", "onRowsinserted", "onScroll", "onSearch", "onSeeked",
        "onSeeking", "onSelect", "onSelectionchange", "onSelectstart", "onShow", "onStalled",
        "onStart", "onStop", "onStorage", "onSubmit", "onSuspend", "onTimeupdate", "onUnload",
        "onVolumechange", "onWaiting"};

    /**
     * The regular expression for "javascript:" URIs.
     */
    private static final String JAVASCRIPT_URI_REGEX = "javascript:";

    /**
     * The regular expression for Base64 javascript data URIs.
     */
    private static final String JAVASCRIPT_DATA_URI_REGEX = "data:text/javascript;base64";

    /**
     * The regular expression for Base64 HTML data URIs.
     */
    private static final String HTML_DATA_URI_REGEX = "data:text/html;base64";

    /**
     * This method returns a List of all the regular expressions that this class detects.
     * @return a List of the regular expressions that this class detects.
     */
    public static final List<String> getRegularExpressions() {
        // The order here is the script tag, the URI patterns, then the event names. detect, count
        // and getAll test the event names before the URI patterns, so a position in this list does
        // not match the order of getAll results.
        final List<String> regexes = new ArrayList<String>();

        // Testing for <script> tags.
        regexes.add(SCRIPT_TAG_REGEX);

        // Testing for "javascript:" URIs.
        regexes.add(JAVASCRIPT_URI_REGEX);

        // Testing for "data:text/javascript;base64" URIs.
        regexes.add(JAVASCRIPT_DATA_URI_REGEX);

        // Testing for "data:text/html;base64" URIs.
        regexes.add(HTML_DATA_URI_REGEX);

        // Adding all the event handler javascript attacks.
        regexes.addAll(Arrays.asList(EVENT_REGEXES));

        return regexes;
    }

    /**
     * This method detects if a String has any javascript attacks in it.
     * @param content the String to test for javascript attacks
     * @return true if the String has javascript attacks in it, false otherwise
     */
    public static final boolean detect(final String content) {
        // Set found to false every time this method is called.
        boolean found = false;

        // Testing for <script> tags.
        found = Regexer.detect(content, SCRIPT_TAG_REGEX);
        // Every check returns on its first hit, so later patterns are not tested once one is
        // found. The result is the same whichever pattern matched.
        if (found) {
            return true;
        }

        // Testing for the event handler javascript attacks.
        for (final String regex : EVENT_REGEXES) {
            // Event names are tested in array order, and the loop stops at the first one found.
            found = Regexer.detect(content, regex);
            if (found) {
                return true;
            }
        }

        // Testing for "javascript:" URIs.
        found = Regexer.detect(content, JAVASCRIPT_URI_REGEX);
        // The URI patterns are reached only when neither a script tag nor any event name was
        // found.
        if (found) {
            return true;
        }

        // Testing for "data:text/javascript;base64" URIs.
        found = Regexer.detect(content, JAVASCRIPT_DATA_URI_REGEX);
        if (found) {
            return true;
        }

        // Testing for "data:text/html;base64" URIs.
        found = Regexer.detect(content, HTML_DATA_URI_REGEX);
        // The two data URI patterns differ only in the media type. Each must be listed here and in
        // count, getAll and getRegularExpressions.
        if (found) {
            return true;
        }

        // No javascript attacks were found, so return false.
        return false;
    }

    /**
     * This method counts the number of javascript attacks in a String.
     * @param content the String to test for javascript attacks
     * @return counts all javascript attacks in a String
     */
    public static final int count(final String content) {
        // Declares the total number of javascript attacks regex matches variable.
        int totalNumberOfMatches = 0;

        // Testing for <script> tags.
        totalNumberOfMatches += Regexer.count(content, SCRIPT_TAG_REGEX);

        // Testing for the event handler javascript attacks.
        for (final String regex : EVENT_REGEXES) {
            // Event names are not anchored, and some are prefixes of others, such as onDrag and
            // onDragend or onLoad and onLoadstart. One occurrence can therefore add to several
            // counts.
            totalNumberOfMatches += Regexer.count(content, regex);
        }

        // Testing for "javascript:" URIs.
        totalNumberOfMatches += Regexer.count(content, JAVASCRIPT_URI_REGEX);

        // Testing for "data:text/javascript;base64" URIs.
        totalNumberOfMatches += Regexer.count(content, JAVASCRIPT_DATA_URI_REGEX);

        // Testing for "data:text/html;base64" URIs.
        totalNumberOfMatches += Regexer.count(content, HTML_DATA_URI_REGEX);

        // The total sums every pattern independently, with no removal of overlaps between them.
        return totalNumberOfMatches;
    }

    /**
     * This method returns a List of all the javascript attacks in a String.
     * @param content the String to search for javascript attacks
     * @return a List of matches for all the javascript attacks in the String
     */
    public static final List<String> getAll(final String content) {
        // Creates the total matches List.
        final List<String> totalMatches = new ArrayList<String>();

        // Testing for <script> tags.
        totalMatches.addAll(Regexer.getAll(content, SCRIPT_TAG_REGEX));

        // Testing for the event handler javascript attacks.
        for (final String regex : EVENT_REGEXES) {
            // As in count, prefix names can yield several entries for one occurrence. Results are
            // grouped as script tags, then event names in array order, then the URI patterns.
            totalMatches.addAll(Regexer.getAll(content, regex));
        }

        // Testing for "javascript:" URIs.
        totalMatches.addAll(Regexer.getAll(content, JAVASCRIPT_URI_REGEX));

        // Testing for "data:text/javascript;base64" URIs.
        totalMatches.addAll(Regexer.getAll(content, JAVASCRIPT_DATA_URI_REGEX));

        // Testing for "data:text/html;base64" URIs.
        totalMatches.addAll(Regexer.getAll(content, HTML_DATA_URI_REGEX));

        // Returning the List of the matches.
        return totalMatches;
    }
}
