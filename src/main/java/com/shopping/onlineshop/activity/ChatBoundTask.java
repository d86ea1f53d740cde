/*
 * Runnable that ChatBoundListener posts to the UI thread. It keeps a reference to that listener.
 */
package com.shopping.onlineshop.activity;

class ChatBoundTask implements Runnable {
    final ChatBoundListener listener;

    ChatBoundTask(ChatBoundListener chatBoundListener) {
        this.listener = chatBoundListener;
    }

    @Override
    public void run() {
    }
}
