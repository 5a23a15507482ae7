/*
 * Subscriber for BaseFBSportBean-wrapped responses that requests all items up front and logs
 * subscription and completion. Its onNext and onError bodies are empty, so items and errors are
 * dropped unless overridden.
 */
package com.allelio.gosport.net.callback;

import android.util.Log;

import com.allelio.gosport.bean.BaseFBSportBean;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SportFBNetSubscriber<T> implements Subscriber<BaseFBSportBean<T>> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
        Log.e("TestSubscriber","onSubscribe"+s.toString());
    }

    @Override
    public void onNext(BaseFBSportBean<T> t) {

    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        Log.e("TestSubscriber","onComplete");
    }
}
