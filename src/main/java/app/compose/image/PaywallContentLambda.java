/*
 * Captures every argument of a d0_2.b call so the composer can replay it when the scope restarts.
 * k passes both stored change masks through x0.e_2.W, forcing bit 0 on the first, and calls d0_2.b
 * with the same arguments and the composer it is given.
 */
package app.compose.image;

import java.util.List;

import sh.AnalyticsTracker;

public final class PaywallContentLambda extends jl.l implements il.e_2 {
    public final List items;
    public final String text;
    public final kk.c_2 state;
    public final sh.g_2 config;
    public final AnalyticsTracker localization;
    public final sh.f1_2 options;
    public final il.c_2 callback;
    public final il.c_2 secondCallback;
    public final j1.p_2 modifier;
    public final List extraItems;
    public final boolean flag;
    public final boolean otherFlag;
    /**
     * changed and changed1 are the two flag words that go with d0_2.b's twelve value arguments,
     * and they are stored exactly as they were received.
     */
    public final int changed;
    public final int changed1;

    public PaywallContentLambda(List items, String text, kk.c_2 state, sh.g_2 config, AnalyticsTracker localization, sh.f1_2 options, il.c_2 callback, il.c_2 secondCallback, j1.p_2 modifier, List extraItems, boolean flag, boolean otherFlag, int changed, int changed1) {
        super(2);
        this.items = items;
        this.text = text;
        this.state = state;
        this.config = config;
        this.localization = localization;
        this.options = options;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.extraItems = extraItems;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        x0.p_2 composer = (x0.p_2) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 on the first mask only; changed1 goes to W without it.
        int updatedFlags = x0.e_2.W(this.changed | 1);
        int updatedFlags1 = x0.e_2.W(this.changed1);
        d0_2.b(this.items, this.text, this.state, this.config, this.localization, this.options, this.callback, this.secondCallback, this.modifier, this.extraItems, this.flag, this.otherFlag, composer, updatedFlags, updatedFlags1);
        return vk.b0_2.a;
    }
}
