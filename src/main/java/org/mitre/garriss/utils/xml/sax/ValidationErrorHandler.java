/*
 * Routes each SAX parser report into the shared ValidationResults by severity. Warnings and errors
 * are recorded and parsing goes on, while a fatal error is recorded and then rethrown, so the
 * parser stops at the first one.
 */
package org.mitre.garriss.utils.xml.sax;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public final class ValidationErrorHandler implements ErrorHandler {

    private final ValidationResults results;

    public ValidationErrorHandler(ValidationResults results) {
        this.results = results;
    }

    public void warning(SAXParseException exception) {
        results.addWarning(exception.getMessage());
    }

    public void error(SAXParseException exception) {
        results.addError(exception.getMessage());
    }

    public void fatalError(SAXParseException exception) throws SAXParseException {
        // Recorded before it is thrown, so the validator may ignore the thrown exception.
        results.addFatalError(exception.getMessage());
        throw exception;
    }
}
