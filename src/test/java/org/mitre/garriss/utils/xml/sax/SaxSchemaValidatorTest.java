/*
 * Runs the SAX schema validator against a small schema and checks where each failure lands in
 * ValidationResults: content breaking the schema is a plain error, malformed XML or a refused DTD
 * one fatal error, and a missing schema file a fixed fatal message.
 */
package org.mitre.garriss.utils.xml.sax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaxSchemaValidatorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The same validator is reused for successive calls within a test, and each call returns its
     * own results.
     */
    private final SaxSchemaValidator validator = new SaxSchemaValidator();

    private String schema() throws Exception {
        // The fixed file name lets this helper run only once per test, since newFile refuses an
        // existing file.
        final File schema = folder.newFile("a.xsd");
        Files.write(schema.toPath(), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
                + "<xs:element name='a' type='xs:int'/></xs:schema>").getBytes(StandardCharsets.UTF_8));
        return schema.getPath();
    }

    @Test
    public void validatesXmlAgainstASchemaFile() throws Exception {
        final String schema = schema();

        final ValidationResults valid = validator.validate("<a>5</a>", schema);
        assertTrue(valid.isValid());
        assertTrue(valid.getErrors().isEmpty());

        final ValidationResults wrongType = validator.validate("<a>five</a>", schema);
        assertFalse(wrongType.isValid());
        assertFalse(wrongType.getErrors().isEmpty());
        // A value of the wrong type is recoverable, so it goes to errors and leaves fatal errors
        // empty.
        assertTrue(wrongType.getFatalErrors().isEmpty());

        final ValidationResults notWellFormed = validator.validate("<a>5</b>", schema);
        assertFalse(notWellFormed.isValid());
        // Exactly one fatal error, since the handler rethrows it and parsing stops at the
        // mismatched end tag.
        assertEquals(1, notWellFormed.getFatalErrors().size());

        // The outside document may not make the validator read other files.
        final String dtd = folder.newFile("a.dtd").toURI().toString();
        final ValidationResults externalDtd = validator.validate("<!DOCTYPE a SYSTEM '" + dtd + "'><a>5</a>", schema);
        assertFalse(externalDtd.isValid());
        assertEquals(1, externalDtd.getFatalErrors().size());
    }

    @Test
    public void missingSchemaFileIsAFatalError() {
        final ValidationResults results = validator.validate("<a>5</a>", new File(folder.getRoot(), "none.xsd").getPath());

        assertFalse(results.isValid());
        assertEquals(Collections.singletonList("Non-existent or unreadable policy schema file!"),
                results.getFatalErrors());
    }

    @Test
    public void brokenSchemaIsNotValid() {
        // This overload takes StreamSources directly; a schema naming an unknown type only has to
        // make the result invalid, whichever list holds the message.
        final ValidationResults results = validator.validate(new StreamSource(new StringReader("<a>5</a>")),
                new StreamSource(new StringReader("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
                        + "<xs:element name='a' type='xs:nosuch'/></xs:schema>")));

        assertFalse(results.isValid());
    }
}
