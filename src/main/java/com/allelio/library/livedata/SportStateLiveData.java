/*
 * LiveData of SportStateData whose helpers each build a fresh SportStateData, fill it through one
 * lifecycle method and publish it. The post methods use postValue, which can be called from any
 * thread, while the set methods use setValue, which must run on the main thread.
 */
package com.allelio.library.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * 独立单个接口的网络请求类 - 主要对接返回类型为通用结构体base(String code;String errorMsg;T data )或不带base的请求
 */
public class SportStateLiveData<T> extends MutableLiveData<SportStateData<T>> {
    /**
     * Refers to the last instance built by most helpers. postLoading and the one-argument
     * setSuccess publish without updating it.
     */
    public SportStateData<T> tStateData;

    public void postLoading() {
        postValue(new SportStateData<T>().loading());
    }

    public void postError(Throwable error) {
        tStateData = new SportStateData<T>();
        postValue(tStateData.error(error));
    }

    public void setError(Throwable error) {
        tStateData = new SportStateData<T>();
        setValue(tStateData.error(error));
    }

    public void postSuccess(T data) {
        tStateData = new SportStateData<T>();
        postValue(tStateData.success(data));
    }

    public void postSuccess(T data, String code, String errorMsg) {
        tStateData = new SportStateData<T>();
        postValue(tStateData.success(data, code, errorMsg));
    }

    public void setSuccess(T data) {
        setValue(new SportStateData<T>().success(data));
    }

    public void setSuccess(T data, String code, String errorMsg) {
        tStateData = new SportStateData<T>();
        setValue(tStateData.success(data, code, errorMsg));
    }

    public void postComplete() {
        tStateData = new SportStateData<T>();
        postValue(tStateData.complete());
    }
}
