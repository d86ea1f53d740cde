package com.shopping.onlineshop.activity;

/**
 * The args are ignored. Every call posts a ChatTokenRunnable to the UI thread.
 */
class ChatConnectListener implements com.b.a.b.b_2 {
final ChatSocketActivity chatActivity;

ChatConnectListener(ChatSocketActivity chatSocketActivity) {
        this.chatActivity = chatSocketActivity;
        }

@Override
public void a(Object... args) {
        this.chatActivity.runOnUiThread(new ChatTokenRunnable(this));
        }
        }
