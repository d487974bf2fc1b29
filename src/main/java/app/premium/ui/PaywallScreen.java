/*
 * Draws the paywall body inside the supplied padding values. An outer full-size box holds a
 * column. The column contains a header (a top element, an optional title and a background), then a
 * weight-1 element, then a list of packages. Each layout node is emitted by hand in one fixed
 * order: start the node, create or reuse it, then set the measure policy, locals, key hash and
 * modifier. The list content is a PaywallListBuilder stored in the composer and rebuilt only when
 * the list, either color, the selection or the callback changes.
 */
package app.premium.ui;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.compose.s0_2;
import app.compose.t0_2;
import app.compose.v_2;
import app.compose.x_2;

import g2.j0_2;

import i2.n_2;

import j1.m_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import r2.i0_2;

import t0.b3_2;
import t0.d0_2;
import t0.f0_2;
import t0.f3_2;
import t0.g3;

import app.font.g0_2;

import x0.e1_2;
import x0.p_2;
import x0.u0_2;

import xj.q_2;

public final class PaywallScreen extends Lambda implements Function3 {
    public final List items;
    public final long selectedColor;
    public final long unselectedColor;
    public final q_2 selected;
    public final Function1 onSelect;
    public final boolean showTitle;
    public final ib.f_2 background;
    public final String backgroundImageBlurHash;
    public final u0_2 bitmap;

