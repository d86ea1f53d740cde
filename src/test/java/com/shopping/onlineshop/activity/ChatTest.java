/*
 * Drives the seller's chat screens under Robolectric against the shared in-process shop server and
 * a node chat server started once for the class. Each test signs in a new seller with seller(),
 * sends customer messages over separate socket.io clients with say(), then opens RoomActivity or
 * MessageActivity. It waits with TestSupport.waitUntil for the lists to fill and checks paging by
 * ten, newest-first order, the intent to the next screen, and live delivery in both directions.
 * The app's socket and the server process are closed after the class.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

/**
 * Chat rooms and messages, against the shop server and the chat server stand-in
 * (node stubs/chat/server.js); a second socket.io client plays the customers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared by every test of the class. Started in startChatServer and destroyed in
     * stopChatServer.
     */
    private static Process chatServer;

    @BeforeClass
    public static void startChatServer() throws Exception {
        // The server listens on the port named in shop.chat.url, which is the same URL the app's
        // chat client uses in these tests.
        int port = URI.create(System.getProperty("shop.chat.url")).getPort();
        chatServer = new ProcessBuilder("node", "stubs/chat/server.js", String.valueOf(port))
                .redirectErrorStream(true).start();
        // Blocks until the server prints its first line, so the tests do not race its startup. A
        // line containing "listening" means the port is open. A null line means the process ended,
        // and with redirectErrorStream any error text shows in the assertion message.
        String line = new BufferedReader(new InputStreamReader(chatServer.getInputStream())).readLine();
        assertTrue("chat server: " + line, line != null && line.contains("listening"));
    }

    @AfterClass
    public static void stopChatServer() {
        // Disconnects the socket that IO.socket gives for the app's chat URL before the server
        // goes away.
        IO.socket(URI.create(ApiUrls.CHAT_URL)).disconnect();
        chatServer.destroy();
    }

    /** A signed-in seller with a shop; returns the shop's chat user (its domain identifier). */
    private static String seller(String mobile, String shopName) {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // createSeller returns the seller's record uid. Saving it together with the login-complete
        // flag makes the screens act as this signed-in seller.
        String ruid = server.createSeller(mobile, "secret1", shopName);
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        // The shop's domain_identifier is the chat user name of the seller, and the tests use it
        // as the receiver of customer messages.
        return (String) server.shop(ruid).get("domain_identifier");
    }

    /** A customer's socket, signed in to the chat server as user. */
    private static Socket customer(String user) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each customer its own connection, kept apart from the app's socket and
        // from other customers.
        options.forceNew = true;
        Socket socket = IO.socket(ApiUrls.CHAT_URL, options);
        CountDownLatch registered = new CountDownLatch(1);
        // The listener is attached before connect and set_user so the registered event cannot
        // arrive unheard.
        socket.on("registered", args -> registered.countDown());
        socket.connect();
        // socket.io holds this emit in its buffer until the connection opens.
        socket.emit("set_user", new JSONObject().put("user", user).put("token", "customer-token"));
        // Ten seconds without registered fails the test here rather than in a later, less clear
        // wait.
        assertTrue("customer registered", registered.await(10, TimeUnit.SECONDS));
        return socket;
    }

    /** Sends a customer's message to the shop and waits for the server to store it. */
    private static void say(Socket socket, String sender, String shop, String room, boolean nameSet, String text)
            throws Exception {
        // nanoTime keeps ids distinct within a run, so each acknowledgement matches only its own
        // message.
        String id = "m" + System.nanoTime();
        CountDownLatch stored = new CountDownLatch(1);
        // The server acknowledges on an event named sender plus message id. once removes the
        // listener after its first call.
        socket.once(sender + id, args -> stored.countDown());
        socket.emit("chat message", new JSONObject().put("sender", sender).put("receiver", shop).put("room", room)
                .put("isNameSet", nameSet).put("sendermessageId", id).put("chat_message", text).put("token", "t"));
        // Waiting for each acknowledgement keeps the stored order equal to the order of the calls.
        assertTrue("message stored", stored.await(10, TimeUnit.SECONDS));
    }

    private static String rowText(RecyclerView list, int position, int textId) {
        // Returns null for rows not laid out, so callers scroll to a row and let layout finish
        // first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last row is what makes the screens load their next page in the tests
        // below. The wait lets layout finish so the row holders exist.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil("list laid out", () -> !list.isLayoutRequested());
    }

    @Test
    public void roomsOpenFromTheToolbarWithTokenAndPaging() throws Exception {
        String shop = seller("9100000251", "Chat Rooms Shop");
        Socket customers = customer("rooms-customer");
        // Twelve rooms make a first page of ten and a second page of two. Only room 0 has
        // isNameSet false.
        for (int i = 0; i < 12; i++) {
            say(customers, "buyer" + i + shop, shop, "Customer " + i, i != 0, "Hello " + i);
        }

        ActivityController<DashBoardActivity> dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup();
        // The toolbar chat icon must start RoomActivity, and that intent is used to build the
        // screen.
        dashboard.get().findViewById(R.id.chat_iv).performClick();
        Intent opened = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class, opened).setup();
        RoomActivity rooms = controller.get();
        RecyclerView list = (RecyclerView) rooms.findViewById(R.id.chat_listview);

        // No chat user or token yet: shop (17) → chat token (38) → set_user → registered → fetch_rooms.
        TestSupport.waitUntil("first page of rooms", () -> list.getAdapter().getItemCount() == 10);
        // After the first page, the screen has saved the shop's identifier and a non-blank chat
        // token. The last chat/register request on the server names the shop as user.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(shop, AppUtils.getPreferenceString(app, "m_domain_identifier"));
        assertEquals(shop, TestSupport.server().requests("chat/register").get(
                TestSupport.server().requests("chat/register").size() - 1).get("user"));
        assertTrue(AppUtils.isValidString(AppUtils.getPreferenceString(app, "Chat token")));
        // Rows are newest first: "Customer 11" was sent last, so it is row 0.
        assertEquals("Customer 11", rowText(list, 0, R.id.room_name));

        // A recreated screen keeps its rooms and still hears the next page.
        controller.recreate();
        // recreate replaces the activity, so its views must be looked up again from the new
        // instance.
        rooms = controller.get();
        RecyclerView shown = (RecyclerView) rooms.findViewById(R.id.chat_listview);
        TestSupport.waitUntil("rooms restored", () -> shown.getAdapter().getItemCount() == 10);
        scrollToEnd(shown);
        // 12 = the 10 restored rows + the 2 left. The second scroll lays out row 11 so it can be
        // read.
        TestSupport.waitUntil("second page of rooms", () -> shown.getAdapter().getItemCount() == 12);
        scrollToEnd(shown);
        // Row 11 is the room of "Customer 0", sent with isNameSet false, so its label is "Guest 1"
        // rather than the room name.
        assertEquals("Guest 1", rowText(shown, 11, R.id.room_name));

        shown.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent chat = shadowOf(rooms).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The room passes its own value under "room id", not the shown label.
        assertEquals("Customer 0", chat.getStringExtra("room id"));

        // Tearing down the screen and the socket keeps their listeners from reaching the next
        // test.
        controller.pause().stop().destroy();
        customers.disconnect();
    }

    @Test
    public void messagesPageSendAndArriveLive() throws Exception {
        // This time the chat identifier and token are saved before any screen opens, unlike the
        // first test, where the screen obtained them.
        String shop = seller("9100000252", "Chat Messages Shop");
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.savePreferenceString(app, "m_domain_identifier", shop);
        AppUtils.savePreferenceString(app, "Chat token", "chat-token-of-" + shop);
        // Putting the shop identifier into the buyer name keeps it unique for each seller on the
        // shared server.
        String buyer = "asha" + shop;
        Socket asha = customer(buyer);
        List<String> toAsha = new CopyOnWriteArrayList<>();
        // Collects only NEW messages sent to this buyer. The list is copy-on-write because socket
        // callbacks run on another thread than the test.
        asha.on(buyer, args -> {
            JSONObject message = (JSONObject) args[0];
            if ("NEW".equals(message.optString("type"))) {
                toAsha.add(message.optString("chat_message"));
            }
        });
        // Twelve messages in one room, so the room list has a single row and the message list
        // pages ten and then the rest.
        for (int i = 1; i <= 12; i++) {
            say(asha, buyer, shop, "Asha", true, "Question " + i);
        }

        ActivityController<RoomActivity> roomController = Robolectric.buildActivity(RoomActivity.class).setup();
        RecyclerView rooms = (RecyclerView) roomController.get().findViewById(R.id.chat_listview);
        TestSupport.waitUntil("room listed", () -> rooms.getAdapter().getItemCount() == 1);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(roomController.get()).getNextStartedActivity();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, opened).setup();
        MessageActivity chat = controller.get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);

        TestSupport.waitUntil("newest ten messages", () -> list.getAdapter().getItemCount() == 10);
        // Newest first: "Question 12" is row 0.
        assertEquals("Question 12", rowText(list, 0, R.id.received_message));

        EditText input = (EditText) chat.findViewById(R.id.message_to_be_sent);
        input.setText("   ");
        // A blank message is sent first. The later count of 11 (ten + one reply) shows the blank
        // one was not added.
        chat.findViewById(R.id.send_message).performClick();
        input.setText("Yes, it is in stock");
        chat.findViewById(R.id.send_message).performClick();
        TestSupport.waitUntil("sent message shown", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        TestSupport.waitUntil("list laid out", () -> !list.isLayoutRequested());
        // The seller's own reply shows in the sent-message view, at the top as the newest row.
        assertEquals("Yes, it is in stock", rowText(list, 0, R.id.sended_message));
        // The reply reaches the customer's socket as a NEW event on the buyer's own event name.
        TestSupport.waitUntil("customer got the reply", () -> !toAsha.isEmpty());
        assertEquals("Yes, it is in stock", toAsha.get(0));

        say(asha, buyer, shop, "Asha", true, "Great, I will order");
        // A live message adds a row without paging: 10 + 1 sent + 1 received = 12, with the newest
        // at row 0.
        TestSupport.waitUntil("live message shown", () -> list.getAdapter().getItemCount() == 12);
        TestSupport.waitUntil("list laid out", () -> !list.isLayoutRequested());
        assertEquals("Great, I will order", rowText(list, 0, R.id.received_message));

        // Paging back after a sent and a received message lists every stored message once.
        scrollToEnd(list);
        // 14 = 12 questions + the reply + the live message. The older page must add only "Question
        // 2" and "Question 1", so the count stops at 14.
        TestSupport.waitUntil("older messages", () -> list.getAdapter().getItemCount() >= 14);
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());
        // Rows 12 and 13 are the two oldest questions, still newest first.
        assertEquals("Question 2", rowText(list, 12, R.id.received_message));
        assertEquals("Question 1", rowText(list, 13, R.id.received_message));

        // Both screens and the customer socket are closed so nothing carries over to the next
        // test.
        controller.pause().stop().destroy();
        roomController.pause().stop().destroy();
        asha.disconnect();
    }
}
