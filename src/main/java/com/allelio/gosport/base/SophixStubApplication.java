/*
 * Sets up the hot-patch manager as soon as the application context is attached, then asks it to
 * fetch and load any new patch. attachBaseContext triggers initSophix. initSophix reads the
 * installed version name and configures the shared SophixManager with credentials, logging and a
 * load-status listener. It then initializes the manager and queries for patches. The nested stub
 * class ties this stub to GoSportApplication through the entry annotation.
 */
package com.allelio.gosport.base;

import android.content.Context;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.allelio.gosport.util.LogUtil;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first, because getPackageManager and getPackageName inside initSophix
        // need the attached base context.
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        String appVersion = "1.3.4";
        try {
            // If the lookup throws, the hard-coded default above is kept.
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        SophixManager instance = SophixManager.getInstance();
        instance.setContext(this).setAppVersion(appVersion).setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_SECRET")
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 1: patch loaded, 12: patch preloaded and needs a restart
                        if (code == 1) {
                            LogUtil.e(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            LogUtil.e(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();

        // Runs only after initialize(), so the query uses the settings configured above.
        instance.queryAndLoadNewPatch();
    }

    @SophixEntry(GoSportApplication.class)
    static class RealApplicationStub {
    }
}
