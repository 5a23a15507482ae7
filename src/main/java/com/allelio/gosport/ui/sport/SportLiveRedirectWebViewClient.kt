package com.allelio.gosport.ui.sport

import com.just.agentweb.WebViewClient

/**
 * Client of the live web view after loading starts; redirects of the live page stay inside the web view.
 */
class SportLiveRedirectWebViewClient : WebViewClient()
