/*
 * LiveData of StateData whose helpers each build a fresh StateData in one state and hand it to
 * postValue, so they can be called from background threads.
 */
package com.allelio.library.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * 独立单个接口的网络请求类
 */
public class StateLiveData<T> extends MutableLiveData<StateData<T>> {
    public void postLoading() {
        postValue(new StateData<T>().loading());
    }
    
    public void postError(Throwable error) {
        postValue(new StateData<T>().error(error));
    }
    
    public void postSuccess(T data) {
        postValue(new StateData<T>().success(data));
    }

    public void postComplete() {
        postValue(new StateData<T>().complete());
    }

}
