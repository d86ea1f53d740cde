/*
 * Chat screen for one room. On creation it registers socket listeners, with event names built from
 * the user name, for history, room updates and connection problems. It then asks the server for
 * recent history and shows the messages in a reverse-ordered RecyclerView. Sending a message
 * clears the input, emits the message with a fresh shuffled id and waits once for a reply on an
 * event named after the user and that id. onDestroy removes, by the same instances, every listener
 * registered here, and the user name, message total, last id and room id survive recreation
 * through the saved state.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.github.nkzawa.emitter.Emitter.Listener;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.ChatMessageAdapter;
import com.shopping.onlineshop.callback.ItemClickListener;
import com.shopping.onlineshop.layout.SwipeToRefreshLayout;
import com.shopping.onlineshop.modal.ChatMessage;
import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class MessageActivity extends ChatSocketActivity implements View.OnClickListener, ItemClickListener {

    private RecyclerView chatListView = null;
    SwipeToRefreshLayout swipeRefreshLayout = null;
    RecyclerView.Adapter adapter = null;
    private RecyclerView.LayoutManager layoutManager = null;
    /**
     * fromIndex starts at -10 and toIndex at -1. Both are passed unchanged to the first
     * history fetch.
     */
    int fromIndex = -10, toIndex = -1, messageCount = 0;
    ArrayList<ChatMessage> messages = null;
    String userName;
    private String uniqueId;
    Context context;
    String roomId;

    /**
     * The three listeners are field initializers built with this activity, so they exist before
     * onCreate registers them and are the very objects that off() in onDestroy must be given to
     * remove them.
     */
    private Listener replyListener = new MessageSocketListener(MessageActivity.this);

    private Listener historyListener = new HistorySocketListener(MessageActivity.this);

    private Listener roomListener = new MessageUpdateSocketListener(MessageActivity.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setChatButtonsVisible(false);
        if (getResources() != null) {
            setupToolbar(getResources().getString(R.string.message), true);
        }

        context = this;

        // On recreation the saved values are used; on first creation only the user name is read,
        // from the "m_domain_identifier" preference, and uniqueId stays null until a message is
        // sent.
        if (savedInstanceState != null) {
            messageCount = savedInstanceState.getInt("total");
            userName = savedInstanceState.getString("userName");
            uniqueId = savedInstanceState.getString("uniqueId");
            roomId = savedInstanceState.getString("roomId");
        } else {
            userName = AppUtils.getPreferenceString(MessageActivity.this, "m_domain_identifier");
        }
        // This runs after the restore, so the intent's "room id" extra replaces any saved room id,
        // and replaces it with null if the extra is absent.
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("room id");
        }

        // Event names include the user name: history arrives on "<userName>:History" and room
        // updates on the bare name, so user shop1 listens on "shop1:History" and on "shop1".
        if (chatSocket != null) {
            chatSocket.on( userName + ":History", historyListener);
            chatSocket.on("connect_error", boundListener);
            chatSocket.on("connect_timeout", boundListener);
            chatSocket.on("error", disconnectListener);
            chatSocket.on("disconnect", messageListener);
            // The history event is registered even when the user name is null, under
            // "null:History" by string concatenation; only the bare-name event is skipped.
            if(userName != null)
            {
                chatSocket.on(userName, roomListener);
            }
        }
        // The history request goes out once its listener is attached.
        ChatRequests.fetchHistory(chatSocket, userName, fromIndex, toIndex, AppUtils.getPreferenceString(MessageActivity.this,"Chat token"), roomId);

        swipeRefreshLayout = (SwipeToRefreshLayout) findViewById(R.id.refresh_view);

        chatListView = (RecyclerView) findViewById(R.id.chat_listview);
        setupChatList();
        findViewById(R.id.send_message).setOnClickListener(this);

        findViewById(R.id.message_to_be_sent).setOnFocusChangeListener(new MessageInputFocusListener(MessageActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Position 0 is drawn at the bottom because of the reverse layout, so the adapter's first item
     * sits next to the input and scrolling up shows higher positions.
     */
    public void setupChatList() {
        chatListView = (RecyclerView) findViewById(R.id.chat_listview);

        layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setReverseLayout(true);
        chatListView.setLayoutManager(layoutManager);
        // messageCount is an int and is passed by value, so neither the adapter nor the scroll
        // listener sees later changes to the field.
        adapter = new ChatMessageAdapter(messages, this, messageCount, userName);
        chatListView.setAdapter(adapter);

        chatListView.setOnScrollListener(new MessageScrollListener(MessageActivity.this, (LinearLayoutManager) layoutManager, messageCount));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (chatSocket != null) {
            chatSocket.off( userName + ":History", historyListener);
            chatSocket.off(userName, roomListener);
            chatSocket.off("connect_error", boundListener);
            chatSocket.off("connect_timeout", boundListener);
            chatSocket.off("error", disconnectListener);
            chatSocket.off("disconnect", messageListener);
            if (userName != null) {
                // A reply listener goes with its reply; only that of the most recently sent
                // message, held in uniqueId, may still wait and is removed here.
                chatSocket.off(userName + uniqueId, replyListener);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Written before super under the same four keys that onCreate reads back.
        outState.putString("userName", userName);
        outState.putInt("total", messageCount);
        outState.putString("uniqueId", uniqueId);
        outState.putString("roomId", roomId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_message:
                String message = ((EditText) findViewById(R.id.message_to_be_sent)).getText().toString();
                ((EditText) findViewById(R.id.message_to_be_sent)).setText("");

                // Each send makes a new random id, shuffled, and listens once for the reply on
                // "<userName><id>".
                uniqueId = UUID.randomUUID().toString();
                uniqueId = AppUtils.shuffleString(uniqueId);
                ChatRequests.sendChatMessage(chatSocket, userName, AppUtils.getPreferenceString(MessageActivity.this,"Chat token"), roomId, uniqueId, message);
                if (chatSocket != null) {
                    // The reply is matched by exact concatenation, so user shop1 with id X listens
                    // only on "shop1X", and once removes the listener after the first reply.
                    chatSocket.once( userName + uniqueId, replyListener);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Converts a socket JSON payload into a ChatMessage field by field; optString does not throw
     * for a missing key, so an absent field gives a default string instead of an exception.
     */
    public ChatMessage parseMessage(JSONObject jsonObject)
    {
        ChatMessage message = new ChatMessage();

        message.setChatMessage(jsonObject.optString("chat_message"));
        message.setMessageId(jsonObject.optString("messageId"));
        message.setSender(jsonObject.optString("sender"));
        message.setReceiver(jsonObject.optString("receiver"));
        message.setType(jsonObject.optString("type"));
        message.setEvents(jsonObject.optString("events"));
        message.setTimestamp(jsonObject.optString("timestamp"));
        message.setState(jsonObject.optString("state"));
        message.setRoom(jsonObject.optString("room"));
        message.setToken(jsonObject.optString("token"));

        return message;
    }

}
