/*
 * A generic envelope whose T fixes the data type at the declaration site, so one class serves
 * every typed feed reply. Success is judged by comparing the code string, not a number.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Envelope of the OB sport feed: code ("0000000" on success), msg and the typed data payload.
 */
public class BaseSportBean<T> implements Serializable {

    private String code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
