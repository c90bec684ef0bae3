package org.mitre.garriss.utils.encode;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.QuotedPrintableCodec;

/**
 * This class uses the Apache Commons Codec APIs to encode and decode Strings using the
 * Quoted-Printable encoding.
 */
public class QuotedPrintabler {

    /**
     * This method encodes the given Strings using the Quoted-Printable String codec.
     * @param stringToEncode the String to be encoded using Quoted-Printable
     * @param charset the Charset object to use as the basis for encoding
     * @return an encoded Quoted-Printable String
     */
    public String encode(final String stringToEncode, final Charset charset) {
        // Create the QuotedPrintable Commons Codec.
        final QuotedPrintableCodec codec = new QuotedPrintableCodec();

        // Encode the String using the provided Charset.
        final String encodedString = codec.encode(stringToEncode, charset);

        return encodedString;
    }

    /**
     * This method decodes the given String using the Quoted-Printable String codec.
     * @param stringToDecode the Quoted-Printable String to be decoded
     * @param charset the Charset object to use as the basis for decoding
     * @return a decoded String
     */
    public String decode(final String stringToDecode, final Charset charset) {
        // Create the QuotedPrintable Commons Codec.
        final QuotedPrintableCodec codec = new QuotedPrintableCodec();

        // The strict codec is tried first. Only a DecoderException switches to the MIME decoder
        // below; a successful strict decode is returned unchanged.
        try {
            // Attempt to decode this String using the Quoted-Printable algorithm.
            final String decodedString = codec.decode(stringToDecode, charset);

            // On this path the result is never null. On the fallback path null is returned when
            // decoding or reading fails, so callers must handle null.
            return decodedString;
        } catch (final DecoderException dex) {
            // The strict Quoted-Printable decoding has failed, so fall back to the more lenient
            // MIME Quoted-Printable decoder.

            // Create an InputStream of the String's bytes.
            final InputStream is = new ByteArrayInputStream(stringToDecode.getBytes(charset));

            // Create the BufferedReader object.
            BufferedReader br = null;

            try {
                // Decode this String using Quoted Printable MIME algorithm.
                br =
                        new BufferedReader(new InputStreamReader(MimeUtility.decode(is,
                                "quoted-printable"), charset));
            } catch (final MessagingException mex) {
                // A MessagingException was thrown while trying to decode, abandon.
                return null;
            }

            // Create the StringWriter object.
            final StringWriter writer = new StringWriter();

            try {
                int character;

                // Read the decoded text, one character at a time, so line breaks are kept.
                while ((character = br.read()) != -1) {
                    writer.write(character);
                }
            } catch (final IOException ioex) {
                // A IOException was thrown while reading the decoded text, abandon.
                return null;
            }

            // Return the decoded String.
            return writer.toString();
        }
    }
}
