/*
 * Reads a whole text file into a String in a charset the caller chooses, using Commons IO. The
 * String variant first wraps the location in a File.
 */
package org.mitre.garriss.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

public final class TextFileReader {
	
	public final String readFileToString(String fileLocation, Charset charset) throws IOException{
		// A relative location resolves against the JVM working directory.
		File file = new File(fileLocation);
		return FileUtils.readFileToString(file, charset);
	}
	
	public final String readFileToString(File file, Charset charset) throws IOException{
		return FileUtils.readFileToString(file, charset);
	}
}
