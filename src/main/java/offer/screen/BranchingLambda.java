/*
 * Groups many unrelated callbacks behind one single-argument function; the constructor-supplied
 * caseId picks the body that f runs. Each body casts both value and receiver to the types its case
 * expects, so a caseId paired with a receiver of another type fails with ClassCastException only
 * when f is called. Most bodies act for their side effects and return Unit.a. Cases 5, 8, 12 and
 * 17 and the default return a computed value: a resolved font value, a string, a formatted
 * command, a packed offset and a converted color. The bodies cover purchase errors, focus, click
 * dispatch, font lookup, recomposer shutdown, edit-command logging, billing-client queries and
 * color conversion.
 */
package offer.screen;

import app.state.Quad;

import a8.BillingResult;

import app.dispatch.DispatchLambda;

import bg.CompletionCallback;

import com.google.android.gms.internal.ads.ao0;

import gh.BooleanSink;

import il.Function1;

import j2.FrameCallback;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import jl.Intrinsics;
import jl.Lambda;
import jl.Reflection;

import app.model.PurchasesError;

import o1.FocusState;

import r1.ColorSpace;
import r1.ColorSpaces;

import r5.Logger2;

import rd.DigitClickListener;

import vk.Unit;

import w1.ClickDispatcher;
import w1.RunnableClickListener;

import w8.ConfigHolder;

import wg.PurchasesWrapper;

import app.collections.EmptyValues;

import x.Owner;

import x0.Recomposer;

import y2.CommitTextCommand;
import y2.DeleteAllCommand;
import y2.EditCommand;
import y2.FinishComposingTextCommand;
import y2.SetComposingTextCommand;

import z.StateMap;

// Single-argument lambda shared by several call sites; caseId selects the body.
public final class BranchingLambda extends Lambda implements Function1 {
    public final int caseId;
    public final Object receiver;

    /**
     * Callers choose caseId directly, and the receiver must have the type that case casts it to.
     */
    public BranchingLambda(int caseId, Object receiver) {
        super(1);
        this.caseId = caseId;
        this.receiver = receiver;
    }

    /**
     * Fixes caseId at 12; configHolder is accepted but not stored.
     */
    public BranchingLambda(EditCommand editCommand, ConfigHolder configHolder) {
        super(1);
        this.caseId = 12;
        this.receiver = editCommand;
    }

