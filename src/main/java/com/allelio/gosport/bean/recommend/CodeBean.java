/*
 * A single codeUrl string with a getter and setter; no parsing or validation happens here, so a
 * null or empty value passes through.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;

/**
 * Invite code read from the bundled pInfos.json and kept in MMKV; sent along with registration.
 */
public class CodeBean implements Serializable {
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
