package com.allelio.gosport.ui.sport

import com.just.agentweb.WebViewClient

/**
 * Client of the match-animation web view; the animation page and its links load inside the web view.
 */
class SportAnimWebViewClient : WebViewClient()
