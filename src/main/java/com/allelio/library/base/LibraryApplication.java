/*
 * Stores the Application instance in a static field during onCreate. getLibraryApp returns null
 * until that has run.
 */
package com.allelio.library.base;

import android.app.Application;

/**
 * Application base of the in-app library: keeps the running instance for code that needs a
 * Context outside any screen.
 */
public class LibraryApplication extends Application {
    private static LibraryApplication libraryApp;

    @Override
    public void onCreate() {
        super.onCreate();
        libraryApp = this;
    }

    public static LibraryApplication getLibraryApp() {
        return libraryApp;
    }
}
