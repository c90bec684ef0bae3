package org.mitre.garriss.utils.encode;

import org.apache.commons.codec.binary.Base64;

/**
 * This class uses the Apache Commons Codec APIs to encode and decode data using the Base64
 * encoding.
 */
public class Base64er {

    /**
     * This method encodes the given byte[] array using Base64 encoding.
     * @param dataToEncode the byte[] array to be encoded with Base64
     * @return the Base64 encoded String
     */
    public String encode(final byte[] dataToEncode) {
        // Use the Commons Codec API to encode the data.
        return Base64.encodeBase64String(dataToEncode);
    }

    /**
     * This method decodes the given String using Base64 decoding.
     * @param stringToDecode the Base64 String to be decoded
     * @return the byte[] array of the Base64 String
     */
    public byte[] decode(final String stringToDecode) {
        // Use the Commons Codec API to decode this Base64 String.
        return Base64.decodeBase64(stringToDecode);
    }
}
