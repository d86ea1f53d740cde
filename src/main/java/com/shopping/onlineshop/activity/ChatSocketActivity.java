/*
 * Base screen that opens a Socket.IO connection to ApiUrls.CHAT_URL when created, reconnects on
 * resume if the socket is down, and detaches its connect listener when destroyed. All four
 * listeners are built in the constructor. Of them, only the connect listener is registered here.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.os.Bundle;

import com.shopping.onlineshop.api.ApiUrls;

import java.net.URISyntaxException;

public class ChatSocketActivity extends BaseToolbarActivity {
    protected com.github.nkzawa.emitter.Emitter.Listener boundListener;
    protected com.github.nkzawa.emitter.Emitter.Listener connectListener;

    protected com.github.nkzawa.emitter.Emitter.Listener disconnectListener;
    protected com.github.nkzawa.socketio.client.Socket chatSocket = null;
    /**
     * Hides BaseToolbarActivity's context field. Both are set to this, the superclass one during
     * super.onCreate.
     */
    Context context;
    protected com.github.nkzawa.emitter.Emitter.Listener messageListener;

    public ChatSocketActivity() {
        this.boundListener = new ChatBoundListener(this);
        this.disconnectListener = new ChatDisconnectListener(this);
        this.messageListener = new ChatMessageListener(this);
        this.connectListener = new ChatConnectListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        try {
            // A malformed URL becomes an unchecked RuntimeException, so activity creation fails
            // instead of going on without a socket.
            this.chatSocket = com.github.nkzawa.socketio.client.IO.socket(ApiUrls.CHAT_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        if (this.chatSocket != null) {
            this.chatSocket.connect();
            this.chatSocket.on("connect", this.connectListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume, connect() is called again only when connected() returns false.
        if (this.chatSocket != null && !this.chatSocket.connected()) {
            this.chatSocket.connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.chatSocket != null) {
            // off must receive the same listener instance that onCreate registered, which is why
            // it is kept in a field.
            this.chatSocket.off("connect", this.connectListener);
        }
    }
}
