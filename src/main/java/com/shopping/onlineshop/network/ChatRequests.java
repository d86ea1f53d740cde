/*
 * Sends chat traffic over a Socket.IO client: registering the user on the connection, posting a
 * message to a room, and paging through room lists and message history. The methods keep no state,
 * so each call stands alone and the caller supplies the socket and token every time.
 */
package com.shopping.onlineshop.network;

import com.github.nkzawa.socketio.client.Socket;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds a JSON request from its arguments and hands it to socket.emit under a fixed
 * event name. Any exception from that call is swallowed, so callers never see a failure.
 */
public class ChatRequests {
	
	
	public static void setUser(Socket socket, String user, String token){
		JSONObject reques = new JSONObject();
		try {
			// Null arguments are left out of the payload, so the key is absent rather than sent as
			// JSON null.
			if (user != null)
				reques.put("user", user);

			if (token != null)
				reques.put("token", token);

		} catch (JSONException e) {

		}
		try {
			socket.emit("set_user", reques);
		} catch (Exception e) {

		}
	}
	
	public static void sendChatMessage(Socket socket, String sender, String token, String room, String sendermessageId, String chat_message){
		JSONObject reques = new JSONObject();
		try {
			if (sender != null)
				reques.put("sender", sender);
			
			if (token != null)
				reques.put("token", token);

			if (room != null)
				reques.put("room", room);

			if (sendermessageId != null)
				reques.put("sendermessageId", sendermessageId);

			if (chat_message != null)
				reques.put("chat_message", chat_message);

		} catch (JSONException e) {

		}
		try {
			// A message that AppUtils.isValidString rejects is never emitted, even though its
			// payload has already been built.
			if(AppUtils.isValidString(chat_message)){
				socket.emit("chat message", reques);
			}
		} catch (Exception e) {

		}
	}
	
	
	public static void fetchRooms(Socket socket, String user, String start, int length, String token){
		JSONObject reques = new JSONObject();
		try {
			if (user != null)
				reques.put("user", user);
			
			// start is put without a null check; in org.json a null value removes the key, so a
			// null start sends no start field, while length is always sent, 0 included.
			reques.put("start", start);
			
			reques.put("length", length);
			
			if (token != null)
				reques.put("token", token);
		} catch (JSONException e) {

		}
		try {
			socket.emit("fetch_rooms", reques);
		} catch (Exception e) {

		}
	}
	
	
	public static void fetchHistory(Socket socket, String sender, int start, int limit, String token, String room){
		JSONObject reques = new JSONObject();
		try {
			if (sender != null)
				reques.put("sender", sender);
			
			reques.put("start", start);
			
			reques.put("limit", limit);
			
			if (token != null)
				reques.put("token", token);
			
			if (room != null)
				reques.put("room", room);
			
		} catch (JSONException e) {

		}
		try {
			socket.emit("fetch_history", reques);
		} catch (Exception e) {

		}
	}
	
	
}
