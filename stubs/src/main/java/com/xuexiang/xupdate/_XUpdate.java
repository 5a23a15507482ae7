/** Stand-in for XUpdate's _XUpdate helper: opens the system installer for a downloaded APK. */
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class _XUpdate {

    private _XUpdate() {
    }

    /**
     * Starts the package installer for apk. Uses a FileProvider with authority
     * "&lt;package&gt;.fileprovider" when the app declares one, else a file:// Uri.
     * Returns false when no installer could be started.
     */
    public static boolean startInstallApk(Context context, File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // no installer, or file:// Uris are refused on this platform
            return false;
        }
    }
}
