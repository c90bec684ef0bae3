/*
 * Checks that an entire string uses only characters from a fixed allowed set and returns a
 * boolean. On failure it keeps a readable message in an instance field. The next validation call
 * resets that field, so read the message before validating again on the same instance.
 */
package org.mitre.garriss.utils.regex;

public class RegexValidator {


    /**
     * Null after a successful check; otherwise it holds the message from the most recent failed
     * check.
     */
    private String validationError;

    public final String getValidationError() {
        return validationError;
    }

    /**
     * Checks that the string consists only of characters allowed in atomic text.
     * On failure the reason is available from getValidationError().
     */
    public final boolean validateAtomicText(String stringToValidate, String whatIsThisString) {

        // Cleared first so that a message from an earlier failure never outlives a later success.
        validationError = null;

        // matches requires the whole string to fit, and the + rejects the empty string, so ""
        // fails.
        String regex = "[A-Za-z0-9!#\\$%&'\\*\\+\\-\\./=\\?\\^_`\\{\\|\\}]+";

        // A null string throws NullPointerException here rather than returning false.
        boolean theStringIsValid = stringToValidate.matches(regex);

        if (theStringIsValid) {
            return true;
        } else {
            validationError = "The " + whatIsThisString
                    + " (" + stringToValidate + ") has an invalid character(s).";
            return false;
        }
    }

    public final boolean validateDomainText(String stringToValidate, String whatIsThisString) {

        validationError = null;

        // Every atomic-text character plus double quote, parentheses, comma, colon, semicolon,
        // less-than, greater-than, at sign and tilde.
        String regex = "['\\\"&<!#\\$%\\(\\)\\*\\+,-\\./0-9:;=>\\?@A-Z\\^_`a-z\\|\\}\\{~]+";


        boolean theStringIsValid = stringToValidate.matches(regex);

        if (theStringIsValid) {
            return true;
        } else {
            validationError = "The " + whatIsThisString
                    + " (" + stringToValidate + ") has an invalid character(s).";
            return false;
        }
    }
}
