/*
 * Checks that the JavaScript finder matches script tags, event-handler attributes and javascript:
 * URIs whatever their case.
 */
package org.mitre.garriss.utils.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class JavascriptFinderTest {

    @Test
    public void findsScriptTagsEventHandlersAndUrisInAnyCase() {
        final String html = "<SCRIPT src=\"a.js\"><p onclick=\"x()\"><a href=\"javascript:go()\">";

        assertTrue(JavascriptFinder.detect(html));
        // Matches come back in document order and cover only the opening tag, the attribute name
        // and the scheme.
        assertEquals(Arrays.asList("<SCRIPT src=\"a.js\">", "onclick", "javascript:"),
                JavascriptFinder.getAll(html));
        assertEquals(3, JavascriptFinder.count(html));

        assertFalse(JavascriptFinder.detect("plain text, nothing to run"));
        assertEquals(0, JavascriptFinder.count("plain text, nothing to run"));
    }
}
