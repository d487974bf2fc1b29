/*
 * Draws a paywall page as a Compose column: title, description, a weighted spacer, then an accept
 * button and a dismiss button. Text and button colors come from the light or dark page colors, and
 * each falls back to the theme color scheme when unset. The rest of the file holds helpers. They
 * widen a SizeSpec by a margin, where offsetValue hands bounded dimensions to offsetRange. They
 * build billing product-type and query-params objects, compare nullable values, and rethrow
 * throwables unchecked through sneakyThrow.
 */
package app.compose.image;

import androidx.compose.foundation.layout.LayoutWeightElement;

import billing.BillingException;

import config.Appearance;
import config.Localization;
import config.PageColors;
import config.PageContent;

import e3.LayoutDirection;

import app.compose.PaddingValues;
import app.compose.t0_2;

import il.Function0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import jl.Intrinsics;

import paywall.PaywallPage;

import q1.n0_2;

import sizing.BoundedDimension;
import sizing.Dimension;
import sizing.FixedDimension;
import sizing.SizeSpec;
import sizing.UnboundedDimension;

import style.ArgbColor;

import t0.b3_2;
import t0.f3_2;
import t0.g3;
import t0.u1_2;

import x0.d2_2;
import x0.e1_2;
import x0.i1_2;
import x0.p0_2;