    @Override
    public final Object f(Object value) {
        switch (this.caseId) {
            case 0: { // stores the lower 32 bits of the packed value
                // Only the low half reaches h: a packed value of (5L << 32) | 7 hands the receiver
                // 7, and the high half is dropped.
                long offset = ((e3.j_2) value).a;
                ((x0.y0_2) this.receiver).h((int) (offset & 0xFFFFFFFFL));
                return Unit.a;
            }
            case 1: {
                PurchasesError error = (PurchasesError) value;
                Intrinsics.g(error, "error");
                uj.r_2 dialogListener = (uj.r_2) this.receiver;
                ng.b2_2 info = error.a;
                // The message embeds info.b(), and the info object itself is also passed on as the
                // second argument.
                dialogListener.M("Failed to get current offering: " + info.b(), info);
                return Unit.a;
            }
            case 2: {
                FocusState focusState = (FocusState) value;
                Intrinsics.g(focusState, "focusState");
                ((vj.l) this.receiver).c.f(focusState.a());
                return Unit.a;
            }
            case 3: {
                Intrinsics.g((n0.o0_2) value, "$this$$receiver");
                ((androidx.compose.ui.focus.b_2) (o1.g_2) this.receiver).d(6);
                return Unit.a;
            }
            case 4: { // dispatches the event, then forwards it to the optional delegate
                RunnableClickListener event = (RunnableClickListener) value;
                ClickDispatcher dispatcher = (ClickDispatcher) this.receiver;
                // The dispatcher always sees the event first; the delegate is called afterwards,
                // and only when onEvent is non-null.
                dispatcher.dispatch(event);
                Function1 delegate = dispatcher.onEvent;
                if (delegate != null) delegate.f(event);
                return Unit.a;
            }
            case 5: { // resolves the request again without its first component
                w2.s0_2 key = (w2.s0_2) value;
                w2.u_2 resolver = (w2.u_2) this.receiver;
                w2.g0_2 font = key.b;
                int weight = key.c;
                int style = key.d;
                Object provider = key.e;
                // The resolver receives a key that matches the input in fields b through e but has
                // null as its first field.
                w2.s0_2 fontKey = new w2.s0_2(null, font, weight, style, provider);
                return resolver.a(fontKey).getValue();
            }
            case 6: { // logs at debug level when enabled, then invokes the receiver
                ng.q0_2 level = ng.q0_2.DEBUG;
                // The log is written only when the configured threshold compares at or below
                // DEBUG; the receiver is invoked whether or not anything was logged.
                if (yg.n_2.a.compareTo(level) <= 0) {
                    StringBuilder sb = new StringBuilder("[Purchases] - ");
                    Logger2.log(level, sb, "tag");
                }
                ((DispatchLambda) this.receiver).invoke();
                return Unit.a;
            }
            case 7: {
                // The error's content is ignored: any error makes the sink receive true.
                Intrinsics.g((PurchasesError) value, "it");
                ((BooleanSink) this.receiver).f(Boolean.TRUE);
                return Unit.a;
            }
            case 8: { // returns "(this)" for the receiver itself, else the string form
                // The test compares identity with ==, so an equal but distinct object is still
                // printed through String.valueOf.
                return value == (Owner) this.receiver ? "(this)" : String.valueOf(value);
            }
            case 9: { // removes the frame callback held as receiver
                FrameCallback callback = (FrameCallback) this.receiver;
                x0.z_2.b.removeFrameCallback(callback);
                return Unit.a;
            }
            case 10: { // shuts the recomposer down once its effect job has completed
                Throwable cause = (Throwable) value;
                // initCause attaches the throwable that ended the effect job, which may be null,
                // to the shutdown exception.
                CancellationException ce = new CancellationException("Recomposer effect job completed");
                ce.initCause(cause);
                Recomposer recomposer = (Recomposer) this.receiver;
                Object stateLock = recomposer.b;
                // The branch test and every state write happen while holding recomposer.b, so they
                // cannot interleave with other code that locks the same object.
                synchronized (stateLock) {
                    vl.b1_2 runnerJob = recomposer.c;
                    // When a runner job exists, the state moves only to ShuttingDown, the job is
                    // cancelled with ce, field o is cleared and a new x0.m0_2 is handed to the
                    // job's F. Without a job, ce is stored in d and the state goes straight to
                    // ShutDown.
                    if (runnerJob != null) {
                        yl.u0_2 state = recomposer.r;
                        x0.j1_2 shutDown = x0.j1_2.ShuttingDown;
                        state.getClass();
                        state.j(null, shutDown);
                        yl.u0_2 sharedState = Recomposer.v;
                        runnerJob.a(ce);
                        recomposer.o = null;
                        runnerJob.F(new x0.m0_2(recomposer, 1, cause));
                    } else {
                        recomposer.d = ce;
                        yl.u0_2 state = recomposer.r;
                        x0.j1_2 shutDown = x0.j1_2.ShutDown;
                        state.getClass();
                        state.j(null, shutDown);
                    }
                }
                return Unit.a;
            }
            // Passes the value straight to the receiver's v and returns Unit.
            case 11:
                ((x0.t) this.receiver).v(value);
                return Unit.a;
            case 12: { // formats an edit command for logging, marking the receiver's command
                EditCommand cmd = (EditCommand) value;
                // Both prefixes are three characters wide, so lines stay aligned; the marker is
                // chosen by identity, not equality.
                StringBuilder buf = x0.c_2.m((EditCommand) this.receiver == cmd ? " > " : "   ");
                String desc;
                if (cmd instanceof CommitTextCommand) {
                    // For commit and composing commands only the text length is recorded, never
                    // the text itself.
                    StringBuilder sb = new StringBuilder("CommitTextCommand(text.length=");
                    CommitTextCommand commit = (CommitTextCommand) cmd;
                    desc = ao0.l(sb.append(commit.a.a.length()).append(", newCursorPosition="), commit.b, ')');
                } else if (cmd instanceof SetComposingTextCommand) {
                    StringBuilder sb = new StringBuilder("SetComposingTextCommand(text.length=");
                    SetComposingTextCommand composing = (SetComposingTextCommand) cmd;
                    desc = ao0.l(sb.append(composing.a.a.length()).append(", newCursorPosition="), composing.b, ')');
                } else if (cmd instanceof y2.u_2) {
                    desc = cmd.toString();
                } else if (cmd instanceof y2.g_2) {
                    desc = cmd.toString();
                } else if (cmd instanceof y2.h_2) {
                    desc = cmd.toString();
                } else if (cmd instanceof y2.w_2) {
                    desc = cmd.toString();
                } else if (cmd instanceof FinishComposingTextCommand) {
                    desc = "FinishComposingTextCommand()";
                } else if (cmd instanceof DeleteAllCommand) {
                    desc = "DeleteAllCommand()";
                } else {
                    // Any other command type is described by its reflected class name, with a
                    // fixed placeholder when that name is null.
                    String typeName = Reflection.a(cmd.getClass()).c();
                    if (typeName == null) {
                        typeName = "{anonymous EditCommand}";
                    }
                    desc = "Unknown EditCommand: ".concat(typeName);
                }
                return buf.append(desc).toString();
            }
            case 13: { // reports success when there is no error, otherwise forwards it
                PurchasesError error = (PurchasesError) value;
                yh.e_2 handler = (yh.e_2) this.receiver;
                // A null error means success, so only a non-null error reaches handler.b.
                if (error == null) {
                    handler.a();
                } else {
                    handler.b.f(error);
                }
                return Unit.a;
            }
            case 14: {
                a8.d_2 client = (a8.d_2) value;
                Intrinsics.g(client, "$this$invoke");
                // Each call makes a fresh flag starting at false, shared only with this call's
                // listener.
                AtomicBoolean responseRef = new AtomicBoolean(false);
                yh.c_2 handler = (yh.c_2) this.receiver;
                CompletionCallback listener = new CompletionCallback(responseRef, 13, handler);
                a8.e_2 bs = (a8.e_2) client;
                // runs the task with a 30 s timeout; a null result means it could not be scheduled
                if (a8.e_2.j(new a8.g0_2(bs, 0, listener), 30000L, new DigitClickListener(bs, 3, listener), bs.o(), bs.i()) == null) {
                    // When scheduling fails, the listener is completed directly with the result
                    // from bs.r(), after it has been passed to bs.E.
                    BillingResult result = bs.r();
                    bs.E(25, 13, result);
                    listener.g(result, null);
                }
                return Unit.a;
            }
            case 15: { // dispatches queryPurchaseHistory
                Unit unit = Unit.a;
                a8.d_2 client = (a8.d_2) value;
                Intrinsics.g(client, "$this$invoke");
                AtomicBoolean responseRef = new AtomicBoolean(false);
                yh.o_2 state = (yh.o_2) this.receiver;
                // Case 15 needs state.h to hold a yh.p_2, and case 16 needs a yh.r_2; any other
                // type throws ClassCastException.
                yh.p_2 params = (yh.p_2) state.h;
                // getClass() throws NullPointerException here if params.a is null, before any
                // request is sent.
                params.a.getClass();
                Date requestTime = new Date();
                a8.m_2 productType = vj.s_2.g(params.c);
                // resultUnit works as a flag: it stays null unless a request was dispatched, and
                // null sends control into the error path below.
                Unit resultUnit = null;
                if (productType != null) {
                    client.f(productType, new com.google.firebase.messaging.p_2(responseRef, state, requestTime, 6));
                    resultUnit = unit;
                }
                if (resultUnit == null) {
                    String.format("Invalid product type passed to %s.", Arrays.copyOf(new Object[]{"queryPurchaseHistory"}, 1));
                    a0.i2_2 error = BillingResult.a();
                    // Builds a BillingResult with code 5 and reports it to the state; no request
                    // reaches the client.
                    error.a = 5;
                    yh.e_2.e(state, error.a(), null, null, 12);
                }
                return unit;
            }
            case 16: { // dispatches queryPurchasesByType
                Unit unit = Unit.a;
                a8.d_2 client = (a8.d_2) value;
                Intrinsics.g(client, "$this$invoke");
                yh.o_2 state = (yh.o_2) this.receiver;
                yh.r_2 params = (yh.r_2) state.h;
                a8.m_2 productType = vj.s_2.g(params.d);
                Unit resultUnit = null;
                if (productType != null) {
                    String productType2 = params.d;
                    // Each call wraps the state in a new callback and a new flag, so separate
                    // queries share no response tracking.
                    PurchasesWrapper callback = new PurchasesWrapper(state);
                    AtomicBoolean responseRef = new AtomicBoolean(false);
                    params.a.getClass();
                    Date requestTime = new Date();
                    client.f(productType, new yh.q_2(responseRef, state, productType2, requestTime, callback));
                    resultUnit = unit;
                }
                if (resultUnit == null) {
                    String.format("Invalid product type passed to %s.", Arrays.copyOf(new Object[]{"queryPurchasesByType"}, 1));
                    a0.i2_2 error = BillingResult.a();
                    error.a = 5;
                    // Unlike case 15, which passes null, this error report supplies
                    // EmptyValues.EMPTY as the third argument.
                    yh.e_2.e(state, error.a(), EmptyValues.EMPTY, null, 12);
                }
                return unit;
            }
            case 17: { // looks up the stored size for the key, zero when absent
                StateMap map = (StateMap) this.receiver;
                // A key with no stored state yields an offset of 0 instead of failing.
                x0.c2_2 state = (x0.c2_2) map.states.e(value);
                long offset = state != null ? ((e3.j_2) state.getValue()).a : 0L;
                return new e3.j_2(offset);
            }
            default: { // clamps the four components and converts the color to the receiver's color space
                Quad quad = (Quad) value;
                // The components are read in the order b, c, d, a: b and a are clamped to 0..1 and
                // c and d to -0.5..0.5. For example, b = 1.2 becomes 1 and c = -0.7 becomes -0.5
                // before the color is built and converted to the receiver's color space.
                float f1 = quad.b;
                if (f1 < 0.0f) f1 = 0.0f;
                if (f1 > 1.0f) f1 = 1.0f;
                float f2 = quad.c;
                if (f2 < -0.5f) f2 = -0.5f;
                if (f2 > 0.5f) f2 = 0.5f;
                float f3 = quad.d;
                if (f3 < -0.5f) f3 = -0.5f;
                if (f3 > 0.5f) f3 = 0.5f;
                float f4 = quad.a;
                if (f4 < 0.0f) f4 = 0.0f;
                if (f4 > 1.0f) f4 = 1.0f;
                long ref = q1.w_2.a(q1.n0_2.b(f1, f2, f3, f4, ColorSpaces.t), (ColorSpace) this.receiver);
                return new q1.w_2(ref);
            }
        }
    }
}
