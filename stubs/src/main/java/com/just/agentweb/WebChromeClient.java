/** Stand-in for AgentWeb's WebChromeClient: a plain android.webkit.WebChromeClient that apps subclass and hand to AgentWeb or any WebView. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public WebChromeClient() {
        super();
    }
}
