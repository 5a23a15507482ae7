/*
 * Wraps a single error string in a public field set by the constructor.
 */
package com.allelio.gosport.bean;

public class HttpErrorBean {
    public String error;

    public HttpErrorBean(String error) {
        this.error = error;
    }
}
