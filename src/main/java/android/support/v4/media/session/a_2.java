/*
 * Gathers unrelated static helpers whose only class-level state is a lazily filled reflection
 * cache (a_3, b, c, d) used by C and the volatile flag e that H clears once P proves unusable. The
 * non-UI helpers cover key-event dispatch for older platform levels, drawable loading, small math
 * and string routines, JSON and tree-node conversion, and coroutine start helpers. Most of the
 * remaining methods are Compose functions that share one protocol: open a restart group, fold each
 * parameter's change bits into a dirty mask, skip the body when nothing changed, otherwise emit
 * nodes, and finally register a lambda that replays the call with the same arguments. b0 turns an
 * offering and its validated configuration into a wj.h_2 state, which o, h, m and their helpers
 * render. y, K, c0 and d0 walk component trees and localizations and report actions, variable
 * names and unknown icons.
 */
package android.support.v4.media.session;

import a8.y0_2;

import am.q_2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.dispatch.b1_2;
import app.dispatch.b2_2;

import app.parcel.g0_2;

import c4.m_2;

import ca.l;
import ca.o_2;
import ca.r_2;
import ca.s0_2;

import app.paywall.e0_2;
import app.paywall.n0_2;
import app.paywall.o0_2;
import app.paywall.p_2;

import ck.n_2;

import com.google.android.gms.internal.ads.kn_2;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.rc0;
import com.karumi.dexter.R;

import di.a6_2;
import di.d6_2;
import di.e7_2;
import di.f7_2;
import di.i4_2;
import di.i6_2;
import di.k2;
import di.l6_2;
import di.m5_2;
import di.n2_2;
import di.p6_2;
import di.q2_2;
import di.q6_2;
import di.q7_2;
import di.r1_2;
import di.r6_2;
import di.s5_2;
import di.t7_2;
import di.u6;
import di.w5_2;
import di.x1_2;
import di.z5_2;

import e7.g_2;

import ei.e1_2;
import ei.h1_2;
import ei.r0_2;

import app.compose.a1_2;
import app.compose.x0_2;
import app.compose.z0_2;

import g2.j0_2;
import g2.s_2;

import gi.b3_2;
import gi.p1_2;
import gi.u2_2;
import gi.y2_2;

import app.flow.action.k0_2;

import i2.h_2;
import i2.i_2;
import i2.j_2;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

import jl.k_2;
import jl.z_2;

import kb.e_2;

import l4.v0_2;
import l4.w0_2;

import me.a2_2;

import app.richtext.j1_2;
import app.richtext.l0_2;

import app.model.c1_2;
import app.model.t0_2;

import r0.c0_2;

import r2.h0_2;
import r2.i0_2;

import si.d1_2;

import t0.d0_2;
import t0.f0_2;
import t0.f3_2;
import t0.g3;

import v9.t;

import app.compose.image.b0_2;

import vl.a0_2;
import vl.u_2;

import app.collections.v_2;
import app.collections.x_2;
import app.collections.y_2;

import wm.d_2;

import x0.c2_2;
import x0.d2_2;
import x0.i1_2;
import x0.p0_2;
import x0.u0_2;

import xj.f_2;

import zj.w_2;

import zk.c_2;

public abstract class a_2 {
    /**
     * Set once the menu-key method lookup in C has run, whether or not it found the method, so the
     * reflective search happens at most once per process; b then holds the result or stays null
     * for good.
     */
    public static boolean a_3;
    public static Method b;
    /**
     * Dialog counterpart of a_3: marks that the key-listener field lookup was attempted, after
     * which d holds the field or null and is never searched again.
     */
    public static boolean c;
    public static Field d;
    /**
     * Starts true and is only ever cleared, by H when P throws NoClassDefFoundError; after that
     * every H call goes straight to the Resources fallback. Being volatile, the change is seen by
     * other threads without locking.
     */
    public static volatile boolean e = true;

    /**
     * Creates the shared t.a value at most once: the unlocked check avoids the lock in the common
     * case, and the second check inside the lock stops two racing constructors from both building
     * it. The value is the result of l.d on the factory held by r_2.f.b, given the caller's
     * context and a new kn_2.
     */
    public a_2(Context context) {
        if (t.a == null) {
            synchronized (t.class) {
                if (t.a == null) {
                    o_2 factory = r_2.f.b;
                    kn_2 adapterCreator = new kn_2();
                    // getClass on factory throws if r_2.f.b is null, so that failure happens
                    // before l is constructed.
                    factory.getClass();
                    t.a = (s0_2) new l(factory, context, adapterCreator).d(context, false);
                }
            }
        }
        context.getApplicationContext();
    }

