/*
 * Compares two text files for equal content, ignoring all whitespace and letter case, with each
 * file read in its own charset through TextFileReader.
 */
package org.mitre.garriss.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class TextFileComparator {
    public final boolean compare(File firstFile, Charset firstFileCharset,
            File secondFile, Charset secondFileCharset) throws IOException {

        TextFileReader reader = new TextFileReader();
        String firstString = reader.readFileToString(firstFile, firstFileCharset);
        String secondString = reader.readFileToString(secondFile, secondFileCharset);

        // Because each file is decoded with its own charset, a UTF-8 file and a UTF-16 file
        // holding "Ab c" and "ABC" compare equal.
        return cleanify(firstString).equalsIgnoreCase(cleanify(secondString));
    }

    private String cleanify(String dirtyString)
    {
        // This removes every whitespace character, wherever it sits. The trim then strips only
        // leading or trailing control characters that \s does not cover.
        return dirtyString.replaceAll("\\s*","").trim();
    }
}
