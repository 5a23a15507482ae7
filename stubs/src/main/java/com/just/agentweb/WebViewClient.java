/** Stand-in for AgentWeb's WebViewClient: a plain android.webkit.WebViewClient that apps subclass and hand to AgentWeb or any WebView. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
    public WebViewClient() {
        super();
    }
}
