/*
 * Subclasses implement only onSuccess and onError. onChanged picks one of them by the state's
 * status, and no other status produces a call.
 */
package com.allelio.gosport.base;

import androidx.lifecycle.Observer;

import com.allelio.library.livedata.StateData;

/**
 * Observer of a StateLiveData: a SUCCESS state goes to onSuccess with its data, an ERROR state to
 * onError with its throwable; LOADING, CREATED and COMPLETE carry no result and are ignored.
 */
public abstract class BaseCallBack<T> implements Observer<StateData<T>> {
    @Override
    public void onChanged(StateData<T> stateData) {
        // A null state calls neither method.
        if (stateData == null) {
            return;
        }
        switch (stateData.getStatus()) {
            case SUCCESS:
                onSuccess(stateData.getData());
                break;
            case ERROR:
                onError(stateData.getError());
                break;
            default:
                break;
        }
    }

    /**
     * 返回成功
     */
    protected abstract void onSuccess(T t);

    /**
     * 返回失败
     */
    protected abstract void onError(Throwable e);
}
