// Stand-in for socket.io's IO (io.socket:socket.io-client). The signalling server cannot be had
// here, so every socket talks to the in-process LoopbackServer instead of the given address.
package io.socket.client;

public class IO {

    public static Socket socket(String uri) {
        return new Socket(uri);
    }
}
