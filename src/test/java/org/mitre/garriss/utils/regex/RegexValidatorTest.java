/*
 * Checks which characters the atomic-text and domain-text validators accept and the error message
 * they leave for the caller.
 */
package org.mitre.garriss.utils.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexValidatorTest {

    @Test
    public void validatesAtomicTextAndGivesTheReason() {
        final RegexValidator validator = new RegexValidator();

        assertTrue(validator.validateAtomicText("john.doe+tag-1", "local part"));
        // A passing check on a fresh validator leaves no message.
        assertNull(validator.getValidationError());
        assertFalse(validator.validateAtomicText("john doe", "local part"));
        // The message names the field label and quotes the rejected value.
        assertEquals("The local part (john doe) has an invalid character(s).", validator.getValidationError());
        assertFalse(validator.validateAtomicText("Doe,John", "local part"));
    }

    @Test
    public void validatesDomainText() {
        final RegexValidator validator = new RegexValidator();

        // Domain text accepts a comma, which atomic text rejects, and a colon, but not square
        // brackets.
        assertTrue(validator.validateDomainText("a,b.example:25", "domain"));
        assertFalse(validator.validateDomainText("a[b]", "domain"));
        assertEquals("The domain (a[b]) has an invalid character(s).", validator.getValidationError());
    }
}
