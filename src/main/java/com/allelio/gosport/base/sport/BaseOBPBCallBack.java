/*
 * Routes a SportStateData update by whether it carries a throwable: a non-null throwable goes to
 * onError, otherwise the data goes to onSuccess unchanged, and the response code is never
 * consulted.
 */
package com.allelio.gosport.base.sport;

import androidx.lifecycle.Observer;

import com.allelio.library.livedata.SportStateData;

public abstract class BaseOBPBCallBack<T> implements Observer<SportStateData<T>> {
    @Override
    public void onChanged(SportStateData<T> tSportStateData) {
        if (tSportStateData.getThrowable() != null) {
            onError(tSportStateData.getThrowable());
        } else {
            onSuccess(tSportStateData.getData());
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
