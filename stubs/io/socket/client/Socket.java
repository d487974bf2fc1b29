// Stand-in for socket.io's client Socket (io.socket:socket.io-client). It connects to the
// in-process LoopbackServer (the signalling server cannot be had here): emit sends an event to
// the server, and on() receives the server's events on the server's thread.
package io.socket.client;

import io.socket.emitter.Emitter;

public class Socket extends Emitter {

    public static final String EVENT_CONNECT = "connect";
    public static final String EVENT_DISCONNECT = "disconnect";

    private final String uri;
    private volatile String id;
    private volatile boolean connected;

    Socket(String uri) {
        this.uri = uri;
    }

    public String id() {
        return id;
    }

    public boolean connected() {
        return connected;
    }

    public Socket connect() {
        LoopbackServer.get().connect(this);
        return this;
    }

    public Socket disconnect() {
        LoopbackServer.get().disconnect(this);
        return this;
    }

    /** Sends the event to the server; connect and disconnect go to this socket's own listeners. */
    @Override
    public Emitter emit(String event, Object... args) {
        if (connected) {
            LoopbackServer.get().receive(this, event, args);
        }
        return this;
    }

    /** Called by the server on its thread. */
    void deliver(String event, Object... args) {
        super.emit(event, args);
    }

    void onConnected(String id) {
        this.id = id;
        this.connected = true;
    }

    void onDisconnected() {
        this.connected = false;
    }
}
