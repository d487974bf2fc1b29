/*
 * Three-argument body that checks the scope against the "$this$AnimatedVisibility" label, then
 * calls a.a_2.g with the captured state, a null second argument and the values 0 and 2. Both
 * switch branches run the same statements, so variant does not change the call.
 */
package app.compose.ui;

public final class FooterContentLambda extends jl.l implements il.f_2 {
    public final int variant;

    public final wj.h_2 state;

    public FooterContentLambda(wj.h_2 state, int variant) {
        super(3);
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object a(Object arg0, Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    z.o_2 scope = (z.o_2) arg0;
                    x0.p_2 composer = (x0.p_2) arg1;
                    ((Number) arg2).intValue();
                    jl.k_2.g(scope, "$this$AnimatedVisibility");
                    a.a_2.g(state, null, composer, 0, 2);
                    return vk.b0_2.a;
                }
            default:
                {
                    z.o_2 scope = (z.o_2) arg0;
                    x0.p_2 composer = (x0.p_2) arg1;
                    ((Number) arg2).intValue();
                    jl.k_2.g(scope, "$this$AnimatedVisibility");
                    a.a_2.g(state, null, composer, 0, 2);
                    return vk.b0_2.a;
                }
        }
    }
}
