package com.shopping.onlineshop.activity;

/**
 * a() may be invoked on any thread. runOnUiThread moves the work onto the UI thread.
 */
class ChatBoundListener implements com.b.a.b.b_2 {
    final ChatSocketActivity chatActivity;

    ChatBoundListener(ChatSocketActivity chatSocketActivity) {
        this.chatActivity = chatSocketActivity;
    }

    @Override
    public void a(Object... args) {
        this.chatActivity.runOnUiThread(new ChatBoundTask(this));
    }
}
