/*
 * Adapts two layout calls to a two-argument composable lambda. The call is picked by mode, which
 * only the constructor sets: mode 0 forwards a stack style, a modifier spec, slots and flags to
 * aj.b_2.u, and mode 1 wraps its values in a keyed si.l content lambda that it hands to aj.d_2.i.
 * The generic fields hold different types in each mode, so each cast in k is valid only for the
 * mode that stored the value. Both branches skip their body through composer.N() when the low two
 * bits of the second argument equal 2 and composer.z() is true. Both return vk.b0_2.a.
 */
package app.layout;

import com.google.android.gms.internal.ads.ms;

import java.util.Map;

public final class ComposeBackgroundLambda extends jl.l implements il.e_2 {
    public final int mode;
    public final Object target;
    public final wj.g_2 modifierSpec;
    public final il.e_2 lambdaSlot;
    public final ck.k_2 colors;
    public final Object title;
    public final Object badge;
    public final boolean enabled;
    public final Object extra;

    /**
     * Mode 1 puts text in target, map in title, options in badge and badgeLambda in extra, and k
     * casts them back from those same fields.
     */
    public ComposeBackgroundLambda(wj.g_2 modifierSpec, boolean enabled, f1.a_2 content, String text, Map map, ms options, il.e_2 badgeLambda, ck.k_2 colors) {
        super(2);
        this.mode = 1;
        this.modifierSpec = modifierSpec;
        this.enabled = enabled;
        this.lambdaSlot = content;
        this.target = text;
        this.title = map;
        this.badge = options;
        this.extra = badgeLambda;
        this.colors = colors;
    }

    /**
     * Mode 0 keeps the two il.a_2 slots in title and badge and the Boolean in extra, and forwards
     * them in that order to aj.b_2.u.
     */
    public ComposeBackgroundLambda(StackStyle style, wj.g_2 modifierSpec, il.e_2 lambdaSlot, ck.k_2 colors, il.a_2 backgroundSlot, il.a_2 contentSlot, boolean enabled, Boolean highlighted) {
        super(2);
        this.mode = 0;
        this.target = style;
        this.modifierSpec = modifierSpec;
        this.lambdaSlot = lambdaSlot;
        this.colors = colors;
        this.title = backgroundSlot;
        this.badge = contentSlot;
        this.enabled = enabled;
        this.extra = highlighted;
    }

    @Override
    public final Object k(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    x0.p_2 composer = (x0.p_2) first;
                    if ((((Number) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        aj.b_2.u((StackStyle) this.target, this.modifierSpec, this.lambdaSlot, this.colors, (il.a_2) this.title, null, (il.a_2) this.badge, this.enabled, (Boolean) this.extra, null, false, null, composer, 0, 48, 5152);
                    }
                    return vk.b0_2.a;
                }
            default:
                {
                    x0.p_2 composer = (x0.p_2) first;
                    if ((((Number) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        boolean enabled = this.enabled;
                        // The lambda slot is passed as this argument only when disabled; when
                        // enabled it still reaches si.l below, but this argument is null.
                        il.e_2 trailing = !enabled ? this.lambdaSlot : null;
                        String text = (String) this.target;
                        Map map = (Map) this.title;
                        ms options = (ms) this.badge;
                        il.e_2 badgeLambda = (il.e_2) this.extra;
                        ck.k_2 colors = this.colors;
                        il.e_2 lambdaSlot = this.lambdaSlot;
                        // The content lambda captures the current values under a fixed key, so
                        // each recomposition passes the latest fields into si.l.
                        f1.a_2 content = f1.f_2.b(-1569697043, new si.l(enabled, lambdaSlot, text, map, options, badgeLambda, colors), composer);
                        aj.d_2.i(this.modifierSpec, null, null, trailing, null, content, composer, 196992, 18);
                    }
                    return vk.b0_2.a;
                }
        }
    }
}
