/*
 * Runnable that ChatDisconnectListener posts to the UI thread each time that listener is called.
 */
package com.shopping.onlineshop.activity;

class ChatDisconnectTask implements Runnable {
    final ChatDisconnectListener listener;

    ChatDisconnectTask(ChatDisconnectListener chatDisconnectListener) {
        this.listener = chatDisconnectListener;
    }

    @Override
    public void run() {
    }
}
