/*
 * Reactive Streams subscriber that asks for an unbounded stream and only writes log lines for each
 * signal, without using the items.
 */
package com.allelio.gosport.net.callback;

import android.util.Log;

import com.allelio.gosport.util.LogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NetSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Under the Reactive Streams rules, Long.MAX_VALUE means unbounded demand, so the
        // publisher is never throttled.
        s.request(Long.MAX_VALUE);
        Log.e("TestSubscriber","onSubscribe"+s.toString());
    }

    @Override
    public void onNext(T t) {
        Log.e("TestSubscriber","onComplete");
    }

    @Override
    public void onError(Throwable t) {
        LogUtil.e("TestSubscriber",t.getMessage());
    }

    @Override
    public void onComplete() {
        Log.e("TestSubscriber","onComplete");
    }
}
