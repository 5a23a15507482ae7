/** Stand-in for XUpdate's XUpdate entry point: newBuild(context).apkCacheDir(dir).build().download(url, listener) downloads a file over HTTP on a background thread into the cache dir, reporting on the main thread. */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class XUpdate {

    private XUpdate() {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Directory the download is saved in (default: the app's cache dir). */
        public Builder apkCacheDir(String dir) {
            this.apkCacheDir = dir;
            return this;
        }

        public Downloader build() {
            File dir = apkCacheDir != null ? new File(apkCacheDir) : context.getCacheDir();
            return new Downloader(context, dir);
        }
    }

    public static final class Downloader {
        private static final int MAX_REDIRECTS = 5;
        private final Context context;
        private final File dir;
        private final Handler main = new Handler(Looper.getMainLooper());

        Downloader(Context context, File dir) {
            this.context = context;
            this.dir = dir;
        }

        /** Starts downloading url; the listener hears onStart, onProgress, then onCompleted or onError. */
        public void download(String url, OnFileDownloadListener listener) {
            if (url == null || url.trim().isEmpty()) {
                main.post(() -> listener.onError(new IllegalArgumentException("download url is empty")));
                return;
            }
            main.post(listener::onStart);
            // The worker fetches the file itself with HttpURLConnection. The library instead hands
            // the download to the IUpdateHttpService that the app registers when it initialises
            // XUpdate.
            Thread worker = new Thread(() -> {
                try {
                    File file = fetch(url.trim(), listener);
                    main.post(() -> {
                        if (listener.onCompleted(file)) {
                            _XUpdate.startInstallApk(context, file);
                        }
                    });
                } catch (Throwable e) {
                    main.post(() -> listener.onError(e));
                }
            }, "XUpdate-download");
            worker.start();
        }

        private File fetch(String url, OnFileDownloadListener listener) throws IOException {
            HttpURLConnection conn = open(url);
            try {
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                File target = new File(dir, fileName(conn.getURL().toString()));
                File part = new File(dir, target.getName() + ".part");
                long total = conn.getContentLengthLong();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                final float progress = done / (float) total;
                                main.post(() -> listener.onProgress(progress, total));
                            }
                        }
                    }
                }
                if (target.exists() && !target.delete()) {
                    throw new IOException("Cannot replace " + target);
                }
                if (!part.renameTo(target)) {
                    throw new IOException("Cannot move download to " + target);
                }
                if (total <= 0) {
                    final long size = done;
                    main.post(() -> listener.onProgress(1f, size));
                }
                return target;
            } finally {
                conn.disconnect();
            }
        }

        /** Opens url, following redirects (also between http and https). */
        private static HttpURLConnection open(String url) throws IOException {
            String current = url;
            for (int i = 0; i <= MAX_REDIRECTS; i++) {
                HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(false);
                int code = conn.getResponseCode();
                if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                    current = new URL(new URL(current), conn.getHeaderField("Location")).toString();
                    conn.disconnect();
                    continue;
                }
                return conn;
            }
            throw new IOException("Too many redirects for " + url);
        }

        private static String fileName(String url) {
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null || name.trim().isEmpty()) {
                return "update.apk";
            }
            return name.replaceAll("[^A-Za-z0-9._-]", "_");
        }
    }
}
