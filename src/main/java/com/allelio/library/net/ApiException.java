/*
 * Checked exception that carries only a detail message, handed to Exception.
 */
package com.allelio.library.net;

public class ApiException extends Exception {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

}
