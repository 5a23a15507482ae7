/*
 * Runs one shared, app-wide countdown that ticks once per second on the main thread using
 * Observable.interval. A registered Callback receives the remaining seconds and then a completion
 * signal. Starting a new countdown first cancels the running one. As a LifecycleObserver
 * registered with a lifecycle, the instance cancels its countdown on ON_DESTROY. The callback
 * persists across countdowns until setCallback replaces it.
 */
package com.allelio.gosport.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
public class CountDownManager implements LifecycleObserver {

    /**
     * Only one listener is held at a time; a tick arriving while it is null is dropped.
     */
    private Callback callback;

    DisposableObserver disposableObserver;

    /**
     * Holder idiom: the instance is created on first getInstance, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class Holder {
        private static final CountDownManager manager = new CountDownManager();
    }

    public static CountDownManager getInstance() {
        return Holder.manager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {
        cancelCallback();
    }

    /**
     * 开始计时
     * @param time
     * @return
     */
    public CountDownManager startCountDown(int time) {
        // Disposes the old observer before replacing the field, so a running countdown stops.
        cancelCallback();
        // Errors are ignored, so after a failure the callback gets neither further ticks nor
        // onComplete.
        disposableObserver = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (callback != null) {
                    callback.onNext(aLong);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Disposing before notifying means that, by the time onComplete runs,
                // isCountdowning already reports false and a new countdown can start cleanly.
                dispose();
                if (callback != null) {
                    callback.onComplete();
                }
            }};

        // Example with time 3: take(4) lets ticks 0..3 through, and the map turns them into 3, 2,
        // 1, 0. The first tick arrives after one second, so 0 arrives at four seconds, followed by
        // completion. A time of -1 completes at once; smaller values make take throw.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(time + 1)
                .map((a) -> time - a)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        // Returns the instance so that a call such as setCallback can be chained.
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no countdown has started or when it has already finished or been
     * cancelled.
     */
    private void cancelCallback() {
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
    }

    /**
     * 是否正在倒计时
     *
     * @return
     */
    public boolean isCountdowning() {
        if (disposableObserver == null) {
            return false;
        } else {
            // After a normal finish the observer is disposed, so this returns false
            // once the countdown has completed.
            return !disposableObserver.isDisposed();
        }
    }

    public interface Callback {
        void onNext(Long along);

        void onComplete();
    }
}
