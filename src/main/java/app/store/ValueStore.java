/*
 * Wraps one untyped delegate object that each method casts to the single type it needs, so which
 * constructor ran decides which methods work on an instance. e, g and h treat the delegate as an
 * x_2 store in which each key maps either to one value or to an a0_2 container of several values:
 * e adds, g removes one value under one key, and h removes a value from every key. initialize, c
 * and d hand their work to c_2, we.c_2 and h_2 delegates, and the density constructor fills an
 * ic.e_2 with a scaled constant. The static f reads an id through b_2 and returns it. It returns
 * null instead when the result is flagged, when the id equals a fixed literal, or when any of five
 * failure types is caught, and in those cases it first builds a message through a level-checked
 * switch.
 */
package app.store;

import android.app.Application;

import app.media.LogFormat;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import jl.k_2;

import app.model.q0_2;
import app.model.v2_2;

import app.callbacks.SwitchLambda;

import app.compose.image.m_2;

import w8.c_2;

import x.a0_2;
import x.d0_2;
import x.x_2;

import xa.g_2;

import yb.e_2;
import yb.p_2;

import ye.h_2;
import ye.r_2;
import ye.s_2;
import ye.y_2;

import yg.b0_2;
import yg.n_2;

import z.f0_2;
import z.k0_2;

import z9.b_2;

import app.attribution.AttributionInitializer;

import bolo.codeplay.com.bolo.ConsentCompletion;

/**
 * A method called on an instance whose delegate does not have the type that method casts to throws
 * ClassCastException, so the constructor and the methods used with an instance must agree.
 */
public final class ValueStore implements AttributionInitializer, e_2, r_2 {

    /**
     * Public and mutable, so outside code can replace it after construction; the methods read it
     * fresh on every call and keep no other state.
     */
    public Object delegate;

    /**
     * The variant chooses the delegate's type: only 8 produces the x_2 store that e, g and h cast
     * to.
     */
    public ValueStore(int variant) {
        switch (variant) {
            case 8:
                long[] unusedGroup = d0_2.a;
                // x_2 is the type e, g and h cast to, so an instance built with variant 8 is the
                // one to use with them.
                this.delegate = new x_2();
                return;
            default:
                // Every other variant, including negative ones and zero, gets a p_2; no method in
                // this class casts delegate to p_2.
                this.delegate = new p_2();
                return;
        }
    }

    /**
     * Leaves delegate null, so e, g, h, c and d throw NullPointerException until the public field
     * is assigned.
     */
    public ValueStore() {
    }

