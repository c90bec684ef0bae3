/*
 * Runs an XSLT stylesheet over an XML string with Saxon's s9api and returns the serialized result
 * as a String. Call setXslt and setXml before transform, because transform reads both stored
 * sources. Those sources wrap streams that are read during transform, so call the setters again
 * before transforming a second time.
 */
package org.mitre.garriss.utils.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;

public final class S9Transformer {

    /*
     * Fields
     */
    StreamSource xsltStreamSource = null;
    StreamSource xmlStreamSource = null;

    /*
     * Constructors
     */
    public S9Transformer() {
    }

    /**
     * If the file cannot be opened, this throws FileNotFoundException right away, long before
     * transform runs.
     */
    public void setXslt(File xslt) throws FileNotFoundException {
        InputStream xsltInputStream = new FileInputStream(xslt);
        xsltStreamSource = new StreamSource(xsltInputStream);
    }

    public void setXml(String xml) {
        xmlStreamSource = new StreamSource(new StringReader(xml));
    }

    public String transform() throws SaxonApiException {

        // Every call creates a new Processor, and false requests no licensed features, so the
        // stylesheet is recompiled on each transform.
        Processor processor = new Processor(false);

        XsltCompiler xsltCompiler = processor.newXsltCompiler();
        XsltExecutable xsltExecutable = xsltCompiler.compile(xsltStreamSource);
        // The XML is parsed only after the stylesheet compiles, so stylesheet errors surface
        // before document errors.
        XdmNode source = processor.newDocumentBuilder().build(xmlStreamSource);
        Serializer outputSerializer = new Serializer();
        // The result is serialized with the xml output method into the StringWriter set up below.
        outputSerializer.setOutputProperty(Serializer.Property.METHOD, "xml");

        StringWriter stringWriter = new StringWriter();
        outputSerializer.setOutputWriter(stringWriter);

        XsltTransformer xsltTransformer = xsltExecutable.load();
        xsltTransformer.setInitialContextNode(source);
        xsltTransformer.setDestination(outputSerializer);
        xsltTransformer.transform();

        // The StringWriter holds the complete output once transform returns.
        return stringWriter.toString();

    }
}
