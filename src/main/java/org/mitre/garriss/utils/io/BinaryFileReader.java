/*
 * Reads an entire file into memory as a byte array by delegating to Commons IO FileUtils.
 */
package org.mitre.garriss.utils.io;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class BinaryFileReader {

	public byte[] readFileToByteArray(File file) throws IOException {
		return FileUtils.readFileToByteArray(file);
	}
	
}
