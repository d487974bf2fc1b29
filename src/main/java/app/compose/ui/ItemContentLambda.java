/*
 * Two-argument body that forwards the captured state, item and settings to hd.c_2.u, along with
 * the composer it receives and an adjusted changed value. All three switch branches run identical
 * code, so variant has no effect on the call.
 */
package app.compose.ui;

public final class ItemContentLambda extends jl.l implements il.e_2 {
    public final int variant;

    public final wj.h_2 state;

    public final xj.q_2 item;

    public final xj.j_2 settings;

    public final int changed;

    public ItemContentLambda(wj.h_2 state, xj.q_2 item, xj.j_2 settings, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.state = state;
        this.item = item;
        this.settings = settings;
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
                    // The lowest bit of changed is set before x0.e_2.W sees it. A stored changed
                    // of 6 goes in as 7, and a stored 7 stays 7.
                    int updated = x0.e_2.W(this.changed | 1);
                    hd.c_2.u(state, item, settings, composer, updated);
                    return vk.b0_2.a;
                }
            case 1:
                {
                    int updated = x0.e_2.W(this.changed | 1);
                    hd.c_2.u(state, item, settings, composer, updated);
                    return vk.b0_2.a;
                }
            default:
                {
                    int updated = x0.e_2.W(this.changed | 1);
                    hd.c_2.u(state, item, settings, composer, updated);
                    return vk.b0_2.a;
                }
        }
    }
}
