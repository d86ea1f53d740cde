/*
 * Runnable that ChatMessageListener hands to runOnUiThread each time the listener is called.
 */
package com.shopping.onlineshop.activity;

class ChatMessageTask implements Runnable {
    final ChatMessageListener listener;

    ChatMessageTask(ChatMessageListener chatMessageListener) {
        this.listener = chatMessageListener;
    }

    @Override
    public void run() {
    }
}
