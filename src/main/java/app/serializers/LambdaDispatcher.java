/*
 * Bundles many unrelated one-argument callbacks into one class: each instance stores a selector
 * and one captured object, and `f` branches on the selector to run one callback body against its
 * argument. The captured object and the argument are cast to different types in each branch, so
 * the selector passed at construction must match what the creator captured. Most branches write
 * values into the captured object or the argument and return the shared `b0_2.a` result. Others
 * return a real value: a boolean, a float, a transition pair, a decoded config or a new object.
 */
package app.serializers;

import app.state.c1_2;
import app.state.v1_2;

import android.os.CancellationSignal;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import app.parcel.g0_2;

import g2.s_2;
import g2.x0_2;

import ih.j0_2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import jl.l;

import jm.a1_2;

import km.n_2;
import km.y_2;
import km.z_2;

import webview.k0_2;
import webview.m_2;

import n0.j1_2;

import app.model.a2_2;
import app.model.a3_2;
import app.model.k2;
import app.model.l0_2;
import app.model.p4_2;
import app.model.r3_2;

import app.coroutine.u_2;

import q1.n0_2;
import q1.q0_2;
import q1.u0_2;

import r0.q_2;
import r0.r_2;

import t0.e3_2;

import u4.f0_2;
import u4.i0_2;

import vk.b0_2;

import wj.o_2;

import app.collections.t;

import yg.d0_2;
import yg.e0_2;

import z.c0_2;
import z.x_2;

public final class LambdaDispatcher extends l implements il.c_2 {
    /**
     * Cast to a different type in every branch; it must be the type that `kind` expects, or `f`
     * throws ClassCastException.
     */
    public final Object captured;
    /**
     * Chooses the branch in `f`; values 0 to 28 have their own case, and any other value falls to
     * the default branch, which expects a File argument.
     */
    public final int kind;

