/*
 * Shows a game web page in an AgentWeb view, with a title bar, a full-screen toggle, refresh and
 * transfer buttons, and a retry popup when loading fails. newInstance stores url, title and
 * platform in the arguments, and onCreateView reads them, builds the AgentWeb, configures its
 * WebSettings, registers InJavaScriptLocalObj as "java_obj" and wires the buttons. When a page
 * finishes, its HTML is sent back through that bridge, and login or register wording, or an empty
 * body, opens showErrorPopup. Refresh and the popup's confirm button both ask MainHomePresenter
 * for a preload; the observer set in applyLiveData takes the returned URL, preloads it in
 * PreloadWebView and loads it into mAgentWeb.
 */
package com.allelio.gosport.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.presenter.MainHomePresenter;
import com.allelio.gosport.ui.wallet.GameTransferFragment;
import com.allelio.gosport.util.PreloadWebView;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.fragmentation.SupportFragment;
import com.allelio.library.utils.StatusBarUtil;

import java.io.UnsupportedEncodingException;

/**
 * Fragment that hosts one web game; the AgentWeb lifecycle is forwarded from onPause, onResume and
 * onDestroy.
 */
public class BaseGamePreLoadFragment extends SupportFragment {
    public View mView;
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String ACTIVITY_URL = "url";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_PLATFORM = "platform";

    /**
     * Assigned in onCreateView, so it is null before then; the lifecycle overrides check for that.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Created in onCreateView before applyLiveData, because the observer is attached to this
     * presenter's LiveData.
     */
    private MainHomePresenter mMainHomePresenter;
    private FrameLayout mLinearLayout;
    private static final String APP_CACAHE_DIRNAME = "webCache/";

    /**
     * Starts as "0" and is replaced from the arguments; later handed to GameTransferFragment.
     */
    private String platformId = "0";

