/*
 * Gives each key one shared LiveData, created on first request and kept for the life of the
 * process. Any screen can post to a key or observe it by name. Every observer is wrapped, and the
 * wrapper forwards only values set after the subscription. A map from caller observer to wrapper
 * lets a later observe or removeObserver call find the same wrapper.
 */
package com.allelio.gosport.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * App-wide event bus: one MutableLiveData per key, the same object for the same key. Observers
 * receive only values set after they subscribed, so an event is not replayed to a screen that
 * registers later.
 */
public final class LiveDataBus {

    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static final class Holder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * MutableLiveData that counts the values set and hands each observer only values newer than its
     * subscription.
     */
    private static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int version = 0;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The counter is raised before super.setValue dispatches, so wrappers called during
            // that dispatch see a newer version. postValue also ends in setValue, so posted values
            // are counted too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                super.removeObserver(wrapper);
                return;
            }
            // Called by LiveData itself with the wrapper when the owner is destroyed.
            Iterator<Map.Entry<Observer<? super T>, Observer<T>>> iterator = wrappers.entrySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getValue() == observer) {
                    iterator.remove();
                    break;
                }
            }
            super.removeObserver(observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            // Reusing the wrapper keeps a repeated observe call from registering a second wrapper,
            // which would deliver every value twice.
            Observer<T> existing = wrappers.get(observer);
            if (existing != null) {
                return existing;
            }
            // LiveData sends the current value right after observe, and because version still
            // equals startVersion, that delivery is skipped. For example, after two setValue calls
            // a new observer starts at 2, and only the third value reaches it.
            final int startVersion = version;
            Observer<T> wrapper = new Observer<T>() {
                private int seenVersion = startVersion;

                @Override
                public void onChanged(T value) {
                    if (version > seenVersion) {
                        seenVersion = version;
                        observer.onChanged(value);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
