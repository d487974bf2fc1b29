/*
 * Callback that receives a b_2 provider each time an event is delivered to it.
 */
package event.listener;

import event.listener.b_2;

public interface EventListener {
    void onEvent(b_2 provider);
}
