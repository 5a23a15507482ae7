/** Stand-in for AgentWeb's DefaultWebClient: only holds the choice of how links to other apps are opened (see AgentWeb). */
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    /** How a link whose scheme another app handles is opened: ASK shows a confirm dialog first. */
    public enum OpenOtherPageWays {
        /**
         * Only ASK exists in this stub; the library's enum also has other modes such as DISALLOW,
         * and its DefaultWebClient is itself a WebViewClient rather than an empty holder.
         */
        ASK
    }
}
