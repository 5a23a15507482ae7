package com.allelio.gosport.ui.sport

import com.just.agentweb.WebViewClient

/**
 * Web view client kept by the match-detail page; links keep loading inside its web view.
 */
class SportPlayShowWebViewClient : WebViewClient()
