/*
 * Thin subclass of the Java-WebSocket client: each constructor passes its arguments straight to
 * the library, and each of the four lifecycle callbacks only writes a log line at error level
 * through LogUtil, tagged with the class name. The push service overrides onOpen and onMessage
 * anonymously to add broadcasts.
 */
package com.allelio.gosport.net.webSocket;

import com.allelio.gosport.util.LogUtil;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {


    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    public JWebSocketClient(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }

    public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    public JWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders) {
        super(serverUri, protocolDraft, httpHeaders);
    }

    public JWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders, int connectTimeout) {
        super(serverUri, protocolDraft, httpHeaders, connectTimeout);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtil.e("JWebSocketClient", "onOpen");

    }

    @Override
    public void onMessage(String message) {
        LogUtil.e("JWebSocketClient", "onMessage()"+message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The close code, the reason and the flag telling whether the server started the close are
        // joined with slashes in one log line.
        LogUtil.e("JWebSocketClient", "onClose"+code+"/"+reason+"/"+remote);

    }

    @Override
    public void onError(Exception ex) {
        LogUtil.e("JWebSocketClient", "onError"+ex);

    }


}
