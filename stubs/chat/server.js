// A stand-in for the shop's chat server, which can't be had: a socket.io 2 server (the protocol
// of the app's socket.io client) on 127.0.0.1 that keeps users, rooms and messages in memory and
// relays each message to the other party of its room.
//
// Start: node stubs/chat/server.js PORT   (or PORT in the environment; 3001 by default)
//
// Events, each with one JSON object:
//   set_user {user, token}                 -> "registered" {isSuccess} to that socket
//   fetch_rooms {user, start, length}      -> "<user>:Rooms" {rooms, count}: the user's rooms,
//                                             newest first, `length` of them after the room whose
//                                             room_id is `start` (from the first when absent)
//   fetch_history {sender, start, limit, room}
//                                          -> "<sender>:History" {messages, count}: a window of the
//                                             room's messages counted from the newest end, oldest
//                                             first: (-10, -1) is the newest ten, (-20, -10) the
//                                             ten before them
//   chat message {sender, room, sendermessageId, chat_message}
//                                          -> "<sender><sendermessageId>" the stored message, to the
//                                             sending socket; "<receiver>" the message (type NEW)
//                                             to the other party; "<sender>" an ACK (state
//                                             DELIVERED) when the other party is online
// A room is named, for each of its two users, by its room_name (or its room_id). A customer (a test or run playing the buyer
// with its own socket.io client) opens a room by sending a "chat message" with a new room name
// and "receiver" = the shop's chat user; "isNameSet": false marks a guest.
'use strict';

const http = require('http');
const port = Number(process.argv[2] || process.env.PORT || 3001);
const server = http.createServer();
const io = require('socket.io')(server);

const rooms = [];
const sockets = new Map();
let nextRoomId = 1;
let nextMessageId = 1;

// The room of this user (and of other, when given) named key: its room_name or room_id.
function findRoom(key, user, other) {
  return rooms.find((r) => r.users.includes(String(user)) && (other == null || r.users.includes(String(other)))
    && (r.room_name === String(key) || r.room_id === String(key)));
}

function emitTo(user, event, payload) {
  for (const socket of sockets.get(user) || []) {
    socket.emit(event, payload);
  }
}

function windowIndex(i, length) {
  return i < 0 ? Math.max(0, length + i) : Math.min(i, length);
}

io.on('connection', (socket) => {
  let user = null;

  socket.on('set_user', (req) => {
    const ok = Boolean(req && req.user && req.token);
    if (ok) {
      user = String(req.user);
      if (!sockets.has(user)) sockets.set(user, new Set());
      sockets.get(user).add(socket);
    }
    socket.emit('registered', { isSuccess: ok });
  });

  socket.on('fetch_rooms', (req) => {
    req = req || {};
    const list = rooms.filter((r) => r.users.includes(req.user)).reverse();
    const from = req.start == null ? 0 : list.findIndex((r) => r.room_id === String(req.start)) + 1;
    const page = list.slice(from, from + (Number(req.length) || 10)).map((r) => ({
      room_id: r.room_id,
      room_name: r.room_name,
      time: r.time,
      isNameSet: r.isNameSet,
      hasUnreadMessages: Boolean(r.unread[req.user]),
    }));
    socket.emit(req.user + ':Rooms', { rooms: page, count: list.length });
  });

  socket.on('fetch_history', (req) => {
    req = req || {};
    const room = findRoom(req.room, req.sender);
    const messages = room ? room.messages : [];
    const from = windowIndex(Number(req.start), messages.length);
    const to = Number(req.limit) === -1 ? messages.length : windowIndex(Number(req.limit), messages.length);
    if (room) room.unread[req.sender] = false;
    socket.emit(req.sender + ':History', { messages: messages.slice(from, to), count: messages.length });
  });

  socket.on('chat message', (req) => {
    if (!req || !req.sender || !req.room || !req.chat_message) return;
    let room = findRoom(req.room, req.sender, req.receiver);
    if (!room) {
      if (!req.receiver) return;
      room = {
        room_id: String(nextRoomId++),
        room_name: String(req.room),
        users: [String(req.receiver), String(req.sender)],
        isNameSet: req.isNameSet !== false,
        messages: [],
        unread: {},
        time: '',
      };
      rooms.push(room);
    }
    const receiver = room.users.find((u) => u !== req.sender) || req.sender;
    const message = {
      chat_message: String(req.chat_message),
      messageId: String(nextMessageId++),
      sender: String(req.sender),
      receiver: receiver,
      type: 'NEW',
      events: '',
      timestamp: new Date().toISOString(),
      state: 'SENT',
      room: room.room_name,
    };
    room.messages.push(message);
    room.time = message.timestamp;
    room.unread[receiver] = true;
    socket.emit(req.sender + req.sendermessageId, Object.assign({}, message, { room: req.room }));
    emitTo(receiver, receiver, message);
    if (sockets.has(receiver) && sockets.get(receiver).size > 0) {
      emitTo(message.sender, message.sender, {
        messageId: message.messageId, sender: message.sender, receiver: receiver,
        type: 'ACK', state: 'DELIVERED', room: room.room_name,
      });
    }
  });

  socket.on('disconnect', () => {
    if (user && sockets.has(user)) sockets.get(user).delete(socket);
  });
});

server.listen(port, '127.0.0.1', () => {
  console.log('chat stand-in listening on ' + port);
});
