package com.allelio.gosport.ui.sport

import com.just.agentweb.WebChromeClient

/**
 * Chrome client of the match-detail video web view; the default handling of page events.
 */
class SportPlayShowWebChromeClient : WebChromeClient()
