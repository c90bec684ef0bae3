/*
 * Tests an XSLT transform from a stylesheet file and namespace-qualified XPath expressions run
 * against a parsed DOM, matching elements by local name and namespace URI so no prefixes need
 * registering.
 */
package org.mitre.garriss.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void transformsXmlWithAnXsltFile() throws Exception {
        final File xslt = folder.newFile("t.xsl");
        // upper-case is an XSLT 2.0 function, so the transform needs a 2.0-capable processor.
        Files.write(xslt.toPath(), ("<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:template match='/'><out><xsl:value-of select='upper-case(in)'/></out></xsl:template>"
                + "</xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        final S9Transformer transformer = new S9Transformer();
        transformer.setXslt(xslt);
        transformer.setXml("<in>hi</in>");

        // endsWith allows for an XML declaration before the output element.
        assertTrue(transformer.transform().endsWith("<out>HI</out>"));
    }

    @Test
    public void selectsNodesByNamespaceSafeXpath() throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, namespace-uri() could not tell urn:x from urn:y.
        factory.setNamespaceAware(true);
        final Document document = factory.newDocumentBuilder().parse(
                new InputSource(new StringReader("<a xmlns='urn:x'><b>1</b><b xmlns='urn:y'>2</b><b>3</b></a>")));
        final XpathCreator creator = new XpathCreator();
        final Stack<String> elements = new Stack<String>();
        elements.push(creator.buildXpath("a", "urn:x"));

        // getXpath joins the stacked ancestor steps under a leading slash and appends the given
        // step, producing the expression checked below.
        final String xpath = creator.getXpath(elements, "/" + creator.buildXpath("b", "urn:x"));
        assertEquals("/*[local-name()='a'][namespace-uri()='urn:x']/*[local-name()='b'][namespace-uri()='urn:x']",
                xpath);
        final NodeList nodes = XmlNodeListGetter.getXmlNodeListGetter().getNodeListByXpath(document, xpath);
        // The middle b declares another namespace, so only the first and third match and item 1
        // holds 3.
        assertEquals(2, nodes.getLength());
        assertEquals("3", nodes.item(1).getTextContent());
    }
}
