/*
 * Shows one announcement as an HTML page in a WebView. newInstance stores the bean in the fragment
 * arguments and the model getter reads it back. Each time the fragment becomes visible,
 * onSupportVisible sets up the WebView and loads the announcement's Base64-encoded content,
 * decoded, as the page.
 */
package com.allelio.gosport.ui.home

import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.NewAnnounceHomeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.MainMinePresenter
import com.allelio.library.base.BasePresenter

/**
 * The bean travels in the arguments that newInstance sets, so the system can create this fragment
 * again after a rotation or a process restore.
 */
class HomeNewNoticeFragment : BaseFragment<BasePresenter>() {

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment was created
     * without newInstance, and the cast fails if the stored value is another type.
     */
    private val model: NewAnnounceHomeBean.AnnouncementBean
        get() = requireArguments().getSerializable(Constants.INTENT_DATA) as NewAnnounceHomeBean.AnnouncementBean

    companion object {
        fun newInstance(model: NewAnnounceHomeBean.AnnouncementBean): HomeNewNoticeFragment {
            val args = Bundle()
            args.putSerializable(Constants.INTENT_DATA, model)
            val fragment = HomeNewNoticeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_home_notice

    override fun initPresenter() {
        mPresenter = MainMinePresenter()
    }

    override fun initView() {
    }


    /**
     * Runs every time the fragment becomes visible again, so the settings are reapplied and the
     * page is reloaded each time. A null tContent decodes to no bytes and shows an empty page.
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException. With a null base URL
     * the page loads as about:blank.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        initWebSetting(requireView().findViewById(R.id.web_view))
        this@HomeNewNoticeFragment.requireView().findViewById<WebView>(R.id.web_view).apply {
            loadDataWithBaseURL(
                null,
                String(
                    Base64.decode(
                        (if (model.tContent == null) "" else model.tContent),
                        Base64.DEFAULT
                    )
                ),
                "text/html",
                "utf-8",
                null
            )
        }
    }


    /**
     * Turns on JavaScript, DOM storage and zoom without on-screen controls, and keeps file access
     * off.
     */
    private fun initWebSetting(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = false //是否显示放大缩小按钮
        webView.settings.blockNetworkImage = true

        //设置是否允许webview使用File协议
        webView.settings.allowFileAccess = false

        //保存表单数据
        webView.settings.saveFormData = true

        //地理定位授权
        webView.settings.setGeolocationEnabled(true)

        // 启用DOM存储
        webView.settings.domStorageEnabled = true

        //允许javascript自动打开窗口
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return false
            }
        }
        webView.webChromeClient = WebChromeClient()

        // The mixed content mode setter exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings()
                .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webView.settings.blockNetworkImage = false
        webView.settings.defaultTextEncodingName = "utf-8"
    }
}
