/*
 * Two-argument body that passes the captured state and options, with the composer it gets, to one
 * of two calls. It calls hd.c_2.g when variant is 0 and hd.c_2.r for every other value.
 */
package app.compose.ui;

public final class StateContentLambda extends jl.l implements il.e_2 {
    public final int variant;

    public final wj.h_2 state;

    public final xj.r_2 options;

    public final int changed;

    public StateContentLambda(wj.h_2 state, xj.r_2 options, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.state = state;
        this.options = options;
        this.changed = changed;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        int variant = this.variant;
        x0.p_2 composer = (x0.p_2) arg0;
        ((Number) arg1).intValue();
        switch (variant) {
            case 0:
                {
                    // changed | 1 forces the low bit on, so a stored 4 reaches x0.e_2.W as 5.
                    int updated = x0.e_2.W(this.changed | 1);
                    hd.c_2.g(state, options, composer, updated);
                    return vk.b0_2.a;
                }
            default:
                {
                    int updated = x0.e_2.W(this.changed | 1);
                    hd.c_2.r(state, options, composer, updated);
                    return vk.b0_2.a;
                }
        }
    }
}
