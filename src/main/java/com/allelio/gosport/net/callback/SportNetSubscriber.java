/*
 * Subscriber for BaseSportBean responses that requests every item and treats any item whose code
 * is not "0000000" as a failure. It does this by passing an ApiException built from the item's
 * message to onError.
 */
package com.allelio.gosport.net.callback;

import android.util.Log;

import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.library.net.ApiException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SportNetSubscriber<T> implements Subscriber<BaseSportBean<T>> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
        Log.e("TestSubscriber","onSubscribe"+s.toString());
    }

    @Override
    public void onNext(BaseSportBean<T> t) {
        // A null item is ignored. For example, code "0000001" with msg "x" leads to
        // onError(ApiException("x")), while code "0000000" does nothing here.
        if(t != null && !t.getCode().equals("0000000")){
            onError(new ApiException(t.getMsg()));

        }
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        Log.e("TestSubscriber","onComplete");
    }
}
