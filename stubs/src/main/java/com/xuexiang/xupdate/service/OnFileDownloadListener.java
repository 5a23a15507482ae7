/** Stand-in for XUpdate's OnFileDownloadListener: download callbacks, all delivered on the main thread. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress runs from 0 to 1; total is the size in bytes (-1 when the server does not say). */
    void onProgress(float progress, long total);

    /** Returns true to have the downloaded APK's installer opened for you. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
