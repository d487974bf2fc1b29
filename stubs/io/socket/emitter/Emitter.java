// Stand-in for socket.io's Emitter (io.socket:socket.io-client), used through the Socket stand-in:
// named events with listeners.
package io.socket.emitter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Emitter {

    public interface Listener {
        void call(Object... args);
    }

    private final Map<String, List<Listener>> callbacks = new ConcurrentHashMap<>();

    public Emitter on(String event, Listener fn) {
        callbacks.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>()).add(fn);
        return this;
    }

    /** Removes every listener. */
    public Emitter off() {
        callbacks.clear();
        return this;
    }

    /** Calls the listeners of the event on the calling thread. */
    public Emitter emit(String event, Object... args) {
        List<Listener> listeners = callbacks.get(event);
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.call(args);
            }
        }
        return this;
    }
}
