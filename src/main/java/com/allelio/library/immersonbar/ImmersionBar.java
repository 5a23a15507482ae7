package com.allelio.library.immersonbar;

import android.app.Activity;

/**
 * 沉浸式状态栏封装，实际工作交给 com.gyf.immersionbar.ImmersionBar
 */
public final class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    /** 设置系统栏的隐藏方式，调用 {@link #init()} 后生效 */
    public ImmersionBar hideBar(BarHide barHide) {
        bar.hideBar(barHide.gyfBarHide);
        return this;
    }

    /** 应用设置 */
    public void init() {
        bar.init();
    }
}
