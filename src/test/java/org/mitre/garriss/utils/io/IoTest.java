/*
 * Tests the file readers and the text comparator on files written into a JUnit temporary folder,
 * which is removed after each test.
 */
package org.mitre.garriss.utils.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates a new uniquely named file and writes the text as UTF-8, which every read or compare
     * call then names as its charset.
     */
    private File write(final String text) throws IOException {
        final File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void readsTextAndBinaryFiles() throws IOException {
        final File file = write("café\n");
        // Zero and 0xff bytes check that the binary reader returns bytes untouched by any
        // character decoding.
        final byte[] bytes = {0, 1, (byte) 0xff};
        final File binary = folder.newFile();
        Files.write(binary.toPath(), bytes);

        assertEquals("café\n", new TextFileReader().readFileToString(file.getPath(), StandardCharsets.UTF_8));
        assertArrayEquals(bytes, new BinaryFileReader().readFileToByteArray(binary));
    }

    @Test
    public void comparesTextFilesIgnoringWhiteSpaceAndCase() throws IOException {
        final File first = write("Hello World\n");
        final TextFileComparator comparator = new TextFileComparator();

        // A leading space, a tab and different case still compare equal; a missing word does not.
        assertTrue(comparator.compare(first, StandardCharsets.UTF_8, write(" hello\tworld"), StandardCharsets.UTF_8));
        assertFalse(comparator.compare(first, StandardCharsets.UTF_8, write("hello"), StandardCharsets.UTF_8));
    }
}