    public LambdaDispatcher(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    // Runs the lambda body selected by kind.
    @Override
    public final Object f(Object arg) {
        switch (this.kind) {
            case 0: {
                hm.a_2 builder = (hm.a_2)arg;
                jl.k_2.g(builder, "$this$buildClassSerialDescriptor");
                builder.a(((i_2)this.captured).d, a1_2.b);
                return b0_2.a;
            }
            case 1: {
                q0_2 scope = (q0_2)arg;
                p3.k_2 transform = (p3.k_2)this.captured;
                // A NaN field counts as unset; if either pivot coordinate is set, the other
                // defaults to 0.5, so d=0.2 with e unset gives (0.2, 0.5).
                if(!Float.isNaN(transform.d) || !Float.isNaN(transform.e)) {
                    scope.r(n0_2.j(Float.isNaN(transform.d) ? 0.5f : transform.d, !Float.isNaN(transform.e) ? transform.e : 0.5f));
                }
                if(!Float.isNaN(transform.f)) {
                    scope.f(transform.f);
                }
                if(!Float.isNaN(transform.g)) {
                    scope.h(transform.g);
                }
                if(!Float.isNaN(transform.h)) {
                    scope.i(transform.h);
                }
                if(!Float.isNaN(transform.i)) {
                    scope.s(transform.i);
                }
                if(!Float.isNaN(transform.j)) {
                    scope.w(transform.j);
                }
                if(!Float.isNaN(transform.k)) {
                    scope.l(transform.k);
                }
                // Both scale axes are written together, each defaulting to 1.0, so l=2 with m
                // unset sets j(2) and k(1).
                if(!Float.isNaN(transform.l) || !Float.isNaN(transform.m)) {
                    scope.j(Float.isNaN(transform.l) ? 1.0f : transform.l);
                    scope.k(!Float.isNaN(transform.m) ? transform.m : 1.0f);
                }
                if(!Float.isNaN(transform.n)) {
                    scope.b(transform.n);
                }
                return b0_2.a;
            }
            case 2: {
                String value = (String)arg;
                jl.k_2.g(value, "it");
                // Returns a Boolean: true only when the captured object's collection `d` already
                // holds the string.
                return ((lj.i_2)this.captured).d.contains(value);
            }
            case 3: {
                FrameLayout container = (FrameLayout)arg;
                jl.k_2.g(container, "container");
                lj.i_2 manager = lj.i_2.h;
                int count = manager.f;
                // Decrements the shared counter but never below zero; a post is made only on the
                // step from 1 to 0, and a counter already at 0 stays unchanged.
                if(count != 0 && (manager.f = count - 1) == 0) {
                    manager.a.post(new lj.d_2(manager, 2));
                }
                m_2 holder = (m_2)this.captured;
                k0_2 client = holder.a;
                // The holder's client is cleared before use, so a second run of this callback
                // passes null for `client`.
                holder.a = null;
                View child = container.getChildAt(0);
                // Only a WebView in the first child slot is handed on; an empty container or any
                // other child type skips the call.
                WebView webView = child instanceof WebView ? ((WebView)child) : null;
                if(webView != null) {
                    a2.c_2.b0(webView, client);
                }
                return b0_2.a;
            }
            case 4: {
                z_2 json = (z_2)arg;
                jl.k_2.g(json, "$this$putJsonObject");
                g0_2 product = (g0_2)this.captured;
                // Divides `b` by one million, so 4990000 is written as 4.99.
                json.b("amount", n_2.b(product.d().b / 1000000.0));
                a.a_2.T(json, "currency", product.d().c);
                return b0_2.a;
            }
            case 5: {
                ((m7.d_2)this.captured).t = true;
                return b0_2.a;
            }
            case 6: {
                ((p2.j_2)arg).c(r_2.c, new q_2(n0.g0_2.Cursor, ((r0.i_2)this.captured).a(), 2, true));
                return b0_2.a;
            }
            case 7: {
                float[] matrix = ((q1.g0_2)arg).a;
                s_2 coordinator = (s_2)this.captured;
                // The matrix is passed on only when `j()` holds; otherwise the argument's matrix
                // is left as it was.
                if(coordinator.j()) {
                    x0_2.g(coordinator).h(coordinator, matrix);
                }
                return b0_2.a;
            }
            case 8: {
                float delta = ((Number)arg).floatValue();
                j1_2 state = (j1_2)this.captured;
                x0.x0_2 offset = state.a;
                float target = offset.g() + delta;
                // Clamps the offset to the range 0 to b: with offset 10, bound 30 and delta 25 the
                // target 35 is cut, so 20 is applied; with delta -15 the applied amount is -10 and
                // the offset ends at 0.
                float applied = target > state.b.g() ? state.b.g() - offset.g() : (target < 0.0f ? -offset.g() : delta);
                offset.h(offset.g() + applied);
                // Returns the amount actually consumed, which can be smaller than the requested
                // delta.
                return applied;
            }
            case 9: {
                q0_2 scope = (q0_2)arg;
                ShadowGraphicsLayerElement element = (ShadowGraphicsLayerElement)this.captured;
                // The element's `a` value is multiplied by `scope.U.a()` before it is stored,
                // rather than copied straight across.
                scope.l(element.a * scope.U.a());
                scope.m(element.b);
                scope.d(element.c);
                scope.c(element.d);
                scope.q(element.e);
                return b0_2.a;
            }
            case 10: {
                a2_2 error = (a2_2)arg;
                jl.k_2.g(error, "error");
                ((c1_2)this.captured).f(error);
                return b0_2.a;
            }
            case 11: {
                ng.s_2 value = (ng.s_2)arg;
                jl.k_2.g(value, "it");
                ((r3_2)this.captured).f(value);
                return b0_2.a;
            }
            case 12: {
                String countryCode = (String)arg;
                jl.k_2.g(countryCode, "countryCode");
                ((a3_2)this.captured).w0 = countryCode;
                ng.q0_2 level = ng.q0_2.DEBUG;
                // The tag and text are built only when the threshold `yg.n_2.a` orders at or
                // before DEBUG.
                if(yg.n_2.a.compareTo(level) <= 0) {
                    String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                    String.format("Billing connected with country code: %s", Arrays.copyOf(new Object[]{countryCode}, 1));
                    jl.k_2.g(tag, "tag");
                }
                return b0_2.a;
            }
            case 13: {
                a2_2 error = (a2_2)arg;
                jl.k_2.g(error, "error");
                e0_2.e(error);
                ((ng.m_2)((k3.a_2)this.captured).c).f(error);
                return b0_2.a;
            }
            case 14: {
                a2_2 error = (a2_2)arg;
                jl.k_2.g(error, "it");
                yg.b0_2 source = yg.b0_2.RC_ERROR;
                gh.h_2 messageSupplier = new gh.h_2(source, error, 4);
                // The source is fixed to RC_ERROR, so only one mapped case ever runs here. The
                // supplier is invoked only inside the branches that pass their level check, or in
                // the branches that have no check.
                switch(d0_2.$SwitchMap$yg$b0_2[source.ordinal()]) {
                    case 1: {
                        ng.q0_2 level = ng.q0_2.DEBUG;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 2: {
                        jl.k_2.g((String)messageSupplier.invoke(), "msg");
                        break;
                    }
                    case 3: {
                        ng.q0_2 level = ng.q0_2.WARN;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 4: {
                        ng.q0_2 level = ng.q0_2.INFO;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 5: {
                        ng.q0_2 level = ng.q0_2.DEBUG;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 6: {
                        jl.k_2.g((String)messageSupplier.invoke(), "msg");
                        break;
                    }
                    case 7: {
                        ng.q0_2 level = ng.q0_2.INFO;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 8: {
                        ng.q0_2 level = ng.q0_2.DEBUG;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 9: {
                        ng.q0_2 level = ng.q0_2.DEBUG;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 10: {
                        ng.q0_2 level = ng.q0_2.WARN;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 11: {
                        ng.q0_2 level = ng.q0_2.WARN;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 12: {
                        jl.k_2.g((String)messageSupplier.invoke(), "msg");
                        break;
                    }
                    case 13: {
                        ng.q0_2 level = ng.q0_2.WARN;
                        if(yg.n_2.a.compareTo(level) <= 0) {
                            String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                            String message = (String)messageSupplier.invoke();
                            jl.k_2.g(tag, "tag");
                            jl.k_2.g(message, "msg");
                        }
                        break;
                    }
                    case 14: {
                        jl.k_2.g((String)messageSupplier.invoke(), "msg");
                        break;
                    }
                    default: {
                        break;
                    }
                }
                ((aj.e_2)this.captured).f(error);
                return b0_2.a;
            }
            case 15: {
                a2_2 error = (a2_2)arg;
                jl.k_2.g(error, "error");
                ((ni.i_2)this.captured).a(error, Boolean.FALSE, t.a);
                return b0_2.a;
            }
            case 16: {
                z.k_2 transitionScope = (z.k_2)arg;
                jl.k_2.g(transitionScope, "$this$AnimatedContent");
                // `b()` gives the origin destination and `c()` gives the target destination.
                tj.j_2 from = (tj.j_2)transitionScope.b();
                transitionScope.c();
                tj.j_2 to = (tj.j_2)transitionScope.c();
                tj.k_2 navigationState = ((qj.f_2)this.captured).i;
                jl.k_2.g(from, "from");
                jl.k_2.g(to, "to");
                jl.k_2.g(navigationState, "navigationState");
                // Moving from a non-`d_2` destination into a `d_2` one skips the back-stack lookup
                // and goes straight to the `b`/`c` pair at the end.
                if(!(to instanceof tj.d_2) || from instanceof tj.d_2) {
                    // Positions are looked up in a list built from `navigationState.c`. A target
                    // at or before the origin uses the `d`/`i` pair, and a target after it falls
                    // through to the `b`/`c` pair.
                    List backStack = wk.l.R(navigationState.c);
                    int fromIndex = backStack.indexOf(from);
                    int toIndex = backStack.indexOf(to);
                    if(toIndex != -1 && fromIndex != -1) {
                        if(toIndex <= fromIndex) {
                            z.b0_2 enter = x_2.g(tj.a_2.d);
                            c0_2 exit = x_2.h(tj.a_2.i);
                            return new z.s_2(enter, exit);
                        }
                    }
                    else {
                        // When either index is -1, a message is built naming both destinations
                        // with their indices, and the `d`/`i` pair is returned.
                        jl.k_2.g("One of the destinations (" + from + " [" + fromIndex + "], " + to + " [" + toIndex + "]) is not in the back stack. Assuming forward transition.", "message");
                        z.b0_2 enter = x_2.g(tj.a_2.d);
                        c0_2 exit = x_2.h(tj.a_2.i);
                        return new z.s_2(enter, exit);
                    }
                }
                z.b0_2 enter = x_2.g(tj.a_2.b);
                c0_2 exit = x_2.h(tj.a_2.c);
                return new z.s_2(enter, exit);
            }
            case 17: {
                // A null throwable leaves the signal untouched; any non-null one cancels it.
                if(((Throwable)arg) != null) {
                    ((CancellationSignal)this.captured).cancel();
                }
                return b0_2.a;
            }
            case 18: {
                y_2 merged = (y_2)arg;
                jl.k_2.g(merged, "merged");
                Object config = null;
                try {
                    km.c_2 json = l0_2.a;
                    config = json.a(p4_2.Companion.serializer(), merged);
                }
                catch(fm.f_2 e) {
                    jl.k_2.g("Failed to decode merged remote config blobs from topic \'" + ((j0_2)this.captured).a() + "\' as JSON.", "msg");
                }
                return config;
            }
            case 19: {
                ((u_2)this.captured).a(((y2.i_2)arg));
                return b0_2.a;
            }
            case 20: {
                p2.s_2.e(((p2.j_2)arg), ((p2.g_2)this.captured).a);
                return b0_2.a;
            }
            case 21: {
                ((List)arg).add(((i0.e0_2)this.captured).invoke());
                // Always answers TRUE after appending the captured supplier's fresh result to the
                // list.
                return Boolean.TRUE;
            }
            case 22: {
                jl.k_2.g(((x0.e0_2)arg), "$this$DisposableEffect");
                o_2 controller = (o_2)this.captured;
                // `y()` runs first, and then a `v1_2` with selector 9 wrapping the same controller
                // is returned to the effect.
                controller.y();
                return new v1_2(9, controller);
            }
            case 23: {
                jl.k_2.g(((IOException)arg), "it");
                byte[] bytes = om.b_2.a;
                ((pm.g_2)this.captured).s = true;
                return b0_2.a;
            }
            case 24: {
                q0_2 scope = (q0_2)arg;
                u0_2 layerNode = (u0_2)this.captured;
                scope.j(layerNode.Q);
                scope.k(layerNode.R);
                scope.b(layerNode.S);
                // Rotation and translation-like slots are forced to zero here, unlike branch 1,
                // which writes only the fields that are set.
                scope.s(0.0f);
                scope.w(0.0f);
                scope.l(layerNode.T);
                scope.f(0.0f);
                scope.h(0.0f);
                scope.i(0.0f);
                float value = layerNode.U;
                // Bit 0x800 of `scope.a` is set only when the value actually changes, so an
                // identical value leaves the flags alone.
                if(scope.P != value) {
                    scope.a |= 0x800;
                    scope.P = value;
                }
                scope.r(layerNode.V);
                scope.m(layerNode.W);
                scope.d(layerNode.X);
                scope.e(null);
                scope.c(layerNode.Y);
                scope.q(layerNode.Z);
                return b0_2.a;
            }
            case 25: {
                a2_2 error = (a2_2)arg;
                jl.k_2.g(error, "it");
                yg.m_2 owner = (rg.r_2)this.captured;
                int ignored = rg.r_2.r;
                k2 listener = owner.i();
                // The listener can be null, in which case the error is dropped without a call.
                if(listener != null) {
                    listener.w(error);
                }
                return b0_2.a;
            }
            case 26: {
                ((t0.u0_2)this.captured).a.b(((Number)arg).floatValue() + ((t0.u0_2)this.captured).a.c.g());
                return b0_2.a;
            }
            case 27: {
                ((e3_2)this.captured).b(((Number)((a0.n_2)arg).e.getValue()).floatValue());
                return b0_2.a;
            }
            case 28: {
                Throwable throwable = (Throwable)arg;
                if(throwable != null) {
                    ((u4.y_2)this.captured).h.A(new i0_2(throwable));
                }
                // `j.getValue()` is read and closed only when `j.b` differs from `vk.y_2.a`;
                // otherwise close is not called.
                if(((u4.y_2)this.captured).j.b != vk.y_2.a) {
                    ((f0_2)((u4.y_2)this.captured).j.getValue()).close();
                }
                return b0_2.a;
            }
            default: {
                jl.k_2.g(((File)arg), "it");
                // Each call makes a new `u4.q0_2` pairing the captured object's `a` with the given
                // file.
                return new u4.q0_2(((am.c_2)this.captured).a, ((File)arg));
            }
        }
    }
}
