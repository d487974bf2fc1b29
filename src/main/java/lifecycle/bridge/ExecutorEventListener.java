/*
 * Event listener that keeps an ExecutorService and a mode number, set by the constructor; on each
 * event it first reads the given provider through get.
 */
package lifecycle.bridge;

import java.util.concurrent.ExecutorService;

import event.listener.EventListener;

import event.listener.b_2;

import ye.t;

public final class ExecutorEventListener implements EventListener {
    public final int kind;

    public final ExecutorService executor;


    @Override
    public final void onEvent(b_2 provider) {
        // Both values of kind run the same steps, so the mode chosen at construction does not
        // change what happens here.
        int mode = kind;
        switch (mode) {
            case 0:
                provider.get();
                throw new ClassCastException();
            default:
                provider.get();
                throw new ClassCastException();
        }
    }

    public ExecutorEventListener(ExecutorService executorService, t listener, int i) {
        this.kind = i;
        this.executor = executorService;
    }
}
