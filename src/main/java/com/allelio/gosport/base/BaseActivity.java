/*
 * Gives subclasses a fixed start-up order and a shared toast. onCreate registers the activity in
 * ActivityUtils and sets the layout, then calls initPresenter and initView, so the views exist
 * before either runs. onDestroy unregisters the activity before the framework tears it down.
 */
package com.allelio.gosport.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.allelio.gosport.util.ActivityUtils;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.fragmentation.SupportActivity;

/**
 * Base of the app's activities: sets getLayoutId() as content, then runs initPresenter and
 * initView; keeps itself registered in ActivityUtils while it exists.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity {
    /**
     * Stays null until the subclass's initPresenter runs during onCreate.
     */
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        setContentView(getLayoutId());
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.remove(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Assigns mPresenter.
     */
    protected abstract void initPresenter();

    protected abstract void initView();

    public void showToast(String msg) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
