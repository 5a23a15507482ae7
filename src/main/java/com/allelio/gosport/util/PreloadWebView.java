/*
 * Holds one process-wide map from URL to a data string, reached through a lazily created
 * singleton. preload stores or replaces the data for a URL, and getWebView reads it back. The map
 * is static, so every caller shares its entries for the life of the process.
 */
package com.allelio.gosport.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.allelio.gosport.view.X5WebView;

import java.util.HashMap;

/**
 * 预加载WebView
 *
 */
public class PreloadWebView {

    /**
     * 缓存池最大容量
     */
    private static final int CACHED_WEBVIEW_MAX_NUM = 1;

    /**
     * 按url缓存的预加载数据
     */
    private static final HashMap<String, String> mCachedWebViewStack = new HashMap<String, String>();

    /**
     * onPageStarted does nothing, and URL overriding defers to the base client's decision.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };

    /**
     * Title updates are passed straight to the base client.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    };

    public static PreloadWebView getInstance() {
        return Holder.INSTANCE;
    }

    private PreloadWebView() {

    }

    /**
     * The holder class is initialised on the first getInstance call. Class initialisation runs
     * once, so every thread gets the same instance.
     */
    private static class Holder {
        private static final PreloadWebView INSTANCE = new PreloadWebView();
    }

    /**
     * 缓存url对应的数据
     */
    public void preload(final Activity activity, final String url ,final String data) {

            // A second preload of the same URL replaces the earlier data, since map keys are
            // unique.
            mCachedWebViewStack.put(url,data);
    }

    /**
     * Builds an X5WebView on the given activity and starts loading url at once.
     */
    private X5WebView createWebView(Activity activity, String url) {
        X5WebView webView = new X5WebView(activity, null);
        webView.loadUrl(url);

        return webView;
    }

    /**
     * Returns null for a URL that was never preloaded.
     */
    public  String getWebView(String url){
        return mCachedWebViewStack.get(url);
    }
}
