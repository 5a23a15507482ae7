/*
 * Wraps a runtime permission request in an Observable that checks permissions on subscription. It
 * asks the user only for those not held and emits one combined answer. Each subscription registers
 * its own launcher in the host activity's result registry under a unique key. The launcher is
 * removed when the result arrives or the subscription is disposed.
 */
package com.allelio.gosport.util.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

/**
 * Runtime permission requests as an Observable. Subscribe on the main thread.
 */
public class RxPermissions {

    /**
     * Counter that keeps registry keys unique, so concurrent requests never share one.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public RxPermissions(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /**
     * Emits once, true when every permission is granted, then completes. Permissions not yet held
     * are requested from the user through the activity's result registry.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            // Resolved at subscribe time, so a fragment must already be attached or
            // requireActivity throws.
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Held in an AtomicReference because the result lambda refers to the launcher that
            // register is still creating.
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            // This register overload takes no LifecycleOwner, so it may be called at any time, but
            // the launcher must be unregistered by hand, which both the result and the cancel path
            // do.
            launcher.set(host.getActivityResultRegistry().register(
                    "RxPermissions#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        boolean granted = true;
                        for (String permission : missing) {
                            // A permission absent from the result map, as when the request is
                            // cancelled, counts as denied.
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                granted = false;
                                break;
                            }
                        }
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }));
            emitter.setCancellable(() -> launcher.get().unregister());
            launcher.get().launch(missing.toArray(new String[0]));
        });
    }
}
