/*
 * Validates XML against a schema with the JAXP validation API and reports problems in a
 * ValidationResults object instead of throwing. The string-and-path overload checks the schema
 * file first and then delegates to the Source-based overload. There, a ValidationErrorHandler
 * gathers schema-compilation errors and document errors into the same results.
 */
package org.mitre.garriss.utils.xml.sax;

import java.io.File;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXParseException;

public final class SaxSchemaValidator {

    /**
     * The schema language URI given to SchemaFactory. The no-argument constructor selects W3C XML
     * Schema.
     */
    private final String schemaLanguage;

    public SaxSchemaValidator() {
        this("http://www.w3.org/2001/XMLSchema");
    }

    public SaxSchemaValidator(String schemaLanguage) {
        this.schemaLanguage = schemaLanguage;
    }

    public ValidationResults validate(String xml, String schemaFileLocation) {

        ValidationResults validationResults = new ValidationResults();

        Source xmlSource = new StreamSource(new StringReader(xml));

        File schemaFile = new File(schemaFileLocation);

        // A missing path, an unreadable path or a directory returns a fatal-error result before
        // any parsing happens.
        if (!schemaFile.exists() || !schemaFile.canRead() || !schemaFile.isFile()) {
            return validationResults.fatalError("Non-existent or unreadable policy schema file!");
        }

        return validate(xmlSource, new StreamSource(schemaFile));
    }

    public ValidationResults validate(Source xmlSource, Source schemaSource) {

        ValidationResults results = new ValidationResults();

        // One handler is shared by the factory and the validator, so problems in the schema and
        // problems in the document land in the same results.
        ValidationErrorHandler errorHandler = new ValidationErrorHandler(results);

        try {
            SchemaFactory schemaFactory = SchemaFactory.newInstance(schemaLanguage);
            schemaFactory.setErrorHandler(errorHandler);
            Schema schema = schemaFactory.newSchema(schemaSource);
            Validator validator = schema.newValidator();
            validator.setErrorHandler(errorHandler);
            // Empty strings allow no protocol, which blocks fetching external DTDs and schemas
            // during validation.
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            validator.validate(xmlSource);
        } catch (SAXParseException ex) {
            //Do nothing - the error handler collects the parse errors instead
        } catch (Exception e) {
            // Any other failure, such as an unsupported schema language that makes SchemaFactory
            // throw IllegalArgumentException, is recorded as a fatal error with the exception's
            // message, which may be null.
            results.addFatalError(e.getMessage());
        }
        return results;
    }
}
