/*
 * T sets the data type for each endpoint, while code and message keep the same shape in every
 * reply. Until they are set, data and message are null and code is 0.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

/**
 * Envelope of every FB sport reply: code (0 = success), message and the typed data.
 */
public class BaseFBSportBean<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
