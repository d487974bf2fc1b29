/*
 * Zero-argument lambdas whose kind picks a value. Kind 0 combines a0.f_2.p(600, 200, null, 4) with
 * a0.f_2.n(…, 4), and every other kind returns a0.f_2.o(7, null).
 */
package app.richtext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SizeProvider extends Lambda implements Function0 {

    public static final SizeProvider SIZE_0 = new SizeProvider(0, 0);
    public static final SizeProvider SIZE_1 = new SizeProvider(0, 1);
    public static final SizeProvider SIZE_2 = new SizeProvider(0, 2);

    /**
     * Fixed at construction; kind 2, and any value other than 0 or 1, takes the default branch,
     * which builds the same value as kind 1.
     */
    public final int kind;

    public SizeProvider (int arity, int kind) {

        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        Object result;
        int kind = this.kind;

        switch (kind) {
            case 0: {
                // A fresh value is built on each invoke; nothing is cached between calls.
                result = a0.f_2.n(a0.f_2.p(600, 200, null, 4), 4);
                break;
            }
            case 1: {
                result = a0.f_2.o(7, null);
                break;
            }
            default: {
                result = a0.f_2.o(7, null);
                break;
            }
        }

        return result;
    }
}
