/*
 * Unlike BaseSportBean, data stays a plain String here, so the typed payload exists only after it
 * is unpacked elsewhere. The getters and setters do no decoding.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Envelope of the OB "PB" endpoints: code ("0000000" on success), msg and data, where data is the
 * packed (Base64 + GZIP) payload as a String that ResponseBodyConverter unzips.
 */
public class BaseSportPBBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Packed text: reading it directly yields the encoded form, not JSON.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
