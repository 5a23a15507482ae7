/*
 * Generic subscriber that requests an unbounded number of items and logs only subscription and
 * completion. The empty onNext and onError drop items and errors unless a subclass overrides them.
 */
package com.allelio.gosport.net.callback;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SportOBPBSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
        Log.e("TestSubscriber","onSubscribe"+s.toString());
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        Log.e("TestSubscriber","onComplete");
    }
}
