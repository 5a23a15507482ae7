/** Stand-in for XUtil's IntentUtils: builds an Intent for an activity named by package and class. */
package com.xuexiang.xutil.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

public final class IntentUtils {

    private IntentUtils() {
    }

    /** An explicit intent for packageName/className carrying bundle as extras, startable from any context. */
    public static Intent getComponentIntent(String packageName, String className, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName(packageName, className));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
