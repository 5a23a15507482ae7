/*
 * Extends IOException, so it can be thrown from a Retrofit converter and reaches callers as a
 * request failure. The code and url it carries are final and set in the constructor.
 */
package com.allelio.gosport.net;

import java.io.IOException;

/**
 * A reply the converter could not turn into data: the server's error code and message, or one of
 * the converter's own codes, with the URL it came from.
 */
public class DataResultException extends IOException {
    private final String code;
    private final String url;

    public DataResultException(String message, String code, String url) {
        super(message);
        this.code = code;
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
