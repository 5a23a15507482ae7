/*
 * Holds a single string, tw, with a plain getter and setter.
 */
package com.allelio.gosport.bean;

public class APIKeyBean {
    private String tw;

    public String getTw() {
        return tw;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }
}
