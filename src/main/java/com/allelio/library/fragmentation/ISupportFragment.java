/*
 * The contract that SupportFragment implements and SupportActivity relies on. It covers
 * lifecycle-driven visibility callbacks and a back-press hook asked from the deepest visible
 * fragment upward. It also covers a result code and Bundle passed from a started fragment to the
 * one that started it.
 */
package com.allelio.library.fragmentation;

import android.os.Bundle;

/**
 * A fragment of the app's own fragment stack: it is told when it becomes visible to the user, gets
 * the first say on back presses and can hand a result back to the fragment that started it.
 */
public interface ISupportFragment {

    /**
     * Called once, the first time the fragment becomes visible to the user.
     */
    void onLazyInitView(Bundle savedInstanceState);

    /**
     * The fragment has become visible to the user.
     */
    void onSupportVisible();

    /**
     * The fragment is no longer visible to the user.
     */
    void onSupportInvisible();

    /**
     * The visibility last reported through onSupportVisible or onSupportInvisible.
     */
    boolean isSupportVisible();

    /**
     * @return true if the back press was consumed here
     */
    boolean onBackPressedSupport();

    /**
     * Result for a fragment started with startForResult, set before it is popped.
     */
    void setFragmentResult(int resultCode, Bundle bundle);

    /**
     * Delivered to the fragment that called startForResult when the started fragment is popped.
     */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
