/*
 * One-argument lambda that uses the captured color in a different way for each kind. Kind 0 passes
 * two points at x 12 to a drawBehind scope. Kind 1 builds a color filter with mode 5 and hands it,
 * with a path and a half-size value, to the content scope. Kind 2 sets a semantics property
 * holding the Cursor anchor. Kinds 3 and above return a modifier built with the color and
 * q1.n0_2.a_3.
 */
package app.richtext;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.Modifier;
import app.animation.b2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawModifierLambda extends Lambda implements Function1 {

    /**
     * Fixed at construction; kinds 0 to 3 each have a case, and any larger value takes the default
     * branch.
     */
    public final int kind;
    public final long color;

    public DrawModifierLambda(int kind, final long color) {

        super(1);
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object receiver) {

        int kind = this.kind;
        Object result;

        switch (kind) {
            case 0: {
                s1.d_2 $this$drawBehind = (s1.d_2) receiver;
                Intrinsics.checkNotNullParameter((Object) $this$drawBehind, "$this$drawBehind");
                // Both points share this x of 12: the start point has y 0, and the end point takes
                // its y from the scope's g() value.
                float padding = 12;
                long start = aj.b_2.y(padding, 0.0f);
                long end = aj.b_2.y(padding, p1.f_2.b($this$drawBehind.g()));
                $this$drawBehind.D(color, start, end, 2.0f);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                n1.d_2 $this$drawWithContent = (n1.d_2) receiver;
                // Half of what p1.f_2.d reads from the scope's size value; for example, 40 gives
                // 20. This half feeds both the path and b2_2.
                float padding = p1.f_2.d($this$drawWithContent.a.g()) / 2.0F;
                q1.h_2 path = wd.b_2.x($this$drawWithContent, padding);
                int sdkVersion = Build.VERSION.SDK_INT;
                ColorFilter filter;
                // Blend mode filters are available directly from API 29, older versions use PorterDuff.
                if (sdkVersion >= 29) {
                    // Both branches use mode 5, so the platform filter matches what the q1.n_2
                    // wrapper records.
                    filter = q1.o_2.a.a(color, 5);
                } else {
                    int argb = q1.n0_2.C(color);
                    PorterDuff.Mode mode = q1.c_2.b(5);
                    // PorterDuffColorFilter takes an int color and a PorterDuff.Mode, so the long
                    // color and mode 5 are mapped into those forms first.
                    filter = new PorterDuffColorFilter(argb, mode);
                }
                // The wrapper keeps the original long color and mode 5 together with the platform
                // filter chosen above.
                q1.n_2 colorFilter = new q1.n_2(color, 5, filter);
                result = $this$drawWithContent.b(new b2_2(padding, path, colorFilter));
                break;
            }
            case 2: {
                p2.j_2 $this$clearAndSetSemantics = (p2.j_2) receiver;
                p2.t key = r0.r_2.c;
                n0.g0_2 handleAnchor = n0.g0_2.Cursor;
                // The value stored under r0.r_2.c carries the Cursor anchor, the captured color, 2
                // and true.
                $this$clearAndSetSemantics.c(key, new r0.q_2(handleAnchor, color, 2, true));
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Modifier $this$c = (Modifier) receiver;
                // The receiver is only checked for null; the check message names it
                // $this$conditional.
                Intrinsics.checkNotNullParameter((Object) $this$c, "$this$conditional");
                result = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.b, color, q1.n0_2.a_3);
                break;
            }
            default: {
                Modifier $this$c = (Modifier) receiver;
                Intrinsics.checkNotNullParameter((Object) $this$c, "$this$conditional");
                float radius = pi.x_2.c;
                // The same radius is passed for both arguments, giving equal values on both axes.
                m0.f_2 shape = m0.g_2.c(radius, radius);
                result = androidx.compose.foundation.a_2.b(ll.a_2.P(Modifier.Companion, shape), color, q1.n0_2.a_3);
                break;
            }
        }

        return result;
    }
}
