/*
 * Socket.IO listener that ChatSocketActivity registers for "connect". Each call posts a new
 * ChatTokenRunnable through runOnUiThread.
 */
package com.shopping.onlineshop.activity;

class ChatConnectListener implements com.github.nkzawa.emitter.Emitter.Listener {
final ChatSocketActivity chatActivity;

ChatConnectListener(ChatSocketActivity chatSocketActivity) {
        this.chatActivity = chatSocketActivity;
        }

@Override
public void call(Object... args) {
        this.chatActivity.runOnUiThread(new ChatTokenRunnable(this));
        }
        }
