/*
 * Evaluates an XPath expression against a DOM document and returns the matching nodes, through one
 * lazily created shared instance. The instance holds no state. Each call builds its own factory
 * and XPath object, so concurrent calls share no XPath objects.
 */
package org.mitre.garriss.utils.xml;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class XmlNodeListGetter {

    private static XmlNodeListGetter XML_NODE_LIST_GETTER = null;

    private XmlNodeListGetter() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static XmlNodeListGetter getXmlNodeListGetter() {
        if (XML_NODE_LIST_GETTER == null) {
            XML_NODE_LIST_GETTER = new XmlNodeListGetter();
        }
        return XML_NODE_LIST_GETTER;
    }

    public NodeList getNodeListByXpath(Document document, String xPathStatement)
            throws XPathExpressionException {
        // No NamespaceContext is set, so prefixed steps cannot resolve. XpathCreator's local-name
        // form avoids prefixes.
        XPathFactory xPathFactory = XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        XPathExpression xPathExpression = xPath.compile(xPathStatement);

        // NODESET requires the expression to yield nodes. An expression such as count(//a) makes
        // evaluate throw XPathExpressionException.
        NodeList nodeList = (NodeList) xPathExpression.evaluate(document,
                XPathConstants.NODESET);

        return nodeList;
    }
}
