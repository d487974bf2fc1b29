/*
 * Lays out one node whose children come from one aj.d_2.x call per element that state.b.c.a()
 * iterates, in that order. Every call gets the same viewModel and modifier and the value 6. The
 * spacing given to g0.l.h is pi.x_2.b, halved when compact is set.
 */
package app.compose.ui;

import java.util.Iterator;

import x0.e1_2;

public final class ExpandableListLambda extends jl.l implements il.f_2 {

    // When set, the column uses half of the usual spacing.
    public final boolean compact;

    public final wj.h_2 state;

    public final wj.o_2 viewModel;

    public final j1.p_2 modifier;

    public ExpandableListLambda(boolean compact, wj.h_2 state, wj.o_2 viewModel, j1.p_2 modifier) {
        super(3);
        this.compact = compact;
        this.state = state;
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    @Override
    public final Object a(Object arg0, Object arg1, Object arg2) {
        z.o_2 scope = (z.o_2) arg0;
        x0.p_2 composer = (x0.p_2) arg1;
        ((Number) arg2).intValue();
        jl.k_2.g(scope, "$this$AnimatedVisibility");
        g0.b_2 arrangement = g0.l.a;
        // If pi.x_2.b were 16, a compact list passes 8.0 and a normal one 16.
        g0.x_2 measurePolicy = g0.v_2.a(g0.l.h(this.compact ? pi.x_2.b / 2.0F : pi.x_2.b, j1.b_2.t), j1.b_2.P, composer, 0);
        int compositeKeyHash = composer.P;
        e1_2 localMap = composer.m();
        j1.p_2 materialized = j1.a_2.c(j1.m_2.a, composer);
        i2.j_2.K.getClass();
        i2.n_2 constructor = i2.i_2.b;
        composer.X();
        if (composer.O) {
            composer.l(constructor);
        } else {
            composer.g0();
        }
        x0.e_2.S(i2.i_2.f, measurePolicy, composer);
        x0.e_2.S(i2.i_2.e, localMap, composer);
        i2.h_2 setHash = i2.i_2.i;
        // The hash setter runs when O is set or when I() returns something other than
        // compositeKeyHash. It is skipped when the two match.
        if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
            x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setHash);
        }
        x0.e_2.S(i2.i_2.c, materialized, composer);
        // The q(false) after the loop closes this T call, and the q(true) that follows it matches
        // the X call above.
        composer.T(1488168427);
        wj.h_2 state = this.state;
        Iterator iterator = state.b.c.a().iterator();
        while (iterator.hasNext()) {
            aj.d_2.x(state, (xj.q_2) iterator.next(), this.viewModel, modifier, composer, 6);
        }
        composer.q(false);
        composer.q(true);
        return vk.b0_2.a;
    }
}
