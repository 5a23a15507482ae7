/*
 * Shows a web game page inside a fragment built on AgentWeb. Around it is a title bar that can be
 * hidden for full screen, a refresh button, and a button that opens a transfer screen for the
 * current platform. newInstance packs the URL, title and platform id into the fragment arguments.
 * onCreateView reads them back, wires the buttons, builds the AgentWeb view inside the container
 * and then adjusts its WebSettings. The platform id is kept in a field so the transfer button can
 * pass it on later, and the lifecycle overrides forward each pause, resume and destroy to
 * AgentWeb.
 */
package com.allelio.gosport.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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
import com.allelio.gosport.R;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.ui.wallet.GameTransferFragment;
import com.allelio.gosport.util.LogUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.fragmentation.SupportFragment;
import com.allelio.library.utils.StatusBarUtil;

public class BaseGameFragment extends SupportFragment {
    /**
     * Root of the inflated layout, set at the start of onCreateView; every view lookup after that
     * goes through it.
     */
    public View mView;
    /**
     * 内部跳转传递数据
     */
    public static final String ACTIVITY_URL = "url";
    /**
     * Argument keys shared by newInstance and onCreateView; a fragment created without newInstance
     * has no arguments, so url and title stay null and platformId keeps "0".
     */
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_PLATFORM = "platform";

    protected AgentWeb mAgentWeb;
    private FrameLayout mLinearLayout;
    public static final String APP_CACAHE_DIRNAME = "webCache/";

    /**
     * Replaced from the arguments in onCreateView; getString with a default also yields "0" when
     * the platform was stored as null.
     */
    private String platformId = "0";

    /**
     * Passes URL overrides and page-finished events to AgentWeb's default handling and leaves page
     * start as a no-op.
     */
    private WebViewClient mWebViewClient = new WebViewClient()
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 证书校验失败时拒绝加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    };

    /**
     * Only forwards the page title; the title bar text comes from the fragment arguments, not from
     * the page.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Storing the values as arguments lets them be read again whenever the view is rebuilt, e.g.
     * newInstance(u, "Game", "3") leaves platformId as "3" after onCreateView.
     */
    public static BaseGameFragment newInstance(String url, String title, String platform)
    {
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_URL, url);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_PLATFORM, platform);
        BaseGameFragment mWebFragment = new BaseGameFragment();
        mWebFragment.setArguments(bundle);

        return mWebFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        mView= inflater.inflate(R.layout.fragment_game_web,container,false);

        // The status_bar spacer takes the device's status bar height so the title bar starts just
        // below it.
        int height= StatusBarUtil.getStatusBarHeight(_mActivity);
        View status_bar=mView.findViewById(R.id.status_bar);
        status_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        StatusBarUtil.setLightMode(_mActivity);
        String url = null;
        String title = null;
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            url = bundle.getString(BaseGameFragment.ACTIVITY_URL);
            title = bundle.getString(INTENT_TITLE);
            platformId = bundle.getString(INTENT_PLATFORM, "0");
        }

        if (mView != null) {
            AppCompatImageView ivBack = (AppCompatImageView) mView.findViewById(R.id.ivClose);
            AppCompatTextView tvTitle = (AppCompatTextView) mView.findViewById(R.id.tvTitle);

            if (ivBack != null) {
                ivBack.setOnClickListener(new XSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The close icon goes through the activity's back handling, the same path
                        // as the system back key, not through the web page's history.
                        _mActivity.onBackPressed();
                    }
                });
            }

            // With an empty or missing title the layout's own text is left in place.
            if (!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
        }

        mLinearLayout = (FrameLayout) mView.findViewById(R.id.container);

        // Start time for the setup duration logged at the end of onCreateView.
        long startTimeLong = System.currentTimeMillis();

        AppCompatImageView ivFullScreen = (AppCompatImageView) mView.findViewById(R.id.ivFullScreen);
        ConstraintLayout clGameTitle = (ConstraintLayout) mView.findViewById(R.id.clGameTitle);
        AppCompatImageView ivRefresh = (AppCompatImageView) mView.findViewById(R.id.ivRefresh);
        ImageView ivFullClose = (ImageView) mView.findViewById(R.id.ivFullClose);
        ImageView ivTransfer = (ImageView) mView.findViewById(R.id.ivTransfer);
        
        // Full screen only hides the title bar and shows the floating ivFullClose button; the
        // status bar spacer and system UI are left unchanged.
        ivFullScreen.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clGameTitle.setVisibility(View.GONE);
                ivFullClose.setVisibility(View.VISIBLE);
            }
        });

        // Undoes the full screen toggle, so the two buttons are never visible together after a
        // click.
        ivFullClose.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clGameTitle.setVisibility(View.VISIBLE);
                ivFullClose.setVisibility(View.GONE);
            }
        });

        // Each tap builds a new GameTransferFragment carrying platformId under
        // Constants.INTENT_DATA and pushes it on this fragment stack with start.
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

        // go(url) starts loading the page; the WebView it creates is fetched afterwards to change
        // its settings, and url is null when no arguments were given.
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

        ivRefresh.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // mAgentWeb is assigned before this listener can run; reload requests the page
                // currently shown again.
                if(mAgentWeb != null){
                    mAgentWeb.getUrlLoader().reload();
                }
            }
        });

        //设置 Web 页面的性能
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能，就可以使用 LocalStorage 和 SessionStorage
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        // Every load goes to the network, so refresh and revisits always fetch fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);//支持数据库
        settings.setSupportZoom(false);//不支持缩放

        settings.setPluginState(WebSettings.PluginState.ON);//支持插件
        // With the two file URL switches below, pages cannot read local files, while content: URLs
        // stay allowed.
        settings.setAllowFileAccess(false);  //不允许访问文件

        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小 适应屏幕加载
        settings.setAppCacheEnabled(true);//开启应用程序缓存功能
        settings.setDefaultTextEncodingName("utf-8");//默认编码格式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setAllowContentAccess(true);//支持通过content Url访问本地资源

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // App cache and database files live under the application's files directory, in "/cache"
        // and "/databases".
        settings.setAppCachePath(GoSportApplication.getInstance().getFilesDir().getAbsolutePath() + "/cache");//设置缓存路径
        settings.setDatabasePath(GoSportApplication.getInstance().getFilesDir().getAbsolutePath() + "/databases");

        // The autoplay setting exists from KitKat on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMediaPlaybackRequiresUserGesture(false);//支持自动播放
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //兼容模式加载混合内容
        }

        // Logs elapsed milliseconds, e.g. a start at 1000 and an end at 1045 gives "init used
        // time:45".
        LogUtil.i("Info", "init used time:" + (System.currentTimeMillis() - startTimeLong));

        return mView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onPause() {
        // AgentWeb is paused before the fragment itself; onResume follows the same order.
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
        // The fragment is destroyed first and the WebView's lifecycle destroy runs after it.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

}
