/*
 * Builds namespace-aware XPath strings without prefixes. It produces single steps that match on
 * local name and namespace URI, and it produces full paths joined from a Stack of steps plus a
 * final piece.
 */
package org.mitre.garriss.utils.xml;

import java.util.ListIterator;
import java.util.Stack;

public class XpathCreator {
    public String buildXpath(String nodeName, String nodeUri) {
        // A null URI becomes '' so that the step matches only elements in no namespace. For
        // example, ("a", null) gives *[local-name()='a'][namespace-uri()=''].
        String improvedNodeUri = nodeUri == null ? "" : nodeUri;
        return "*[local-name()='" + nodeName + "'][namespace-uri()='" + improvedNodeUri + "']";
    }

    public String getXpath(Stack xPathBuilder, String finalPiece) {
        return calculateXpath(xPathBuilder, finalPiece);
    }

    public void displayXpath(Stack xPathBuilder, String finalPiece) {
        System.out.println("xPath: " + calculateXpath(xPathBuilder, finalPiece));
    }

    private String calculateXpath(Stack xPathBuilder, String finalPiece) {
        ListIterator iterator = xPathBuilder.listIterator();
        String allElementNames = "";
        while (iterator.hasNext()) {
            // A Stack iterates from bottom to top, so the element pushed first comes first. Stack
            // [a, b] with final piece "/c" gives "/a/b/c", and no slash is added before the final
            // piece.
            allElementNames += "/" + (String) iterator.next();
        }

        allElementNames += finalPiece;

        return allElementNames;
    }
}
