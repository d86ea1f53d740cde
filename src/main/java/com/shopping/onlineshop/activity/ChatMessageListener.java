package com.shopping.onlineshop.activity;

/**
 * call() may be invoked on any thread. runOnUiThread moves the work onto the UI thread.
 */
class ChatMessageListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ChatSocketActivity chatActivity;

    ChatMessageListener(ChatSocketActivity chatSocketActivity) {
        this.chatActivity = chatSocketActivity;
    }

    @Override
    public void call(Object... args) {
        this.chatActivity.runOnUiThread(new ChatMessageTask(this));
    }
}