    /**
     * Resolves fileName under a datastore folder inside the application's private files directory;
     * for fileName settings.pb the result is <filesDir>/datastore/settings.pb. Nothing is created
     * on disk, and the application context is used so the path does not depend on which context
     * was passed.
     */
    public static final File A(Context context, String fileName) {
        k_2.g(fileName, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }

    // Pre-API 28 fallback for dispatching key events that no view handled.
    public static boolean B(View view, KeyEvent event) {
        WeakHashMap viewPropertyMap = w0_2.a;
        // On API 28 and later this fallback is not used and the method returns false at once.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList trackedViews = v0_2.d;
            // The per-view manager lives in a view tag and is created lazily, with all three
            // fields null, on the first event that view sees.
            v0_2 manager = (v0_2) view.getTag(R.id_2.tag_unhandled_key_event_manager);
            Reference reference = null;
            if (manager == null) {
                manager = new v0_2();
                manager.a = null;
                manager.b = null;
                manager.c = null;
                view.setTag(R.id_2.tag_unhandled_key_event_manager, manager);
            }
            Reference lastEvent = manager.c;
            // Only a weak reference to the last event is kept; seeing the same KeyEvent object
            // again skips all work and returns false, so each event object is processed here at
            // most once.
            if (lastEvent == null || lastEvent.get() != event) {
                manager.c = new WeakReference<>(event);
                if (manager.b == null) {
                    manager.b = new SparseArray<>();
                }
                SparseArray capturedKeys = manager.b;
                // Action 1 is ACTION_UP: the capture entry for this key code is taken out of the
                // SparseArray so the next press starts clean, while down and repeat events only
                // read the entry below without removing it.
                if (event.getAction() == 1) {
                    int indexOfKey = capturedKeys.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        reference = (WeakReference) capturedKeys.valueAt(indexOfKey);
                        capturedKeys.removeAt(indexOfKey);
                    }
                }
                if (reference == null) {
                    reference = (WeakReference) capturedKeys.get(event.getKeyCode());
                }
                // Any capture entry for the key code makes the method report true, even when the
                // capturing view has been collected or detached; only the listener lookup depends
                // on the view being alive and attached.
                if (reference != null) {
                    View capturingView = (View) reference.get();
                    if (capturingView != null && capturingView.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) capturingView.getTag(R.id_2.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                listeners.get(last).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // Dispatches a key event through an activity or dialog the way the framework does, using reflection where needed.
    public static boolean C(l4.l component, View view, Window.Callback callback, KeyEvent event) {
        boolean handled = false;
        if (component != null) {
            // From API 28 the component's own super dispatch is used directly and none of the
            // emulation below runs.
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event);
            }
            boolean isActivity = callback instanceof Activity;
            KeyEvent.DispatcherState dispatcherState = null;
            boolean result = true;
            if (isActivity) {
                Activity activity = (Activity) callback;
                // For activities the order is: user-interaction callback, action-bar menu key,
                // window dispatch, unhandled-key listeners on the decor view, then
                // KeyEvent.dispatch.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU; only
                // that key is offered to the action bar.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (event.getKeyCode() == 82 && actionBar != null) {
                        // The action bar's method is looked up reflectively once; if it does not
                        // exist b stays null and every later menu key goes straight to window
                        // dispatch.
                        if (!a_3) {
                            try {
                                b = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException ignored) {}
                            a_3 = true;
                        }
                        Method menuKeyMethod = b;
                        if (menuKeyMethod != null) {
                            try {
                                Object returned = menuKeyMethod.invoke(actionBar, event);
                                // A null return or any reflective failure leaves handled false,
                                // which sends the event on to the window instead of dropping it.
                                if (returned != null) {
                                    handled = (Boolean) returned;
                                }
                            } catch (IllegalAccessException | InvocationTargetException ignored) {}
                        }
                        if (handled) {
                            return result;
                        }
                    }
                }
                // result stays true when the window or the unhandled-key listeners consume the
                // event; only when both decline does KeyEvent.dispatch decide, using the decor
                // view's dispatcher state, or null when there is no decor view.
                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    if (!w0_2.d(decorView, event)) {
                        result = event.dispatch(activity,
                                decorView != null ? decorView.getKeyDispatcherState() : dispatcherState, activity);
                    }
                }
                return result;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // The dialog's key listener is held in a private field and read reflectively; the
                // field lookup runs once and setAccessible is applied only when the field was
                // found.
                if (!c) {
                    try {
                        (d = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                    } catch (NoSuchFieldException ignored) {}
                    c = true;
                }
                Field keyListenerField = d;
                DialogInterface.OnKeyListener listener;
                if (keyListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) keyListenerField.get(dialog);
                    } catch (IllegalAccessException ignored) {
                        listener = null;
                    }
                } else {
                    listener = null;
                }
                // A listener that returns true ends dispatch with result true; otherwise the
                // dialog's window goes through the same window, unhandled-key and
                // KeyEvent.dispatch chain as activities.
                if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(event)) {
                        View decorView = window.getDecorView();
                        if (!w0_2.d(decorView, event)) {
                            result = event.dispatch(dialog,
                                    decorView != null ? decorView.getKeyDispatcherState() : dispatcherState, dialog);
                        }
                    }
                }
                return result;
            }
            // Callbacks that are neither Activity nor Dialog try the view's unhandled-key
            // listeners first and then the component's plain super dispatch; a null view skips the
            // first step.
            if (view != null && w0_2.d(view, event) || component.superDispatchKeyEvent(event)) {
                return true;
            }
        }
        // A null component leaves nothing to dispatch through, so the event counts as unhandled.
        return false;
    }

    // Dot product of two vectors of equal length.
    public static final float D(float[] first, float[] second) {
        // The length comes from first, so second must be at least as long or the loop throws
        // ArrayIndexOutOfBoundsException; [1, 2, 3] and [4, 5, 6] give 4 + 10 + 18 = 32, and empty
        // arrays give 0. S uses this for its projections and norms.
        int length = first.length;
        float sum = 0.0F;
        for (int index = 0; index < length; index++) {
            sum += first[index] * second[index];
        }
        return sum;
    }

    /**
     * Builds an n_2 holding error next to a list made from an empty array, paywall data derived
     * from the offering's packages (offering.d) with the current color scheme and resource
     * provider, and a template that is always TEMPLATE_2, whatever the offering specifies.
     */
    public static final n_2 F(t0_2 offering, d0_2 currentColorScheme, e_2 resourceProvider, w_2 error) {
        k_2.g(currentColorScheme, "currentColorScheme");
        k_2.g(resourceProvider, "resourceProvider");
        k_2.g(error, "error");
        List errors = wk.k_2.E(new w_2[0]);
        ck.e_2 errorState = new ck.e_2(error, errors);
        p_2 companion = o0_2.Companion;
        o0_2 paywallData = d_2.I(companion, offering.d, currentColorScheme, resourceProvider);
        k_2.g(companion, "<this>");
        f_2 template = f_2.TEMPLATE_2;
        return new n_2(paywallData, template, errorState);
    }

    /**
     * Copies only entries with non-null values, keeping the source's iteration order; {a=1,
     * b=null, c=3} becomes {a=1, c=3}. A null key is kept when its value is not null, and the
     * source map is never modified.
     */
    public static final LinkedHashMap G(Map source) {
        LinkedHashMap result = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Loads resId from resourceContext, preferring the themed path P while flag e allows it.
     * NoClassDefFoundError turns that path off for good; IllegalStateException is rethrown when
     * both contexts report the same package name and otherwise answered with an unthemed
     * getDrawable; a missing resource in P falls through to the plain lookup below.
     */
    public static Drawable H(Context context, Context resourceContext, int resId, Resources.Theme theme) {
        try {
            if (e) {
                return P(resourceContext, resId, theme);
            }
        } catch (NoClassDefFoundError error) {
            e = false;
        } catch (IllegalStateException error) {
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw error;
            }
            return resourceContext.getDrawable(resId);
        } catch (Resources.NotFoundException ignored) {}
        // Fallback when P is disabled or could not find the resource: uses the explicit theme, or
        // resourceContext's own theme when none was passed.
        Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
        Resources resources = resourceContext.getResources();
        ThreadLocal tempValue = m_2.a;
        return resources.getDrawable(resId, resolvedTheme);
    }

    /**
     * Returns the last element without removing it; [a, b, c] gives c, and an empty list throws
     * NoSuchElementException rather than an index error.
     */
    public static Object I(ArrayList list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException();
        }
        return list.get(list.size() - 1);
    }

    // Returns the elements of the first set that are missing from the second, or null if there are none.
    public static final Set J(Set set, Set removed) {
        // A null removed set is replaced by v_2.a before subtraction; for {1, 2, 3} minus {2} the
        // result is {1, 3}, while {1} minus {1} yields null rather than an empty set, so callers
        // test for null.
        Set difference = y_2.j(set, (Iterable) wk.l.V((Iterable) (removed == null ? v_2.a : removed)));
        if (!((Collection) difference).isEmpty()) {
            return difference;
        }
        return null;
    }

    /**
     * Reports whether any entry of list has an action that is an r0_2; entries whose action list
     * is empty are skipped and an empty list gives false. The scan stops at the first match
     * without looking at later entries. y calls this on every action list it meets in a component
     * tree.
     */
    public static final boolean K(List list) {
        k_2.g(list, "<this>");
        if (list.isEmpty()) {
            return false;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            List actions = ((h1_2) iterator.next()).a;
            if (actions != null && actions.isEmpty()) {
                continue;
            }
            Iterator actionIterator = actions.iterator();
            while (actionIterator.hasNext()) {
                if ((e1_2) actionIterator.next() instanceof r0_2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Attaches a scroll element bound to scrollState; it differs from e0 only in the boolean
     * passed to the element, false here and true there, so the two are not interchangeable.
     */
    public static j1.p_2 L(j1.p_2 modifier, b2_2 scrollState) {
        return j1.a_2.a(modifier, new androidx.compose.foundation.e_2(scrollState, false));
    }

    /**
     * Returns the continuation to resume through. For a bl.c_2 the answer is cached in its field
     * c: the first call looks up the zk.e_2 interceptor in the context under key zk.d_2.a, wraps
     * the continuation in am.f_2 with it, or uses the continuation itself when there is none, and
     * stores the result so later calls return the same object. Any other continuation is returned
     * unchanged.
     */
    public static c_2 M(c_2 continuation) {
        k_2.g(continuation, "<this>");
        bl.c_2 continuationImpl;
        if (continuation instanceof bl.c_2) {
            continuationImpl = (bl.c_2) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.c;
            if (continuation == null) {
                zk.e_2 interceptor = (zk.e_2) continuationImpl.getContext().D(zk.d_2.a);
                c_2 intercepted;
                if (interceptor != null) {
                    // Any interceptor found in the context is taken to be a u_2; another
                    // interceptor type fails here with ClassCastException.
                    u_2 dispatcher = (u_2) interceptor;
                    intercepted = new am.f_2(dispatcher, continuationImpl);
                } else {
                    intercepted = continuationImpl;
                }
                continuationImpl.c = intercepted;
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * True only when the handle position for the requested end lies within the layout's bounds,
     * edges included; with bounds left 0, top 0, right 100, bottom 50, the position (100, 50) is
     * inside and (101, 10) is not. Missing layout state or coordinates yields false.
     */
    public static final boolean N(c0_2 manager, boolean isStartHandle) {
        n0.r0_2 layoutState = manager.d;
        if (layoutState != null) {
            s_2 coordinates = layoutState.c();
            if (coordinates != null) {
                p1.d_2 bounds = aj.b_2.x0(coordinates);
                long position = manager.i(isStartHandle);
                float left = bounds.a;
                float right = bounds.c;
                float x = p1.c_2.d(position);
                if (left <= x && x <= right) {
                    float top = bounds.b;
                    float bottom = bounds.d;
                    float y = p1.c_2.e(position);
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // True when all four corner radii of the rounded rect are equal and circular.
    public static final boolean O(p1.e_2 roundRect) {
        long topLeftRadius = roundRect.e;
        long bottomLeftRadius = roundRect.h;
        long bottomRightRadius = roundRect.g;
        long topRightRadius = roundRect.f;
        float topLeftX = p1.a_2.b(topLeftRadius);
        long radius = roundRect.e;
        // Every comparison is against the first component of the top-left radius, so all eight
        // components must equal that one value; four corners of (8, 8) pass, while a top-left of
        // (8, 4) fails at the first test.
        return topLeftX == p1.a_2.c(radius) && p1.a_2.b(radius) == p1.a_2.b(topRightRadius)
                && p1.a_2.b(radius) == p1.a_2.c(topRightRadius) && p1.a_2.b(radius) == p1.a_2.b(bottomRightRadius)
                && p1.a_2.b(radius) == p1.a_2.c(bottomRightRadius) && p1.a_2.b(radius) == p1.a_2.b(bottomLeftRadius)
                && p1.a_2.b(radius) == p1.a_2.c(bottomLeftRadius);
    }

    /**
     * With a theme, the drawable is loaded through an o.d_2 wrapper that carries that theme and
     * the configuration of its resources, so themed attributes resolve against it; a null theme
     * loads with the context unchanged.
     */
    public static Drawable P(Context context, int resId, Resources.Theme theme) {
        if (theme != null) {
            o.d_2 themedContext = new o.d_2(context);
            themedContext.b = theme;
            themedContext.a(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return aj.d_2.H(context, resId);
    }

    // Interleaves the characters of two strings whose lengths differ by at most one.
    public static String Q(String first, String second) {
        // first must be as long as second or exactly one longer; Q("ace", "bd") gives "abcde",
        // Q("ab", "ab") gives "aabb", and Q("a", "abc") throws IllegalArgumentException.
        int lengthDiff = first.length() - second.length();
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = first.length();
        int capacity = second.length() + length;
        StringBuilder builder = new StringBuilder(capacity);
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            // Only false when first is one longer: on its final character second has no partner
            // left.
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    // Parses a non-negative int, clamping out-of-range values; returns the default on malformed input.
    public static int R(int defaultValue, String value) {
        try {
            // Parsing as long lets values beyond int range clamp instead of failing: "3000000000"
            // gives Integer.MAX_VALUE, "-5" gives 0 and "42" gives 42, while "abc", null, or a
            // number too large for long throw NumberFormatException and defaultValue is returned.
            long parseLong = Long.parseLong(value);
            if (parseLong > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (parseLong < 0L) {
                return 0;
            }
            defaultValue = (int) parseLong;
        } catch (NumberFormatException ignored) {}
        return defaultValue;
    }

    // Least-squares polynomial fit (degree up to 2) via QR decomposition; writes the coefficients.
    public static final void S(float[] xs, float[] ys, int count, float[] coefficients) {
        // count points are read from xs and ys, which must each hold at least count values;
        // coefficients must hold degree + 1 slots, where entry i multiplies x to the power i. An
        // empty input is rejected before any array is built.
        if (count == 0) {
            com.bumptech.glide.c_2.T("At least one point must be provided");
            throw null;
        }
        // The degree is capped by the number of points: one point fits a constant, two fit a line,
        // three or more fit a quadratic.
        int degree = 2;
        if (2 >= count) {
            degree = count - 1;
        }
        int size = degree + 1;
        float[][] basis = new float[size][];
        for (int row = 0; row < size; row++) {
            basis[row] = new float[count];
        }
        // Row r of basis holds x to the power r for every point, each built by multiplying the
        // previous row, so row 0 is all ones.
        for (int point = 0; point < count; point++) {
            basis[0][point] = 1.0F;
            for (int row = 1; row < size; row++) {
                float power = basis[row - 1][point] * xs[point];
                basis[row][point] = power;
            }
        }
        float[][] orthonormal = new float[size][];
        for (int row = 0; row < size; row++) {
            orthonormal[row] = new float[count];
        }
        float[][] upper = new float[size][];
        for (int row = 0; row < size; row++) {
            upper[row] = new float[size];
        }
        // Gram-Schmidt step: each basis row is copied, has its projection on every earlier
        // orthonormal row removed, and is scaled to unit length; upper receives the R factor, with
        // entries below the diagonal set to zero.
        for (int row = 0; row < size; row++) {
            float[] current = orthonormal[row];
            float[] source = basis[row];
            k_2.g(source, "<this>");
            k_2.g(current, "destination");
            System.arraycopy(source, 0, current, 0, count);
            for (int previous = 0; previous < row; previous++) {
                float[] previousRow = orthonormal[previous];
                float projection = D(current, previousRow);
                for (int point = 0; point < count; point++) {
                    current[point] -= previousRow[point] * projection;
                }
            }
            float norm = (float) Math.sqrt(D(current, current));
            // If a row collapses, for example when all x are equal so x depends on the ones row,
            // its norm is floored at 1e-6 instead of dividing by zero.
            if (norm < 1e-06F) {
                norm = 1e-06F;
            }
            float inverseNorm = 1.0F / norm;
            for (int point = 0; point < count; point++) {
                current[point] *= inverseNorm;
            }
            float[] upperRow = upper[row];
            for (int column = 0; column < size; column++) {
                upperRow[column] = column < row ? 0.0F : D(current, basis[column]);
            }
        }
        // Back substitution from the highest coefficient down: each q_row · ys minus the already
        // solved higher terms, divided by the diagonal. For points (0, 1) and (1, 3) the degree is
        // 1 and the result is coefficients [1, 2], that is y = 1 + 2x.
        for (int row = degree; -1 < row; row--) {
            float value = D(orthonormal[row], ys);
            float[] upperRow = upper[row];
            int next = row + 1;
            if (next <= degree) {
                int column = degree;
                while (true) {
                    value -= upperRow[column] * coefficients[column];
                    if (column == next) {
                        break;
                    }
                    column--;
                }
            }
            coefficients[row] = value / upperRow[row];
        }
    }

    /**
     * Returns a saved b2_2 obtained from a2_2.l0 with saver b2_2.i and no inputs. The factory
     * b1_2(0, 2) is kept in a composer slot and rebuilt only when composer.d(0) reports a change
     * or the slot still holds the empty marker x0.m_2.a. d and s call this at fixed points so its
     * slots line up across recompositions.
     */
    public static final b2_2 T(x0.p_2 composer) {
        Object[] inputs = new Object[0];
        g_2 saver = b2_2.i;
        boolean changed = composer.d(0);
        Object factory = composer.I();
        if (changed || factory == x0.m_2.a) {
            factory = new b1_2(0, 2);
            composer.d0(factory);
        }
        return (b2_2) a2_2.l0(inputs, saver, null, (il.a_2) factory, composer, 0, 4);
    }

    // Reads a positive number from a JSON object, capped at 10000.
    public static Integer U(km.y_2 json, String key) {
        k_2.g(json, "<this>");
        Object element = json.get(key);
        km.d0_2 primitive;
        if (element instanceof km.d0_2) {
            primitive = (km.d0_2) element;
        } else {
            primitive = null;
        }
        // Only a primitive whose c() is false and that reads as a Double is considered; a missing
        // key, an object, an array, NaN, infinities, zero and negatives all give null. Positive
        // values are capped at 10000 and then truncated toward zero, so 2.7 gives 2 and 50000
        // gives 10000.
        if (primitive != null && !primitive.c()) {
            Double number = km.n_2.f(primitive);
            if (number != null) {
                double doubleValue = number;
                if (Math.abs(doubleValue) <= Double.MAX_VALUE && !(doubleValue <= 0.0)) {
                    return (int) (doubleValue > 10000.0 ? 10000.0 : doubleValue);
                }
            }
        }
        return null;
    }

    /**
     * Advances from index to the first character that appears in delimiters and returns its
     * position, or input.length() when none follows; V(0, "key=value", ";=") returns 3. An index
     * already at or past the end is returned unchanged.
     */
    public static int V(int index, String input, String delimiters) {
        for (; index < input.length() && delimiters.indexOf(input.charAt(index)) == -1; index++) {}
        return index;
    }

    /**
     * Skips only spaces and tabs, not other whitespace, and returns the first other position or
     * input.length(); for the text a, two spaces, a tab, then b, starting at 1 it returns 4.
     */
    public static int W(int index, String input) {
        for (; index < input.length(); index++) {
            char charAt = input.charAt(index);
            if (charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        return index;
    }

    /**
     * Runs block directly with receiver and coroutine as its continuation, then hands a finished
     * result to coroutine.X. An exception from block becomes a vl.s_2 instead of escaping at once.
     * A suspended block returns COROUTINE_SUSPENDED untouched, and so does an X answer of a0_2.e;
     * a vl.s_2 state rethrows its stored throwable; any other state is unwrapped by a0_2.z.
     */
    public static final Object X(q_2 coroutine, q_2 receiver, il.e_2 block) {
        try {
            Object result;
            try {
                z_2.d(2, block);
                result = block.k(receiver, coroutine);
            } catch (Throwable error) {
                result = new vl.s_2(error, false);
            }
            Object outcome = al.a_2.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = coroutine.X(result);
                if (state != a0_2.e) {
                    if (state instanceof vl.s_2) {
                        throw ((vl.s_2) state).a;
                    }
                    outcome = a0_2.z(state);
                }
            }
            return outcome;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked and unchecked throwables exactly as caught, without
            // wrapping, even though X declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always throws, so callers can use it as a terminal branch; the message is passed through
     * unchanged.
     */
    public static final void Y(String message) {
        throw new IllegalArgumentException(message);
    }

    // Converts a JSON element to plain Java values; nulls are dropped from arrays.
    public static final Object Z(km.m_2 element) {
        if (element instanceof km.v_2) {
            return null;
        }
        if (element instanceof km.d0_2) {
            km.d0_2 primitive = (km.d0_2) element;
            // A primitive whose c() is true returns b() as it stands, so it is never reinterpreted
            // as a boolean or a number.
            if (primitive.c()) {
                return primitive.b();
            }
            // Readers run in a fixed order, Boolean, Integer, Long, Double, and the first non-null
            // answer wins, so a value readable as Integer is never returned as Long or Double; a
            // value none of them accepts falls back to b().
            if (km.n_2.e(primitive) != null) {
                Boolean booleanValue = km.n_2.e(primitive);
                k_2.d(booleanValue);
                return booleanValue;
            }
            if (km.n_2.h(primitive) != null) {
                Integer intValue = km.n_2.h(primitive);
                k_2.d(intValue);
                return intValue;
            }
            if (km.n_2.l(primitive) != null) {
                Long longValue = km.n_2.l(primitive);
                k_2.d(longValue);
                return longValue;
            }
            if (km.n_2.f(primitive) != null) {
                Double doubleValue = km.n_2.f(primitive);
                k_2.d(doubleValue);
                return doubleValue;
            }
            return primitive.b();
        }
        // Objects become maps through a0, which calls Z on each value in turn, so nesting of any
        // depth is converted recursively.
        if (element instanceof km.y_2) {
            return a0((km.y_2) element);
        }
        // Any element kind other than the four handled above throws d0_2(19).
        if (!(element instanceof km.e_2)) {
            throw new androidx.fragment.app.d0_2(19);
        }
        // Null conversions are left out rather than kept as placeholders, so positions shift: [1,
        // null, 2] becomes [1, 2].
        Iterable iterable = (Iterable) element;
        ArrayList list = new ArrayList<>();
        for (km.m_2 item : (Iterable<km.m_2>) iterable) {
            Object converted = Z(item);
            if (converted != null) {
                list.add(converted);
            }
        }
        return list;
    }

    /**
     * Composes every page once inside a hidden box, where each page's placement callback mj.b_2
     * writes into its own slot of itemHeights, and then composes only the page picked by
     * selectedIndex a second time in the visible box. heightState is written by the outer box's
     * size-change callback, and selectedIndex is built once from itemHeights and heightState.
     */
    public static final void a(a1_2 scope, j1.p_2 modifier, ArrayList pages, x0.p_2 composer, int changed) {
        j1.g_2 center = j1.b_2.i;
        j1.g_2 topStart = j1.b_2.a;
        Integer zero = 0;
        k_2.g(scope, "<this>");
        composer.V(-1063564770);
        int dirty;
        // Each parameter has a three-bit slot in changed; when a slot is empty the argument is
        // compared with its remembered value and the slot set to 4 for changed or 2 for same. 0x93
        // keeps bit 0 and the same-bit of each of the three slots, and 146 means bit 0 is clear
        // and all three read same, so composer.z() may then skip the body.
        if ((changed & 6) == 0) {
            dirty = (composer.f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.h(pages) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.z()) {
            composer.N();
        } else {
            composer.T(716737426);
            Object heightValue = composer.I();
            p0_2 empty = x0.m_2.a;
            // Remembered once with initial value 0; the outer box's cj.e_2 size callback writes
            // into it.
            if (heightValue == empty) {
                heightValue = x0.e_2.K(zero, p0_2.m);
                composer.d0(heightValue);
            }
            u0_2 heightState = (u0_2) heightValue;
            Object heightsValue = ok.a_2.i(composer, false, 716739115);
            // itemHeights starts with one 0 per page and is built only while its slot is empty;
            // the mj.b_2 callbacks later overwrite each page's entry by index.
            if (heightsValue == empty) {
                h1.r_2 newHeights = new h1.r_2();
                heightsValue = newHeights;
                int size = pages.size();
                ArrayList zeros = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    zeros.add(zero);
                }
                newHeights.addAll(zeros);
                composer.d0(heightsValue);
            }
            h1.r_2 itemHeights = (h1.r_2) heightsValue;
            composer.q(false);
            j1.p_2 fillWidth = androidx.compose.foundation.layout.d_2.b(modifier, 1.0F);
            composer.T(716745202);
            Object sizeCallback = composer.I();
            if (sizeCallback == empty) {
                sizeCallback = new cj.e_2(heightState, 8);
                composer.d0(sizeCallback);
            }
            il.c_2 onSizeChanged = (il.c_2) sizeCallback;
            composer.q(false);
            j1.p_2 sizedModifier = androidx.compose.ui.layout.a_2.d(fillWidth, onSizeChanged);
            j1.f_2 centerVertically = j1.b_2.t;
            j1.p_2 outerModifier = sizedModifier.j(new VerticalAlignElement(centerVertically));
            j0_2 outerPolicy = g0.q_2.e(topStart, false);
            int outerHash = composer.P;
            x0.e1_2 outerLocals = composer.m();
            j1.p_2 outerMaterialized = j1.a_2.c(outerModifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            // Node emission sequence: X starts a node, a new one is created with factory while
            // inserting (composer.O) or the existing one reused, then measure policy, composition
            // locals, the compound hash (only when inserting or changed) and the materialized
            // modifier are set, and a later q(true) closes it. Every box, row and column in this
            // class repeats this order.
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            h_2 setMeasurePolicy = i_2.f;
            x0.e_2.S(setMeasurePolicy, outerPolicy, composer);
            h_2 setLocals = i_2.e;
            x0.e_2.S(setLocals, outerLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), outerHash)) {
                x0.c_2.o(outerHash, composer, outerHash, setHash);
            }
            h_2 setModifier = i_2.c;
            x0.e_2.S(setModifier, outerMaterialized, composer);
            j1.m_2 base = j1.m_2.a;
            // The hidden box fills the width, uses a graphics layer whose leading arguments are
            // all zero, and composes every page inside it.
            j1.p_2 hiddenModifier = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.b(
                    androidx.compose.ui.graphics.a_2.b(base, 0.0F, 0.0F, 0.0F, 0.0F, null, false, 131067), 1.0F),
                    null, 1);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            j1.p_2 hiddenAligned = boxScope.a(hiddenModifier, center);
            j0_2 hiddenPolicy = g0.q_2.e(topStart, false);
            int hiddenHash = composer.P;
            x0.e1_2 hiddenLocals = composer.m();
            j1.p_2 hiddenMaterialized = j1.a_2.c(hiddenAligned, composer);
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, hiddenPolicy, composer);
            x0.e_2.S(setLocals, hiddenLocals, composer);
            if (composer.O || !k_2.b(composer.I(), hiddenHash)) {
                x0.c_2.o(hiddenHash, composer, hiddenHash, setHash);
            }
            x0.e_2.S(setModifier, hiddenMaterialized, composer);
            composer.T(1913317778);
            int size = pages.size();
            int index = 0;
            int position = 0;
            while (position < size) {
                Object item = pages.get(position);
                position++;
                int nextIndex = index + 1;
                // index only goes negative after int overflow; wk.m_2.n is then called and the
                // loop ends by throwing.
                if (index < 0) {
                    wk.m_2.n();
                    throw null;
                }
                il.e_2 content = (il.e_2) item;
                composer.T(-1953748216);
                boolean indexChanged = composer.d(index);
                Object placedCallback = composer.I();
                // Each page's placement callback is remembered per index and rebuilt only when
                // composer.d reports the index changed or the slot is empty.
                if (indexChanged || placedCallback == empty) {
                    placedCallback = new mj.b_2(itemHeights, index);
                    composer.d0(placedCallback);
                }
                il.f_2 onPlaced = (il.f_2) placedCallback;
                composer.q(false);
                j1.p_2 itemModifier = androidx.compose.ui.layout.a_2.b(base, onPlaced);
                j0_2 itemPolicy = g0.q_2.e(topStart, false);
                int itemHash = composer.P;
                x0.e1_2 itemLocals = composer.m();
                j1.p_2 itemMaterialized = j1.a_2.c(itemModifier, composer);
                j_2.K.getClass();
                i2.n_2 itemFactory = i_2.b;
                composer.X();
                if (composer.O) {
                    composer.l(itemFactory);
                } else {
                    composer.g0();
                }
                x0.e_2.S(i_2.f, itemPolicy, composer);
                x0.e_2.S(i_2.e, itemLocals, composer);
                h_2 setItemHash = i_2.i;
                if (composer.O || !k_2.b(composer.I(), itemHash)) {
                    x0.c_2.o(itemHash, composer, itemHash, setItemHash);
                }
                x0.e_2.S(i_2.c, itemMaterialized, composer);
                content.k(composer, zero);
                composer.q(true);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
            composer.T(-944331595);
            Object selectedValue = composer.I();
            if (selectedValue == empty) {
                // selectedIndex is created once from itemHeights, the value 28 and heightState,
                // and read below to pick the page composed in the visible box; its value must be a
                // valid index into pages or get throws.
                selectedValue = x0.e_2.C(new a0.g_2(itemHeights, 28, heightState));
                composer.d0(selectedValue);
            }
            c2_2 selectedIndex = (c2_2) selectedValue;
            composer.q(false);
            j1.p_2 visibleModifier = boxScope.a(base, center);
            j0_2 visiblePolicy = g0.q_2.e(topStart, false);
            int visibleHash = composer.P;
            x0.e1_2 visibleLocals = composer.m();
            j1.p_2 visibleMaterialized = j1.a_2.c(visibleModifier, composer);
            j_2.K.getClass();
            i2.n_2 visibleFactory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(visibleFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, visiblePolicy, composer);
            x0.e_2.S(i_2.e, visibleLocals, composer);
            h_2 setVisibleHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), visibleHash)) {
                x0.c_2.o(visibleHash, composer, visibleHash, setVisibleHash);
            }
            x0.e_2.S(i_2.c, visibleMaterialized, composer);
            ((il.e_2) pages.get(((Number) selectedIndex.getValue()).intValue())).k(composer, zero);
            composer.q(true);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            // The replay lambda receives the original changed flags, not dirty, so the next call
            // recomputes the dirty mask from scratch.
            scopeUpdate.d = new c0.a_2(scope, modifier, pages, changed, 8);
        }
    }

    /**
     * Converts each entry's value with Z and keeps only those that do not convert to null, in the
     * object's entry order; an object with a = 1 and a b that converts to null gives a map holding
     * only a. x_2.v turns the pairs into the result map.
     */
    public static final Map a0(km.y_2 json) {
        Iterable iterable = (Iterable) json.a.entrySet();
        ArrayList pairs = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            String key = (String) entry.getKey();
            Object value = Z((km.m_2) entry.getValue());
            vk.k_2 pair;
            if (value == null) {
                pair = null;
            } else {
                pair = new vk.k_2(key, value);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return x_2.v(pairs);
    }

    /**
     * Lower-level image composable: wraps onState in a remembered k0_2 tied to model, picks a
     * transform from placeholder, and delegates drawing to k7.p_2.a with centered alignment,
     * converting this function's change flags into the callee's slot layout.
     */
    public static final void b(wd.b_2 model, u7.i_2 imageRequest, j7.h_2 imageLoader, j1.p_2 modifier,
            v1.b_2 placeholder, g2.k_2 contentScale, float alpha, q1.n_2 colorFilter, il.c_2 onState,
            x0.p_2 composer, int changed, int defaults) {
        composer.V(1661786347);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(imageRequest) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(imageLoader) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(placeholder) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(contentScale) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(null) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.c(alpha) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.f(colorFilter) ? 67108864 : 33554432;
        }
        // Bit 0x200 of defaults marks onState as omitted: its slot is forced to static here and
        // onStateParam becomes null before use.
        int onStateDefault = defaults & 0x200;
        il.c_2 onStateParam;
        if (onStateDefault != 0) {
            dirty |= 0x30000000;
            onStateParam = onState;
        } else {
            onStateParam = onState;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.h(onState) ? 536870912 : 268435456;
            }
        }
        // 0x12492493 keeps bit 0 and the same-bit of all ten slots; 306783378 means every
        // parameter reads same and bit 0 is clear, so the body may be skipped.
        if ((dirty & 0x12492493) == 306783378 && composer.z()) {
            composer.N();
        } else {
            if (onStateDefault != 0) {
                onStateParam = null;
            }
            composer.T(1702091095);
            // The wrapper is rebuilt when either the model slot (bits 1 to 3) or the onState slot
            // (bits 28 to 30) holds 4, meaning changed, or when its slot is still empty.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70000000) == 536870912 ? 1 : 0);
            Object stateCallback = composer.I();
            if (invalid != 0 || stateCallback == x0.m_2.a) {
                stateCallback = new k0_2(model, 18, onStateParam);
                composer.d0(stateCallback);
            }
            il.c_2 wrappedOnState = (il.c_2) stateCallback;
            composer.q(false);
            int shifted = dirty >> 15;
            // Repacks slots for the callee: dirty >> 3 & 0xe moves imageRequest's slot from bits 4
            // to 6 into bits 1 to 3, the callee's first parameter, and the other shifts move the
            // remaining slots to the callee's positions in the same way.
            int imageFlags = dirty & 0x1c00 | (dirty >> 3 & 0xe | shifted & 0x70 | dirty & 0x380) | 0xe000 & dirty;
            int styleFlags = dirty >> 12 & 0x70 | shifted & 0x380 | shifted & 0x1c00;
            composer.U(-245964807);
            j1.g_2 centerAlignment = j1.b_2.i;
            int defaultFilterQuality = k7.u_2.b;
            il.c_2 transform;
            // Without a placeholder the shared k7.b_2.c transform is used; otherwise a new aj.e_2
            // wraps the placeholder painter.
            if (placeholder == null) {
                transform = k7.b_2.c;
            } else {
                transform = new aj.e_2(placeholder, null, null, 19);
            }
            fk.o0_2 onStateWrapper = wrappedOnState != null ? new fk.o0_2(wrappedOnState, 3) : null;
            int styleShifted = styleFlags << 18;
            k7.p_2.a(imageRequest, imageLoader, modifier, transform, onStateWrapper, centerAlignment, contentScale,
                    alpha, colorFilter, composer,
                    imageFlags & 0x1c00 | (imageFlags & 0x70 | 0x208) | 0x1c00000 & styleShifted
                    | 0xe000000 & styleShifted | styleShifted & 0x70000000, 0);
            composer.q(false);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            // The replay passes the resolved onStateParam together with the original defaults
            // bits, so an omitted onState is replayed as omitted.
            scopeUpdate.d = new k7.a_2(model, imageRequest, imageLoader, modifier, placeholder, contentScale, alpha,
                    colorFilter, onStateParam, changed, defaults);
        }
    }

    /**
     * Builds the render state for an offering in three stages: resolve image URIs, build a package
     * configuration for the template's configuration type, then wrap everything in xj.s_2 and
     * finally wj.h_2. Failures are carried as values made by vk.a_2.b and read back with vk.n_2.a
     * instead of being thrown, and end as a wj.b_2 holding the failure's message or "Unknown
     * error".
     */
    public static final wj.k_2 b0(t0_2 offering, y0_2 variableDataProvider, pi.v_2 mode,
            o0_2 validatedPaywallData, f_2 template, boolean selectDefaultPlan, String countryCode,
            ib.f_2 listener) {
        k_2.g(variableDataProvider, "variableDataProvider");
        k_2.g(mode, "mode");
        k_2.g(validatedPaywallData, "validatedPaywallData");
        URL baseUrl = validatedPaywallData.d;
        k_2.g(template, "template");
        List availablePackages = offering.d;
        k_2.g(availablePackages, "availablePackages");
        e0_2 config = validatedPaywallData.c;
        ci.a0_2 images = config.a();
        String iconPath = images.c;
        // Each image path replaces the whole path of baseUrl while keeping the rest of it; a null
        // path gives a null Uri rather than pointing at the base itself.
        Uri iconUri = iconPath != null ? Uri.parse(baseUrl.toString()).buildUpon().path(iconPath).build() : null;
        String backgroundPath = images.b;
        Uri backgroundUri = backgroundPath != null
                ? Uri.parse(baseUrl.toString()).buildUpon().path(backgroundPath).build() : null;
        String headerPath = images.a;
        Uri headerUri = headerPath != null ? Uri.parse(baseUrl.toString()).buildUpon().path(headerPath).build() : null;
        xj.k_2 imageUris = new xj.k_2(iconUri, backgroundUri, headerUri);
        Map imagesByLocale = config.e;
        Map localizedImages;
        // Per-locale image sets go through the same resolution for each locale key, keeping the
        // config's key order; with no per-locale map, wk.u_2.a is used.
        if (imagesByLocale != null) {
            int capacity = x_2.i(imagesByLocale.size());
            localizedImages = new LinkedHashMap<>(capacity);
            for (Map.Entry entry : (Set<Map.Entry>) imagesByLocale.entrySet()) {
                Object key = entry.getKey();
                String localIconPath = ((ci.a0_2) entry.getValue()).c;
                Uri localIconUri;
                if (localIconPath != null) {
                    localIconUri = Uri.parse(baseUrl.toString()).buildUpon().path(localIconPath).build();
                } else {
                    localIconUri = null;
                }
                String localBackgroundPath = ((ci.a0_2) entry.getValue()).b;
                Uri localBackgroundUri = localBackgroundPath != null
                        ? Uri.parse(baseUrl.toString()).buildUpon().path(localBackgroundPath).build() : null;
                String localHeaderPath = ((ci.a0_2) entry.getValue()).a;
                Uri localHeaderUri = localHeaderPath != null
                        ? Uri.parse(baseUrl.toString()).buildUpon().path(localHeaderPath).build() : null;
                localizedImages.put(key, new xj.k_2(localIconUri, localBackgroundUri, localHeaderUri));
            }
        } else {
            localizedImages = wk.u_2.a;
        }
        Iterable packageIds = config.a;
        String defaultPackageId = config.b;
        xj.c_2 configurationType = template.a();
        k_2.g(packageIds, "packageIdsInConfig");
        k_2.g(configurationType, "configurationType");
        // Index of available packages by id, sized from the package count with a floor of 16; with
        // duplicate ids the later package wins.
        int capacity = x_2.i(wk.n_2.o(availablePackages, 10));
        int mapCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap packagesById = new LinkedHashMap<>(mapCapacity);
        Iterator iterator = availablePackages.iterator();
        while (iterator.hasNext()) {
            Object pkg = iterator.next();
            packagesById.put(((c1_2) pkg).a, pkg);
        }
        ArrayList configuredPackages = new ArrayList<>();
        List packages = configuredPackages;
        // Configured ids are kept in config order, and ids without a package are dropped after a
        // message is built; with ids [a, x, b] and packages a, b and c the result is [a, b].
        for (String packageId : (Iterable<String>) packageIds) {
            c1_2 pkg = (c1_2) packagesById.get(packageId);
            if (pkg == null) {
                h8.i_2.u("Package with id ", packageId, " not found. Ignoring.", "message");
            }
            if (pkg != null) {
                configuredPackages.add(pkg);
            }
        }
        // If no configured id matched, every available package is used instead, so only an
        // offering with no packages reaches the failure below.
        if (configuredPackages.isEmpty()) {
            packages = null;
        }
        if (packages == null) {
            packages = availablePackages;
        }
        Object result;
        if (packages.isEmpty()) {
            String message = "No packages found for ids " + packageIds;
            result = vk.a_2.b(new zj.a_2(message));
        } else {
            build: switch (configurationType) {
                // SINGLE uses the first processed package from vj.d0_2.g, which also returns the
                // locale used.
                case SINGLE:
                    {
                        vk.k_2 processed = vj.d0_2.g(packages, variableDataProvider, validatedPaywallData,
                                countryCode);
                        Locale locale = (Locale) processed.a;
                        xj.q_2 firstPackage = (xj.q_2) wk.l.C((List) processed.b);
                        xj.o_2 singleConfig = new xj.o_2(firstPackage);
                        result = new vk.k_2(locale, singleConfig);
                        break;
                    }
                // MULTIPLE selects the processed package whose id equals config.b, and falls back
                // to the first one when none matches.
                case MULTIPLE:
                    {
                        vk.k_2 processed = vj.d0_2.g(packages, variableDataProvider, validatedPaywallData,
                                countryCode);
                        Locale locale = (Locale) processed.a;
                        List packageInfos = (List) processed.b;
                        xj.q_2 firstPackage = (xj.q_2) wk.l.C(packageInfos);
                        Iterator infoIterator = packageInfos.iterator();
                        Object candidate;
                        do {
                            if (!infoIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = infoIterator.next();
                        } while (!k_2.b(((xj.q_2) candidate).a.a, defaultPackageId));
                        xj.q_2 defaultPackage = (xj.q_2) candidate;
                        xj.q_2 selectedPackage = defaultPackage == null ? firstPackage : defaultPackage;
                        xj.l multipleInfo = new xj.l(firstPackage, selectedPackage, packageInfos);
                        xj.n_2 multipleConfig = new xj.n_2(multipleInfo);
                        result = new vk.k_2(locale, multipleConfig);
                        break;
                    }
                // MULTITIER ignores the filtered list and matches each tier's ids against all
                // available packages; a missing tier list fails the whole build.
                case MULTITIER:
                    {
                        Iterable tiers = config.l;
                        if (tiers == null) {
                            String message = "No tier found for " + packageIds;
                            result = vk.a_2.b(new zj.a_2(message));
                            break;
                        }
                        vk.k_2 localizationPair = validatedPaywallData.b();
                        Locale locale = (Locale) localizationPair.a;
                        Map tierLocalizations = (Map) localizationPair.b;
                        int tierCapacity = x_2.i(wk.n_2.o(tiers, 10));
                        int tierMapCapacity = tierCapacity < 16 ? 16 : tierCapacity;
                        LinkedHashMap tierInfos = new LinkedHashMap<>(tierMapCapacity);
                        // A tier without a localization ends the entire switch through break build
                        // with a failure, not just that tier.
                        for (ci.d0_2 tier : (Iterable<ci.d0_2>) tiers) {
                            n0_2 localization = (n0_2) tierLocalizations.get(tier.a);
                            if (localization == null) {
                                String message = "No localization found for " + tier.a;
                                result = vk.a_2.b(new zj.a_2(message));
                                break build;
                            }
                            String tierName = localization.k;
                            // The empty-string fallback only feeds the message for a tier with no
                            // products.
                            if (tierName == null) {
                                tierName = "";
                            }
                            Iterable tierPackageIds = tier.b;
                            List countries = validatedPaywallData.h;
                            ArrayList tierPackages = new ArrayList<>();
                            // Packages are taken in the tier's id order; ids with no available
                            // package are skipped without any message.
                            for (String id : (Iterable<String>) tierPackageIds) {
                                Iterator packageIterator = availablePackages.iterator();
                                Object candidate;
                                do {
                                    if (!packageIterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = packageIterator.next();
                                } while (!k_2.b(((c1_2) candidate).a, id));
                                c1_2 match = (c1_2) candidate;
                                if (match != null) {
                                    tierPackages.add(match);
                                }
                            }
                            int copyCapacity = wk.n_2.o(tierPackages, 10);
                            ArrayList packagesCopy = new ArrayList<>(copyCapacity);
                            int size = tierPackages.size();
                            int position = 0;
                            while (position < size) {
                                Object item = tierPackages.get(position);
                                position++;
                                packagesCopy.add((c1_2) item);
                            }
                            // referencePrice is computed by vj.d0_2.h over the tier's packages and
                            // is the base for each package's discount.
                            bi.x_2 referencePrice = vj.d0_2.h(packagesCopy);
                            int infoCapacity = wk.n_2.o(tierPackages, 10);
                            ArrayList packageInfos = new ArrayList<>(infoCapacity);
                            int packageCount = tierPackages.size();
                            int packageIndex = 0;
                            while (packageIndex < packageCount) {
                                Object item = tierPackages.get(packageIndex);
                                packageIndex++;
                                c1_2 pkg = (c1_2) item;
                                bi.x_2 price = g0_2.g(pkg.c);
                                Double discount;
                                // discount = (reference - price) / reference in double arithmetic,
                                // only when the package is cheaper; reference 1000 and price 750
                                // give 0.25, while an equal or higher price, or a missing price on
                                // either side, gives null.
                                if (price != null) {
                                    long packagePrice = price.b;
                                    if (referencePrice != null) {
                                        long reference = referencePrice.b;
                                        if (packagePrice < reference) {
                                            discount = (double) (reference - packagePrice) / reference;
                                        } else {
                                            discount = null;
                                        }
                                    } else {
                                        discount = null;
                                    }
                                } else {
                                    discount = null;
                                }
                                // countryListed is false when countryCode is null and otherwise
                                // tells whether validatedPaywallData.h contains it; it feeds the
                                // localization processing for this package together with discount.
                                boolean countryListed = countryCode != null ? countries.contains(countryCode) : false;
                                xj.i_2 processedLocalization = w2.g_2.d(variableDataProvider,
                                        new xj.u_2(discount, countryListed), localization, pkg, locale);
                                packageInfos.add(new xj.q_2(pkg, processedLocalization, discount));
                            }
                            // A tier with no matched packages is kept as a null entry and removed
                            // below; otherwise its default package is the one whose id equals
                            // tier.c, falling back to the first.
                            xj.q_2 firstPackage = (xj.q_2) wk.l.E(packageInfos);
                            vk.k_2 tierEntry;
                            if (firstPackage != null) {
                                int infoCount = packageInfos.size();
                                int infoIndex = 0;
                                Object candidate;
                                do {
                                    if (infoIndex >= infoCount) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = packageInfos.get(infoIndex);
                                    infoIndex++;
                                } while (!k_2.b(((xj.q_2) candidate).a.a, tier.c));
                                xj.q_2 defaultPackage = (xj.q_2) candidate;
                                if (defaultPackage == null) {
                                    defaultPackage = firstPackage;
                                }
                                xj.l tierInfo = new xj.l(firstPackage, defaultPackage, packageInfos);
                                tierEntry = new vk.k_2(tier, tierInfo);
                            } else {
                                k_2.g("Tier " + tierName
                                        + " has no available products and will be removed from the paywall.",
                                        "message");
                                tierEntry = new vk.k_2(tier, null);
                            }
                            tierInfos.put(tierEntry.a, tierEntry.b);
                        }
                        // Null tier entries are dropped in order; if every tier is empty the build
                        // fails with a fixed message.
                        LinkedHashMap availableTiers = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) tierInfos.entrySet()) {
                            if (entry.getValue() != null) {
                                availableTiers.put(entry.getKey(), entry.getValue());
                            }
                        }
                        if (!availableTiers.isEmpty()) {
                            Iterable tierEntries = (Iterable) availableTiers.entrySet();
                            int listCapacity = wk.n_2.o(tierEntries, 10);
                            ArrayList tierList = new ArrayList<>(listCapacity);
                            Iterator entryIterator = tierEntries.iterator();
                            // Each surviving tier becomes an xj.r_2 named from its default
                            // package's localized tier name, and a missing name ends the loop with
                            // a failure. Once all are built, the default tier is the one whose id
                            // equals config.m, or the first tier when none matches or config.m is
                            // null.
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    String defaultTierId = config.m;
                                    xj.r_2 defaultTier;
                                    if (defaultTierId != null) {
                                        int size = tierList.size();
                                        int position = 0;
                                        Object candidate;
                                        do {
                                            if (position >= size) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = tierList.get(position);
                                            position++;
                                        } while (!k_2.b(((xj.r_2) candidate).b, defaultTierId));
                                        defaultTier = (xj.r_2) candidate;
                                        if (defaultTier == null) {
                                            defaultTier = (xj.r_2) wk.l.C(tierList);
                                        }
                                    } else {
                                        defaultTier = (xj.r_2) wk.l.C(tierList);
                                    }
                                    xj.m_2 tierConfig = new xj.m_2(defaultTier, tierList);
                                    result = new vk.k_2(locale, tierConfig);
                                    break;
                                }
                                Map.Entry entry = (Map.Entry) entryIterator.next();
                                ci.d0_2 tier = (ci.d0_2) entry.getKey();
                                xj.l tierInfo = (xj.l) entry.getValue();
                                xj.q_2 defaultPackage = tierInfo.b;
                                String localizedTierName = defaultPackage.b.l;
                                if (localizedTierName == null) {
                                    String message = "No localized tier name found for " + tier.a;
                                    result = vk.a_2.b(new zj.a_2(message));
                                    break;
                                }
                                String tierId = tier.a;
                                List tierPackages = tierInfo.c;
                                tierList.add(new xj.r_2(localizedTierName, tierId, defaultPackage, tierPackages));
                            }
                        } else {
                            result = vk.a_2.b(new zj.a_2("None of the tiers have any available products."));
                        }
                        break;
                    }
                // Any other configuration type throws d0_2(19).
                default:
                    throw new androidx.fragment.app.d0_2(19);
            }
        }
        Throwable error = vk.n_2.a(result);
        Object configResult;
        // On success the locale and package configuration are combined with template, mode,
        // config, the resolved images and config.j into xj.s_2.
        if (error == null) {
            vk.k_2 pair = (vk.k_2) result;
            Locale locale = (Locale) pair.a;
            xj.p_2 packageConfig = (xj.p_2) pair.b;
            ci.t colors = config.j;
            configResult = new xj.s_2(template, mode, packageConfig, config, imageUris, localizedImages, colors,
                    locale);
        } else {
            configResult = vk.a_2.b(error);
        }
        Throwable failure = vk.n_2.a(configResult);
        // The initially selected package comes from the package configuration's b();
        // selectDefaultPlan and listener are passed to wj.h_2 unchanged.
        if (failure == null) {
            xj.s_2 templateConfiguration = (xj.s_2) configResult;
            xj.q_2 selectedPackage = templateConfiguration.c.b();
            return new wj.h_2(offering, templateConfiguration, selectedPackage, selectDefaultPlan, listener);
        }
        String message = failure.getMessage();
        String errorMessage = message == null ? "Unknown error" : message;
        return new wj.b_2(errorMessage, null);
    }

    /**
     * Renders one feature as a row: an optional icon in a tinted container, then a column with the
     * title and, when present, the body text. The row fills the width, is padded horizontally,
     * gets top padding of twice fk.a0_2.d, and is wrapped by p2.l.b with true and fk.h_2.c.
     */
    public static final void c(ci.j0_2 feature, xj.j_2 colors, x0.p_2 composer, int changed) {
        composer.V(-840535719);
        // Both parameter slots are compared on every call regardless of changed; 0x13 against 18
        // means both read same and bit 0 is clear.
        if (((changed | (composer.h(feature) ? 4 : 2) | (composer.f(colors) ? 32 : 16)) & 0x13) == 18
                && composer.z()) {
            composer.N();
        } else {
            j1.f_2 centerVertically = j1.b_2.s;
            j1.m_2 base = j1.m_2.a;
            j1.p_2 fillWidth = androidx.compose.foundation.layout.d_2.b(base, 1.0F);
            float horizontalPadding = pi.x_2.a;
            j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(fillWidth, horizontalPadding, 0.0F, 2);
            float spacing = fk.a0_2.d;
            j1.p_2 rowModifier = p2.l.b(androidx.compose.foundation.layout.a_2.m(paddedModifier, 0.0F, spacing * 2,
                    0.0F, 0.0F, 13), true, fk.h_2.c);
            z0_2 rowPolicy = x0_2.a(g0.l.a, centerVertically, composer, 48);
            int rowHash = composer.P;
            x0.e1_2 rowLocals = composer.m();
            j1.p_2 rowMaterialized = j1.a_2.c(rowModifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            h_2 setMeasurePolicy = i_2.f;
            x0.e_2.S(setMeasurePolicy, rowPolicy, composer);
            h_2 setLocals = i_2.e;
            x0.e_2.S(setLocals, rowLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), rowHash)) {
                x0.c_2.o(rowHash, composer, rowHash, setHash);
            }
            h_2 setModifier = i_2.c;
            x0.e_2.S(setModifier, rowMaterialized, composer);
            String iconName = feature.c;
            mj.x0_2 icon;
            // A feature.c that mj.v0_2.a does not recognize yields no icon rather than an error;
            // c0 reports such names separately.
            if (iconName != null) {
                mj.x0_2.Companion.getClass();
                icon = mj.v0_2.a(iconName);
            } else {
                icon = null;
            }
            // The group around the optional icon keeps slot positions stable whether or not the
            // icon is emitted.
            composer.T(-115319316);
            if (icon != null) {
                j1.p_2 iconModifier = androidx.compose.foundation.a_2.b(ll.a_2.P(
                        androidx.compose.foundation.layout.d_2.h(base, fk.a0_2.c), m0.g_2.a), colors.i,
                        q1.n0_2.a_3);
                j0_2 iconPolicy = g0.q_2.e(j1.b_2.a, false);
                int iconHash = composer.P;
                x0.e1_2 iconLocals = composer.m();
                j1.p_2 iconMaterialized = j1.a_2.c(iconModifier, composer);
                composer.X();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.g0();
                }
                x0.e_2.S(setMeasurePolicy, iconPolicy, composer);
                x0.e_2.S(setLocals, iconLocals, composer);
                if (composer.O || !k_2.b(composer.I(), iconHash)) {
                    x0.c_2.o(iconHash, composer, iconHash, setHash);
                }
                x0.e_2.S(setModifier, iconMaterialized, composer);
                long iconTint = colors.h;
                aj.b_2.E(icon, androidx.compose.foundation.layout.a_2.j(base, spacing), iconTint, composer, 48, 0);
                composer.q(true);
            }
            composer.q(false);
            j1.p_2 textModifier = androidx.compose.foundation.layout.a_2.m(base, horizontalPadding, 0.0F, 0.0F, 0.0F,
                    14);
            g0.x_2 columnPolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
            int columnHash = composer.P;
            x0.e1_2 columnLocals = composer.m();
            j1.p_2 columnMaterialized = j1.a_2.c(textModifier, composer);
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, columnPolicy, composer);
            x0.e_2.S(setLocals, columnLocals, composer);
            if (composer.O || !k_2.b(composer.I(), columnHash)) {
                x0.c_2.o(columnHash, composer, columnHash, setHash);
            }
            x0.e_2.S(setModifier, columnMaterialized, composer);
            d2_2 typography = g3.a;
            i0_2 titleStyle = ((f3_2) composer.k(typography)).j;
            w2.g0_2 titleWeight = w2.g0_2.t;
            // The title uses typography style j, weight w2.g0_2.t and colors.b; the body below
            // uses style k, weight w2.g0_2.p and colors.c, and is skipped when feature.b is null.
            l0_2.j(feature.a, null, colors.b, titleStyle, 0L, titleWeight, null, null, new d3.i_2(5), false, true,
                    false, composer, 196608, 54, 722);
            String content = feature.b;
            composer.T(-929124297);
            if (content != null) {
                i0_2 bodyStyle = ((f3_2) composer.k(typography)).k;
                w2.g0_2 bodyWeight = w2.g0_2.p;
                l0_2.j(content, null, colors.c, bodyStyle, 0L, bodyWeight, null, null, new d3.i_2(5), false, true,
                        false, composer, 196608, 54, 722);
            }
            composer.q(false);
            composer.q(true);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.y_2(feature, colors, changed, 0);
        }
    }

    // Reports unknown variables in the localization, or else unknown icon names; null if all are valid.
    public static final w_2 c0(n0_2 localization) {
        // Variable names are gathered from fields a, b, c, d, f, g and i of the localization and
        // from every feature's a and b; d0 maps a null field to v_2.a, so missing texts add
        // nothing.
        LinkedHashSet variables = y_2.k(y_2.k(y_2.k(y_2.k(y_2.k(y_2.k(d0(localization.a),
                (Iterable) d0(localization.b)), (Iterable) d0(localization.c)), (Iterable) d0(localization.d)),
                (Iterable) d0(localization.f)), (Iterable) d0(localization.g)), (Iterable) d0(localization.i));
        Iterable features = localization.j;
        ArrayList featureVariables = new ArrayList<>();
        for (ci.j0_2 feature : (Iterable<ci.j0_2>) features) {
            wk.r_2.s(featureVariables, y_2.k(d0(feature.a), (Iterable) d0(feature.b)));
        }
        LinkedHashSet allVariables = y_2.k(variables, featureVariables);
        zj.h_2 invalidVariables;
        // Any collected name produces a zj.h_2 that is returned before icons are checked, so an
        // icon problem is reported only when the variables pass.
        if (!allVariables.isEmpty()) {
            invalidVariables = new zj.h_2(allVariables);
        } else {
            invalidVariables = null;
        }
        if (invalidVariables != null) {
            return invalidVariables;
        }
        ArrayList unknownIcons = new ArrayList<>();
        // Icon names are collected only when mj.v0_2.a returns null for them; features without an
        // icon are ignored, and duplicates collapse through wk.l.V.
        for (ci.j0_2 feature : (Iterable<ci.j0_2>) features) {
            String iconName = feature.c;
            if (iconName != null) {
                mj.x0_2.Companion.getClass();
                if (mj.v0_2.a(iconName) != null) {
                    iconName = null;
                }
            } else {
                iconName = null;
            }
            if (iconName != null) {
                unknownIcons.add(iconName);
            }
        }
        Set iconSet = wk.l.V(unknownIcons);
        zj.e_2 invalidIcons;
        if (!((Collection) iconSet).isEmpty()) {
            invalidIcons = new zj.e_2(iconSet);
        } else {
            invalidIcons = null;
        }
        if (invalidIcons != null) {
            return invalidIcons;
        }
        return null;
    }

    /**
     * Renders the state's feature list as a weighted, scrollable column with spacing between rows,
     * one c call per feature, all sharing the colors from state.b.a(composer).
     */
    public static final void d(wj.h_2 state, float spacing, x0.p_2 composer, int changed) {
        composer.V(-2122368427);
        g0.y_2 columnScope = g0.y_2.a;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(columnScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.c(spacing) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.z()) {
            composer.N();
        } else {
            ArrayList features = w2.g_2.q(state).k;
            xj.j_2 colors = state.b.a(composer);
            // With no features nothing is emitted; a replay lambda with variant 0 is registered
            // and the function returns early, skipping the variant 1 registration at the end.
            if (features.isEmpty()) {
                i1_2 scopeUpdate = composer.s();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new fk.z_2(state, spacing, changed, 0);
                    return;
                }
                return;
            }
            // The scroll state comes from T, so its slots are consumed only on this non-empty
            // path; the column takes weight 1 with fill true in the column scope.
            j1.p_2 modifier = columnScope.b(e0(j1.m_2.a, T(composer)), 1.0F, true)
                    .j(androidx.compose.foundation.layout.d_2.b);
            g0.b_2 startArrangement = g0.l.a;
            g0.x_2 columnPolicy = g0.v_2.a(g0.l.h(spacing, j1.b_2.t), j1.b_2.P, composer, 0);
            int columnHash = composer.P;
            x0.e1_2 columnLocals = composer.m();
            j1.p_2 materialized = j1.a_2.c(modifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, columnPolicy, composer);
            x0.e_2.S(i_2.e, columnLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), columnHash)) {
                x0.c_2.o(columnHash, composer, columnHash, setHash);
            }
            x0.e_2.S(i_2.c, materialized, composer);
            composer.T(-1766546977);
            int size = features.size();
            int index = 0;
            while (index < size) {
                Object feature = features.get(index);
                index++;
                c((ci.j0_2) feature, colors, composer, 0);
            }
            composer.q(false);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.z_2(state, spacing, changed, 1);
        }
    }

    // Collects the variable names referenced in a text.
    public static final Set d0(String text) {
        // Names are appended in the order xj.z_2.a reports them through the g2.u0_2 callback, then
        // deduplicated by wk.l.V; a null text returns v_2.a without running the scan.
        if (text != null) {
            sl.m_2 pattern = xj.z_2.a;
            ArrayList names = new ArrayList<>();
            xj.z_2.a(new g2.u0_2(names, 5), text);
            return wk.l.V(names);
        }
        return v_2.a;
    }

    /**
     * Shows the icon at state.b.e.a with size fk.a0_2.b and corner radius fk.a0_2.a, padded at the
     * top by pi.x_2.b; 432 sets slots 1 and 2 to 6, marking size and corner radius as static for
     * oi.c_2.a.
     */
    public static final void e(wj.h_2 state, x0.p_2 composer, int changed) {
        composer.V(-743688035);
        if ((((changed & 6) == 0 ? (composer.f(state) ? 4 : 2) | changed : changed) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            Uri iconUri = state.b.e.a;
            float iconSize = fk.a0_2.b;
            float iconCornerRadius = fk.a0_2.a;
            float topPadding = pi.x_2.b;
            oi.c_2.a(iconUri, iconSize, iconCornerRadius,
                    androidx.compose.foundation.layout.a_2.m(j1.m_2.a, 0.0F, topPadding, 0.0F, 0.0F, 13), composer,
                    432);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.l(state, changed, 1);
        }
    }

    public static j1.p_2 e0(j1.p_2 modifier, b2_2 scrollState) {
        return j1.a_2.a(modifier, new androidx.compose.foundation.e_2(scrollState, true));
    }

    /**
     * Higher-level image composable: picks an image loader, builds a request for model, optionally
     * resolves a placeholder painter, and hands both to b. A remembered cache-policy state starts
     * ENABLED and is written into both cache fields of the request; while it stays ENABLED, b gets
     * a cj.e_2 callback that holds that state.
     */
    public static final void f(wd.b_2 model, wd.b_2 placeholderModel, j1.p_2 modifier, g2.k_2 contentScale,
            unnamed.a_2 transformation, float alpha, q1.n_2 colorFilter, x0.p_2 composer, int changed) {
        composer.V(49748314);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.f(model) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.f(placeholderModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.f(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.f(contentScale) ? 2048 : 1024;
        }
        k7.n_2 placeholderPainter = null;
        if ((changed & 0x6000) == 0) {
            flags |= composer.f(null) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.h(transformation) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= composer.c(alpha) ? 1048576 : 524288;
        }
        int dirty = (changed & 0xc00000) == 0 ? flags | (composer.f(colorFilter) ? 8388608 : 4194304) : flags;
        if ((0x492493 & dirty) == 4793490 && composer.z()) {
            composer.N();
        } else {
            j7.h_2 imageLoader = (j7.h_2) composer.k(ck.d_2.a);
            boolean isPreview = ck.c_2.a(composer);
            composer.T(1183180142);
            // In preview without a loader from composition, only the placeholder box g is drawn,
            // and the function returns after registering its replay lambda with variant 0.
            if (isPreview && imageLoader == null) {
                g(modifier, composer, dirty >> 6 & 0xe);
                composer.q(false);
                i1_2 scopeUpdate = composer.s();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new mj.h1_2(model, placeholderModel, modifier, contentScale, transformation,
                            alpha, colorFilter, changed, 0);
                    return;
                }
                return;
            }
            Object policyValue = ok.a_2.i(composer, false, 1183184090);
            u7.b_2 enabled = u7.b_2.ENABLED;
            p0_2 empty = x0.m_2.a;
            if (policyValue == empty) {
                policyValue = x0.e_2.K(enabled, p0_2.m);
                composer.d0(policyValue);
            }
            u0_2 cachePolicy = (u0_2) policyValue;
            composer.q(false);
            d2_2 localContext = AndroidCompositionLocals_androidKt.b;
            Context applicationContext = ((Context) composer.k(localContext)).getApplicationContext();
            // Outside preview the composition-local loader is discarded, so normal runs always use
            // the loader from ek.a_2.a, remembered per application context and rebuilt only when
            // that context changes.
            if (!isPreview) {
                imageLoader = null;
            }
            composer.T(1183188658);
            if (imageLoader == null) {
                composer.T(1183190177);
                boolean contextChanged = composer.f(applicationContext);
                Object loaderValue = composer.I();
                if (contextChanged || loaderValue == empty) {
                    k_2.f(applicationContext, "applicationContext");
                    loaderValue = ek.a_2.a.a(applicationContext);
                    composer.d0(loaderValue);
                }
                imageLoader = (j7.h_2) loaderValue;
                composer.q(false);
            }
            composer.q(false);
            u7.h_2 builder = new u7.h_2((Context) composer.k(localContext));
            // Request data comes from model.O(); the transformation list holds transformation, or
            // is wk.t.a when it is null.
            builder.c = model.O();
            builder.f = new y7.a_2();
            builder.e = b0_2.d(transformation != null ? vj.q_2.d(transformation) : wk.t.a);
            builder.l = (u7.b_2) cachePolicy.getValue();
            builder.k = (u7.b_2) cachePolicy.getValue();
            u7.i_2 request = builder.a();
            if (ck.c_2.a(composer)) {
                k_2.g(imageLoader, "<this>");
            }
            composer.T(1183208719);
            // The placeholder painter is resolved only when placeholderModel is present, through
            // k7.p_2.c with the same loader and contentScale.
            if (placeholderModel != null) {
                placeholderPainter = k7.p_2.c(placeholderModel.O(), imageLoader, null, mj.a_2.n, contentScale,
                        composer, dirty << 15 & 0xe000000 | 0xc00000, 632);
            }
            composer.q(false);
            if (placeholderPainter == null) {
                placeholderPainter = null;
            }
            // b is called in two shapes: with the remembered callback while the policy is ENABLED,
            // or with null and defaults bit 512 (0x200), which b reads as an omitted onState.
            if ((u7.b_2) cachePolicy.getValue() == enabled) {
                composer.T(-1974838511);
                composer.T(1183233439);
                Object stateCallback = composer.I();
                if (stateCallback == empty) {
                    stateCallback = new cj.e_2(cachePolicy, 11);
                    composer.d0(stateCallback);
                }
                il.c_2 onState = (il.c_2) stateCallback;
                composer.q(false);
                int shiftedBy3 = dirty << 3;
                int shiftedBy6 = dirty << 6;
                b(model, request, imageLoader, modifier, placeholderPainter, contentScale, alpha, colorFilter,
                        onState, composer,
                        dirty & 0xe | 0x30000000 | shiftedBy3 & 0x1c00 | 0x70000 & shiftedBy6 | 0x380000 & shiftedBy6
                        | 0x1c00000 & shiftedBy3 | shiftedBy3 & 0xe000000, 0);
                composer.q(false);
            } else {
                composer.T(-1974291330);
                int shiftedBy3 = dirty << 3;
                int shiftedBy6 = dirty << 6;
                b(model, request, imageLoader, modifier, placeholderPainter, contentScale, alpha, colorFilter, null,
                        composer,
                        0x1c00000 & shiftedBy3 | (0x380000 & shiftedBy6 | (0x70000 & shiftedBy6
                        | (dirty & 0xe | shiftedBy3 & 0x1c00))) | shiftedBy3 & 0xe000000, 512);
                composer.q(false);
            }
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new mj.h1_2(model, placeholderModel, modifier, contentScale, transformation, alpha,
                    colorFilter, changed, 1);
        }
    }

    /**
     * Starts block at once on the caller's thread with receiver and a continuation wrapping
     * completion: al.d_2 when completion's context is zk.i_2.a, al.e_2 otherwise. Whatever block
     * returns, including the suspended marker, is returned as is.
     */
    public static Object f0(il.e_2 block, Object receiver, c_2 completion) {
        k_2.g(block, "<this>");
        zk.h_2 context = completion.getContext();
        bl.a_2 continuation = context == zk.i_2.a ? new al.d_2(completion) : new al.e_2(completion, context);
        z_2.d(2, block);
        return block.k(receiver, continuation);
    }

    /**
     * Placeholder box: a g0.q_2.a box whose background color is field a of the f0_2.a composition
     * local, drawn with shape q1.n0_2.a_3 over the given modifier.
     */
    public static final void g(j1.p_2 modifier, x0.p_2 composer, int changed) {
        composer.V(-523416196);
        if ((((changed & 6) == 0 ? (composer.f(modifier) ? 4 : 2) | changed : changed) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            g0.q_2.a(androidx.compose.foundation.a_2.b(modifier, ((d0_2) composer.k(f0_2.a)).a, q1.n0_2.a_3),
                    composer, 0);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new mj.c_2(modifier, changed, 1);
        }
    }

    /**
     * Two-column layout chosen by o: the left half is a column that centers the icon (e) and title
     * (q) between two spacers of weight 0.5, and the right half holds the features (d), then
     * a.a_2.h and aj.d_2.k with the view model.
     */
    public static final void h(wj.h_2 state, wj.o_2 viewModel, x0.p_2 composer, int changed) {
        composer.V(-1763419076);
        g0.y_2 columnScope = g0.y_2.a;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(columnScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(viewModel) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            j1.f_2 centerHorizontally = j1.b_2.t;
            j1.m_2 base = j1.m_2.a;
            j1.p_2 weighted = columnScope.b(base, 1.0F, true);
            float verticalPadding = pi.x_2.b;
            j1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.m(
                    weighted, 0.0F, verticalPadding, 0.0F, 0.0F, 13), pi.x_2.a, 0.0F, 2);
            z0_2 rowPolicy = x0_2.a(g0.c_2.c, centerHorizontally, composer, 54);
            int rowHash = composer.P;
            x0.e1_2 rowLocals = composer.m();
            j1.p_2 rowMaterialized = j1.a_2.c(rowModifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            h_2 setMeasurePolicy = i_2.f;
            x0.e_2.S(setMeasurePolicy, rowPolicy, composer);
            h_2 setLocals = i_2.e;
            x0.e_2.S(setLocals, rowLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), rowHash)) {
                x0.c_2.o(rowHash, composer, rowHash, setHash);
            }
            h_2 setModifier = i_2.c;
            x0.e_2.S(setModifier, rowMaterialized, composer);
            j1.p_2 leftHalf = a1_2.a(base, 0.5F);
            j1.e_2 centerAlignment = j1.b_2.Q;
            g0.x_2 leftPolicy = g0.v_2.a(g0.l.h(verticalPadding, centerHorizontally), centerAlignment, composer, 48);
            int leftHash = composer.P;
            x0.e1_2 leftLocals = composer.m();
            j1.p_2 leftMaterialized = j1.a_2.c(leftHalf, composer);
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, leftPolicy, composer);
            x0.e_2.S(setLocals, leftLocals, composer);
            if (composer.O || !k_2.b(composer.I(), leftHash)) {
                x0.c_2.o(leftHash, composer, leftHash, setHash);
            }
            x0.e_2.S(setModifier, leftMaterialized, composer);
            g0.c_2.b(columnScope.b(base, 0.5F, true), composer);
            // dirty >> 3 & 0xe moves state's slot from bits 4 to 6 down to the first slot, where
            // e, q, a.a_2.h and aj.d_2.k expect it.
            int shifted = dirty >> 3;
            int stateFlags = shifted & 0xe;
            e(state, composer, stateFlags);
            q(state, composer, stateFlags);
            g0.c_2.b(columnScope.b(base, 0.5F, true), composer);
            composer.q(true);
            j1.p_2 rightHalf = a1_2.a(base, 0.5F);
            g0.x_2 rightPolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
            int rightHash = composer.P;
            x0.e1_2 rightLocals = composer.m();
            j1.p_2 rightMaterialized = j1.a_2.c(rightHalf, composer);
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, rightPolicy, composer);
            x0.e_2.S(setLocals, rightLocals, composer);
            if (composer.O || !k_2.b(composer.I(), rightHash)) {
                x0.c_2.o(rightHash, composer, rightHash, setHash);
            }
            x0.e_2.S(setModifier, rightMaterialized, composer);
            // dirty & 0x70 keeps state in slot 1 because d's first slot is the column scope; 0x186
            // marks that scope and the spacing as static.
            d(state, fk.a0_2.f, composer, dirty & 0x70 | 0x186);
            a.a_2.h(state, state.b.a(composer).c, composer, stateFlags);
            aj.d_2.k(state, viewModel, null, 0, null, composer, stateFlags | 0xc00 | shifted & 0x70, 20);
            composer.q(true);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.k_2(state, viewModel, changed, 1);
        }
    }

    /**
     * Lazy layout entry point: x0.e_2.O keeps the latest itemProvider in a state object, and the
     * content built by the lazy layout b_2 receives that state rather than the provider itself.
     */
    public static final void i(il.a_2 itemProvider, j1.p_2 modifier, i0.b0_2 prefetchState, il.e_2 measurePolicy,
            x0.p_2 composer, int changed) {
        composer.V(2002163445);
        if ((((composer.h(itemProvider) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16)
                | (composer.f(prefetchState) ? 256 : 128) | (composer.h(measurePolicy) ? 2048 : 1024)) & 0x493) == 1170
                && composer.z()) {
            composer.N();
        } else {
            u0_2 currentItemProvider = x0.e_2.O(itemProvider, composer);
            com.bumptech.glide.d_2.g(f1.f_2.b(-1488997347,
                    new androidx.compose.foundation.lazy.layout.b_2(prefetchState, modifier, measurePolicy,
                            currentItemProvider), composer), composer, 6);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new cn.i_2(itemProvider, modifier, prefetchState, measurePolicy, changed, 3);
        }
    }

    /**
     * Renders a workflow: looks up the current step, runs an animated transition between steps,
     * decides which step is leaving, entering or stable, and composes all steps through d_2.h with
     * a content lambda that receives those decisions.
     */
    public static final void j(wj.s0_2 workflowState, il.c_2 onTransitionComplete, il.e_2 clickHandler,
            ck.k_2 componentInteractionTracker, j1.p_2 modifier, d1_2 transitionConfig, x0.p_2 composer,
            int changed) {
        String currentStepId = workflowState.a;
        k_2.g(onTransitionComplete, "onTransitionComplete");
        k_2.g(clickHandler, "clickHandler");
        k_2.g(componentInteractionTracker, "componentInteractionTracker");
        composer.V(1519628723);
        int dirty = changed | (composer.f(workflowState) ? 4 : 2) | (composer.h(onTransitionComplete) ? 32 : 16)
                | (composer.h(clickHandler) ? 256 : 128) | (composer.f(componentInteractionTracker) ? 2048 : 1024)
                | 0x16000;
        j1.p_2 modifierValue;
        d1_2 configValue;
        if ((0x12493 & dirty) == 74898 && composer.z()) {
            composer.N();
            modifierValue = modifier;
            configValue = transitionConfig;
        } else {
            composer.P();
            int dirtyAfterDefaults;
            // With bit 0 of changed set and composer.y() false, the passed modifier and
            // transitionConfig are kept; in every other case they are replaced by j1.m_2.a and a
            // new d1_2. Either way the 0x70000 slot is cleared from dirty.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.N();
                dirtyAfterDefaults = dirty & ~0x70000;
                modifierValue = modifier;
                configValue = transitionConfig;
            } else {
                configValue = new d1_2();
                dirtyAfterDefaults = dirty & ~0x70000;
                modifierValue = j1.m_2.a;
            }
            composer.r();
            Map stepStates = workflowState.b;
            wj.g_2 currentStep = (wj.g_2) stepStates.get(currentStepId);
            // A step id missing from stepStates only builds a message: nothing is emitted and the
            // replay lambda is registered with variant 1.
            if (currentStep == null) {
                k_2.g("Workflow step '" + currentStepId + "' not found in stepStates \u2014 rendering nothing",
                        "message");
                i1_2 scopeUpdate = composer.s();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new si.m_2(workflowState, onTransitionComplete, clickHandler,
                            componentInteractionTracker, modifierValue, configValue, changed, 1);
                    return;
                }
                return;
            }
            wj.g_2.h(currentStep, ((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).getLocales(),
                    null, null, 6);
            composer.T(-681319424);
            wj.t0_2 transition = workflowState.c;
            // The group is keyed by transition.c, so a new transition id drops the remembered
            // progress and creates a fresh one, starting at 0 when a transition exists and at 1
            // when there is none.
            composer.R(1696122510, transition != null ? Integer.valueOf(transition.c) : null);
            composer.T(1696123651);
            Object progressValue = composer.I();
            p0_2 empty = x0.m_2.a;
            if (progressValue == empty) {
                progressValue = a0.f_2.a(transition != null ? 0.0F : 1.0F);
                composer.d0(progressValue);
            }
            a0.e_2 progress = (a0.e_2) progressValue;
            composer.q(false);
            composer.q(false);
            u0_2 onCompleteState = x0.e_2.O(onTransitionComplete, composer);
            Integer transitionKey;
            if (transition != null) {
                transitionKey = transition.c;
            } else {
                transitionKey = null;
            }
            composer.T(1696135752);
            // The effect block a0.h_2 is rebuilt when the transition, progress, config or
            // completion holder changes, and x0.e_2.f launches it keyed on the transition id.
            boolean effectChanged = composer.f(transition) | composer.h(progress) | composer.f(configValue)
                    | composer.f(onCompleteState);
            Object effectValue = composer.I();
            Object effectBlock;
            a0.e_2 animatedProgress;
            if (!effectChanged && effectValue != empty) {
                effectBlock = effectValue;
                animatedProgress = progress;
            } else {
                effectBlock = new a0.h_2(transition, animatedProgress = progress, configValue, onCompleteState, null);
                composer.d0(effectBlock);
            }
            il.e_2 effect = (il.e_2) effectBlock;
            composer.q(false);
            x0.e_2.f(effect, transitionKey, composer);
            // Only d1_2 configs are handled; any other type throws d0_2(19).
            if (!(configValue instanceof d1_2)) {
                throw new androidx.fragment.app.d0_2(19);
            }
            ms transitionInfo = new ms(transition != null ? transition.a : null, currentStepId,
                    transition != null ? transition.b : null, animatedProgress);
            composer.q(false);
            // visibility maps each step id to b1_2(step.e, whether the step has a root component);
            // that second flag decides below whether a step has content to show.
            LinkedHashMap visibility = new LinkedHashMap<>(x_2.i(stepStates.size()));
            for (Map.Entry entry : (Set<Map.Entry>) stepStates.entrySet()) {
                Object key = entry.getKey();
                wj.g_2 value = (wj.g_2) entry.getValue();
                visibility.put(key, new si.b1_2(value.e, value.b != null));
            }
            String previousStepId = (String) transitionInfo.b;
            hk.a_2 direction;
            wj.t0_2 activeTransition;
            // activeTransition exists only when transitionInfo has both a previous step id (b) and
            // a direction (d).
            if (previousStepId != null && (direction = (hk.a_2) transitionInfo.d) != null) {
                activeTransition = new wj.t0_2(previousStepId, direction, 0);
            } else {
                activeTransition = null;
            }
            String fromStepId;
            si.a1_2 renderState;
            // For a transition from fromStepId: content only on the from side gives LEAVING on the
            // from step, content only on the current side gives ENTERING, and content on neither
            // gives STABLE on the current step.
            if (activeTransition != null && (fromStepId = activeTransition.a) != null) {
                si.b1_2 fromState = (si.b1_2) visibility.get(fromStepId);
                si.b1_2 toState = (si.b1_2) visibility.get(currentStepId);
                int fromHasContent;
                if (fromState != null && fromState.b) {
                    fromHasContent = 1;
                } else {
                    fromHasContent = 0;
                }
                int toHasContent;
                if (toState != null && toState.b) {
                    toHasContent = 1;
                } else {
                    toHasContent = 0;
                }
                if (fromHasContent != 0 && toHasContent == 0) {
                    renderState = new si.a1_2(fromStepId, si.c1_2.LEAVING);
                } else if (fromHasContent == 0 && toHasContent != 0) {
                    renderState = new si.a1_2(currentStepId, si.c1_2.ENTERING);
                } else if (fromHasContent != 0 && toHasContent != 0) {
                    // With content on both sides the current step stays unless toState.a is false
                    // and either the direction is BACKWARD or fromState.a is true; a BACKWARD move
                    // into a step whose a flag is false therefore keeps the from step as STABLE.
                    hk.a_2 transitionDirection = activeTransition.b;
                    k_2.d(fromState);
                    k_2.d(toState);
                    String stableStepId = toState.a || transitionDirection != hk.a_2.BACKWARD && !fromState.a
                            ? currentStepId : fromStepId;
                    renderState = new si.a1_2(stableStepId, si.c1_2.STABLE);
                } else {
                    renderState = new si.a1_2(currentStepId, si.c1_2.STABLE);
                }
            } else {
                renderState = new si.a1_2(currentStepId, si.c1_2.STABLE);
            }
            // If the chosen step id is missing from stepStates, the current step is rendered
            // instead.
            wj.g_2 renderedStep = (wj.g_2) stepStates.get(renderState.a);
            if (renderedStep == null) {
                renderedStep = currentStep;
            }
            composer.T(-486640763);
            boolean currentChanged = composer.f(currentStep) | composer.h(clickHandler);
            int trackerFlags = dirtyAfterDefaults & 0x1c00;
            // trackerFlags == 2048 means the tracker's slot (bits 10 to 12) holds 4, changed, so
            // both remembered handlers are rebuilt when the tracker changes even though it is not
            // compared here.
            boolean currentInvalid = trackerFlags == 2048 | currentChanged;
            Object currentHandlerValue = composer.I();
            if (currentInvalid || currentHandlerValue == empty) {
                si.f_2 handler = new si.f_2(currentStep, clickHandler, componentInteractionTracker, null, 3);
                composer.d0(handler);
                currentHandlerValue = handler;
            }
            il.e_2 currentClickHandler = (il.e_2) currentHandlerValue;
            composer.q(false);
            composer.T(-486635644);
            boolean renderedChanged = composer.f(renderedStep) | composer.h(clickHandler) | trackerFlags == 2048;
            Object renderedHandlerValue = composer.I();
            Object renderedHandlerBlock;
            wj.g_2 displayedStep;
            if (!renderedChanged && renderedHandlerValue != empty) {
                renderedHandlerBlock = renderedHandlerValue;
                displayedStep = renderedStep;
            } else {
                renderedHandlerBlock = new si.f_2(displayedStep = renderedStep, clickHandler,
                        componentInteractionTracker, null, 2);
                composer.d0(renderedHandlerBlock);
            }
            il.e_2 renderedClickHandler = (il.e_2) renderedHandlerBlock;
            composer.q(false);
            boolean isLeaving = renderState.b == si.c1_2.LEAVING;
            gj.u_2 rootComponent = displayedStep.b;
            composer.T(-486611388);
            f1.a_2 overlayContent;
            ms overlayInfo;
            // Overlay content exists only when the displayed step has a root component;
            // transitionInfo is passed on either way.
            if (rootComponent == null) {
                overlayContent = null;
                overlayInfo = transitionInfo;
            } else {
                overlayContent = f1.f_2.b(229644996, new dj.p_2(rootComponent, displayedStep, renderedClickHandler,
                        renderState, overlayInfo = transitionInfo, 5), composer);
            }
            composer.q(false);
            // All step states go to d_2.h with the modifier, and the content lambda dj.b0_2
            // receives the current step, isLeaving, the overlay, the step map, transitionInfo and
            // both interaction handlers.
            com.bumptech.glide.d_2.h(wk.l.R((Iterable) stepStates.values()), modifierValue,
                    f1.f_2.b(1544561819, new dj.b0_2(currentStep, isLeaving, overlayContent, currentStepId,
                            stepStates, overlayInfo, clickHandler, componentInteractionTracker), composer),
                    composer, 432);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new si.m_2(workflowState, onTransitionComplete, clickHandler, componentInteractionTracker,
                    modifierValue, configValue, changed, 0);
        }
    }

    /**
     * Wrapper around f with an mj.y_2 model and no placeholder or color filter; the flags mark
     * those fixed arguments as static and move modifier, contentScale, transformation and alpha
     * into f's slots.
     */
    public static final void k(j1.p_2 modifier, g2.k_2 contentScale, unnamed.a_2 transformation, float alpha,
            x0.p_2 composer, int changed) {
        composer.V(473194970);
        int dirty = (composer.d(2131230963) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16) | 0xc00
                | (composer.h(transformation) ? 16384 : 8192) | (composer.c(alpha) ? 131072 : 65536) | 0x180000;
        if ((0x92493 & dirty) == 599186 && composer.z()) {
            composer.N();
        } else {
            mj.y_2 model = new mj.y_2();
            int shifted = dirty << 3;
            f(model, null, modifier, contentScale, transformation, alpha, null, composer,
                    shifted & 0x380000 | (shifted & 0x380 | 0x6c30 | 0x70000 & shifted) | 0xc00000);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new mj.i1_2(modifier, contentScale, transformation, alpha, changed);
        }
    }

    // Builds a database node from a plain Java value, honouring ".priority", ".value" and ".sv" keys.
    public static gf.t l(Object value, gf.t priority) {
        try {
            if (value instanceof Map) {
                Map map = (Map) value;
                // A ".priority" key replaces the priority passed in, and a ".value" key replaces
                // the map with its wrapped value, which is then parsed as if it had been passed
                // directly.
                if (map.containsKey(".priority")) {
                    priority = com.bumptech.glide.c_2.K(null, map.get(".priority"));
                }
                if (map.containsKey(".value")) {
                    value = map.get(".value");
                }
            }
            // null, and further down any map or list with no non-empty children, becomes the
            // shared empty node gf.l.i.
            if (value == null) {
                return gf.l.i;
            }
            if (value instanceof String) {
                return new gf.w_2((String) value, priority);
            }
            if (value instanceof Long) {
                return new gf.q_2((Long) value, priority);
            }
            // Integer is widened to long so both whole-number types produce the same gf.q_2 node.
            if (value instanceof Integer) {
                return new gf.q_2((long) ((Integer) value).intValue(), priority);
            }
            if (value instanceof Double) {
                return new gf.k_2((Double) value, priority);
            }
            if (value instanceof Boolean) {
                return new gf.a_2((Boolean) value, priority);
            }
            if (!(value instanceof Map) && !(value instanceof List)) {
                throw new te.c_2("Failed to parse node with class " + value.getClass().toString());
            }
            HashMap children;
            if (value instanceof Map) {
                Map valueMap = (Map) value;
                // A map holding ".sv" is kept whole as a gf.j_2 node instead of being split into
                // children.
                if (valueMap.containsKey(".sv")) {
                    return new gf.j_2(valueMap, priority);
                }
                children = new HashMap<>(valueMap.size());
                for (String key : (Set<String>) valueMap.keySet()) {
                    // Keys starting with a dot never become children; each child is built with the
                    // empty priority gf.l.i and dropped when it turns out empty.
                    if (!key.startsWith(".")) {
                        gf.t child = l(valueMap.get(key), gf.l.i);
                        if (!child.isEmpty()) {
                            children.put(gf.c_2.b(key), child);
                        }
                    }
                }
            } else {
                // Lists become children keyed by index strings; ["x", null, "y"] yields children
                // "0" and "2" only, because the null entry produces an empty node.
                List list = (List) value;
                children = new HashMap<>(list.size());
                for (int index = 0; index < list.size(); index++) {
                    String key = "" + index;
                    gf.t child = l(list.get(index), gf.l.i);
                    if (!child.isEmpty()) {
                        children.put(gf.c_2.b(key), child);
                    }
                }
            }
            if (children.isEmpty()) {
                return gf.l.i;
            }
            androidx.recyclerview.widget.p_2 comparator = gf.g_2.d;
            // Children are ordered by comparator gf.g_2.d; below 25 entries ve.b_2.C builds the
            // sorted collection, otherwise x_2.q does, from the same keys and comparator.
            ve.c_2 sortedChildren = children.size() < 25
                    ? ve.b_2.C(new ArrayList<>(children.keySet()), children, comparator)
                    : com.google.firebase.messaging.x_2.q(new ArrayList<>(children.keySet()), children, comparator);
            return new gf.g_2(sortedChildren, priority);
        } catch (ClassCastException exception) {
            throw new te.c_2("Failed to parse node", exception);
        }
    }

    /**
     * Single-column layout chosen by o: when w2.g_2.t(state) is true it shows a weighted, padded
     * column with d_2.k, the icon, title and features; the spacer, a.a_2.h and aj.d_2.k follow in
     * every case.
     */
    public static final void m(wj.h_2 state, wj.o_2 viewModel, x0.p_2 composer, int changed) {
        composer.V(949126752);
        g0.y_2 columnScope = g0.y_2.a;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(columnScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(viewModel) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            // The group opened before the condition and closed after it keeps the slot table
            // aligned whether or not the column is emitted.
            composer.T(-217227990);
            boolean showContent = w2.g_2.t(state);
            j1.m_2 base = j1.m_2.a;
            if (showContent) {
                j1.p_2 fillWidth = androidx.compose.foundation.layout.d_2.b(columnScope.b(base, 1.0F, true), 1.0F);
                float horizontalPadding = pi.x_2.a;
                float verticalPadding = pi.x_2.b;
                j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, horizontalPadding,
                        verticalPadding);
                j1.e_2 centerAlignment = j1.b_2.Q;
                g0.b_2 startArrangement = g0.l.a;
                g0.x_2 columnPolicy = g0.v_2.a(g0.l.h(verticalPadding, j1.b_2.s), centerAlignment, composer, 48);
                int columnHash = composer.P;
                x0.e1_2 columnLocals = composer.m();
                j1.p_2 materialized = j1.a_2.c(paddedModifier, composer);
                j_2.K.getClass();
                i2.n_2 factory = i_2.b;
                composer.X();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.g0();
                }
                x0.e_2.S(i_2.f, columnPolicy, composer);
                x0.e_2.S(i_2.e, columnLocals, composer);
                h_2 setHash = i_2.i;
                if (composer.O || !k_2.b(composer.I(), columnHash)) {
                    x0.c_2.o(columnHash, composer, columnHash, setHash);
                }
                x0.e_2.S(i_2.c, materialized, composer);
                d_2.k(0, composer);
                int stateFlags = dirty >> 3 & 0xe;
                e(state, composer, stateFlags);
                q(state, composer, stateFlags);
                d(state, fk.a0_2.e, composer, dirty & 0x70 | 0x186);
                composer.q(true);
            }
            composer.q(false);
            g0.c_2.b(androidx.compose.foundation.layout.d_2.c(base, pi.x_2.b), composer);
            long color = state.b.a(composer).c;
            int shifted = dirty >> 3;
            a.a_2.h(state, color, composer, shifted & 0xe);
            aj.d_2.k(state, viewModel, null, 0.0F, null, composer, shifted & 0x7e, 28);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.k_2(state, viewModel, changed, 2);
        }
    }

    /**
     * Loads an image from urlString through f, wrapping the URL and the optional placeholder in
     * mj.z_2. defaults bits 4, 8, 0x20, 0x40 and 0x80 mark placeholder, contentScale,
     * transformation, alpha and colorFilter as omitted, which then become null, g2.j_2.c, null,
     * 1.0 and null. With defaults 0x44, placeholder is null and alpha 1.0 while the others keep
     * their passed values.
     */
    public static final void n(String urlString, j1.p_2 modifier, String placeholderUrl, g2.k_2 contentScale,
            unnamed.a_2 transformation, float alpha, q1.n_2 colorFilter, x0.p_2 composer, int changed,
            int defaults) {
        k_2.g(urlString, "urlString");
        composer.V(1251566412);
        int baseFlags = (composer.f(urlString) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            baseFlags |= composer.f(modifier) ? 32 : 16;
        }
        int placeholderDefault = defaults & 4;
        int dirty;
        String placeholder;
        if (placeholderDefault != 0) {
            dirty = baseFlags | 0x180;
            placeholder = placeholderUrl;
        } else {
            placeholder = placeholderUrl;
            dirty = baseFlags | (composer.f(placeholderUrl) ? 256 : 128);
        }
        int scaleDefault = defaults & 8;
        g2.k_2 scale;
        if (scaleDefault != 0) {
            dirty |= 0xc00;
            scale = contentScale;
        } else if ((changed & 0xc00) == 0) {
            scale = contentScale;
            dirty |= composer.f(contentScale) ? 2048 : 1024;
        } else {
            scale = contentScale;
        }
        int dirtyWithModel = dirty | 0x6000;
        int transformationDefault = defaults & 0x20;
        int dirtyTransformation;
        if (transformationDefault != 0) {
            dirtyTransformation = dirty | 0x36000;
        } else {
            dirtyTransformation = dirtyWithModel | (composer.h(transformation) ? 131072 : 65536);
        }
        int alphaDefault = defaults & 0x40;
        int dirtyAlpha;
        if (alphaDefault != 0) {
            dirtyAlpha = dirtyTransformation | 0x180000;
        } else {
            dirtyAlpha = dirtyTransformation | (composer.c(alpha) ? 1048576 : 524288);
        }
        int filterDefault = defaults & 0x80;
        int dirtyFilter;
        q1.n_2 filter;
        if (filterDefault != 0) {
            dirtyFilter = dirtyAlpha | 0xc00000;
            filter = colorFilter;
        } else {
            filter = colorFilter;
            dirtyFilter = dirtyAlpha | (composer.f(colorFilter) ? 8388608 : 4194304);
        }
        unnamed.a_2 transform;
        if ((dirtyFilter & 0x492493) == 4793490 && composer.z()) {
            composer.N();
            transform = transformation;
        } else {
            mj.z_2 noPlaceholder = null;
            if (placeholderDefault != 0) {
                placeholder = null;
            }
            if (scaleDefault != 0) {
                scale = g2.j_2.c;
            }
            if (transformationDefault != 0) {
                transform = null;
            } else {
                transform = transformation;
            }
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            filter = filterDefault != 0 ? null : filter;
            f(new mj.z_2(urlString), placeholder != null ? new mj.z_2(placeholder) : noPlaceholder, modifier, scale,
                    transform, alpha, filter, composer,
                    dirtyFilter << 3 & 0x380 | dirtyFilter & 0x1c00 | 0x6000 | 0x70000 & dirtyFilter
                    | 0x380000 & dirtyFilter | dirtyFilter & 0x1c00000);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new j1_2(urlString, modifier, placeholder, scale, transform, alpha, filter, changed,
                    defaults);
        }
    }

    /**
     * Top-level composable for the state: inside a column it renders the two-column layout h when
     * wd.b_2.h0(state, composer) is true and the single-column m otherwise, then a2_2.I with
     * state.b and the view model.
     */
    public static final void o(wj.h_2 state, wj.o_2 viewModel, x0.p_2 composer, int changed) {
        k_2.g(state, "state");
        k_2.g(viewModel, "viewModel");
        composer.V(-533890389);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(viewModel) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            g0.x_2 columnPolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
            int columnHash = composer.P;
            x0.e1_2 columnLocals = composer.m();
            j1.p_2 materialized = j1.a_2.c(j1.m_2.a, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, columnPolicy, composer);
            x0.e_2.S(i_2.e, columnLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), columnHash)) {
                x0.c_2.o(columnHash, composer, columnHash, setHash);
            }
            x0.e_2.S(i_2.c, materialized, composer);
            if (wd.b_2.h0(state, composer)) {
                composer.T(-1741914098);
                int shifted = dirty << 3;
                // Shifting left by 3 moves state and viewModel into slots 1 and 2 of h and m, and
                // 6 marks their slot 0, the column scope, as static.
                h(state, viewModel, composer, shifted & 0x380 | (6 | shifted & 0x70));
                composer.q(false);
            } else {
                composer.T(-1741850641);
                int shifted = dirty << 3;
                m(state, viewModel, composer, shifted & 0x380 | (6 | shifted & 0x70));
                composer.q(false);
            }
            a2_2.I(state.b, viewModel, null, null, null, composer, dirty & 0x70, 28);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.k_2(state, viewModel, changed, 3);
        }
    }

    /**
     * Selection handle composable: remembers an observer (r0.b0_2) and a position provider
     * (r0.d0_2) for this end of the selection and passes them to wd.b_2.j, together with the flag
     * h0_2.f gives for manager.j().b and a pointer-input modifier built from the observer.
     */
    public static final void p(boolean isStartHandle, d3.h_2 direction, c0_2 manager, x0.p_2 composer,
            int changed) {
        composer.V(-1344558920);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(isStartHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(direction) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(manager) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            int handleFlags = dirty & 0xe;
            boolean unchanged = false;
            // handleFlags == 4 means the isStartHandle slot reads changed, which together with a
            // changed manager forces a new observer.
            boolean observerChanged = handleFlags == 4 | composer.f(manager);
            Object observerValue = composer.I();
            p0_2 empty = x0.m_2.a;
            if (observerChanged || observerValue == empty) {
                observerValue = new r0.b0_2(manager, isStartHandle);
                composer.d0(observerValue);
            }
            n0.y0_2 observer = (n0.y0_2) observerValue;
            boolean providerChanged = composer.h(manager) | (handleFlags == 4 ? true : unchanged);
            Object providerValue = composer.I();
            if (providerChanged || providerValue == empty) {
                providerValue = new r0.d0_2(manager, isStartHandle);
                composer.d0(providerValue);
            }
            r0.i_2 positionProvider = (r0.i_2) providerValue;
            boolean handlesCrossed = h0_2.f(manager.j().b);
            boolean inputChanged = composer.h(observer);
            Object inputValue = composer.I();
            // The pointer-input block is rebuilt only when the observer instance changes, which
            // happens only under the keys above.
            if (inputChanged || inputValue == empty) {
                inputValue = new p0.h_2(observer, null, 5);
                composer.d0(inputValue);
            }
            il.e_2 pointerInput = (il.e_2) inputValue;
            wd.b_2.j(positionProvider, isStartHandle, direction, handlesCrossed, 0L,
                    c2.d0_2.a(j1.m_2.a, observer, pointerInput), composer, dirty << 3 & 0x3f0);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new nj.u_2(isStartHandle, direction, manager, changed);
        }
    }

    /**
     * Title text: w2.g_2.q(state).a in typography style e with weight w2.g0_2.s and field b of the
     * state's colors; used by both h and m.
     */
    public static final void q(wj.h_2 state, x0.p_2 composer, int changed) {
        composer.V(887524410);
        if ((((changed & 6) == 0 ? changed | (composer.f(state) ? 4 : 2) : changed) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            i0_2 style = ((f3_2) composer.k(g3.a)).e;
            w2.g0_2 weight = w2.g0_2.s;
            l0_2.j(w2.g_2.q(state).a, null, state.b.a(composer).b, style, 0L, weight, null, null, new d3.i_2(3),
                    false, true, false, composer, 196608, 54, 722);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fk.l(state, changed, 2);
        }
    }

    /**
     * Lays out items along one axis. When aj.d_2.P reports them as Vertical, the custom layout
     * dj.g_2.a gets an arrangement built from distribution, spacing and alignment and the function
     * returns early; otherwise it emits a column with edge spacers, the items and spacers between
     * them.
     */
    public static final void r(u2_2 size, gi.v0_2 dimension, float spacing, List items, boolean ignoreWeights,
            j1.p_2 modifier, f1.a_2 itemContent, x0.p_2 composer, int changed) {
        Integer six = 6;
        k_2.g(size, "size");
        p1_2 alignment = dimension.a;
        gi.e1_2 distribution = dimension.b;
        k_2.g(items, "items");
        composer.V(1990273174);
        int dirty = changed | (composer.f(size) ? 4 : 2) | (composer.f(dimension) ? 32 : 16)
                | (composer.c(spacing) ? 256 : 128) | (composer.h(items) ? 2048 : 1024)
                | (composer.g(ignoreWeights) ? 16384 : 8192) | (composer.f(modifier) ? 131072 : 65536);
        if ((0x92493 & dirty) == 599186 && composer.z()) {
            composer.N();
        } else {
            composer.T(-633126768);
            if (aj.d_2.P(items, d0.r0_2.Vertical)) {
                dj.c_2 arrangement = new dj.c_2(distribution, w2.x_2.j(distribution, spacing), w2.w_2.k(alignment));
                f1.a_2 content = f1.f_2.b(-1787806439, new dj.i_2(items, itemContent, 1), composer);
                dj.g_2.a.a(arrangement, spacing, modifier, content, composer,
                        dirty >> 3 & 0x70 | 0x6c00 | dirty >> 9 & 0x380);
                composer.q(false);
                i1_2 scopeUpdate = composer.s();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new dj.l0_2(size, dimension, spacing, items, ignoreWeights, modifier, itemContent,
                            changed, 0);
                    return;
                }
                return;
            }
            composer.q(false);
            g0.x_2 columnPolicy = g0.v_2.a(w2.x_2.j(distribution, spacing), w2.w_2.k(alignment), composer, 0);
            int columnHash = composer.P;
            x0.e1_2 columnLocals = composer.m();
            j1.p_2 materialized = j1.a_2.c(modifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, columnPolicy, composer);
            x0.e_2.S(i_2.e, columnLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), columnHash)) {
                x0.c_2.o(columnHash, composer, columnHash, setHash);
            }
            x0.e_2.S(i_2.c, materialized, composer);
            int hasFillChild;
            search: {
                none: {
                    // hasFillChild is 1 when any item's size b is a y2_2; useSpacers then needs
                    // both no such child and a container size b that is not a b3_2.
                    if (!items.isEmpty()) {
                        Iterator iterator = items.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break none;
                            }
                        } while (!(((gj.u_2) iterator.next()).getSize().b instanceof y2_2));
                        hasFillChild = 1;
                        break search;
                    }
                }
                hasFillChild = 0;
            }
            boolean useSpacers;
            if (!(size.b instanceof b3_2) && hasFillChild == 0) {
                useSpacers = true;
            } else {
                useSpacers = false;
            }
            f1.a_2 spacer = f1.f_2.b(1282278909, new dj.l(3, 1), composer);
            f1.a_2 edgeSpacer = f1.f_2.b(-1278360991, new dj.k_2(useSpacers, dimension, spacer, 1), composer);
            // edgeSpacer is composed before and after the items and receives useSpacers, dimension
            // and the spacer lambda, so its output follows those values.
            edgeSpacer.k(composer, six);
            composer.T(431568075);
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    wk.m_2.n();
                    throw null;
                }
                gj.u_2 item = (gj.u_2) next;
                boolean fills = item.getSize().b instanceof y2_2;
                j1.m_2 base = j1.m_2.a;
                Object itemModifier;
                // Items with a y2_2 size get a LayoutWeightElement with weight 1 and fill true
                // unless ignoreWeights is set; all others use the bare modifier.
                if (fills && !ignoreWeights) {
                    if (!(1.0F > 0.0)) {
                        String message = ok.a_2.l("invalid weight ", 1.0F, "; must be greater than zero");
                        throw new IllegalArgumentException(message.toString());
                    }
                    itemModifier = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true);
                } else {
                    itemModifier = base;
                }
                itemContent.h(index, item, itemModifier, composer, 3072);
                composer.T(431576714);
                // Spacing is added after every item except the last, and only when
                // aj.b_2.Z(distribution) holds: a spacer sized from spacing, plus, with
                // useSpacers, the spacer lambda with 2.0 for SPACE_AROUND or 1.0 otherwise. Three
                // items get it after indices 0 and 1.
                if (aj.b_2.Z(distribution) && index != wk.m_2.j(items)) {
                    g0.c_2.b(androidx.compose.foundation.layout.d_2.e(base, spacing, 0.0F, 2), composer);
                    if (useSpacers) {
                        spacer.a(distribution == gi.e1_2.SPACE_AROUND ? 2.0F : 1.0F, composer, 48);
                    }
                }
                composer.q(false);
                index = nextIndex;
            }
            composer.q(false);
            edgeSpacer.k(composer, six);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new dj.l0_2(size, dimension, spacing, items, ignoreWeights, modifier, itemContent, changed,
                    1);
        }
    }

    /**
     * Composes one workflow step in a full-size box with its background and a graphics layer from
     * o1.h_2 built from transitionInfo, stepId and the layout direction, then hands the step's
     * content to in.b_2.f.
     */
    public static final void s(String stepId, wj.g_2 step, String currentStepId, ms transitionInfo,
            il.e_2 clickHandler, ck.k_2 tracker, x0.p_2 composer, int changed) {
        composer.V(1642511534);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.f(stepId) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.f(step) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.f(currentStepId) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.f(transitionInfo) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.h(clickHandler) ? 16384 : 8192;
        }
        // Bit 0x40000 of changed selects composer.h instead of composer.f for comparing tracker,
        // and the same bit is honored when deciding whether the handler must be rebuilt.
        int dirty = (0x30000 & changed) == 0
                ? flags | (((changed & 0x40000) == 0 ? composer.f(tracker) : composer.h(tracker)) ? 131072 : 65536)
                : flags;
        if ((0x12493 & dirty) == 74898 && composer.z()) {
            composer.N();
        } else {
            boolean isCurrent = k_2.b(stepId, currentStepId);
            composer.T(347683945);
            boolean handlerChanged = composer.g(isCurrent) | (dirty & 0x70) == 32 | composer.h(clickHandler)
                    | ((0x70000 & dirty) == 131072 || (dirty & 0x40000) != 0 && composer.h(tracker));
            Object handlerValue = composer.I();
            if (handlerChanged || handlerValue == x0.m_2.a) {
                si.o_2 handler = new si.o_2(isCurrent, step, clickHandler, tracker, null);
                composer.d0(handler);
                handlerValue = handler;
            }
            il.e_2 stepClickHandler = (il.e_2) handlerValue;
            composer.q(false);
            // Only the current step reports to the real tracker; any other step gets a fresh
            // si.a_2, so its interactions go to that object instead.
            ck.k_2 stepTracker = isCurrent ? tracker : new si.a_2();
            cj.d_2 background = cj.y_2.d(step.d, composer);
            gj.u_2 rootStack = step.a;
            k_2.g(rootStack, "rootStack");
            // notVertical is true unless the root is a gj.b0_2 stack whose m is Vertical; a root
            // that is not such a stack always counts as not vertical.
            boolean isStack = rootStack instanceof gj.b0_2;
            d0.r0_2 noAxis = null;
            gj.b0_2 stack;
            if (isStack) {
                stack = (gj.b0_2) rootStack;
            } else {
                stack = null;
            }
            boolean notVertical = (stack != null ? stack.m : noAxis) != d0.r0_2.Vertical;
            b2_2 scrollState = T(composer);
            e3.k_2 layoutDirection = (e3.k_2) composer.k(j2.h1_2.l);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            k_2.g(fillMaxSize, "<this>");
            k_2.g(stepId, "stepId");
            k_2.g(layoutDirection, "layoutDirection");
            j1.p_2 boxModifier = aj.d_2.A(androidx.compose.ui.graphics.a_2.a(fillMaxSize,
                    new o1.h_2(transitionInfo, stepId, layoutDirection, 4)), background, q1.n0_2.a_3);
            j0_2 boxPolicy = g0.q_2.e(j1.b_2.a, false);
            int boxHash = composer.P;
            x0.e1_2 boxLocals = composer.m();
            j1.p_2 materialized = j1.a_2.c(boxModifier, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, boxPolicy, composer);
            x0.e_2.S(i_2.e, boxLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), boxHash)) {
                x0.c_2.o(boxHash, composer, boxHash, setHash);
            }
            x0.e_2.S(i_2.c, materialized, composer);
            in.b_2.f(step, background, fillMaxSize, null, f1.f_2.b(2081745505,
                    new si.e_2(step, notVertical, scrollState, stepClickHandler, stepTracker, 4), composer), composer,
                    dirty >> 3 & 0xe | 0x6180, 8);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new dj.x_2(stepId, step, currentStepId, transitionInfo, clickHandler, tracker, changed);
        }
    }

    /**
     * Renders at most the two steps named by transitionInfo.b and transitionInfo.c in one
     * full-size box, each through s; ids with no step in stepStates are skipped.
     */
    public static final void t(String currentStepId, Map stepStates, ms transitionInfo, il.e_2 clickHandler,
            ck.k_2 tracker, x0.p_2 composer, int changed) {
        composer.V(-132441160);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.f(currentStepId) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.h(stepStates) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.f(transitionInfo) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.h(clickHandler) ? 2048 : 1024;
        }
        int dirty = (changed & 0x6000) == 0
                ? flags | (((0x8000 & changed) == 0 ? composer.f(tracker) : composer.h(tracker)) ? 16384 : 8192)
                : flags;
        if ((dirty & 0x2493) == 9362 && composer.z()) {
            composer.N();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            j0_2 boxPolicy = g0.q_2.e(j1.b_2.a, false);
            int boxHash = composer.P;
            x0.e1_2 boxLocals = composer.m();
            j1.p_2 materialized = j1.a_2.c(fillMaxSize, composer);
            j_2.K.getClass();
            i2.n_2 factory = i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i_2.f, boxPolicy, composer);
            x0.e_2.S(i_2.e, boxLocals, composer);
            h_2 setHash = i_2.i;
            if (composer.O || !k_2.b(composer.I(), boxHash)) {
                x0.c_2.o(boxHash, composer, boxHash, setHash);
            }
            x0.e_2.S(i_2.c, materialized, composer);
            composer.T(1742478566);
            ArrayList stepIds = (ArrayList) wk.k_2.w(new String[]{(String) transitionInfo.b,
                    (String) transitionInfo.c});
            int size = stepIds.size();
            int index = 0;
            while (index < size) {
                Object item = stepIds.get(index);
                index++;
                String stepId = (String) item;
                wj.g_2 step = (wj.g_2) stepStates.get(stepId);
                if (step != null) {
                    // Each step sits in a group keyed by its id, so its remembered state follows
                    // the id when the two steps swap places.
                    composer.R(739005710, stepId);
                    int shifted = dirty << 3;
                    s(stepId, step, currentStepId, transitionInfo, clickHandler, tracker, composer,
                            shifted & 0x70000 | (dirty << 6 & 0x380 | shifted & 0x1c00 | 0xe000 & shifted));
                    composer.q(false);
                }
            }
            composer.q(false);
            composer.q(true);
        }
        i1_2 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new fj.a_2(currentStepId, stepStates, transitionInfo, clickHandler, tracker, changed);
        }
    }

    // Feeds a pointer change (including its history) into the velocity tracker, resetting on down or long pauses.
    public static final void u(d2.b_2 tracker, c2.t change) {
        rc0 yTracker = (rc0) tracker.c;
        rc0 xTracker = (rc0) tracker.b;
        boolean isDown = c2.r_2.a(change);
        long uptime = change.b;
        // A down event clears both axis sample buffers and the last-event time, so samples from an
        // earlier gesture never mix with the new one.
        if (isDown) {
            wk.k_2.v((d2.a_2[]) xTracker.c);
            xTracker.b = 0;
            wk.k_2.v((d2.a_2[]) yTracker.c);
            yTracker.b = 0;
            tracker.a = 0L;
        }
        // Unless c2.r_2.c(change) holds, historical samples are added first in order and the
        // current position last, each on both axes.
        if (!c2.r_2.c(change)) {
            List history = change.k;
            if (history == null) {
                history = wk.t.a;
            }
            int size = history.size();
            for (int index = 0; index < size; index++) {
                c2.d_2 historical = (c2.d_2) history.get(index);
                long time = historical.a;
                long position = historical.c;
                xTracker.a(time, p1.c_2.d(position));
                yTracker.a(time, p1.c_2.e(position));
            }
            long currentPosition = change.l;
            xTracker.a(uptime, p1.c_2.d(currentPosition));
            yTracker.a(uptime, p1.c_2.e(currentPosition));
        }
        // When c2.r_2.c holds, a gap of more than 40 since the previous event resets the buffers;
        // a previous event at 1000 and this one at 1050 give 50, so both trackers are cleared.
        if (c2.r_2.c(change) && uptime - tracker.a > 40L) {
            wk.k_2.v((d2.a_2[]) xTracker.c);
            xTracker.b = 0;
            wk.k_2.v((d2.a_2[]) yTracker.c);
            yTracker.b = 0;
            tracker.a = 0L;
        }
        // The time of this change is always stored, so the next call measures its gap from here.
        tracker.a = uptime;
    }

    /**
     * Shortcut for w that takes the width and color style from border.a and border.b.
     */
    public static final j1.p_2 v(j1.p_2 modifier, cj.j_2 border, q1.t0_2 shape) {
        k_2.g(modifier, "<this>");
        k_2.g(border, "border");
        k_2.g(shape, "shape");
        return w(modifier, border.a, border.b, shape);
    }

    public static final j1.p_2 w(j1.p_2 $this$border, float width, cj.n_2 colorStyle, q1.t0_2 shape) {
        k_2.g($this$border, "$this$border");
        k_2.g(colorStyle, "colorStyle");
        k_2.g(shape, "shape");
        // A solid style (cj.m_2) becomes a single-color brush, a cj.l style passes its cj.z_2
        // directly, and any other style throws d0_2(19).
        if (colorStyle instanceof cj.m_2) {
            long color = ((cj.m_2) colorStyle).a;
            q1.v0_2 brush = new q1.v0_2(color);
            return $this$border.j(new BorderModifierNodeElement(width, brush, shape));
        }
        if (!(colorStyle instanceof cj.l)) {
            throw new androidx.fragment.app.d0_2(19);
        }
        cj.z_2 gradient = ((cj.l) colorStyle).a;
        return $this$border.j(new BorderModifierNodeElement(width, gradient, shape));
    }

    /**
     * Remembers a Boolean state starting false and launches an f0.g_2 effect, keyed on
     * interactionSource, that receives the state; the state object itself is returned for the
     * caller to read.
     */
    public static final u0_2 x(f0.k_2 interactionSource, x0.p_2 composer, int changed) {
        Object stateValue = composer.I();
        p0_2 empty = x0.m_2.a;
        if (stateValue == empty) {
            stateValue = x0.e_2.K(Boolean.FALSE, p0_2.m);
            composer.d0(stateValue);
        }
        u0_2 state = (u0_2) stateValue;
        // An unknown slot (0) xors to 6, above 4, so the source is compared; a slot of 4 already
        // means changed; slots of 2 (same) or 6 (static) skip both, and only an empty slot can
        // still force a rebuild then.
        int sourceChanged = (changed & 0xe ^ 6) > 4 && composer.f(interactionSource) || (changed & 6) == 4 ? 1 : 0;
        Object effectValue = composer.I();
        if (sourceChanged != 0 || effectValue == empty) {
            effectValue = new f0.g_2(interactionSource, state, null, 0);
            composer.d0(effectValue);
        }
        x0.e_2.f((il.e_2) effectValue, interactionSource, composer);
        return state;
    }

    // Whether this stack or any nested component declares an action of the r0_2 kind.
    public static final boolean y(s5_2 stack) {
        k_2.g(stack, "<this>");
        // The stack's own actions are checked first; only when they have none are the children
        // searched, and any hit ends the search with true.
        if (!K(stack.o)) {
            List children = stack.a;
            int found;
            search: {
                none: {
                    if (children == null || !children.isEmpty()) {
                        Iterator iterator = children.iterator();
                        boolean hasAction;
                        // The do-while ends as soon as hasAction is true; continue jumps straight
                        // to that test, so each branch that sets hasAction decides this child
                        // without reaching the false assignment further down.
                        do {
                            if (!iterator.hasNext()) {
                                break none;
                            }
                            i4_2 component = (i4_2) iterator.next();
                            k_2.g(component, "<this>");
                            // Nested stacks and components that wrap a stack recurse through y,
                            // while components with only their own action list check it with K.
                            if (component instanceof s5_2) {
                                hasAction = y((s5_2) component);
                            } else if (component instanceof u6) {
                                hasAction = K(((u6) component).m);
                            } else if (component instanceof n2_2) {
                                hasAction = K(((n2_2) component).l);
                            } else {
                                if (component instanceof q7_2) {
                                    List actions = ((q7_2) component).p;
                                    if (actions != null && K(actions)) {
                                        hasAction = true;
                                        continue;
                                    }
                                } else {
                                    if (component instanceof k2) {
                                        hasAction = K(((k2) component).j);
                                        continue;
                                    }
                                    // An r0_2 counts when its own actions or its b stack have one,
                                    // or when its source is a di.t navigation to a di.g0_2 whose c
                                    // stack has one; other known destinations, or none, count as
                                    // no action, and an unknown destination throws.
                                    if (component instanceof di.r0_2) {
                                        di.r0_2 wrapper = (di.r0_2) component;
                                        if (K(wrapper.h) || y(wrapper.b)) {
                                            hasAction = true;
                                            continue;
                                        }
                                        di.x_2 source = wrapper.a;
                                        boolean isNavigation = source instanceof di.t;
                                        di.o0_2 destination = null;
                                        di.t navigation;
                                        if (isNavigation) {
                                            navigation = (di.t) source;
                                        } else {
                                            navigation = null;
                                        }
                                        if (navigation != null) {
                                            destination = navigation.a;
                                        }
                                        boolean nestedHasAction;
                                        if (destination instanceof di.g0_2) {
                                            s5_2 sheetStack = ((di.g0_2) destination).c;
                                            if (sheetStack != null) {
                                                nestedHasAction = y(sheetStack);
                                            } else {
                                                nestedHasAction = false;
                                            }
                                        } else {
                                            if ((((((destination instanceof di.a0_2 ? true
                                                    : destination instanceof di.d0_2) ? true
                                                    : destination instanceof di.j0_2) ? true
                                                    : destination instanceof di.n0_2) ? true
                                                    : destination instanceof di.k0_2) || destination == null
                                                    ? 1 : 0) == 0) {
                                                throw new androidx.fragment.app.d0_2(19);
                                            }
                                            nestedHasAction = false;
                                        }
                                        if (nestedHasAction) {
                                            hasAction = true;
                                            continue;
                                        }
                                    } else if (!(component instanceof q2_2)) {
                                        if (component instanceof m5_2) {
                                            hasAction = y(((m5_2) component).a);
                                            continue;
                                        }
                                        if (component instanceof di.b2_2) {
                                            hasAction = y(((di.b2_2) component).a);
                                            continue;
                                        }
                                        if (component instanceof w5_2) {
                                            hasAction = y(((w5_2) component).a);
                                            continue;
                                        }
                                        // For a di.h1_2 the pager's own actions are checked first,
                                        // then every page stack in order.
                                        if (component instanceof di.h1_2) {
                                            di.h1_2 pager = (di.h1_2) component;
                                            if (K(pager.r)) {
                                                hasAction = true;
                                                continue;
                                            }
                                            List pages = pager.a;
                                            int pageFound;
                                            pageSearch: {
                                                pageNone: {
                                                    if (pages == null || !pages.isEmpty()) {
                                                        Iterator pageIterator = pages.iterator();
                                                        do {
                                                            if (!pageIterator.hasNext()) {
                                                                break pageNone;
                                                            }
                                                        } while (!y((s5_2) pageIterator.next()));
                                                        pageFound = 1;
                                                        break pageSearch;
                                                    }
                                                }
                                                pageFound = 0;
                                            }
                                            if (pageFound != 0) {
                                                hasAction = true;
                                                continue;
                                            }
                                        } else if (component instanceof r6_2) {
                                            r6_2 tabs = (r6_2) component;
                                            if (K(tabs.n)) {
                                                hasAction = true;
                                                continue;
                                            }
                                            List tabItems = tabs.l;
                                            int tabFound;
                                            tabSearch: {
                                                tabNone: {
                                                    if (tabItems == null || !tabItems.isEmpty()) {
                                                        Iterator tabIterator = tabItems.iterator();
                                                        do {
                                                            if (!tabIterator.hasNext()) {
                                                                break tabNone;
                                                            }
                                                        } while (!y(((i6_2) tabIterator.next()).c));
                                                        tabFound = 1;
                                                        break tabSearch;
                                                    }
                                                }
                                                tabFound = 0;
                                            }
                                            if (tabFound != 0) {
                                                hasAction = true;
                                                continue;
                                            }
                                            q6_2 tabControl = tabs.k;
                                            boolean controlHasAction;
                                            if (tabControl instanceof l6_2) {
                                                controlHasAction = y(((l6_2) tabControl).a);
                                            } else {
                                                if (!(tabControl instanceof p6_2)) {
                                                    throw new androidx.fragment.app.d0_2(19);
                                                }
                                                controlHasAction = y(((p6_2) tabControl).a);
                                            }
                                            if (controlHasAction) {
                                                hasAction = true;
                                                continue;
                                            }
                                        } else if (component instanceof f7_2) {
                                            f7_2 timeline = (f7_2) component;
                                            if (K(timeline.j)) {
                                                hasAction = true;
                                                continue;
                                            }
                                            List timelineItems = timeline.i;
                                            int itemFound;
                                            itemSearch: {
                                                itemNone: {
                                                    if (timelineItems == null || !timelineItems.isEmpty()) {
                                                        Iterator itemIterator = timelineItems.iterator();
                                                        int itemHasAction;
                                                        do {
                                                            if (!itemIterator.hasNext()) {
                                                                break itemNone;
                                                            }
                                                            e7_2 timelineItem = (e7_2) itemIterator.next();
                                                            if (!K(timelineItem.f) && !K(timelineItem.a.m)) {
                                                                u6 itemText = timelineItem.c;
                                                                List textActions;
                                                                int textHasAction;
                                                                if (itemText != null && (textActions = itemText.m) != null
                                                                        && K(textActions)) {
                                                                    textHasAction = 1;
                                                                } else {
                                                                    textHasAction = 0;
                                                                }
                                                                if (textHasAction == 0 && !K(timelineItem.d.j)) {
                                                                    itemHasAction = 0;
                                                                    continue;
                                                                }
                                                            }
                                                            itemHasAction = 1;
                                                        } while (itemHasAction == 0);
                                                        itemFound = 1;
                                                        break itemSearch;
                                                    }
                                                }
                                                itemFound = 0;
                                            }
                                            if (itemFound != 0) {
                                                hasAction = true;
                                                continue;
                                            }
                                        } else if (component instanceof r1_2) {
                                            r1_2 countdown = (r1_2) component;
                                            if (y(countdown.c)) {
                                                hasAction = true;
                                                continue;
                                            }
                                            s5_2 secondStack = countdown.d;
                                            if ((secondStack != null && y(secondStack) ? 1 : 0) != 0) {
                                                hasAction = true;
                                                continue;
                                            }
                                            s5_2 thirdStack = countdown.e;
                                            if ((thirdStack != null && y(thirdStack) ? 1 : 0) != 0) {
                                                hasAction = true;
                                                continue;
                                            }
                                        } else {
                                            if (component instanceof z5_2) {
                                                hasAction = y(((z5_2) component).c);
                                                continue;
                                            }
                                            // d6_2, a6_2 and x1_2 contribute no actions; t7_2
                                            // checks its g list; any other component type throws
                                            // d0_2(19).
                                            if (!(component instanceof d6_2) && !(component instanceof a6_2)
                                                    && !(component instanceof x1_2)) {
                                                if (!(component instanceof t7_2)) {
                                                    throw new androidx.fragment.app.d0_2(19);
                                                }
                                                hasAction = K(((t7_2) component).g);
                                                continue;
                                            }
                                        }
                                    } else {
                                        // A q2_2 counts when its g actions or its c stack have
                                        // one.
                                        q2_2 media = (q2_2) component;
                                        if (K(media.g) || y(media.c)) {
                                            hasAction = true;
                                            continue;
                                        }
                                    }
                                }
                                hasAction = false;
                            }
                        } while (!hasAction);
                        found = 1;
                        break search;
                    }
                }
                found = 0;
            }
            if (found == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates, without running it, a continuation that will start block with receiver and report
     * to completion. A block that is a bl.a_2 builds it itself through m; otherwise al.b_2 is used
     * when completion's context is zk.i_2.a, and al.c_2, which also keeps the context, for any
     * other context.
     */
    public static c_2 z(il.e_2 block, c_2 receiver, c_2 completion) {
        k_2.g(block, "<this>");
        if (block instanceof bl.a_2) {
            return ((bl.a_2) block).m(receiver, completion);
        }
        zk.h_2 context = completion.getContext();
        if (context == zk.i_2.a) {
            return new al.b_2(block, completion, receiver);
        }
        return new al.c_2(completion, context, block, receiver);
    }

    /**
     * Enqueues request as a one-element list through w6.e_2; this must be a w6.k_2 or the cast
     * throws. A continuation whose e flag is already set is not scheduled; otherwise an f7.d_2
     * runnable is handed to workManager.i.s.
     */
    public void E(v6.n_2 request) {
        List requests = Collections.singletonList(request);
        w6.k_2 workManager = (w6.k_2) this;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        w6.e_2 continuation = new w6.e_2(workManager, requests);
        if (!continuation.e) {
            f7.d_2 enqueueRunnable = new f7.d_2(continuation);
            workManager.i.s(enqueueRunnable);
        } else {
            v6.l logger = v6.l.e();
            TextUtils.join(", ", continuation.c);
            logger.h();
        }
    }

    public abstract long g0();

    public a_2() {}

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so the
        // original throwable propagates unchanged; the RuntimeException return type only lets
        // callers write throw in front of the call.
        throw (T) thrown;
    }
}
