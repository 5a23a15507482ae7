/*
 * Builds its whole layout in code. onViewCreated then reads the url and title arguments,
 * configures the WebView and loads the url. Links to http(s) stay in the WebView, and every other
 * scheme goes to openOutside. The chrome client fills the title bar from the page only when no
 * title argument was given. The WebView is resumed and paused along with the fragment and
 * destroyed with its view. mWebView and mTitleView are then cleared, so callbacks that arrive
 * later find null.
 */
package com.allelio.gosport.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allelio.library.fragmentation.SupportFragment;

import java.net.URISyntaxException;

/**
 * In-app web page (customer service, payment links, detail pages): a title bar with a back button
 * over a WebView that loads the url argument. Without a title argument the page's own title is
 * shown. Back first walks the page history, then leaves the page.
 */
public class BaseWebFragment extends SupportFragment {
    /**
     * These argument keys are written by buildArguments and read in onViewCreated. Subclass
     * factories use the same keys.
     */
    public static final String ACTIVITY_URL = "url";
    public static final String INTENT_TITLE = "title";

    protected WebView mWebView;
    protected TextView mTitleView;

    public static BaseWebFragment newInstance(String url) {
        return newInstance(url, null);
    }

    public static BaseWebFragment newInstance(String url, String title) {
        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setArguments(buildArguments(url, title));
        return fragment;
    }

    /**
     * A null url or title is stored as null and later treated as absent.
     */
    protected static Bundle buildArguments(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_URL, url);
        bundle.putString(INTENT_TITLE, title);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes touches on its empty areas, so they do not reach a screen
        // underneath.
        root.setClickable(true);

        FrameLayout titleBar = new FrameLayout(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.parseColor("#333333"));
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        // Going through the activity makes the button act like the system back key. pop is the
        // fallback while no activity is attached.
        back.setOnClickListener(v -> {
            if (_mActivity != null) {
                _mActivity.onBackPressed();
            } else {
                pop();
            }
        });
        titleBar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Equal side margins keep the centered title clear of the back button and in the middle of
        // the bar.
        titleParams.leftMargin = dp(context, 72);
        titleParams.rightMargin = dp(context, 72);
        titleBar.addView(mTitleView, titleParams);

        mWebView = new WebView(context);
        // A height of 0 with weight 1 lets the WebView fill all the height left under the 48dp
        // bar.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String url = args != null ? args.getString(ACTIVITY_URL) : null;
        // title is final so the chrome client below can read it and decide whether page titles may
        // replace it.
        final String title = args != null ? args.getString(INTENT_TITLE) : null;
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays a page out at its own width and zooms out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the link itself. true means openOutside
                // has handled it.
                return openOutside(request.getUrl());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && mTitleView != null) {
                    mTitleView.setText(pageTitle);
                }
            }
        });
        // An empty url loads nothing and leaves a blank page under the title bar.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * http(s) pages stay in the WebView; other schemes (payment apps, intents) are handed to the
     * system.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent;
            if ("intent".equalsIgnoreCase(scheme)) {
                // An intent: link becomes an Intent. Clearing the component and selector and
                // adding BROWSABLE means only activities that accept browsable links can receive
                // it, not a component named inside the link.
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException ignored) {
            // No app for this link, or the link cannot be read: the link is dropped.
        }
        // true is returned even when nothing opened, so the WebView never tries to load these
        // schemes itself.
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false passes the back press on, so the fragment is popped once the page
        // history is empty.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            // The WebView is paused before the fragment, and onResume resumes it after the
            // fragment.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Detaching the WebView from its parent before destroy keeps a destroyed WebView out
            // of the view tree.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        mTitleView = null;
        super.onDestroyView();
    }

    private static int dp(Context context, float value) {
        // The cast truncates, e.g. 16dp at density 1.33 is 21.28 and becomes 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
