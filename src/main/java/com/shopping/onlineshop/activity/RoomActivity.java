/*
 * Lists the chat rooms of the signed-in shop over a socket connection. A fresh start chains
 * network requests through RoomActionResponseHandler: onVendorReceived stores the vendor id and
 * domain identifier and asks for chat registration. onChatTokenReceived then stores the token and
 * sends set_user on a connected socket. Socket events are attached in two places: "registered" in
 * onCreate and the rest in registerListeners; onDestroy disconnects and removes all of them.
 * rooms, totalRooms and userName are saved in onSaveInstanceState and restored in onCreate, which
 * then skips the network setup.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.RoomAdapter;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.ItemClickListener;
import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.parser.ShopParser;
import com.shopping.onlineshop.layout.SwipeToRefreshLayout;
import com.shopping.onlineshop.modal.Room;
import com.shopping.onlineshop.modal.ShopModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoomActivity extends ChatSocketActivity implements ItemClickListener {
    private RecyclerView chatListView = null;
    SwipeToRefreshLayout swipeRefreshLayout = null;
    RecyclerView.Adapter roomAdapter = null;
    private RecyclerView.LayoutManager layoutManager = null;
    String vendorId;
    /**
     * Number of rooms asked for in each fetchRooms call.
     */
    int pageSize = 10;
    /**
     * Restored from saved state and handed to both the adapter and the load-more listener when the
     * list is set up.
     */
    int totalRooms = 0;
    /**
     * Null on a fresh start until rooms arrive; the adapter is built with whatever value it holds
     * then, and onItemClick checks it for null.
     */
    ArrayList<Room> rooms = null;
    String userName;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_layout);
        context= this;
        setChatButtonsVisible(false);
        if (getResources() != null) {
            setupToolbar(getResources().getString(R.string.rooms), true);
        }

        // The restored path sends no request and calls no registerListeners; only the "registered"
        // listener below is attached.
        if(savedInstanceState!=null) {

            totalRooms = savedInstanceState.getInt("total");
            userName = savedInstanceState.getString("userName");
            rooms = savedInstanceState.getParcelableArrayList("rooms");
        } else {
            // The domain identifier serves as the chat user name and as the prefix of the rooms
            // event name, userName + ":Rooms".
            userName = AppUtils.getPreferenceString(this,"m_domain_identifier");

            // Setup chain: without a domain identifier the shop is fetched (code 17) and then chat
            // registration runs (code 38). Without a token, registration runs directly. Rooms are
            // fetched now only when a token exists and chatSocket.connected() is true.
            if(userName==null) {
                loadChatRooms(this, ApiUrls.getShopUrl,AppUtils.getPreferenceString(this,"SHARED_PREF_RUID"), 17);

            } else {
                if(AppUtils.getPreferenceString(this,"Chat token")==null) {
                    loadChatRooms(this, ApiUrls.registerForChatUrl, userName, 38);

                } else {
                    if(chatSocket!=null && chatSocket.connected()) {
                        // Listeners, including the one for userName + ":Rooms", are attached
                        // before fetchRooms so the reply event is not missed.
                        registerListeners();
                        ChatRequests.fetchRooms(chatSocket,userName,vendorId,pageSize,AppUtils.getPreferenceString(this,"Chat token"));

                    }else if(chatSocket!=null && !chatSocket.connected()){
                        if(AppUtils.getPreferenceString(context,"Chat token")!=null){

                        }
                    }

                }
            }
        }

        // Attached on every path whenever a socket exists, restored or fresh.
        if(chatSocket!=null) {
            chatSocket.on("registered", registeredListener);
        }

        swipeRefreshLayout = (SwipeToRefreshLayout) findViewById(R.id.refresh_view);
        chatListView = (RecyclerView) findViewById(R.id.chat_listview);
        // Runs after the setup requests are sent, so on a fresh start the adapter gets the rooms
        // list as it is at this point.
        setupChatList();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the dashboard instead of finishing; with no super call this activity is not finished
     * by the back key.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashBoardActivity.class);
        startActivity(intent);
    }


    /**
     * The cast to LinearLayoutManager for the scroll listener holds because the manager is created
     * as one just above.
     */
    public void setupChatList () {
        chatListView = (RecyclerView) findViewById(R.id.chat_listview);
        layoutManager = new LinearLayoutManager(this);
        chatListView.setLayoutManager (layoutManager);

        roomAdapter = new RoomAdapter(this, rooms, totalRooms);
        chatListView.setAdapter(roomAdapter);
        chatListView.setOnScrollListener(new RoomLoadMoreListener(this,(LinearLayoutManager)layoutManager, totalRooms));
    }

    /**
     * One instance is kept in a field because off must get the same listener object that on was
     * given.
     */
    private com.github.nkzawa.emitter.Emitter.Listener roomListener = new RoomsListSocketListener(this);



    /**
     * The ":Rooms" event name is rebuilt from the current userName, so it must match the name used
     * in registerListeners for that listener to be removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (chatSocket != null) {
            chatSocket.disconnect();
            chatSocket.off(userName + ":Rooms", roomListener);
            chatSocket.off("connect_error", boundListener);
            chatSocket.off("connect_timeout", boundListener);
            chatSocket.off("error", disconnectListener);
            chatSocket.off("disconnect", messageListener);
            chatSocket.off("registered", registeredListener);

        }
    }

    /**
     * State is written before the superclass call; rooms may be null here, and a null list is
     * restored as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString("userName",userName);
        outState.putInt("total", totalRooms);
        outState.putParcelableArrayList("rooms", rooms);
        super.onSaveInstanceState(outState);
    }

    /**
     * Chat List item click handler
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // The clicked position indexes rooms directly, and the room's name is sent to
        // MessageActivity under the "room id" extra.
        Intent chatIntent = new Intent(this, MessageActivity.class);
        if(rooms!=null && rooms.get(position)!=null) {
            chatIntent.putExtra("room id", rooms.get(position).getRoomName());
            startActivity(chatIntent);
        }

    }


    /**
     * The same code picks the request kind (17 for the shop, 38 for chat registration) and is also
     * given to the reply handler, with page tag "chat_room_page" and action "chat".
     */
    private void loadChatRooms(Context context, String url, Object param, int code) {
        RoomActionResponseHandler handler = new RoomActionResponseHandler(this, context,
                "chat_room_page", "chat", context,code);
        OkHttpHandler.request(context, url, RequestParams.buildParams(code, param), handler);
    }

    /**
     * model must not be null; the token is read with optString, so a reply without "token" stores
     * an empty string.
     */
    void onChatTokenReceived(JSONObject model) {
        // The token is stored before set_user is sent, so later launches take the fetch path.
        AppUtils.savePreferenceString(this, "Chat token", model.optString("token"));
        connectChat();
    }

    private void connectChat() {
        // The listeners go on when the server answers "registered". A socket that connected
        // before the token was stored sent no set_user: it is sent now.
        if (chatSocket != null && chatSocket.connected()) {
            ChatRequests.setUser(chatSocket, userName, AppUtils.getPreferenceString(this, "Chat token"));
        }
    }


    /**
     * The vendor id is saved whenever the shop parses; the domain identifier and userName change
     * only when the identifier is a valid string, otherwise userName keeps its earlier value.
     */
    void onVendorReceived(JSONObject model) {
        ShopModel shopModel = ShopParser.parseShop(model);
        if(shopModel!=null) {
            AppUtils.savePreferenceString(this,"m_vendor_id",shopModel.getVendorId());
            if(AppUtils.isValidString(shopModel.getDomainIdentifier())) {
                AppUtils.savePreferenceString(this, "m_domain_identifier", shopModel.getDomainIdentifier());
                userName = shopModel.getDomainIdentifier();
            }

        }
        // Chat registration follows every vendor response, even when the shop fails to parse. It
        // uses the userName field, set above from the shop's domain identifier.
        loadChatRooms(this, ApiUrls.registerForChatUrl, userName, 38);

    }

    /**
     * Connect errors and timeouts share boundListener; "error" goes to disconnectListener and
     * "disconnect" to messageListener. The rooms event name uses userName at call time.
     */
    final void registerListeners() {
        if (chatSocket != null) {
            chatSocket.on("connect_error", boundListener);
            chatSocket.on("connect_timeout", boundListener);
            chatSocket.on("error", disconnectListener);
            chatSocket.on("disconnect", messageListener);
            chatSocket.on(userName + ":Rooms", roomListener);
        }
    }


    /**
     * Like roomListener, this field is set when the object is built, so it already exists when
     * onCreate attaches it.
     */
    private com.github.nkzawa.emitter.Emitter.Listener registeredListener = new RoomJoinSocketListener(this);


}
