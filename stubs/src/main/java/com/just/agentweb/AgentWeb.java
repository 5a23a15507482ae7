/** Stand-in for AgentWeb: builds an AgentWebView (with optional progress bar and error page) inside the given parent, loads URLs into it and forwards lifecycle calls. */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class AgentWeb {

    /** Web security level; STRICT_CHECK forbids pages loaded from file URLs from reaching other files or origins. */
    public enum SecurityType {
        /**
         * Only STRICT_CHECK exists in this stub; the library's SecurityType also has
         * DEFAULT_CHECK.
         */
        STRICT_CHECK
    }

    /** Starts a builder for a web view hosted by the given activity. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Starts a builder for a web view hosted by the given fragment (which must be attached). */
    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient viewClient;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private SecurityType securityType;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.viewClient = client;
            return this;
        }

        /** layoutRes is shown when the main page fails; a click on view clickId (or anywhere when -1) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links with a scheme no installed app handles are swallowed instead of loaded. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent must be called first");
            }
            // Returns the AgentWeb itself, where the library's createAgentWeb() returns a
            // PreAgentWeb whose ready() and go(url) lead on to the AgentWeb.
            return new AgentWeb(this);
        }
    }

    /** Loads pages into the web view. */
    public final class UrlLoader {
        public void loadUrl(String url) {
            if (url != null) {
                webView.loadUrl(url);
            }
        }

        public void reload() {
            hideErrorView();
            String url = webView.getUrl();
            if (url == null) {
                url = lastUrl;
            }
            if (url != null) {
                webView.loadUrl(url);
            } else {
                webView.reload();
            }
        }
    }

    /** Gives access to the created web view. */
    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    /** Passes the host's lifecycle on to the web view. */
    public final class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup holder = (ViewGroup) frame.getParent();
            if (holder != null) {
                holder.removeView(frame);
            }
            frame.removeAllViews();
            webView.destroy();
        }
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final AgentWebView webView;
    private final ProgressBar progressBar;
    private final android.webkit.WebViewClient userViewClient;
    private final android.webkit.WebChromeClient userChromeClient;
    private final int errorLayout;
    private final int errorClickId;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private final UrlLoader urlLoader = new UrlLoader();
    private final WebCreator webCreator = new WebCreator();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();
    private View errorView;
    private String lastUrl;

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        userViewClient = b.viewClient;
        userChromeClient = b.chromeClient;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        openOtherPageWays = b.openOtherPageWays;
        interceptUnknownUrl = b.interceptUnknownUrl;

        frame = new FrameLayout(activity);
        webView = new AgentWebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);
            int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            progressBar = null;
        }
        if (b.securityType == SecurityType.STRICT_CHECK) {
            WebSettings settings = webView.getSettings();
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new InnerViewClient());
        webView.setWebChromeClient(new InnerChromeClient());
        if (b.layoutParams != null) {
            b.parent.addView(frame, b.layoutParams);
        } else {
            b.parent.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * ready() does no work in this stub and returns this same object, so calls chained after it
     * reach the same instance, while in the library ready() belongs to PreAgentWeb and finishes
     * its setup.
     */
    public AgentWeb ready() {
        return this;
    }

    /** Loads url (when not null) and returns this AgentWeb. */
    public AgentWeb go(String url) {
        urlLoader.loadUrl(url);
        return this;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    private void showErrorView() {
        if (errorView == null) {
            errorView = createErrorView();
            View clickTarget = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (clickTarget == null) {
                clickTarget = errorView;
            }
            clickTarget.setOnClickListener(v -> urlLoader.reload());
            errorView.setClickable(true);
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private View createErrorView() {
        if (errorLayout != -1) {
            try {
                return LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            } catch (RuntimeException ignored) {
                // layout missing: fall back to a plain message
            }
        }
        TextView text = new TextView(activity);
        text.setText("Page failed to load. Tap to retry.");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.WHITE);
        return text;
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private static boolean isWebScheme(String scheme) {
        if (scheme == null) {
            return true;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
            case "blob":
                return true;
            default:
                return false;
        }
    }

    /** Decides about a link with a non-web scheme: opens it in another app (asking first when ASK) or swallows it. */
    private boolean handleOtherScheme(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        boolean resolvable = intent.resolveActivity(activity.getPackageManager()) != null;
        if (!resolvable) {
            return interceptUnknownUrl;
        }
        final Intent target = intent;
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("Open this link in another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> startOther(target))
                    .show();
        } else {
            startOther(target);
        }
        return true;
    }

    private void startOther(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away between resolve and start
        }
    }

    private final class InnerViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (userViewClient != null && userViewClient.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            Uri uri = request.getUrl();
            if (uri == null || isWebScheme(uri.getScheme())) {
                return false;
            }
            return handleOtherScheme(uri.toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            lastUrl = url;
            hideErrorView();
            if (userViewClient != null) {
                userViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (userViewClient != null) {
                userViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request != null && request.isForMainFrame()) {
                showErrorView();
            }
            if (userViewClient != null) {
                userViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (userViewClient != null) {
                userViewClient.onReceivedSslError(view, handler, error);
            } else {
                handler.cancel();
            }
        }
    }

    private final class InnerChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (userChromeClient != null) {
                userChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (userChromeClient != null) {
                userChromeClient.onReceivedTitle(view, title);
            }
        }
    }
}
