/*
 * Decodes form-encoded text with URLDecoder, which turns '+' into a space as well as decoding
 * escapes such as "%20".
 */
package com.allelio.gosport.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL decoding of form values.
 */
public class URLEncodeing {

    /**
     * UTF-8 URL-decodes the text; null stays null and text that is not validly encoded is returned
     * unchanged.
     */
    public static String toURLDecoder(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
