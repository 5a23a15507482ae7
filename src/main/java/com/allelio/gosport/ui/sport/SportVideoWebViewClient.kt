package com.allelio.gosport.ui.sport

import com.just.agentweb.WebViewClient

/**
 * Client of the live-video web view; the video page and its links load inside the web view.
 */
class SportVideoWebViewClient : WebViewClient()
