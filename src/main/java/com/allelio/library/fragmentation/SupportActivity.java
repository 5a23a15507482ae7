/*
 * Hosts SupportFragment stacks and routes the back key through them. It also supplies the
 * FragmentAnimator that SupportFragment.start applies to each transaction it commits.
 */
package com.allelio.library.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.allelio.library.fragmentation.anim.FragmentAnimator;

/**
 * Activity hosting the app's fragment stack. Back press: the visible fragment (deepest first, then
 * its parents) may consume it in onBackPressedSupport; otherwise onBackPressedSupport() here pops
 * the back stack, or finishes the activity when nothing is left to pop.
 */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator mFragmentAnimator;

    /**
     * Animations used for start / pop; by default none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Built once on first use and then cached. A null from an override falls back to the default,
     * so start never gets null from here.
     */
    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
            if (mFragmentAnimator == null) {
                mFragmentAnimator = new FragmentAnimator();
            }
        }
        return mFragmentAnimator;
    }

    /**
     * Adds the first fragment into containerId, without back stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        if (toFragment == null) {
            return;
        }
        // Committed at once, so the fragment is in the manager when this returns.
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * An added top-level fragment of the class, or null.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findIn(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        Fragment active = SupportFragment.findActive(getSupportFragmentManager());
        for (Fragment f = active; f != null; f = f.getParentFragment()) {
            // Example: with a tab fragment inside a home fragment, the tab is asked first and then
            // the home fragment. The first true stops the walk.
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /**
     * Pops the innermost back stack that has entries, or finishes the activity.
     */
    public void onBackPressedSupport() {
        Fragment active = SupportFragment.findActive(getSupportFragmentManager());
        for (Fragment f = active; f != null; f = f.getParentFragment()) {
            // isAdded is checked first because getParentFragmentManager throws when a fragment has
            // no manager. The active fragment's own stack is tried before its parents' stacks.
            if (f.isAdded() && SupportFragment.popBackStack(f.getParentFragmentManager())) {
                return;
            }
        }
        // A pop that was skipped because state is saved still counts as handled, so the activity
        // is not finished in that case.
        if (SupportFragment.popBackStack(getSupportFragmentManager())) {
            return;
        }
        finish();
    }
}
