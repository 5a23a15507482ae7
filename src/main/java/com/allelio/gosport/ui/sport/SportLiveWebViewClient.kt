package com.allelio.gosport.ui.sport

import com.just.agentweb.WebViewClient

/**
 * Client of the live web view while the live page is first loaded; it stays inside the web view.
 */
class SportLiveWebViewClient : WebViewClient()
