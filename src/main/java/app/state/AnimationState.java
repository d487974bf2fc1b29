/*
 * Holds one animated value with its velocity and frame timing, and exposes the value through
 * getValue from c2_2. The value lives in a holder made by e_2.K, while velocity stays in the
 * converter's vector form and is converted back only when read.
 */
package app.state;

import app.state.f_2;
import app.state.u_2;
import app.state.z1_2;
import x0.b1_2;
import x0.c2_2;
import x0.e_2;
import x0.p0_2;

public final class AnimationState implements c2_2 {

    public final z1_2 converter;

    public final b1_2 valueState;

    public u_2 velocity;

    public long lastFrameTimeNanos;

    public long finishedTimeNanos;

    public boolean isRunning;

    public AnimationState(z1_2 converter, Object value, u_2 initialVelocity, int mask) {
        // Bit 4 of mask discards initialVelocity, so the full constructor derives the vector from
        // the value; e.g. mask 4 or 6 ignores it, mask 2 keeps it. Both times start at
        // Long.MIN_VALUE and isRunning at false.
        this(converter, value, (mask & 4) != 0 ? null : initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    public final Object getVelocity() {
        // Converts whatever vector velocity holds now through converter.b, so a reassigned
        // velocity shows at once.
        return this.converter.b.f(this.velocity);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final String toString() {
        Object value = this.valueState.getValue();
        Object velocity = getVelocity();
        StringBuilder sb = new StringBuilder("AnimationState(value=");
        sb.append(value);
        sb.append(", velocity=");
        sb.append(velocity);
        sb.append(", isRunning=");
        sb.append(this.isRunning);
        sb.append(", lastFrameTimeNanos=");
        sb.append(this.lastFrameTimeNanos);
        sb.append(", finishedTimeNanos=");
        sb.append(this.finishedTimeNanos);
        sb.append(')');
        return sb.toString();
    }

    public AnimationState(z1_2 converter, Object value, u_2 initialVelocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.converter = converter;
        this.valueState = e_2.K(value, p0_2.m);
        u_2 vector;
        // A given velocity goes through f_2.j rather than being stored as is; without one,
        // converter.a maps the start value to a vector and d is called on it.
        if (initialVelocity != null) {
            vector = f_2.j(initialVelocity);
        } else {
            vector = (u_2)converter.a.f(value);
            vector.d();
        }
        this.velocity = vector;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }
}
