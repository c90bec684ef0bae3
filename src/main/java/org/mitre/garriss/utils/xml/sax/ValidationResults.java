/*
 * Collects validation messages in three lists by severity, in the order they are added; a handler
 * fills them during parsing and callers read them afterwards.
 */
package org.mitre.garriss.utils.xml.sax;

import java.util.ArrayList;
import java.util.List;

public final class ValidationResults {

    private final List<String> warnings = new ArrayList<String>();
    private final List<String> errors = new ArrayList<String>();
    private final List<String> fatalErrors = new ArrayList<String>();

    public void addWarning(String message) {
        warnings.add(message);
    }

    public void addError(String message) {
        errors.add(message);
    }

    public void addFatalError(String message) {
        fatalErrors.add(message);
    }

    /**
     * Returns this so a fatal error can be recorded and returned in one expression.
     */
    public ValidationResults fatalError(String message) {
        addFatalError(message);
        return this;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public List<String> getErrors() {
        return errors;
    }

    public List<String> getFatalErrors() {
        return fatalErrors;
    }

    /**
     * Warnings never make a result invalid; any error or fatal error does.
     */
    public boolean isValid() {
        return errors.isEmpty() && fatalErrors.isEmpty();
    }
}
