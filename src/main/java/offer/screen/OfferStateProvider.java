/*
 * Supplies each derived value of an OfferScreenState, with kind choosing which one. Kind 15
 * computes the resolved state from the window size, density, custom variables and three further
 * providers of kinds 12 to 14. The other kinds read that state and return one part of it,
 * converted where needed, or a style default. Instances hold only the kind and the screen state,
 * so each call recomputes from current values.
 */
package offer.screen;

import cj.g0_2;

import di.w2_2;
import di.x0_2;

import gi.g2_2;
import gi.q2_2;
import gi.r3_2;
import gi.u2_2;

import gj.s_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.c1_2;

import si.j0_2;
import si.w0_2;

import app.compose.image.q_2;

import app.font.w_2;

import app.collections.x_2;

public final class OfferStateProvider extends Lambda implements Function0 {
    /**
     * 0 to 10 and 16 to 18 read parts of the state, 11 reads only the style, 12 to 14 feed kind
     * 15, 15 computes the state, and every other value, 19 included, takes the default branch.
     */
    public final int kind;
    public final OfferScreenState state;


    /**
     * Each state-reading branch takes the current state, follows one or two fields, and returns
     * the style's value when any step is null; e.g. with no state yet, kind 3 returns
     * Integer.valueOf(style.c).
     */
    @Override
    public final Object invoke() {
        int i = kind;
        switch (i) {
            case 0: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                w2_2 props = current == null ? null : current.e;
                x0_2 layout = props == null ? null : props.p;
                return layout == null ? this.state.style.q : layout;
            }
            case 1: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                cj.i_2 details = current == null ? null : current.a;
                return details == null ? this.state.style.i : details;
            }
            case 2: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                cj.k_2 cta = current == null ? null : current.b;
                return cta == null ? this.state.style.m : cta;
            }
            case 3: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                w2_2 props = current == null ? null : current.e;
                Integer tabIndex = props == null ? null : props.b;
                return Integer.valueOf(tabIndex == null ? this.state.style.c : tabIndex.intValue());
            }
            case 4: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                w2_2 props = current == null ? null : current.e;
                Boolean flag = props == null ? null : props.o;
                return Boolean.valueOf(flag == null ? this.state.style.p : flag.booleanValue());
            }
            case 5: {
                // Reads the state field directly rather than through stateOf; the result is the
                // same.
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                g2_2 padding = props == null ? null : props.j;
                // Only the state's padding goes through q_2.f; the fallback style.k is returned
                // without conversion.
                if (padding != null) {
                    return q_2.f(padding, false);
                }
                return this.state.style.k;
            }
            case 6: {
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                g2_2 padding = props == null ? null : props.i;
                if (padding != null) {
                    return q_2.f(padding, false);
                }
                // Same pattern as kind 5, using padding field i and the fallback style.j.
                return this.state.style.j;
            }
            case 7: {
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                r3_2 alignment = props == null ? null : props.c;
                // Only the state's alignment goes through w_2.l; the fallback style.d is returned
                // without conversion.
                if (alignment != null) {
                    return w_2.l(alignment);
                }
                return this.state.style.d;
            }
            case 8: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                s_2 tabs = current == null ? null : current.d;
                return tabs == null ? this.state.style.o : tabs;
            }
            case 9: {
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                Integer width = props == null ? null : props.e;
                // The integer width is widened to float, e.g. 320 becomes 320.0f, and either it or
                // style.g is wrapped in e3.e_2.
                float f1 = width != null ? width.intValue() : this.state.style.g;
                return new e3.e_2(f1);
            }
            case 10: {
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                Float height = props == null ? null : props.f;
                // Same as kind 9, but the state's height is already a Float and the fallback is
                // style.h.
                float floatValue = height != null ? height.floatValue() : this.state.style.h;
                return new e3.e_2(floatValue);
            }
            case 11:
                // Reads only the style, never the resolved state.
                return this.state.style.a;
            case 12:
                return this.state.viewModel.o();
            case 13:
                // Maps the view model's boolean to SELECTED when true and DEFAULT when false.
                return this.state.viewModel.r() ? si.b_2.SELECTED : si.b_2.DEFAULT;
            case 14: {
                // Returns null when the provider gives null or its package entry is missing.
                wj.e_2 info = (wj.e_2) this.state.packageInfoProvider.invoke();
                c1_2 packageEntry = info == null ? null : info.a;
                return packageEntry == null ? null : packageEntry.a;
            }
            case 15: {
                w0_2 companion = si.x0_2.Companion;
                // Window size, density and custom variables are read at this call, while kinds 12
                // to 14 are handed over as new provider objects rather than evaluated here.
                o6.c_2 windowSize = (o6.c_2) this.state.windowSize.getValue();
                si.x0_2 condition = w0_2.a(windowSize);
                return (j0_2) com.bumptech.glide.c_2.q(this.state.style.v, condition, new OfferStateProvider(this.state, 12), new OfferStateProvider(this.state, 13), new c7.i_2(new OfferStateProvider(this.state, 14), (Map) this.state.customVariablesProvider.invoke(), (e3.g_2) this.state.density.getValue(), 4));
            }
            case 16: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                g0_2 footer = current == null ? null : current.c;
                return footer == null ? this.state.style.n : footer;
            }
            case 17: {
                j0_2 value = (j0_2) this.state.state.getValue();
                w2_2 props = value == null ? null : value.e;
                q2_2 shape = props == null ? null : props.k;
                if (shape != null) {
                    // Unlike kinds 5 to 7, both the state's shape and the fallback style.l_2 pass
                    // through x_2.z.
                    return x_2.z(shape);
                }
                return x_2.z(this.state.style.l_2);
            }
            case 18: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                w2_2 props = current == null ? null : current.e;
                u2_2 dimension = props == null ? null : props.d;
                return dimension == null ? this.state.style.f : dimension;
            }
            // Reached by kind 19 and by any kind not listed above.
            default: {
                j0_2 current = OfferScreenState.stateOf(this.state);
                w2_2 props = current == null ? null : current.e;
                Boolean visible = props == null ? null : props.a;
                return Boolean.valueOf(visible == null ? this.state.style.e : visible.booleanValue());
            }
        }
    }


    public OfferStateProvider(OfferScreenState offerScreenState, int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.state = offerScreenState;
    }
}
