package com.allelio.library.immersonbar;

/**
 * 系统栏隐藏方式，对应 com.gyf.immersionbar.BarHide
 */
public enum BarHide {
    /** 隐藏状态栏 */
    FLAG_HIDE_STATUS_BAR(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR);

    final com.gyf.immersionbar.BarHide gyfBarHide;

    BarHide(com.gyf.immersionbar.BarHide gyfBarHide) {
        this.gyfBarHide = gyfBarHide;
    }
}
