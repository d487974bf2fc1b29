/*
 * Keeps a vector of k0_2 handlers, two boolean state holders and a frame time, and drives them
 * from compose. When the holder is active or visible, compose remembers a MutableState and an h_2
 * in composer slots and passes the h_2 to e_2.f with this holder; otherwise it opens and closes an
 * empty group. Either way it finally stores an n0_2 in the current scope.
 */
package app.state;

import app.state.h_2;
import app.state.k0_2;
import app.state.n0_2;
import x0.Composer;
import x0.MutableState;
import x0.b1_2;
import x0.e_2;
import x0.i1_2;
import x0.m_2;
import x0.p0_2;
import z0.MutableVector;

public final class StateHolder {

    /**
     * Starts with a backing array of 16 k0_2 slots.
     */
    public final MutableVector handlers = new MutableVector(new k0_2[16]);

    public final b1_2 isVisible;

    public long lastFrameTime;

    public final b1_2 isActive;

    public StateHolder() {
        this.isVisible = e_2.K(Boolean.FALSE, p0_2.m);
        this.lastFrameTime = Long.MIN_VALUE;
        this.isActive = e_2.K(Boolean.TRUE, p0_2.m);
    }

    public final void compose(int i, Composer composer) {
        composer.V(-318043801);
        // Skip when this holder is unchanged and the composer allows skipping.
        if ((((composer.h(this) ? 4 : 2) | i) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            Object cached = composer.I();
            p0_2 emptyMarker = m_2.a;
            // The first pass finds the empty marker and stores a new state holding null; later
            // passes reuse it.
            if (cached == emptyMarker) {
                cached = e_2.K(null, p0_2.m);
                composer.d0(cached);
            }
            MutableState mutableState = (MutableState)cached;
            if ((Boolean)this.isActive.getValue() || (Boolean)this.isVisible.getValue()) {
                composer.T(1719915818);
                boolean changed = composer.h(this);
                Object handler = composer.I();
                // A new h_2 is built when the holder changed or no handler is stored yet, so the
                // stored one always wraps the current holder and remembered state.
                if (changed || handler == emptyMarker) {
                    handler = new h_2(mutableState, this, null, 1);
                    composer.d0(handler);
                }
                e_2.f((il.e_2)handler, this, composer);
                composer.q(false);
            } else {
                composer.T(1721436120);
                composer.q(false);
            }
        }
        // Runs after both branches; a present scope gets an n0_2 holding this holder and i.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new n0_2(this, i, 0);
        }
    }
}