public abstract class PaywallKt {
    public static final void Paywall(PaywallPage data, Appearance appearance, Localization localization, il.c_2 onAccept,
            Function0 onDismiss, j1.p_2 modifier, boolean darkTheme, x0.p_2 composer, int changed) {
        PageContent content = data.content;
        Intrinsics.g(appearance, "appearance");
        PageColors lightColors = appearance.light;
        PageColors darkColors = appearance.dark;
        Intrinsics.g(localization, "localization");
        Intrinsics.g(onAccept, "onAccept");
        Intrinsics.g(onDismiss, "onDismiss");
        composer.V(-764679173);
        // Each parameter has its own three-bit slot, with the higher value when composer.h reports
        // a change. For example, data gives 4 when changed and 2 when not, and onAccept gives 2048
        // or 1024. The modifier slot is always set to 0x30000.
        int dirty = changed | (composer.h(data) ? 4 : 2) | (composer.h(appearance) ? 32 : 16)
                | (composer.h(localization) ? 256 : 128) | (composer.h(onAccept) ? 2048 : 1024)
                | (composer.h(onDismiss) ? 16384 : 8192) | 0x30000 | (composer.g(darkTheme) ? 1048576 : 524288);
        j1.p_2 usedModifier;
        // 0x92493 masked down to 599186 (0x92492) means bit 0 of changed is clear and every
        // checked slot has its "unchanged" bit. Only then, and only if the composer allows
        // skipping, is the whole body skipped and the given modifier reused.
        if ((0x92493 & dirty) == 599186 && composer.z()) {
            composer.N();
            usedModifier = modifier;
        } else {
            composer.P();
            j1.p_2 companion = j1.m_2.a;
            // The passed modifier is kept only when bit 0 of changed is set and composer.y() is
            // false. In every other case the companion default is used.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.N();
                usedModifier = modifier;
            } else {
                usedModifier = companion;
            }
            composer.r();
            // A null color falls back to the Material color scheme
            PageColors textColors;
            if (darkTheme) {
                textColors = darkColors;
            } else {
                textColors = lightColors;
            }
            ArgbColor textArgb;
            q1.w_2 textColor;
            if (textColors != null && (textArgb = textColors.textColor) != null) {
                // Converts the stored ARGB int into the long that q1.w_2 wraps. A missing page
                // colors object or a missing field leaves the color null, so the theme fallback is
                // used.
                long color = n0_2.c(textArgb.argb);
                textColor = new q1.w_2(color);
            } else {
                textColor = null;
            }
            PageColors buttonColors;
            if (darkTheme) {
                buttonColors = darkColors;
            } else {
                buttonColors = lightColors;
            }
            ArgbColor buttonArgb;
            q1.w_2 buttonColor;
            if (buttonColors != null && (buttonArgb = buttonColors.buttonColor) != null) {
                long color = n0_2.c(buttonArgb.argb);
                buttonColor = new q1.w_2(color);
            } else {
                buttonColor = null;
            }
            // Same light or dark choice as the two blocks above, written as a default followed by
            // an override.
            PageColors buttonTextColors = lightColors;
            if (darkTheme) {
                buttonTextColors = darkColors;
            }
            ArgbColor buttonTextArgb;
            q1.w_2 buttonTextColor;
            if (buttonTextColors != null && (buttonTextArgb = buttonTextColors.buttonTextColor) != null) {
                long color = n0_2.c(buttonTextArgb.argb);
                buttonTextColor = new q1.w_2(color);
            } else {
                buttonTextColor = null;
            }
            j1.e_2 horizontalAlignment = j1.b_2.Q;
            // Mask 2 leaves the second value of a_2.l at its default, so only 24 and 0.0F are
            // passed explicitly.
            j1.p_2 columnModifier = androidx.compose.foundation.layout.a_2.l(
                    usedModifier.j(androidx.compose.foundation.layout.d_2.c), 24, 0.0F, 2);
            g0.x_2 columnMeasurePolicy = g0.v_2.a(g0.l.c, horizontalAlignment, composer, 48);
            int compositeKeyHash = composer.P;
            e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(columnModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            // composer.O marks first insertion: the node is created from nodeFactory then, and an
            // existing node is reused on later passes. The setters below then apply measure
            // policy, locals and modifier.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, columnMeasurePolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 setCompositeKeyHash = i2.i_2.i;
            // The composite key hash is written only on insertion or when the value stored in the
            // slot differs from the current one.
            if (composer.O || !Intrinsics.b(composer.I(), compositeKeyHash)) {
                x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            float spacing = 16;
            // Mask 5 defaults the first and third padding values, so only the top 48 and the
            // bottom spacing of 16 apply around this 100-sized leading element.
            com.bumptech.glide.c_2.a(androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.a_2.m(companion, 0.0F, 48, 0.0F, spacing, 5), 100), composer, 6);
            String title = content.title;
            d2_2 localTypography = g3.a;
            r2.i0_2 titleStyle = ((f3_2) composer.k(localTypography)).d;
            composer.T(-432613826);
            // The T/q(false) group wraps this read. With no page text color, field o of the theme
            // color scheme is used.
            long titleColor = textColor == null ? ((t0.d0_2) composer.k(t0.f0_2.a)).o : textColor.a;
            composer.q(false);
            // Mask 13 defaults every padding value but the second, so the title gets only 16 of
            // top spacing.
            b3_2.b(title, androidx.compose.foundation.layout.a_2.m(companion, 0.0F, spacing, 0.0F, 0.0F, 13), titleColor,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            String description = content.description;
            r2.i0_2 descriptionStyle = ((f3_2) composer.k(localTypography)).j;
            composer.T(-432604738);
            long descriptionColor = textColor == null ? ((t0.d0_2) composer.k(t0.f0_2.a)).o : textColor.a;
            composer.q(false);
            b3_2.b(description, androidx.compose.foundation.layout.a_2.m(companion, 0.0F, spacing, 0.0F, 0.0F, 13),
                    descriptionColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0,
                    65528);
            // The weight is the constant 1.0, so this check never throws.
            if (!(1.0F > 0.0)) {
                String message = ok.a_2.l("invalid weight ", 1.0F, "; must be greater than zero");
                throw new IllegalArgumentException(message.toString());
            }
            // Weighted spacer pushing the buttons to the bottom
            g0.c_2.b(new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true), composer);
            composer.T(-432598180);
            // Bits 0x1c00 hold onAccept's slot, and 2048 there means the composer saw a new
            // callback.
            boolean onAcceptChanged = (dirty & 0x1c00) == 2048;
            boolean acceptInvalid = composer.h(data) | onAcceptChanged;
            Object acceptCallback = composer.I();
            p0_2 empty = x0.m_2.a;
            // The remembered click lambda is rebuilt only when data or onAccept changed or the
            // slot is still empty. Otherwise the cached instance is reused across recompositions.
            if (acceptInvalid || acceptCallback == empty) {
                acceptCallback = new m_2(onAccept, 2, data);
                composer.d0(acceptCallback);
            }
            Function0 onAcceptClick = (Function0) acceptCallback;
            composer.q(false);
            // Mask 7 defaults the first three padding values, so the button only gets 16 below it.
            j1.p_2 acceptModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.b(companion, 1.0F), 0.0F, 0.0F, 0.0F, spacing, 7);
            t0_2 defaultPadding = t0.y_2.a;
            composer.T(-432589499);
            // Container color falls back to scheme field a, and content color to field b, when the
            // page sets none.
            long containerColor = buttonColor == null ? ((t0.d0_2) composer.k(t0.f0_2.a)).a : buttonColor.a;
            composer.q(false);
            composer.T(-432586591);
            long contentColor = buttonTextColor == null ? ((t0.d0_2) composer.k(t0.f0_2.a)).b : buttonTextColor.a;
            composer.q(false);
            u1_2.b(onAcceptClick, acceptModifier, false, null, t0.y_2.a(containerColor, contentColor, composer, 12), null,
                    null, null, f1.f_2.b(-189892267, new d0.y_2(9, data), composer), composer, 805306416, 492);
            composer.T(-432577254);
            // The dismiss lambda is keyed only on onDismiss, so a change to data alone keeps the
            // cached one.
            boolean onDismissChanged = (0xe000 & dirty) == 16384;
            Object dismissCallback = composer.I();
            if (onDismissChanged || dismissCallback == empty) {
                dismissCallback = new style.k_2(3, onDismiss);
                composer.d0(dismissCallback);
            }
            Function0 onDismissClick = (Function0) dismissCallback;
            composer.q(false);
            u1_2.h(onDismissClick,
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.b(companion, 1.0F),
                    0.0F, 0.0F, 0.0F, spacing, 7), false, null, null, null,
                    f1.f_2.b(-95218776, new rj.c_2(localization, 3), composer), composer, 805306416, 508);
            // Closes the column node opened by composer.X above.
            composer.q(true);
        }
        // When a restart scope exists, recomposition reruns this function through si.l with the
        // same arguments.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new si.l(data, appearance, localization, onAccept, onDismiss, usedModifier, darkTheme, changed);
        }
    }

    /**
     * Adds the margin to only the min and max of a bounded dimension. For width, the two
     * direction-aware margin values are summed and turned into an int by vk.a_2.c. For example, 8
     * and 12 give 20, so a bounded 100..200 becomes 120..220, while fixed and unbounded dimensions
     * are returned unchanged.
     */
    public static final SizeSpec addBoundsMargin(SizeSpec $this$addBoundsMargin, PaddingValues margin,
            LayoutDirection layoutDirection) {
        Intrinsics.g($this$addBoundsMargin, "<this>");
        Intrinsics.g(margin, "margin");
        Intrinsics.g(layoutDirection, "layoutDirection");
        Dimension width = $this$addBoundsMargin.width;
        float horizontalPadding = androidx.compose.foundation.layout.a_2.f(margin, layoutDirection);
        Dimension newWidth = offsetRange(width,
                vk.a_2.c(androidx.compose.foundation.layout.a_2.e(margin, layoutDirection) + horizontalPadding));
        Dimension height = $this$addBoundsMargin.height;
        float verticalPadding = margin.d();
        Dimension newHeight = offsetRange(height, vk.a_2.c(margin.a() + verticalPadding));
        return new SizeSpec(newWidth, newHeight);
    }

    /**
     * Same margin sums as addBoundsMargin, but passed to offsetValue, so a fixed 100 with 20 of
     * margin becomes 120 too. Unbounded dimensions stay as they are.
     */
    public static final SizeSpec addInsetMargin(SizeSpec $this$addInsetMargin, PaddingValues margin,
            LayoutDirection layoutDirection) {
        Intrinsics.g($this$addInsetMargin, "<this>");
        Intrinsics.g(margin, "margin");
        Intrinsics.g(layoutDirection, "layoutDirection");
        Dimension width = $this$addInsetMargin.width;
        float horizontalPadding = androidx.compose.foundation.layout.a_2.f(margin, layoutDirection);
        Dimension newWidth = offsetValue(width,
                vk.a_2.c(androidx.compose.foundation.layout.a_2.e(margin, layoutDirection) + horizontalPadding));
        Dimension height = $this$addInsetMargin.height;
        float verticalPadding = margin.d();
        Dimension newHeight = offsetValue(height, vk.a_2.c(margin.a() + verticalPadding));
        return new SizeSpec(newWidth, newHeight);
    }

    public static final a8.m_2 createProductType(String $this$createProductType) {
        // Only "inapp" and "subs" yield a value, and any other string gives null. A null receiver
        // throws NullPointerException from equals.
        if ($this$createProductType.equals("inapp") || $this$createProductType.equals("subs")) {
            a8.a_2 builder = new a8.a_2(1);
            builder.b = $this$createProductType;
            return builder.b();
        }
        return null;
    }

    public static final bg.c_2 buildQueryParams(String productType, Set ids) {
        try {
            Iterable iterable = (Iterable) ids;
            // The capacity comes from wk.n_2.o(ids, 10). Every id is paired with the same
            // productType.
            ArrayList list = new ArrayList<>(wk.n_2.o(iterable, 10));
            for (String id : (Iterable<String>) iterable) {
                a8.y_2 product = new a8.y_2();
                product.a = id;
                product.b = productType;
                list.add(product.a());
            }
            try {
                f7.f_2 paramsBuilder = new f7.f_2(3);
                paramsBuilder.f(list);
                return paramsBuilder.a();
            } catch (ExceptionInInitializerError error) {
                StringBuilder builder = new StringBuilder("Error while building QueryProductDetailsParams in Billing client: ")
                        .append(error.getMessage()).append(". Caused by: ");
                Throwable cause = error.getCause();
                String message = builder.append(cause != null ? cause.getMessage() : null).toString();
                throw new BillingException("Error while building QueryProductDetailsParams in Billing client",
                        error.getCause());
            }
        } catch (Throwable thrown) {
            // Every throwable, including the BillingException above, is rethrown as it is, with no
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Orders nulls first: the same reference or two nulls give 0, (null, 5) gives -1, and (5,
     * null) gives 1. Two non-null values use the receiver's compareTo.
     */
    public static int compareNullable(Comparable $this$compareNullable, Comparable other) {
        if ($this$compareNullable == other) {
            return 0;
        }
        if ($this$compareNullable == null) {
            return -1;
        }
        if (other == null) {
            return 1;
        }
        return $this$compareNullable.compareTo(other);
    }

    /**
     * Each present bound is shifted by offset using int addition, which wraps on overflow, and a
     * null bound stays null. For example, min 10, max null and offset 4 give 14..null. Anything
     * that is not a BoundedDimension is returned as is.
     */
    public static final Dimension offsetRange(Dimension $this$offsetRange, int offset) {
        if ($this$offsetRange instanceof BoundedDimension) {
            BoundedDimension bounded = (BoundedDimension) $this$offsetRange;
            vk.u_2 min = bounded.min;
            vk.u_2 newMax = null;
            vk.u_2 newMin;
            if (min != null) {
                int value = min.a + offset;
                newMin = new vk.u_2(value);
            } else {
                newMin = null;
            }
            vk.u_2 max = bounded.max;
            if (max != null) {
                int value = max.a + offset;
                newMax = new vk.u_2(value);
            }
            return new BoundedDimension(newMin, newMax);
        }
        return $this$offsetRange;
    }

    public static final Dimension offsetValue(Dimension $this$offsetValue, int offset) {
        if ($this$offsetValue instanceof FixedDimension) {
            return new FixedDimension(((FixedDimension) $this$offsetValue).value + offset);
        }
        if ($this$offsetValue instanceof BoundedDimension) {
            return offsetRange($this$offsetValue, offset);
        }
        // Any dimension outside the three handled kinds throws d0_2(19).
        if (!($this$offsetValue instanceof UnboundedDimension)) {
            throw new androidx.fragment.app.d0_2(19);
        }
        return $this$offsetValue;
    }

    public static Set singletonSet(Object t) {
        Set set = Collections.singleton(t);
        // Checks that Collections.singleton returned a non-null set. That set is immutable and
        // holds exactly the one element t, which may be null.
        Intrinsics.f(set, "singleton(...)");
        return set;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