    // Returns the id read through b_2, or null when it is unavailable or all zeros.
    public static String f(Application application) {
        // Every path that does not return the id ends at the final return null, so callers get
        // null for a flagged result, for the literal id, or for any caught failure, and no caught
        // exception reaches them.
        try {
            // The condition is the constant false, so this throw never runs.
            if (false) {
                throw (TimeoutException) null;
            }
            // Any failure of the caught types, raised by this call or by the reads after it, ends
            // in null after one message has been built.
            z9.a_2 info = b_2.a(application);
            String id = info.a;
            // When info.a() is true the whole block is skipped and control falls through to the
            // final return null, so the id is returned only when a() is false.
            if (!info.a()) {
                // An id equal to this fixed literal is never returned; a WARNING message is routed
                // through the switch and the method returns null.
                if (k_2.b(id, "00000000-0000-0000-0000-000000000000")) {
                    b0_2 intent = b0_2.WARNING;
                    // v2_2 carries the intent and code 22; its text comes from invoke(), and in
                    // the level-checked cases invoke() is called only after the threshold test
                    // passes.
                    v2_2 message = new v2_2(intent, 22);
                    String debugTag;
                    String debugMsg;
                    // The case comes from looking up the intent's ordinal in yg.d0_2's table, not
                    // from the ordinal itself; since intent is fixed here, that table alone
                    // decides which branch runs.
                    switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                        case 1:
                            {
                                q0_2 level = q0_2.DEBUG;
                                // Continues only when the threshold n_2.a compares at or below
                                // DEBUG; otherwise it returns null without calling invoke().
                                if (n_2.a.compareTo(level) <= 0) {
                                    debugTag = "[Purchases] - " + level.name();
                                    debugMsg = (String) message.invoke();
                                    // break keeps the tag and message in debugTag and debugMsg for
                                    // the shared tail after the switch; cases 1, 5, 8 and 9 are
                                    // the only ones that reach it.
                                    break;
                                }
                                return null;
                            }
                        case 2:
                            // Cases 2, 6, 12 and 14 call invoke() with no level check and pass
                            // only the message text to k_2.g.
                            k_2.g((String) message.invoke(), "msg");
                            return null;
                        case 3:
                            {
                                q0_2 level = q0_2.WARN;
                                if (n_2.a.compareTo(level) <= 0) {
                                    // The WARN and INFO cases build tag and message inline and
                                    // return at once instead of going through the shared tail.
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        case 4:
                            {
                                q0_2 level = q0_2.INFO;
                                if (n_2.a.compareTo(level) <= 0) {
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        // Cases 1, 5, 8 and 9 run the same DEBUG check; which of them runs depends
                        // only on the table value.
                        case 5:
                            {
                                q0_2 level = q0_2.DEBUG;
                                if (n_2.a.compareTo(level) <= 0) {
                                    debugTag = "[Purchases] - " + level.name();
                                    debugMsg = (String) message.invoke();
                                    break;
                                }
                                return null;
                            }
                        case 6:
                            k_2.g((String) message.invoke(), "msg");
                            return null;
                        case 7:
                            {
                                q0_2 level = q0_2.INFO;
                                if (n_2.a.compareTo(level) <= 0) {
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        case 8:
                            {
                                q0_2 level = q0_2.DEBUG;
                                if (n_2.a.compareTo(level) <= 0) {
                                    debugTag = "[Purchases] - " + level.name();
                                    debugMsg = (String) message.invoke();
                                    break;
                                }
                                return null;
                            }
                        case 9:
                            {
                                q0_2 level = q0_2.DEBUG;
                                if (n_2.a.compareTo(level) <= 0) {
                                    debugTag = "[Purchases] - " + level.name();
                                    debugMsg = (String) message.invoke();
                                    break;
                                }
                                return null;
                            }
                        case 10:
                            {
                                q0_2 level = q0_2.WARN;
                                if (n_2.a.compareTo(level) <= 0) {
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        case 11:
                            {
                                q0_2 level = q0_2.WARN;
                                if (n_2.a.compareTo(level) <= 0) {
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        case 12:
                            k_2.g((String) message.invoke(), "msg");
                            return null;
                        case 13:
                            {
                                q0_2 level = q0_2.WARN;
                                if (n_2.a.compareTo(level) <= 0) {
                                    String tag = "[Purchases] - " + level.name();
                                    String msg = (String) message.invoke();
                                    k_2.g(tag, "tag");
                                    k_2.g(msg, "msg");
                                    return null;
                                }
                                return null;
                            }
                        case 14:
                            k_2.g((String) message.invoke(), "msg");
                            return null;
                        // A table value outside 1 to 14 lands here and returns null without
                        // building any message.
                        default:
                            return null;
                    }
                    // Reached only by a DEBUG case whose threshold test passed; the method still
                    // returns null afterwards.
                    k_2.g(debugTag, "tag");
                    k_2.g(debugMsg, "msg");
                    return null;
                }
                // Reached only when a() is false and the id differs from the literal.
                return id;
            }
        } catch (g_2 e) {
            // Each Exception handler uses GOOGLE_ERROR and attaches the caught exception to an m_2
            // with its own code: 9 for g_2, 10 for timeout, 11 for I/O and 12 for null pointer.
            // The switch that follows is the same in all four.
            b0_2 intent = b0_2.GOOGLE_ERROR;
            m_2 message = new m_2(intent, 9, e);
            // Unlike the WARNING path, every case here breaks instead of returning, so control
            // leaves the catch block and reaches the final return null.
            switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                case 1:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            // In the handlers the tag comes from LogFormat.format, given the level
                            // and a builder that already holds the prefix, rather than from string
                            // concatenation.
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 2:
                    // As in the WARNING path, these cases skip the threshold test and pass only
                    // the message text to k_2.g.
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 3:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 4:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 5:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 6:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 7:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 8:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 9:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 10:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 11:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 12:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 13:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 14:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                default:
                    break;
            }
        } catch (TimeoutException e) {
            b0_2 intent = b0_2.GOOGLE_ERROR;
            // Same routing as the g_2 handler, with code 10 and the TimeoutException attached.
            m_2 message = new m_2(intent, 10, e);
            switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                case 1:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 2:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 3:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 4:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 5:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 6:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 7:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 8:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 9:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 10:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 11:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 12:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 13:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 14:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            b0_2 intent = b0_2.GOOGLE_ERROR;
            // Same routing again, with code 11 and the IOException attached.
            m_2 message = new m_2(intent, 11, e);
            switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                case 1:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 2:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 3:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 4:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 5:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 6:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 7:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 8:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 9:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 10:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 11:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 12:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 13:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 14:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            b0_2 intent = b0_2.GOOGLE_ERROR;
            // A null result from b_2.a also lands here, because reading info.a on null throws
            // NullPointerException.
            m_2 message = new m_2(intent, 12, e);
            switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                case 1:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 2:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 3:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 4:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 5:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 6:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 7:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 8:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 9:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 10:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 11:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 12:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 13:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 14:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                default:
                    break;
            }
        } catch (NoSuchMethodError e) {
            // NoSuchMethodError is an Error, not an Exception, so it needs its own handler; its
            // message is a v2_2 with code 23 and does not carry the error object.
            b0_2 intent = b0_2.GOOGLE_ERROR;
            v2_2 message = new v2_2(intent, 23);
            switch (yg.d0_2.$SwitchMap$yg$b0_2[intent.ordinal()]) {
                case 1:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 2:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 3:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 4:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 5:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 6:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 7:
                    {
                        q0_2 level = q0_2.INFO;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 8:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 9:
                    {
                        q0_2 level = q0_2.DEBUG;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 10:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 11:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 12:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                case 13:
                    {
                        q0_2 level = q0_2.WARN;
                        if (n_2.a.compareTo(level) <= 0) {
                            String tag = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String msg = (String) message.invoke();
                            k_2.g(tag, "tag");
                            k_2.g(msg, "msg");
                        }
                        break;
                    }
                case 14:
                    k_2.g((String) message.invoke(), "msg");
                    break;
                default:
                    break;
            }
        }
        // Shared exit for the flagged result and for every handled failure.
        return null;
    }

    /**
     * Does nothing with target; d is where a target is acted on.
     */
    @Override
    public void a(df.g_2 target) {
    }

    /**
     * Requires delegate to be a c_2. The instance, the context and the callback are bundled into a
     * ConsentCompletion and handed to c_2.k together with the delegate, so the callback is reached
     * through that object and is not called here.
     */
    @Override
    public void initialize(Application applicationContext, SwitchLambda callback) {
        k_2.g(applicationContext, "applicationContext");
        c_2.k(((c_2) this.delegate), new ConsentCompletion(this, applicationContext, callback));
    }

    @Override
    public void c(Object result) {
        // java.lang.Void cannot be instantiated, so this cast succeeds only for null; any other
        // object throws ClassCastException before the delegate is touched.
        Void unused = (Void) result;
        ((we.c_2) this.delegate).a.a.p();
    }

    /**
     * Only target and currentData are passed on; state and previousData are ignored. The work is
     * wrapped in a ye.g_2 that holds this instance and is handed to the h_2 delegate's i method,
     * so when it runs depends on that dispatcher.
     */
    @Override
    public void d(df.g_2 target, s_2 state, y_2 previousData, y_2 currentData) {
        h_2 dispatcher = (h_2) this.delegate;
        dispatcher.i(new ye.g_2(this, target, currentData));
    }

    /**
     * Removes one value for key and reports whether anything was removed. For a container entry
     * the value is removed through j, and the key is dropped once g() reports true after a
     * successful removal. For a single entry the key is removed only if the stored value equals
     * value. Example: with k holding container [A, B], g(k, A) returns true and keeps k.
     */
    public boolean g(Object key, Object value) {
        x_2 map = (x_2) this.delegate;
        Object element = map.e(key);
        // A null lookup result returns false and changes nothing.
        if (element == null) {
            return false;
        }
        if (element instanceof a0_2) {
            a0_2 list = (a0_2) element;
            boolean removed = list.j(value);
            // The key is dropped only after a successful removal, so a failed j call never removes
            // an entry, even if the container already reports true.
            if (removed && list.g()) {
                map.g(key);
            }
            return removed;
        }
        // Single values are compared with equals here, while h compares with ==, so the two
        // removal paths can disagree on objects that are equal but distinct.
        if (element.equals(value)) {
            map.g(key);
            return true;
        }
        return false;
    }

    /**
     * Removes value under every key. Scans all slots of the x_2 store group by group, strips value
     * from each container entry, and deletes any entry whose container then reports true through
     * g() or whose single value is the very same reference as value.
     */
    public void h(Object value) {
        x_2 map = (x_2) this.delegate;
        long[] metadata = map.a;
        // lastGroup is the index of the last group scanned; a metadata length below 2 makes it
        // negative, and the method returns without scanning.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                // group is a local copy, so the shifts below do not change metadata.
                long group = metadata[groupIndex];
                // Each long holds eight control bytes; skip groups with no occupied slot.
                if ((((~group) << 7) & group & -9187201950435737472L) != -9187201950435737472L) {
                    // slotCount is 8 for each group before the last and 7 for the last one. When
                    // groupIndex is below lastGroup the difference is negative, its complement is
                    // non-negative, and the shift gives 0; when they are equal, the complement of
                    // 0 is -1 and the shift gives 1. Example: length 3 gives lastGroup 1, so group
                    // 0 reads 8 slots and group 1 reads 7.
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; ++slot) {
                        // Only slots whose low byte is below 128 are read as holding an entry;
                        // shifting group right by 8 after each slot brings the next slot's byte
                        // into the low position.
                        if ((group & 255) < 128) {
                            // Each group covers eight consecutive slots, so slot s of group g has
                            // index g*8 + s; for example, group 2, slot 3 gives 19.
                            int index = (groupIndex << 3) + slot;
                            Object key = map.b[index];
                            // Keys and values sit in the parallel arrays b and c at the same
                            // index.
                            Object current = map.c[index];
                            boolean match;
                            if (current instanceof a0_2) {
                                a0_2 list = (a0_2) current;
                                // The result of j is ignored; the entry is dropped whenever g()
                                // reports true afterwards, even if value was not in the container.
                                list.j(value);
                                match = list.g();
                            } else {
                                match = current == value;
                            }
                            if (match) {
                                // Removal goes by slot index, not by key, so no lookup is repeated
                                // during the scan.
                                map.h(index);
                            }
                        }
                        group >>= 8;
                    }
                    // Fewer than 8 slots means the last group was just scanned, so the scan ends
                    // here.
                    if (slotCount != 8) {
                        return;
                    }
                }
                // Groups that fail the occupancy test skip straight to here; the loop stops after
                // the last group.
                if (groupIndex == lastGroup) {
                    return;
                }
                groupIndex++;
            }
        }
    }

    /**
     * Adds value under key without losing earlier values. A new key stores value directly, a
     * second distinct value turns the entry into an a0_2 container holding both, and later values
     * go into that container. Example: e(k, A) stores A, e(k, B) stores a container with A and B,
     * and e(k, C) adds C to it.
     */
    public void e(Object key, Object value) {
        x_2 map = (x_2) this.delegate;
        // d returns the slot of an existing key, or a negative number whose complement is the free
        // slot for a new key.
        int hash = map.d(key);
        int absent = hash < 0 ? 1 : 0;
        // For an absent key nothing is read from c, because the negative result is not a valid
        // index until it is complemented.
        Object existing = absent != 0 ? null : map.c[hash];
        if (existing != null) {
            if (existing instanceof a0_2) {
                ((a0_2) existing).a(value);
                // The container is updated in place and written back to the same slot, so anyone
                // holding the container sees the added value.
                value = existing;
            } else {
                // Identity, not equals, decides duplication: e(k, A) twice keeps A single, but an
                // equal, distinct object still creates a container.
                if (existing != value) {
                    a0_2 element = new a0_2();
                    element.a(existing);
                    element.a(value);
                    value = element;
                } else {
                    value = existing;
                }
            }
        }
        // Only a new key writes the key array; an existing key keeps its stored key, and only its
        // value slot is replaced.
        if (absent != 0) {
            // A negative result encodes the free slot as its complement.
            hash = ~hash;
            map.b[hash] = key;
            map.c[hash] = value;
            return;
        }
        // For an existing key this writes back either the original single value, the new
        // container, or the updated container.
        map.c[hash] = value;
    }

    /**
     * Stores delegate as given, without checking its type. The caller must pass the type expected
     * by the methods it will use, such as c_2 for initialize, we.c_2 for c, h_2 for d or x_2 for
     * e, g and h.
     */
    public ValueStore(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds an ic.e_2 delegate: field a gets k0_2.a, and field b gets the density's a() times a
     * constant product.
     */
    public ValueStore(e3.b_2 density) {
        float initial = k0_2.a;
        ic.e_2 spline = new ic.e_2(0);
        spline.a = initial;
        float scale = density.a();
        float ignored = f0_2.a;
        // 386.0878 is earth's gravity in inches per second squared.
        spline.b = scale * 386.0878F * 160.0F * 0.84F;
        // No method in this class casts delegate to ic.e_2, so the spline is reachable only
        // through the public field.
        this.delegate = spline;
    }
}
