/*
 * Runnable that replays an intent into a RingCardService. Selector 0 calls startRing, and any
 * other value calls onStartCommand directly with zero flags and start id.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Intent;

/** Runnable dispatching into RingCardService for the given service and intent. */
public final class RingCardTask implements Runnable {

    public final int selector;
    public final RingCardService s;
    public final Intent i;

    public RingCardTask(RingCardService s, Intent i, int selector) {
        this.selector = selector;
        this.s = s;
        this.i = i;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                s.startRing(i);
                break;
            default:
                // Called directly rather than by the system, and its return value is discarded.
                s.onStartCommand(i, 0, 0);
                break;
        }

    }

}