    private WebViewClient mWebViewClient = new WebViewClient()
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Any reported load error opens the retry popup, on top of the AgentWeb error layout set
        // in the builder.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            showErrorPopup();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 把页面源码和描述交给 java_obj 检查是否加载出错
            view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            // If the page has no share-description meta tag, querySelector returns null, the
            // script throws, and showDescription is not called.
            view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");
            super.onPageFinished(view, url);
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    /**
     * Builds the fragment with its arguments; a null platform later reads back as "0", since
     * Bundle.getString with a default also returns the default for an explicitly stored null.
     */
    public static BaseGamePreLoadFragment newInstance(String url, String title, String platform)
    {
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_URL, url);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(ACTIVITY_URL, url);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_PLATFORM, platform);
        BaseGamePreLoadFragment mWebFragment = new BaseGamePreLoadFragment();
        mWebFragment.setArguments(bundle);

        return mWebFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mView= inflater.inflate(R.layout.fragment_game_web, container, false);
        // Status bar height in pixels, used to size the status_bar placeholder so the content
        // starts below it.
        int height= StatusBarUtil.getStatusBarHeight(_mActivity);
        mMainHomePresenter = new MainHomePresenter();
        // The observer registered here dereferences mAgentWeb, which is assigned further down in
        // this method.
        applyLiveData();
        View status_bar=mView.findViewById(R.id.status_bar);
        status_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        StatusBarUtil.setLightMode(_mActivity);
        String url = null;
        String title = null;
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            url = bundle.getString(BaseGamePreLoadFragment.ACTIVITY_URL);
            title = bundle.getString(INTENT_TITLE);
            // For example, newInstance(url, title, "12") yields platformId "12", and a missing or
            // null platform yields "0".
            platformId = bundle.getString(INTENT_PLATFORM, "0");
        }

        mLinearLayout = (FrameLayout) mView.findViewById(R.id.container);

        // Creates the web view inside the container and starts loading url at once; with no
        // arguments, url is still null here.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ,如果父控件为 RelativeLayout , 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setWebViewClient(mWebViewClient) //WebViewClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        //设置 Web 页面的性能
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);//支持js
        // The name "java_obj" must match window.java_obj in the scripts run from onPageFinished.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能，就可以使用 LocalStorage 和 SessionStorage
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        settings.setDatabaseEnabled(true);//支持数据库
        settings.setSupportZoom(true);//支持缩放
        String appCacheDir = this._mActivity.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        settings.setAppCacheMaxSize(20 * 1024 * 1024);//缓存20M
        settings.setAppCachePath(appCacheDir);
        settings.setAppCacheEnabled( true );//开启应用程序缓存功能
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setUseWideViewPort(true);

        if (mView != null) {
            AppCompatImageView ivBack = (AppCompatImageView) mView.findViewById(R.id.ivClose);

            AppCompatTextView tvTitle = (AppCompatTextView) mView.findViewById(R.id.tvTitle);

            if (ivBack != null) {
                ivBack.setOnClickListener(new XSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Sends the whole task to the background instead of closing this fragment.
                        _mActivity.moveTaskToBack(true);
                    }
                });
            }

            // With an empty or missing title, the text from the layout stays.
            if (!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
        }
        long startTimeLong = System.currentTimeMillis();

        AppCompatImageView ivFullScreen = (AppCompatImageView) mView.findViewById(R.id.ivFullScreen);
        ConstraintLayout clGameTitle = (ConstraintLayout) mView.findViewById(R.id.clGameTitle);
        AppCompatImageView ivRefresh = (AppCompatImageView) mView.findViewById(R.id.ivRefresh);
        ImageView ivFullClose = (ImageView) mView.findViewById(R.id.ivFullClose);
        ImageView ivTransfer = (ImageView) mView.findViewById(R.id.ivTransfer);

        // Full screen hides the title bar and shows the floating close icon; ivFullClose below
        // reverses both.
        ivFullScreen.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clGameTitle.setVisibility(View.GONE);
                ivFullClose.setVisibility(View.VISIBLE);
            }
        });

        ivFullClose.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clGameTitle.setVisibility(View.VISIBLE);
                ivFullClose.setVisibility(View.GONE);
            }
        });

        // Opens the transfer screen for the current platform, passing platformId under
        // Constants.INTENT_DATA.
        ivTransfer.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GameTransferFragment gameTransferFragment = new GameTransferFragment();
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INTENT_DATA, platformId);
                gameTransferFragment.setArguments(bundle);
                start(gameTransferFragment);
            }
        });

        ivRefresh.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Requests a new preload for the current player; the URL comes back through the
                // observer in applyLiveData, not from this call.
                mMainHomePresenter.platformPreLoadAction(UserCache.getPlayerInfoBean().getPlayerName(), "4", "0", "2", "zh-CN", true);
            }
        });

        long endTimeLong = System.currentTimeMillis();

        return mView;
    }

    private void applyLiveData() {
        // Bound to the activity's lifecycle, so the observer stays active until the activity is
        // destroyed.
        mMainHomePresenter.platformPreLoadStateDate.observe(_mActivity, new BaseCallBack<SimpleResultBean>() {
            @Override
            protected void onSuccess(SimpleResultBean simpleResultBean) {
                // resultMessage is treated as the game URL: it is cached in PreloadWebView under
                // the game name string and also loaded into this fragment's view.
                PreloadWebView.getInstance().preload(_mActivity, ResUtil.getString(R.string.game_xiaojin_sport), simpleResultBean.getResultMessage());
                mAgentWeb.getUrlLoader().loadUrl(simpleResultBean.getResultMessage());
            }

            @Override
            protected void onError(Throwable e) {
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Called from the WebViewClient's error callback and from the bridge; confirming sends the
     * same preload request as the refresh button.
     */
    private void showErrorPopup() {
        new XPopup.Builder(_mActivity)
                .dismissOnBackPressed(true)
                .asConfirm("加载错误", "网络异常，请重新加载",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mMainHomePresenter.platformPreLoadAction(UserCache.getPlayerInfoBean().getPlayerName(), "4", "0", "2", "zh-CN", true);
                            }
                        })
                .show();
    }

    /**
     * Methods called from page JavaScript through the "java_obj" name; they run on a WebView
     * background thread, not the UI thread.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            try {
                // Re-encoding with the platform charset and decoding as UTF-8 gives back the same
                // text on Android, whose default is UTF-8, so this is a plain substring test for
                // the login or register-now wording, or for an HTML string exactly equal to
                // "<body></body>".
                if ((new String(html.getBytes(), "utf-8").indexOf(new String("登录".getBytes(), "utf-8")) != -1) ||
                        (new String(html.getBytes(), "utf-8").indexOf(new String("立即注册".getBytes(), "utf-8")) != -1) ||
                        (html.equals("<body></body>"))) {
                    //当前加载页面出错 (the bridge runs off the UI thread)
                    _mActivity.runOnUiThread(BaseGamePreLoadFragment.this::showErrorPopup);
                }
            } catch (UnsupportedEncodingException e) {
                // The exception is only printed, and no popup is shown for that page.
                e.printStackTrace();
            }
        }

        /**
         * Receives the share-description content, which is discarded.
         */
        @JavascriptInterface
        public void showDescription(String str) {
        }
    }

    @Override
    public void onPause() {
        // Pauses the web view before the fragment's own pause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed only after the fragment's own destroy has run.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

}
