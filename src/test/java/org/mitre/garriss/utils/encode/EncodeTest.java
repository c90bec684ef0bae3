/*
 * Round-trips sample text through the Base64 and quoted-printable encoders and checks how
 * malformed quoted-printable input is still decoded.
 */
package org.mitre.garriss.utils.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EncodeTest {

    @Test
    public void encodesAndDecodesBase64() {
        final Base64er base64er = new Base64er();

        assertEquals("aGVsbG8=", base64er.encode("hello".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals("hello".getBytes(StandardCharsets.US_ASCII), base64er.decode("aGVsbG8="));
    }

    @Test
    public void encodesAndDecodesQuotedPrintable() {
        final QuotedPrintabler quotedPrintabler = new QuotedPrintabler();

        // The non-ASCII letter becomes two escaped bytes in UTF-8, and a literal equals sign is
        // itself escaped as =3D.
        assertEquals("caf=C3=A9 =3D", quotedPrintabler.encode("café =", StandardCharsets.UTF_8));
        assertEquals("café =", quotedPrintabler.decode("caf=C3=A9 =3D", StandardCharsets.UTF_8));
    }

    @Test
    public void fallsBackToMimeDecodingWhenStrictDecodingFails() {
        // "=ZZ" is no hex escape: the strict codec refuses it, the MIME decoder keeps it.
        assertEquals("a=b=ZZ", new QuotedPrintabler().decode("a=3Db=ZZ", StandardCharsets.UTF_8));
        // A CRLF in the input survives decoding unchanged beside the kept invalid escape.
        assertEquals("a\r\nb=ZZ", new QuotedPrintabler().decode("a\r\nb=ZZ", StandardCharsets.UTF_8));
    }
}
