// Stand-in for the app's screen-sharing signalling server, which cannot be had here. It serves the
// sockets of this process, one event at a time on its own thread:
//   on connect it sends "id" (the socket's id);
//   "message" {to, type, payload} reaches socket `to` as "message" {from, type, payload};
//   "joinRoom" room, then "roomMessage" {room, ...} reaches the room's other sockets;
//   "getUniqueNumber" answers "uniqueNumber" with a 5-digit code for the socket;
//   "connectToCode" {code, remoteId, phoneNumber} sends the code's owner "connectToCodeRequest"
//   {remoteId, phoneNumber} and answers "connectToCodeResponse" {isFoundClient, remoteId};
//   when a socket leaves, the sockets sharing a room with it get "unPaired" {remoteId}.
package io.socket.client;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LoopbackServer {

    private static LoopbackServer instance;

    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Socket> sockets = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<Integer, String> codes = new HashMap<>();

    static synchronized LoopbackServer get() {
        if (instance == null) {
            instance = new LoopbackServer();
        }
        return instance;
    }

    void connect(final Socket socket) {
        thread.execute(() -> {
            if (socket.connected()) {
                return;
            }
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            sockets.put(id, socket);
            socket.onConnected(id);
            socket.deliver(Socket.EVENT_CONNECT);
            socket.deliver("id", id);
        });
    }

    void disconnect(final Socket socket) {
        thread.execute(() -> {
            String id = socket.id();
            if (!socket.connected() || id == null) {
                return;
            }
            sockets.remove(id);
            codes.values().remove(id);
            Set<String> others = new HashSet<>();
            for (Set<String> members : rooms.values()) {
                if (members.remove(id)) {
                    others.addAll(members);
                }
            }
            socket.onDisconnected();
            socket.deliver(Socket.EVENT_DISCONNECT);
            for (String other : others) {
                send(other, "unPaired", object("remoteId", id));
            }
        });
    }

    void receive(final Socket socket, final String event, final Object[] args) {
        thread.execute(() -> {
            String from = socket.id();
            if (from == null || sockets.get(from) != socket) {
                return;
            }
            try {
                Object arg = args != null && args.length > 0 ? args[0] : null;
                switch (event) {
                    case "message": {
                        JSONObject in = (JSONObject) arg;
                        JSONObject out = new JSONObject();
                        out.put("from", from);
                        out.put("type", in.optString("type"));
                        out.put("payload", in.opt("payload"));
                        send(in.optString("to"), "message", out);
                        break;
                    }
                    case "joinRoom":
                        rooms.computeIfAbsent(String.valueOf(arg), k -> new HashSet<>()).add(from);
                        break;
                    case "roomMessage": {
                        JSONObject in = new JSONObject(arg.toString());
                        Set<String> members = rooms.get(in.optString("room"));
                        if (members != null) {
                            for (String member : members) {
                                if (!member.equals(from)) {
                                    send(member, "roomMessage", new JSONObject(in.toString()));
                                }
                            }
                        }
                        break;
                    }
                    case "getUniqueNumber": {
                        int code = 0;
                        for (Map.Entry<Integer, String> entry : codes.entrySet()) {
                            if (entry.getValue().equals(from)) {
                                code = entry.getKey();
                            }
                        }
                        while (code == 0 || (codes.containsKey(code) && !from.equals(codes.get(code)))) {
                            code = 10000 + random.nextInt(90000);
                        }
                        codes.put(code, from);
                        socket.deliver("uniqueNumber", String.valueOf(code));
                        break;
                    }
                    case "connectToCode": {
                        JSONObject in = (JSONObject) arg;
                        String owner = codes.get(in.optInt("code", -1));
                        boolean found = owner != null && !owner.equals(from) && sockets.containsKey(owner);
                        if (found) {
                            JSONObject request = new JSONObject();
                            request.put("remoteId", from);
                            request.put("phoneNumber", in.optString("phoneNumber"));
                            send(owner, "connectToCodeRequest", request);
                        }
                        JSONObject response = new JSONObject();
                        response.put("isFoundClient", found);
                        if (found) {
                            response.put("remoteId", owner);
                        }
                        socket.deliver("connectToCodeResponse", response);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                // A malformed event is dropped, as a server would.
            }
        });
    }

    private void send(String to, String event, Object arg) {
        Socket target = sockets.get(to);
        if (target != null) {
            target.deliver(event, arg);
        }
    }

    private static JSONObject object(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
        return json;
    }
}
