/*
 * Runs one of many single-argument behaviours, chosen by the integer target fixed at construction,
 * on the argument passed to f. The branches look up strings, move focus between Android views and
 * a host view with FocusFinder, register callbacks, query scrolling, turn hardware key events into
 * text-field edits with dead-key composition and editing commands, log and forward an error, and
 * parse a byte blob into a map of named entries. Each branch casts the argument to the type it
 * expects, so a wrong argument type throws ClassCastException. The only state kept here is target;
 * any other state is read from or written to the objects each branch casts.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.d2_2;

import java.util.ArrayList;
import java.util.Map;

import n0.r1_2;

import app.model.a2_2;
import app.model.k2;

// Function reference whose behaviour is chosen by target.
public final class DispatchFunction extends jl.i_2 implements il.c_2 {

    /**
     * Selects the branch of f and never changes after construction. Values 0 to 27 pick their own
     * case; any other value, negatives included, runs the byte-blob parsing in the default branch.
     */
    public final int target;

    /**
     * The first seven arguments go to the superclass unchanged; only target is stored here.
     */
    public DispatchFunction(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int extra, int target) {
        super(arity, receiver, ownerClass, name, signature, flags, extra);
        this.target = target;
    }

    @Override
    public final Object f(Object arg) {
        switch (target) {
            case 0:
                {
    String p0 = (String) arg;
    jl.k_2.g(p0, "p0");
    km.c_2 json = hi.a0_2.c;
    // Decodes p0 with the companion's serializer, using the decoder instance held in hi.a0_2.c.
    return (hi.a0_2) json.b(hi.a0_2.Companion.serializer(), p0);
}
            case 1:
                {
    String p0 = (String) arg;
    jl.k_2.g(p0, "p0");
    return ((wj.m_2) b).a(p0);
}
            case 2:
                {
    int direction = ((o1.b_2) arg).a;
    h3.n_2 v = (h3.n_2) b;
    View focusedChild = h3.j_2.c(v);
    o1.o_2 ty;
    // Case 2 only tries to move focus when the child subtree does not hold focus. It then returns
    // b if o1.d_2.D accepts the move with the mapped direction and the child's rectangle, or c if
    // not. A child that already holds focus returns b at once.
    if (!focusedChild.isFocused() && !focusedChild.hasFocus()) {
        o1.g_2 focusManager = ((j2.u_2) i2.f_2.u(v)).getFocusOwner();
        View host = (View) i2.f_2.u(v);
        ty = o1.d_2.D(focusedChild, o1.d_2.I(direction), h3.j_2.b(focusManager, host, focusedChild)) ? o1.o_2.b : o1.o_2.c;
    } else {
        ty = o1.o_2.b;
    }
    return ty;
}
            case 3:
                {
    int focusDirection = ((o1.b_2) arg).a;
    h3.n_2 v = (h3.n_2) b;
    View focusedChild = h3.j_2.c(v);
    o1.o_2 ty;
    // Case 3 leaves focus untouched and returns b when the child subtree does not hold focus.
    if (!focusedChild.hasFocus()) {
        ty = o1.o_2.b;
    } else {
        o1.g_2 focusManager = ((j2.u_2) i2.f_2.u(v)).getFocusOwner();
        View host = (View) i2.f_2.u(v);
        // A child that is not a ViewGroup has no descendants to search, so focus goes back to the
        // host. A host that refuses focus raises IllegalStateException.
        if (!(focusedChild instanceof ViewGroup)) {
            if (!host.requestFocus()) {
                throw new IllegalStateException("host view did not take focus");
            }
            ty = o1.o_2.b;
        } else {
            Rect rect = h3.j_2.b(focusManager, host, focusedChild);
            Integer mappedDirection = o1.d_2.I(focusDirection);
            int direction;
            if (mappedDirection != null) {
                direction = mappedDirection;
            } else {
                // View.FOCUS_DOWN
                direction = 130;
            }
            FocusFinder finder = FocusFinder.getInstance();
            View nextView = v.Q;
            View nextFocus;
            // A non-null v.Q makes the search start from that view; otherwise it starts from the
            // focused child's rectangle.
            if (nextView != null) {
                nextFocus = finder.findNextFocus((ViewGroup) host, nextView, direction);
            } else {
                nextFocus = finder.findNextFocusFromRect((ViewGroup) host, rect, direction);
            }
            // Focus moves to the found view only when h3.j_2.a accepts the pair, and the result is
            // then c. A null or rejected candidate sends focus back to the host and returns b.
            if (nextFocus != null && h3.j_2.a(focusedChild, nextFocus)) {
                nextFocus.requestFocus(direction, rect);
                ty = o1.o_2.c;
            } else {
                if (!host.requestFocus()) {
                    throw new IllegalStateException("host view did not take focus");
                }
                ty = o1.o_2.b;
            }
        }
    }
    return ty;
}
            case 4:
                {
    String p0 = (String) arg;
    jl.k_2.g(p0, "p0");
    return ((wj.m_2) b).a(p0);
}
            case 5:
                {
    il.a_2 callback = (il.a_2) arg;
    z0.d_2 callbackTracker = ((j2.u_2) b).T0;
    if (!callbackTracker.j(callback)) {
        callbackTracker.b(callback);
    }
    return vk.b0_2.a;
}
            case 6:
                {
    int v = ((o1.b_2) arg).a;
    j2.u_2 view = (j2.u_2) b;
    boolean res;
    // Directions 7 and 8 cannot be resolved to a view focus direction
    if (v != 7 && v != 8) {
        // Any direction other than 7 and 8 must map to a view direction; an unmapped one throws.
        Integer actualDirection = o1.d_2.I(v);
        if (actualDirection == null) {
            throw new IllegalStateException("Invalid focus direction");
        }
        int direction = actualDirection;
        p1.d_2 bounds = view.w();
        Rect rect;
        // When view.w() gives bounds, they become a Rect and the search runs from that rectangle.
        // With no bounds the search starts from the currently focused view.
        if (bounds != null) {
            rect = q1.n0_2.z(bounds);
        } else {
            rect = null;
        }
        FocusFinder finder = FocusFinder.getInstance();
        View targetView;
        if (rect == null) {
            targetView = finder.findNextFocus(view, view.findFocus(), direction);
        } else {
            targetView = finder.findNextFocusFromRect(view, rect, direction);
        }
        // True only if a candidate was found and o1.d_2.D accepts moving to it with the same
        // direction and rectangle.
        res = targetView != null && o1.d_2.D(targetView, direction, rect);
    } else {
        res = false;
    }
    return res;
}
            case 7:
                {
    int direction = ((Number) arg).intValue();
    return ((lj.b_2) b).canScrollHorizontally(direction);
}
            case 8:
                {
    int direction = ((Number) arg).intValue();
    return ((lj.b_2) b).canScrollVertically(direction);
}
            case 9:
                {
    String pName = (String) arg;
    jl.k_2.g(pName, "p0");
    return ((wj.m_2) b).a(pName);
}
            case 10:
                {
    boolean result = (Boolean) arg;
    ((lj.b_2) b).b(result);
    return vk.b0_2.a;
}
            case 11:
                {
    KeyEvent keyEvent = ((a2.b_2) arg).a;
    n0.c1_2 v = (n0.c1_2) b;
    r0.g0_2 insertTextAndSelect = v.f;
    boolean editable = v.d;
    y2.a_2 dead;
    // Only key-down events (action 0) that yield a printable character become text. A key with no
    // character reports 0, which counts as an ISO control and is skipped.
    if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
        n0.f0_2 deadKeyCombiner = v.i;
        int unicodeChar = keyEvent.getUnicodeChar();
        Integer key;
        // The high bit marks a dead key that is combined with the next character
        if ((0x80000000 & unicodeChar) != 0) {
            // Stores the accent without its marker bit and produces no text. The next printable
            // key consumes it.
            deadKeyCombiner.a = unicodeChar & 0x7fffffff;
            key = null;
        } else {
            Integer pendingDeadKey = deadKeyCombiner.a;
            if (pendingDeadKey != null) {
                deadKeyCombiner.a = null;
                int baseChar = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar);
                // getDeadChar returns 0 when the accent and the key have no combined form. In that
                // case the plain key character is typed and the accent is dropped.
                key = baseChar != 0 ? baseChar : null;
                if (key == null) {
                    key = unicodeChar;
                }
            } else {
                key = unicodeChar;
            }
        }
        if (key != null) {
            int codePoint = key;
            String text = new StringBuilder().appendCodePoint(codePoint).toString();
            // The composed or plain code point becomes a one-character string that is wrapped for
            // insertion.
            dead = new y2.a_2(text, 1);
        } else {
            dead = null;
        }
    } else {
        dead = null;
    }
    boolean res = true;
    if (dead != null) {
        // Text typed into an editable field is inserted and the pending value in
        // insertTextAndSelect is cleared. A read-only field reports the key as unhandled.
        if (editable) {
            v.a(vj.q_2.d(dead));
            insertTextAndSelect.a = null;
        } else {
            res = false;
        }
    } else if (a2.c_2.P(keyEvent) == 2) {
        int command = v.j.a(keyEvent);
        if (command != 0) {
            // Commands that modify the text only run when the field is editable
            boolean editsText = true;
            // The first group marks non-editing commands and the second keeps editsText true. Any
            // unlisted command reaches throw null, which raises NullPointerException.
            switch (command) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                    editsText = false;
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                    break;
                default:
                    throw null;
            }
            // Non-editing commands run in any field; editing commands run only when the field is
            // editable.
            if (!editsText || editable) {
                jl.s_2 matchedBySystem = new jl.s_2();
                // Starts true and becomes the result, so the key counts as handled unless running
                // the command changes the flag.
                matchedBySystem.a = true;
                d2_2 matchResult = new d2_2(command, v, matchedBySystem);
                y2.x_2 oldValue = v.c;
                r0.z_2 options = new r0.z_2(oldValue, v.g, v.a.d(), insertTextAndSelect);
                matchResult.f(options);
                // The change callback fires only when the selection or the text differs from the
                // old value, so a command that changes nothing sends no update.
                if (!r2.h0_2.a(options.f, oldValue.b) || !jl.k_2.b(options.g, oldValue.a)) {
                    il.c_2 onValueChange = v.k;
                    long selection = options.f;
                    onValueChange.f(y2.x_2.a(oldValue, options.g, selection, 4));
                }
                r1_2 selectionManager = v.h;
                if (selectionManager != null) {
                    selectionManager.e = true;
                }
                res = matchedBySystem.a;
            } else {
                res = false;
            }
        } else {
            res = false;
        }
    } else {
        res = false;
    }
    return res;
}
            case 12:
                {
    int value = ((Number) arg).intValue();
    ((wj.o_2) b).r(value);
    return vk.b0_2.a;
}
            case 13:
                {
    xj.q_2 p0 = (xj.q_2) arg;
    jl.k_2.g(p0, "p0");
    ((wj.o_2) b).z(p0);
    return vk.b0_2.a;
}
            case 14:
                {
    a2_2 p0 = (a2_2) arg;
    jl.k_2.g(p0, "p0");
    // When no listener is returned, the event is dropped without error.
    k2 listener = ((rg.r_2) b).i();
    if (listener != null) {
        listener.w(p0);
    }
    return vk.b0_2.a;
}
            case 15:
                {
    String p = (String) arg;
    jl.k_2.g(p, "p0");
    return ((wj.m_2) b).a(p);
}
            case 16:
                {
    Throwable throwable = (Throwable) arg;
    ((vl.e1_2) b).l(throwable);
    return vk.b0_2.a;
}
            case 17:
                {
    // Cases 17 to 24 all forward the argument to the same z method and differ only in their target
    // number.
    il.c_2 p0 = (il.c_2) arg;
    jl.k_2.g(p0, "p0");
    ((wh.j_2) b).z(p0);
    return vk.b0_2.a;
}
            case 18:
                {
    il.c_2 p0 = (il.c_2) arg;
    jl.k_2.g(p0, "p0");
    ((wh.j_2) b).z(p0);
    return vk.b0_2.a;
}
            case 19:
                {
    il.c_2 p12 = (il.c_2) arg;
    jl.k_2.g(p12, "p0");
    ((wh.j_2) b).z(p12);
    return vk.b0_2.a;
}
            case 20:
                {
    il.c_2 p02 = (il.c_2) arg;
    jl.k_2.g(p02, "p0");
    ((wh.j_2) b).z(p02);
    return vk.b0_2.a;
}
            case 21:
                {
    il.c_2 p0 = (il.c_2) arg;
    jl.k_2.g(p0, "p0");
    ((wh.j_2) b).z(p0);
    return vk.b0_2.a;
}
            case 22:
                {
    il.c_2 p02 = (il.c_2) arg;
    jl.k_2.g(p02, "p0");
    ((wh.j_2) b).z(p02);
    return vk.b0_2.a;
}
            case 23:
                {
    il.c_2 p0 = (il.c_2) arg;
    jl.k_2.g(p0, "p0");
    ((wh.j_2) b).z(p0);
    return vk.b0_2.a;
}
            case 24:
                {
    il.c_2 p0 = (il.c_2) arg;
    jl.k_2.g(p0, "p0");
    ((wh.j_2) b).z(p0);
    return vk.b0_2.a;
}
            case 25:
                {
    String p0 = (String) arg;
    jl.k_2.g(p0, "p0");
    return ((wj.m_2) b).a(p0);
}
            case 26:
                {
    a8.l p0 = (a8.l) arg;
    jl.k_2.g(p0, "p0");
    yh.e_2 v = (yh.e_2) b;
    // One message, built from c() and the formatted p0 and joined by " - ", serves both the log
    // line and the error object.
    String logWrapper = v.c() + " - " + vj.y_2.f(p0);
    yg.b0_2 errorType = yg.b0_2.GOOGLE_ERROR;
    ni.g_2 logMessage = new ni.g_2(errorType, logWrapper, 7);
    // Only the tag and message building of the log call remains
    ng.q0_2 level = null;
    // The error kind's ordinal picks the log level through the generated switch map. Kinds that
    // get no level skip the logging step below.
    switch (yg.d0_2.$SwitchMap$yg$b0_2[errorType.ordinal()]) {
        case 1:
        case 5:
        case 8:
        case 9:
            level = ng.q0_2.DEBUG;
            break;
        case 3:
        case 10:
        case 11:
        case 13:
            level = ng.q0_2.WARN;
            break;
        case 4:
        case 7:
            level = ng.q0_2.INFO;
            break;
        case 2:
        case 6:
        case 12:
        case 14:
            jl.k_2.g((String) logMessage.invoke(), "msg");
            break;
        default:
            break;
    }
    // Logs only when the chosen level is at or above the configured minimum in yg.n_2.a.
    if (level != null && yg.n_2.a.compareTo(level) <= 0) {
        String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
        String msg = (String) logMessage.invoke();
        jl.k_2.g(tag, "tag");
        jl.k_2.g(msg, "msg");
    }
    il.c_2 onError = v.b;
    // The error is built from p0.a and the message, then handed to yg.e0_2.e before onError
    // receives it.
    a2_2 billingClientError = vj.b0_2.b(p0.a, logWrapper);
    yg.e0_2.e(billingClientError);
    onError.f(billingClientError);
    return vk.b0_2.a;
}
            case 27:
                {
    String p0 = (String) arg;
    jl.k_2.g(p0, "p0");
    return ((wj.m_2) b).a(p0);
}
            default:
                {
    byte[] p0 = (byte[]) arg;
    jl.k_2.g(p0, "p0");
    Map result = null;
    km.y_2 blobParseResult;
    try {
        // The bytes are converted and parsed as a JSON object. An IllegalArgumentException makes
        // the whole call return null rather than an empty map.
        blobParseResult = km.n_2.j(ng.l0_2.a.e(sl.u_2.w0(p0)));
    } catch (IllegalArgumentException e) {
        return result;
    }
    ArrayList audiencesList = new ArrayList<>();
    // Each entry is decoded on its own, so a failure drops only that audience after logging. For
    // example, a blob of three entries with one malformed yields a map of two.
    for (Object item : blobParseResult.a.entrySet()) {
        Map.Entry audience = (Map.Entry) item;
        String audienceName = (String) audience.getKey();
        km.m_2 wrapper = (km.m_2) audience.getValue();
        vk.k_2 audienceResult;
        try {
            km.c_2 json = ng.l0_2.a;
            Object parsed = json.a(zg.c_2.Companion.serializer(), wrapper);
            audienceResult = new vk.k_2(audienceName, parsed);
        } catch (fm.f_2 f3) {
            h8.i_2.u("Ignoring audience '", audienceName, "' in the audiences blob: it could not be parsed.", "msg");
            audienceResult = null;
        }
        if (audienceResult != null) {
            audiencesList.add(audienceResult);
        }
    }
    // The collected name and value pairs are turned into the returned map.
    result = wk.x_2.v(audiencesList);
    return result;
}
        }
    }
}
