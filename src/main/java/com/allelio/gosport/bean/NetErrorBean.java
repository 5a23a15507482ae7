/*
 * Holds one value, the failing domain, with a plain getter and setter and no other state or
 * checks.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

/**
 * A stored network error record; only the domain that failed is read back.
 */
public class NetErrorBean implements Serializable {
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
