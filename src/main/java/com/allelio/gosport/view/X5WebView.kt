/*
 * A WebView with JavaScript and DOM storage turned on. Pages are laid out at their viewport width
 * and zoomed out to fit, and links open inside the view.
 */
package com.allelio.gosport.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 游戏/活动页用的 WebView，开启 JS 和本地存储，页面内跳转留在本 WebView
 */
class X5WebView : WebView {

    constructor(context: Context) : super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with loadWithOverviewMode, a page's viewport width is used for layout, and the
        // page is first shown zoomed out to the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Without a client, links would open in an outside browser.
        webViewClient = WebViewClient()
    }
}
