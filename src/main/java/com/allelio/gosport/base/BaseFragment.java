/*
 * Gives every screen one layout, a fixed setup order, a shared loading dialog and a toast. The
 * view is inflated and kept in mView before onViewCreated, so initView and initData can reach
 * child views through it. A Dialog holding a ProgressBar is built on the first showLoading and
 * reused after that. onDestroyView dismisses it and drops the reference, so the next view builds a
 * new one for the activity it then has.
 */
package com.allelio.gosport.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.allelio.library.base.BasePresenter;
import com.allelio.library.fragmentation.SupportFragment;

/**
 * Base of the app's screens: inflates getLayoutId() as mView, then (once the view exists) runs
 * initViewModel, initPresenter, initView and initData in that order.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment {
    public View mView;
    public P mPresenter;

    private Dialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        mLoadingDialog = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /**
     * Assigns mPresenter.
     */
    protected abstract void initPresenter();

    protected abstract void initView();

    /**
     * Runs after initView.
     */
    protected void initData() {
    }

    /**
     * Runs first, before initPresenter; returns whether the screen set up a view model of its own.
     */
    protected boolean initViewModel() {
        return false;
    }

    /**
     * Shows a modal progress indicator until hideLoading (repeated calls keep one indicator).
     */
    public void showLoading() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(activity);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(activity));
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                // The transparent window background leaves only the spinner visible over the
                // screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Touches outside the dialog do not close it. The back key still can, because the
            // dialog stays cancelable.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
