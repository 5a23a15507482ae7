/*
 * Holds one request's outcome as a mutable record of payload, result code, error message and
 * throwable. Each lifecycle method changes fields in place and returns the same instance, so a
 * caller can create and fill it in one expression.
 */
package com.allelio.library.livedata;

/**
 * 独立单个接口的网络请求类 - 主要对接返回类型为通用结构体base(String code;String errorMsg;T data )或不带base的请求
 */
public class SportStateData<T> {
    private String errorMsg;
    /**
     * Stays "1" unless setCode or the three-argument success replaces it.
     */
    private String code = "1";

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private T data = null;
    private Throwable throwable;

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only clears the payload. Code, message and throwable keep their earlier values.
     */
    public SportStateData<T> loading() {
        data = null;
        return this;
    }

    public SportStateData<T> success(T data) {
        this.data = data;
        return this;
    }

    public SportStateData<T> success(T data, String code, String errorMsg) {
        this.data = data;
        this.code = code;
        this.errorMsg = errorMsg;
        return this;
    }

    public SportStateData<T> error(Throwable error) {
        data = null;
        throwable = error;
        return this;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public T getData() {
        return data;
    }

    public SportStateData<T> complete() {
        return this;
    }
}
