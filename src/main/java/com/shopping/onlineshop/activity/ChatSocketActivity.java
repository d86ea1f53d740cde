package com.shopping.onlineshop.activity;

import android.content.Context;
import android.os.Bundle;

import java.net.URISyntaxException;

public class ChatSocketActivity extends BaseToolbarActivity {
    protected com.b.a.b.b_2 boundListener;
    protected com.b.a.b.b_2 connectListener;

    protected com.b.a.b.b_2 disconnectListener;
    protected com.b.a.g.a.ac chatSocket = null;
    Context context;
    protected com.b.a.b.b_2 messageListener;

    /**
     * The listeners are built once, so the same connectListener instance is passed in onCreate and
     * in onDestroy.
     */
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
            this.chatSocket = com.b.a.g.a.b_2.a("http://chat.shop.example");
        } catch (URISyntaxException e) {
            // A malformed address makes the activity fail to create, instead of running on without
            // a socket.
            throw new RuntimeException(e);
        }
        if (this.chatSocket != null) {
            this.chatSocket.c();
            this.chatSocket.a("connect", this.connectListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume, c() is called again only when f() returns false.
        if (this.chatSocket != null && !this.chatSocket.f()) {
            this.chatSocket.c();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.chatSocket != null) {
            this.chatSocket.c("connect", this.connectListener);
        }
    }
}
