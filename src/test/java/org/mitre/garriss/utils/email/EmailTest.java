/*
 * Exercises the email utilities through their static methods: URL and encoded-word search,
 * uuencoded block extraction, header unfolding, and RFC 822 date parsing and field validation.
 * Each test pairs matching samples with a non-matching one, and each field validator returns an
 * empty string on success or a readable message.
 */
package org.mitre.garriss.utils.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class EmailTest {

    @Test
    public void findsUrls() {
        final String text = "see http://a.org and WWW.b.org";

        assertTrue(UrlFinder.detect(text));
        assertEquals(2, UrlFinder.count(text));
        // Only the prefix is returned, not the whole address, and the uppercase prefix matches as
        // written, so the search ignores case.
        assertEquals(Arrays.asList("http://", "WWW."), UrlFinder.getAll(text));
        assertFalse(UrlFinder.detect("no address here"));
    }

    @Test
    public void findsCountsAndRemovesEncodedWords() {
        final String subject = "Re: =?UTF-8?B?SGk=?= =?ISO-8859-1?Q?caf=E9?= ok";

        assertTrue(EncodedWord.find(subject));
        assertEquals(2, EncodedWord.count(subject));
        // Both encoded words vanish but the spaces around them stay, so "Re: " + " " + " ok"
        // leaves three spaces after the colon.
        assertEquals("Re:   ok", EncodedWord.remove(subject));
        assertFalse(EncodedWord.find("Re: plain"));
    }

    @Test
    public void findsUuencodedBlocks() {
        final String block = "begin 644 a.txt\r\n#86)C\r\n`\r\nend";
        // Two identical blocks between other CRLF lines check that successive matches are found
        // and returned without the trailing line break.
        final String message = "text\r\n" + block + "\r\nmore\r\n" + block + "\r\n";

        assertTrue(Uuencode.detect(message));
        assertEquals(2, Uuencode.count(message));
        assertEquals(Arrays.asList(block, block), Uuencode.getAll(message));
        // The same block with bare LF line endings is not detected, so a block needs CRLF.
        assertFalse(Uuencode.detect("begin 644 a.txt\n#86)C\n`\nend"));
    }

    @Test
    public void unfoldsHeaders() {
        // A CRLF followed by a tab or a space collapses into one space.
        assertEquals("Subject: a b c", Unfolder.unfoldAndReplace("Subject: a\r\n\tb\r\n c"));
        // Only the folded break becomes a space; a tab not after a CRLF is kept.
        assertEquals("a b\tc", Unfolder.unfoldWhitespace("a\r\n\tb\tc"));
        assertEquals("a b", Unfolder.replaceTabsWithSpaces("a\tb"));
    }

    @Test
    public void parsesRfc822Dates() {
        assertEquals(1057049557000L,
                Rfc822DateParserValidator.parseRfc822DateString("Tue, 1 Jul 2003 10:52:37 +0200").getTime());
        // Without seconds and with a two-digit year, the result is 37000 ms below the one above,
        // exactly the 37 missing seconds, so the short year resolves to the same year.
        assertEquals(1057049520000L,
                Rfc822DateParserValidator.parseRfc822DateString("1 Jul 03 10:52 +0200").getTime());
        assertNull(Rfc822DateParserValidator.parseRfc822DateString("yesterday at noon"));
    }

    @Test
    public void parsesRfc822DatesUnderAnotherDefaultLocale() throws Exception {
        final Locale defaultLocale = Locale.getDefault();
        // The default locale is process-wide, so the finally block restores it for later tests.
        Locale.setDefault(Locale.GERMANY);
        // A fresh class loader builds the date formats while the default locale is German.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{
                Rfc822DateParserValidator.class.getProtectionDomain().getCodeSource().getLocation()}, null)) {
            // With a null parent the loader does not delegate to the test's loader, so the class
            // is loaded and initialized anew; reflection is needed because this copy is a
            // different class.
            final Method parse = loader.loadClass(Rfc822DateParserValidator.class.getName())
                    .getMethod("parseRfc822DateString", String.class);
            assertEquals(new Date(1057049557000L), parse.invoke(null, "Tue, 1 Jul 2003 10:52:37 +0200"));
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    @Test
    public void validatesDateFieldsWithMessages() {
        assertEquals("", Rfc822DateParserValidator.validateDayOfTheWeek("tue"));
        // Length is checked before the name, and lowercase "tue" passes, so the name match ignores
        // case.
        assertEquals("The day of the week must be 3 characters.",
                Rfc822DateParserValidator.validateDayOfTheWeek("Tues"));
        assertEquals("Xyz is not a valid day of the week.",
                Rfc822DateParserValidator.validateDayOfTheWeek("Xyz"));
        assertEquals("", Rfc822DateParserValidator.validateDay("31"));
        assertEquals("Day must be greater than 0, but it is 0", Rfc822DateParserValidator.validateDay("0"));
        assertEquals("Day must be less than 32, but it is 32", Rfc822DateParserValidator.validateDay("32"));
        assertEquals("Day must be an integer, but it is x", Rfc822DateParserValidator.validateDay("x"));
        assertEquals("", Rfc822DateParserValidator.validateMonth("JAN"));
        assertEquals("January is not a valid month.", Rfc822DateParserValidator.validateMonth("January"));
        assertEquals("", Rfc822DateParserValidator.validateYear("2003"));
        assertEquals("Year must be equal to or less than this year, but it is 9999",
                Rfc822DateParserValidator.validateYear("9999"));
        // 24 is accepted: the bound is less than 25, not less than 24.
        assertEquals("", Rfc822DateParserValidator.validateHour("24"));
        assertEquals("Hour must less than 25, but it is 25", Rfc822DateParserValidator.validateHour("25"));
        assertEquals("", Rfc822DateParserValidator.validateMinute("59"));
        assertEquals("Minutes must less than 60, but it is 60", Rfc822DateParserValidator.validateMinute("60"));
        assertEquals("", Rfc822DateParserValidator.validateSecond(""));
        assertEquals("Seconds must be an integer, but it is s", Rfc822DateParserValidator.validateSecond("s"));
        assertEquals("", Rfc822DateParserValidator.validateTimeZone("0200"));
        assertEquals("The time zone must be 4 characters.", Rfc822DateParserValidator.validateTimeZone("200"));
        assertEquals("The time zone must be an integer, but it is 02ab",
                Rfc822DateParserValidator.validateTimeZone("02ab"));
        assertEquals("", Rfc822DateParserValidator.validatePlusOrMinus("-"));
        assertEquals("The time zone must be preceded by a plus or a minus, but there was a *",
                Rfc822DateParserValidator.validatePlusOrMinus("*"));
    }
}
