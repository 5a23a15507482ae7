/*
 * Publishes itself as the static instance after the library application's onCreate, then
 * initializes MMKV storage. getInstance returns null until onCreate has run.
 */
package com.allelio.gosport.base;

import com.allelio.library.base.LibraryApplication;
import com.tencent.mmkv.MMKV;

/**
 * The real application class, started by SophixStubApplication (see its @SophixEntry).
 */
public class GoSportApplication extends LibraryApplication {
    public static GoSportApplication instance;

    public static GoSportApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }
}