    public PaywallScreen(List items, long selectedColor, long unselectedColor, q_2 selected, Function1 onSelect, boolean showTitle, ib.f_2 background, String backgroundImageBlurHash, u0_2 bitmap) {
        super(3);
        this.items = items;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selected = selected;
        this.onSelect = onSelect;
        this.showTitle = showTitle;
        this.background = background;
        this.backgroundImageBlurHash = backgroundImageBlurHash;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s0_2 paddingValues = (s0_2) obj;
        p_2 composer = (p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // Bits 1–2 get 4 or 2 depending on whether composer.f reports paddingValues as changed.
        // The result masked with 0x13 must equal 18 (bits 1 and 4 set, bit 0 clear), and
        // composer.z() must be true, to skip. For example, 2 | 16 = 18 skips and 4 | 16 = 20
        // draws.
        if ((((intValue & 6) == 0 ? intValue | (composer.f(paddingValues) ? 4 : 2) : intValue) & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            // Outer box filling the screen
            FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
            j0_2 boxPolicy = g0.q_2.e(j1.b_2.b, false);
            int boxKeyHash = composer.P;
            e1_2 boxLocals = composer.m();
            j1.p_2 boxModifier = j1.a_2.c(fillElement, composer);
            i2.j_2.K.getClass();
            // This constructor is shared by all three nodes emitted below, and so are the four
            // setters fetched after it.
            n_2 constructor = i2.i_2.b;
            composer.X();
            // composer.O chooses between l(constructor) and g0(), and the same choice repeats
            // before each node.
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.g0();
            }
            i2.h_2 setMeasurePolicy = i2.i_2.f;
            x0.e_2.S(setMeasurePolicy, boxPolicy, composer);
            i2.h_2 setLocals = i2.i_2.e;
            x0.e_2.S(setLocals, boxLocals, composer);
            i2.h_2 setKeyHash = i2.i_2.i;
            // The key hash is written only when composer.O is set or the stored value differs from
            // composer.P read earlier, so an unchanged hash is left as it is.
            if (composer.O || !Intrinsics.areEqual(composer.I(), boxKeyHash)) {
                x0.c_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            i2.h_2 setModifier = i2.i_2.c;
            x0.e_2.S(setModifier, boxModifier, composer);

            // Column holding the header
            j1.p_2 columnModifier = androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.d_2.b, 0.0F, PaywallDefaults.contentMaxHeight,
                    1);
            x_2 columnPolicy = v_2.a(g0.l.c, j1.b_2.P, composer, 0);
            int columnKeyHash = composer.P;
            e1_2 columnLocals = composer.m();
            j1.p_2 columnMaterialized = j1.a_2.c(columnModifier, composer);
            composer.X();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, columnPolicy, composer);
            x0.e_2.S(setLocals, columnLocals, composer);
            if (composer.O || !Intrinsics.areEqual(composer.I(), columnKeyHash)) {
                x0.c_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            x0.e_2.S(setModifier, columnMaterialized, composer);

            // Header column with title and background image
            m_2 modifierCompanion = m_2.a;
            j1.p_2 headerModifier = androidx.compose.foundation.layout.d_2.b(modifierCompanion, 1.0F);
            j1.e_2 centerHorizontally = j1.b_2.Q;
            // The header uses g0.l.g(24) with centerHorizontally and flag 54; the list below
            // reuses the same alignment object.
            x_2 headerPolicy = v_2.a(g0.l.g(24), centerHorizontally, composer, 54);
            int headerKeyHash = composer.P;
            e1_2 headerLocals = composer.m();
            j1.p_2 headerMaterialized = j1.a_2.c(headerModifier, composer);
            composer.X();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, headerPolicy, composer);
            x0.e_2.S(setLocals, headerLocals, composer);
            if (composer.O || !Intrinsics.areEqual(composer.I(), headerKeyHash)) {
                x0.c_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            x0.e_2.S(setModifier, headerMaterialized, composer);
            // The first header child is sized from paddingValues.d() plus 32, so a value of 24
            // gives 56.
            g0.c_2.b(androidx.compose.foundation.layout.d_2.c(modifierCompanion, paddingValues.d() + 32), composer);
            // Group 1177952101 opens whether or not showTitle is set, so the q(false) after it
            // always has a matching start.
            composer.T(1177952101);
            if (this.showTitle) {
                i0_2 titleStyle = ((f3_2) composer.k(g3.a)).h;
                long titleColor = ((d0_2) composer.k(f0_2.a)).q;
                g0_2 fontWeight = g0_2.t;
                // A fixed title string is drawn with the style h from g3.a, the color q from
                // f0_2.a, the font weight g0_2.t and d3.i_2(3).
                b3_2.b("RevenueCat Paywalls", androidx.compose.foundation.layout.d_2.b(modifierCompanion, 1.0F), titleColor, 0L, fontWeight, 0L,
                        new d3.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 196662, 0, 64984);
            }
            composer.q(false);
            long selectedColor = this.selectedColor;
            ib.f_2 background = this.background;
            // A non-null background goes to vj.q_2.a with PaywallViews.imageContent. Otherwise
            // BackgroundImage gets the bitmap state's current value, the blur hash and the
            // selected color. Each branch has its own group key.
            if (background != null) {
                composer.T(-2137487916);
                vj.q_2.a(background, PaywallViews.imageContent, null, composer, 48);
                composer.q(false);
            } else {
                composer.T(-2137342092);
                PaywallViews.BackgroundImage((Bitmap) this.bitmap.getValue(), this.backgroundImageBlurHash, selectedColor, null, composer, 0);
                composer.q(false);
            }
            // This q(true) closes the header node, which ends the header before the weighted
            // element and the list that follow it.
            composer.q(true);
            // Weights must be greater than zero and are capped at Float.MAX_VALUE. Here 1.0F
            // passes both checks, so the element gets weight 1 with the fill flag true.
            if (!(1.0F > 0.0)) {
                String message = ok.a_2.l("invalid weight ", 1.0F, "; must be greater than zero");
                throw new IllegalArgumentException(message.toString());
            }
            g0.c_2.b(new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true), composer);

            // Package list
            j1.p_2 listModifier = androidx.compose.foundation.layout.a_2.m(p2.l.b(modifierCompanion, false, l0.a_2.a), 0.0F, 0.0F, 0.0F,
                    paddingValues.a(), 7);
            float f10 = 16;
            // The content padding is 16 on all four sides, and g0.l.g(8) sets the spacing between
            // entries.
            t0_2 contentPadding = new t0_2(f10, f10, f10, f10);
            g0.g_2 spacing = g0.l.g(8);
            composer.T(1936762612);
            List list = this.items;
            // Five inputs drive invalidation: the list through h, both colors through e, and the
            // selection and callback through f. Any change, or an empty slot (x0.m_2.a), stores a
            // new PaywallListBuilder so rows see current values.
            boolean listOrColorChanged = composer.h(list) | composer.e(selectedColor);
            long unselectedColor = this.unselectedColor;
            boolean colorsChanged = listOrColorChanged | composer.e(unselectedColor);
            q_2 selectedItem = this.selected;
            boolean selectionChanged = colorsChanged | composer.f(selectedItem);
            Function1 callback = this.onSelect;
            boolean changed = selectionChanged | composer.f(callback);
            Object rememberedValue = composer.I();
            if (changed || rememberedValue == x0.m_2.a) {
                PaywallListBuilder paywallListBuilder = new PaywallListBuilder(list, selectedColor, unselectedColor, selectedItem, callback);
                composer.d0(paywallListBuilder);
                rememberedValue = paywallListBuilder;
            }
            Function1 listContent = (Function1) rememberedValue;
            composer.q(false);
            // The cached builder, spacing, padding, alignment and modifier are handed to wm.d_2.j
            // together with the flags 221568 and 202.
            wm.d_2.j(221568, 202, null, spacing, contentPadding, null, listContent, centerHorizontally, listModifier, composer, false);
            // These two q(true) calls close the column and then the outer box, matching the order
            // in which they were opened.
            composer.q(true);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
