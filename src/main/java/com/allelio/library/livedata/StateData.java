/*
 * Tracks one request's state as a DataStatus plus either a payload or an error. Each transition
 * sets the status and returns the same instance for chaining.
 */
package com.allelio.library.livedata;

import java.io.Serializable;

/**
 * 独立单个接口的网络请求类
 */
public class StateData<T> implements Serializable {
    private DataStatus status = DataStatus.CREATED;
    private T data = null;
    private Throwable error = null;

    public StateData<T> loading() {
        status = DataStatus.LOADING;
        data = null;
        error = null;
        return this;
    }

    public StateData<T> success(T data) {
        status = DataStatus.SUCCESS;
        this.data = data;
        error = null;
        return this;
    }

    public StateData<T> error(Throwable error) {
        status = DataStatus.ERROR;
        data = null;
        this.error = error;
        return this;
    }

    /**
     * Only the status changes, so data and error from an earlier success or error call stay
     * readable.
     */
    public StateData<T> complete() {
        status = DataStatus.COMPLETE;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public enum DataStatus {CREATED, SUCCESS, ERROR, LOADING, COMPLETE}
}
