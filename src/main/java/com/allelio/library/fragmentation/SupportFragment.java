/*
 * Fragments that track whether the user can see them and can be stacked in one container.
 * onResume, onPause, onHiddenChanged and setUserVisibleHint all feed dispatchSupportVisible. That
 * method fires onLazyInitView once per view, then onSupportVisible or onSupportInvisible, and
 * passes the change down to child SupportFragments. A result set with setFragmentResult reaches
 * the requester from onDestroy of the popped fragment.
 */
package com.allelio.library.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allelio.library.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * Fragment of the app's own fragment stack, built on FragmentManager transactions: start() adds a
 * fragment over the current one in the same container and puts it on the back stack, the
 * root-loading calls add fragments without back stack, and the fragment tracks whether it is
 * visible to the user (resumed, not hidden, parent visible, not covered by a started fragment).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    /**
     * The hosting activity, set in onAttach (null if the host is not a SupportActivity).
     */
    public SupportActivity _mActivity;

    /**
     * The last state dispatched. dispatchSupportVisible compares against it, so a repeated state
     * fires no callback.
     */
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    /**
     * Kept from onCreate because onLazyInitView may run much later, the first time the fragment
     * becomes visible.
     */
    private Bundle mSavedInstanceState;

    /** Set on the fragment started with startForResult: who gets the result when it is popped. */
    private SupportFragment mResultRequester;
    /**
     * Copied into the requester's onFragmentResult. mResultCode and mResultData stay 0 and null
     * unless setFragmentResult is called.
     */
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        _mActivity = activity instanceof SupportActivity ? (SupportActivity) activity : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Being resumed is not enough. Being hidden, having an invisible parent or having a false
        // user-visible hint keeps the fragment invisible.
        if (canBeSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding comes from start covering this fragment or from showHideFragment. Showing again
        // checks the other conditions first.
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (canBeSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /**
     * Pager adapters without lifecycle limits mark the off-screen pages with this hint.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint is only stored; onResume reads it back through
        // canBeSupportVisible.
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            if (canBeSupportVisible()) {
                dispatchSupportVisible(true);
            }
        } else {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init when it is shown again.
        mLazyInitDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed (popped) rather than torn down with the activity: hand the result back.
        if (isRemoving() && mResultRequester != null) {
            // The requester is cleared first, so the result goes out at most once. If the
            // requester has itself been removed, the result is dropped.
            SupportFragment requester = mResultRequester;
            mResultRequester = null;
            if (requester.isAdded()) {
                requester.onFragmentResult(mRequestCode, mResultCode, mResultData);
            }
        }
    }

    // ---- visibility ----

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * All of these must hold: resumed, not hidden, user-visible hint set, and a visible parent. A
     * SupportFragment parent is judged by its tracked flag, so invisibility passes down the chain.
     * Any other parent only needs to be resumed and shown. Example: a resumed child of a hidden
     * SupportFragment parent stays invisible.
     */
    @SuppressWarnings("deprecation")
    private boolean canBeSupportVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) {
            return;
        }
        mSupportVisible = visible;
        // Going visible runs lazy init before onSupportVisible and then updates the children.
        // Going invisible turns the children invisible first, so no child stays visible under an
        // invisible parent.
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
            dispatchChildrenVisible(true);
        } else {
            dispatchChildrenVisible(false);
            onSupportInvisible();
        }
    }

    private void dispatchChildrenVisible(boolean visible) {
        // Without a host, getChildFragmentManager throws, so nothing is passed down.
        if (getHost() == null) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment)) {
                continue;
            }
            SupportFragment f = (SupportFragment) child;
            if (!visible) {
                f.dispatchSupportVisible(false);
            } else if (f.canBeSupportVisible()) {
                f.dispatchSupportVisible(true);
            }
        }
    }

    // ---- back press and results ----

    @Override
    public boolean onBackPressedSupport() {
        // Returning false passes the back key on to the parent fragment and then to the activity.
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // Only stored here. The requester receives it when this fragment is popped, and the last
        // call before then wins.
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    // ---- stack operations ----

    /**
     * Adds toFragment over this one in the same container, hides what was shown there and puts the
     * change on the back stack.
     */
    public void start(ISupportFragment toFragment) {
        if (toFragment == null || !isAdded()) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        FragmentManager fm = getParentFragmentManager();
        // This fragment's id is its container id, so the new fragment lands in the same container.
        int containerId = getId();
        // The class name serves as both the fragment tag and the back-stack name, so two instances
        // of one class share it.
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = _mActivity != null ? _mActivity.getFragmentAnimator() : null;
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(containerId, to, tag);
        // Every other shown fragment in the container, this one included, is hidden in the same
        // transaction. Popping that back-stack entry shows them again, and onHiddenChanged
        // restores their visibility.
        for (Fragment f : fm.getFragments()) {
            if (f != to && f.getId() == containerId && !f.isHidden()) {
                ft.hide(f);
            }
        }
        ft.addToBackStack(tag);
        // Runs asynchronously and is allowed after state is saved. A change made then can be lost
        // if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Like start; when toFragment is popped, this fragment gets onFragmentResult(requestCode, ...)
     * with what toFragment passed to setFragmentResult (resultCode 0 and null data if nothing).
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Other ISupportFragment types start without a requester and never deliver a result. Old
        // result fields are reset so a reused instance does not carry a previous result.
        if (toFragment instanceof SupportFragment) {
            SupportFragment to = (SupportFragment) toFragment;
            to.mResultRequester = this;
            to.mRequestCode = requestCode;
            to.mResultCode = 0;
            to.mResultData = null;
        }
        start(toFragment);
    }

    /**
     * Pops the top of the back stack this fragment belongs to.
     */
    public void pop() {
        if (isAdded()) {
            // Goes through popBackStack, so it does nothing on an empty stack and skips the pop
            // while the manager's state is saved.
            popBackStack(getParentFragmentManager());
        }
    }

    /**
     * Finds an added fragment of the class among this fragment's children, then among its
     * siblings.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        if (getHost() == null) {
            return null;
        }
        // Each search runs from the newest entry back. The sibling search can return this fragment
        // itself when its class matches.
        T found = findIn(getChildFragmentManager(), fragmentClass);
        if (found == null && isAdded()) {
            found = findIn(getParentFragmentManager(), fragmentClass);
        }
        return found;
    }

    /**
     * Adds a child fragment into containerId (a view of this fragment's layout), without back stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        if (toFragment == null || getHost() == null) {
            return;
        }
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /**
     * Adds all child fragments into containerId; only the one at showPosition stays shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        if (toFragments == null || getHost() == null) {
            return;
        }
        // Everything goes in one transaction committed at once, so all the fragments exist when
        // this returns. Example: three fragments with showPosition 1 give 0 hidden, 1 shown and 2
        // hidden. A null entry is skipped but keeps its index, and an out-of-range showPosition
        // leaves all of them hidden.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            if (f == null) {
                continue;
            }
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides the other (with no fragment to hide, every other fragment in the
     * same container is hidden).
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == null) {
            return;
        }
        Fragment show = (Fragment) showFragment;
        FragmentManager fm;
        // An added fragment is changed in the manager it belongs to; otherwise this fragment's
        // child manager is used.
        if (show.isAdded()) {
            fm = show.getParentFragmentManager();
        } else if (getHost() != null) {
            fm = getChildFragmentManager();
        } else {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment == null) {
            // Siblings are matched by container id, so fragments in other containers of the same
            // manager are left as they are.
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    // ---- helpers shared with SupportActivity ----

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment f = (Fragment) toFragment;
        fm.beginTransaction()
                .add(containerId, f, f.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    static <T> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        // Searches from the last entry back, so with two matches the later one in the list is
        // returned.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (fragmentClass.isInstance(f)) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /**
     * Queues a pop of fm's back stack (skipped while its state is saved).
     *
     * @return false if the back stack is empty
     */
    static boolean popBackStack(FragmentManager fm) {
        // Returning false lets the caller try an outer manager or finish the activity.
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        // popBackStack throws once state is saved, so the pop is skipped here but still reported
        // as done.
        if (!fm.isStateSaved()) {
            fm.popBackStack();
        }
        return true;
    }

    /**
     * The deepest SupportFragment currently visible to the user, or null.
     */
    static Fragment findActive(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Skips fragments the user cannot be seeing, then descends into the first match from
            // the end. Example: a visible home fragment with a visible tab child returns the tab.
            // If no child qualifies, it returns the home fragment itself.
            if (!(f instanceof SupportFragment) || !f.isAdded() || f.isHidden() || f.isRemoving()
                    || !((SupportFragment) f).isSupportVisible()) {
                continue;
            }
            Fragment child = findActive(f.getChildFragmentManager());
            return child != null ? child : f;
        }
        return null;
    }
}
