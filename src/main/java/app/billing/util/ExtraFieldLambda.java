/*
 * Holds up to four captured values and a case number, and runs one of twelve bodies when k is
 * called with two arguments. Case 0 parses one extra-field entry of a zip header: it reads a flags
 * byte and up to three time values from the captured b0_2 channel into three w_2 holders. Cases 1
 * to 10 take a p_2 composer and an int of change flags and emit UI content. Case 8 renders
 * purchase detail rows, and case 10 renders a keyed child whose alpha follows a t1_2 transition.
 * Any other case number updates a zh.b_2 identity manager for a new app user ID and then forwards
 * the result to a captured b1_2 callback. What each captured value means depends only on caseId,
 * so the constructor argument order must match the chosen case.
 */
package app.billing.util;

import app.state.a2_2;
import app.state.f0_2;
import app.state.n1_2;
import app.state.t1_2;
import app.state.x1_2;
import app.state.y1_2;
import app.state.z1_2;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.fragment.app.d0_2;
import androidx.lifecycle.e0_2;

import bn.b0_2;

import ck.k_2;

import app.animation.b1_2;
import app.animation.y_2;

import app.compose.q_2;
import app.compose.t0_2;

import g2.j0_2;

import gi.u2_2;
import gi.y2_2;

import gj.u_2;

import i2.j_2;

import j1.m_2;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jl.l;
import jl.w_2;

import app.model.f1_2;
import app.model.q0_2;
import app.model.s_2;

import sh.h0_2;
import sh.l0_2;

import app.paywall2.v_2;

import app.compose.image.n_2;

import x0.e1_2;
import x0.p_2;

// Two-argument lambda whose body is selected by caseId.
public final class ExtraFieldLambda extends l implements il.e_2 {
    /**
     * Selects the body in k: 0 to 10 pick a numbered case, and any other value picks the
     * identity-switch body.
     */
    public final int caseId;
    /**
     * Captured values are cast inside k to whatever type the selected case expects, so a mismatch
     * surfaces as a ClassCastException only when k runs, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ExtraFieldLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int caseId) {
        // Passes 2 to the l superclass, the same as the number of parameters k takes.
        super(2);
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    // The first int only tells this overload apart; the second selects the body.
    public ExtraFieldLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int ignored, int caseId) {
        super(2);
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Both arguments arrive as Object and are cast per case. In cases 1 to 10, obj is the p_2
     * composer and obj2 a Number whose low two bits feed the skip test; in case 0 they are the
     * header ID and data size; in the default case they are the customer info and a Boolean.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0: {
                int op = ((Number) obj).intValue();
                long dataSize = ((Number) obj2).longValue();
                // Any header ID other than 21589 returns at once without reading anything from the
                // channel.
                b0_2 channel = (b0_2) this.firstArg;
                // Extended timestamp extra field (0x5455)
                if (op == 21589) {
                    // A block of length 0 cannot hold even the flags byte, so it is rejected by
                    // the throw at the end of this branch before any byte is read.
                    if (dataSize >= 1) {
                        int flags = channel.readByte();
                        // Bit 0 marks a modification time, bit 1 an access time and bit 2 a
                        // creation time; higher bits are ignored.
                        boolean headerMTime = (flags & 1) == 1;
                        boolean headerATime = (flags & 2) == 2;
                        boolean headerCTime = (flags & 4) == 4;
                        // Each flagged time takes four bytes after the one flags byte. For flags 3
                        // (bits 0 and 1 set), required is 1 + 4 + 4 = 9, so a dataSize of 5 is
                        // rejected while 9 or more is accepted.
                        long required = 1 + (headerMTime ? 4 : 0) + (headerATime ? 4 : 0) + (headerCTime ? 4 : 0);
                        if (dataSize >= required) {
                            // Times are read in the fixed order modification, access, creation,
                            // and each is multiplied by 1000 in long arithmetic, so a stored 60
                            // becomes 60000; holders for unflagged times keep their previous
                            // value.
                            if (headerMTime) {
                                ((w_2) this.secondArg).a = channel.k() * 1000L;
                            }
                            if (headerATime) {
                                ((w_2) this.thirdArg).a = channel.k() * 1000L;
                            }
                            if (headerCTime) {
                                ((w_2) this.fourthArg).a = channel.k() * 1000L;
                                return vk.b0_2.a;
                            }
                            return vk.b0_2.a;
                        }
                        // Reached when the flags promise more bytes than dataSize holds; only the
                        // flags byte has been consumed at this point.
                        throw sneakyThrow(new IOException("bad zip: extended timestamp extra too short"));
                    }
                    // Reached when dataSize is 0 or negative, before the flags byte is read.
                    throw sneakyThrow(new IOException("bad zip: extended timestamp extra too short"));
                }
                return vk.b0_2.a;
            }
            case 1: {
                p_2 composer = (p_2) obj;
                // When the low two bits of the change flags equal 2 and composer.z() returns true,
                // only composer.N() runs and the content call is skipped; the same test guards
                // cases 2, 4, 6, 8 and 10.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    ((f1.a_2) this.firstArg).i(
                            (j1.p_2) this.secondArg,
                            ((j1.p_2) this.thirdArg).j((j1.p_2) this.fourthArg),
                            composer,
                            384);
                }
                return vk.b0_2.a;
            }
            case 2: {
                p_2 composer = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    gj.b0_2 style = (gj.b0_2) this.firstArg;
                    // Builds a u2_2 from an empty y2_2 and the b field of the style's d field,
                    // then a t0_2 with all four values 0. Both are fed to gj.b0_2.e with the mask
                    // 16776535 to derive the first argument of aj.b_2.F.
                    u2_2 styleValue = new u2_2(new y2_2(null, null), style.d.b);
                    float zero = 0;
                    t0_2 padding = new t0_2(zero, zero, zero, zero);
                    aj.b_2.F(gj.b0_2.e(style, styleValue, padding, null, false, 16776535), (wj.g_2) this.secondArg,
                            (il.e_2) this.thirdArg, null, null, false, null, null, (k_2) this.fourthArg, composer, 0, 504);
                }
                return vk.b0_2.a;
            }
            case 3: {
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                // Runs unconditionally: the change-flag value is converted but not tested, and
                // x0.e_2.W(1) is passed as the flags argument. Cases 5, 7 and 9 follow the same
                // shape with their own callee.
                android.support.v4.media.session.a_2.i((il.a_2) this.firstArg, (j1.p_2) this.secondArg, (i0.b0_2) this.thirdArg,
                        (il.e_2) this.fourthArg, composer, x0.e_2.W(1));
                return vk.b0_2.a;
            }
            case 4: {
                p_2 composer = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // The modifier is built from m_2.a with the factor 1.0F and passed fourth,
                    // with 3072 as the flags argument.
                    j1.p_2 fillModifier = androidx.compose.foundation.layout.d_2.b(m_2.a, 1.0F);
                    aj.b_2.j((u_2) this.firstArg, (wj.g_2) this.secondArg, (il.e_2) this.thirdArg, fillModifier,
                            (k_2) this.fourthArg, composer, 3072, 0);
                }
                return vk.b0_2.a;
            }
            case 5: {
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                aj.d_2.g((wj.g_2) this.firstArg, (il.e_2) this.secondArg, (j1.p_2) this.thirdArg, (k_2) this.fourthArg,
                        composer, x0.e_2.W(1));
                return vk.b0_2.a;
            }
            case 6: {
                p_2 composer = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    wj.g_2 state = (wj.g_2) this.firstArg;
                    j1.p_2 modifier = p2.l.b(androidx.compose.foundation.layout.d_2.c, false, si.c_2.c);
                    il.e_2 firstSlot = (il.e_2) this.secondArg;
                    // Only whether each slot lambda is null reaches aj.d_2.h, as two booleans. The
                    // slots themselves, possibly null, travel inside the b1_2 (case 19) that
                    // f1.f_2.b wraps under key 1280656761.
                    boolean hasFirstSlot = firstSlot != null;
                    il.e_2 secondSlot = (il.e_2) this.thirdArg;
                    aj.d_2.h(state, modifier, hasFirstSlot, secondSlot != null,
                            f1.f_2.b(1280656761, new b1_2((f1.a_2) this.fourthArg, firstSlot, secondSlot, 19), composer),
                            composer, 24576, 0);
                }
                return vk.b0_2.a;
            }
            case 7: {
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                // Receives a List, an il.c_2, a String and a j1.p_2 in constructor order, with no
                // null checks of its own.
                n_2.a((List) this.firstArg, (il.c_2) this.secondArg, (String) this.thirdArg, (j1.p_2) this.fourthArg,
                        composer, x0.e_2.W(1));
                return vk.b0_2.a;
            }
            case 8: {
                p_2 composer = (p_2) obj;
                // The captured values are unpacked before the skip test so every branch below
                // reads local names.
                int changedFlags = ((Number) obj2).intValue();
                Locale locale = (Locale) this.fourthArg;
                gk.b_2 dateFormatter = (gk.b_2) this.thirdArg;
                qj.p_2 purchaseInfo = (qj.p_2) this.firstArg;
                l0_2 localization = (l0_2) this.secondArg;
                if ((changedFlags & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Each optional row is bracketed by a composer.T(key) and composer.q(false)
                    // pair that runs whether or not the row is emitted, so the T and q calls stay
                    // balanced on every path.
                    String productName = purchaseInfo.a;
                    composer.T(1381999144);
                    if (productName != null) {
                        vj.u_2.e(localization.a(h0_2.PRODUCT_NAME), productName, composer, 0);
                    }
                    composer.q(false);
                    ib.f_2 price = purchaseInfo.b;
                    String priceText;
                    // An m_2 price shows its own d text, a value equal to qj.l.d shows the
                    // localized FREE label, and one equal to qj.l.i shows "-". Anything else
                    // throws d0_2(19) after the product name row has already been emitted.
                    if (price instanceof qj.m_2) {
                        priceText = ((qj.m_2) price).d;
                    } else if (jl.k_2.b(price, qj.l.d)) {
                        priceText = localization.a(h0_2.FREE);
                    } else {
                        if (!jl.k_2.b(price, qj.l.i)) {
                            throw new d0_2(19);
                        }
                        priceText = "-";
                    }
                    vj.u_2.e(localization.a(h0_2.PAID_PRICE), priceText, composer, 0);
                    // Status shows INACTIVE when h is true and ACTIVE otherwise; this row and the
                    // price row are emitted whenever the body runs.
                    String statusText = purchaseInfo.h ? localization.a(h0_2.INACTIVE) : localization.a(h0_2.ACTIVE);
                    vj.u_2.e(localization.a(h0_2.STATUS), statusText, composer, 0);
                    hd.c_2 renewal = purchaseInfo.c;
                    // An h_2 renewal adds an EXPIRES row and an i_2 a NEXT_RENEWAL row, each using
                    // its own c text. A null renewal and any other type emit no row, but each
                    // still opens and closes a group under its own key.
                    if (renewal instanceof qj.h_2) {
                        composer.T(1382032022);
                        vj.u_2.e(localization.a(h0_2.EXPIRES), ((qj.h_2) renewal).c, composer, 0);
                        composer.q(false);
                    } else if (renewal instanceof qj.i_2) {
                        composer.T(1382038811);
                        vj.u_2.e(localization.a(h0_2.NEXT_RENEWAL), ((qj.i_2) renewal).c, composer, 0);
                        composer.q(false);
                    } else if (renewal == null) {
                        composer.T(1382044761);
                        composer.q(false);
                    } else {
                        composer.T(-106267635);
                        composer.q(false);
                    }
                    Date unsubscribedAt = purchaseInfo.n;
                    composer.T(1382047020);
                    if (unsubscribedAt != null) {
                        String label = localization.a(h0_2.UNSUBSCRIBED_AT);
                        // locale is passed to jl.k_2.f only when the matching date is present, so
                        // that check never runs when all dates are null.
                        jl.k_2.f(locale, "locale");
                        vj.u_2.e(label, dateFormatter.a(unsubscribedAt, locale), composer, 0);
                    }
                    composer.q(false);
                    Date billingIssueAt = purchaseInfo.o;
                    composer.T(1382055446);
                    if (billingIssueAt != null) {
                        String label = localization.a(h0_2.BILLING_ISSUE_DETECTED_AT);
                        jl.k_2.f(locale, "locale");
                        vj.u_2.e(label, dateFormatter.a(billingIssueAt, locale), composer, 0);
                    }
                    composer.q(false);
                    Date gracePeriodExpiresAt = purchaseInfo.p;
                    composer.T(1382064148);
                    if (gracePeriodExpiresAt != null) {
                        String label = localization.a(h0_2.GRACE_PERIOD_EXPIRES_AT);
                        jl.k_2.f(locale, "locale");
                        vj.u_2.e(label, dateFormatter.a(gracePeriodExpiresAt, locale), composer, 0);
                    }
                    composer.q(false);
                    f1_2 periodType = purchaseInfo.q;
                    // periodType is passed to jl.k_2.g before the branch. NORMAL and PREPAID give
                    // no label, TRIAL and INTRO give their localized labels, and any other value
                    // throws d0_2(19).
                    jl.k_2.g(periodType, "periodType");
                    String periodLabel;
                    if (periodType == f1_2.NORMAL) {
                        periodLabel = null;
                    } else if (periodType == f1_2.TRIAL) {
                        periodLabel = localization.a(h0_2.TRIAL_PERIOD);
                    } else if (periodType == f1_2.INTRO) {
                        periodLabel = localization.a(h0_2.INTRODUCTORY_PRICE);
                    } else {
                        if (periodType != f1_2.PREPAID) {
                            throw new d0_2(19);
                        }
                        periodLabel = null;
                    }
                    composer.T(1382073392);
                    // The PERIOD_TYPE row appears only for TRIAL or INTRO, pairing the localized
                    // PERIOD_TYPE heading with the label chosen above.
                    if (periodLabel != null) {
                        vj.u_2.e(localization.a(h0_2.PERIOD_TYPE), periodLabel, composer, 0);
                    }
                    composer.q(false);
                    Date refundedAt = purchaseInfo.r;
                    composer.T(1382081512);
                    if (refundedAt != null) {
                        String label = localization.a(h0_2.REFUNDED_AT);
                        jl.k_2.f(locale, "locale");
                        vj.u_2.e(label, dateFormatter.a(refundedAt, locale), composer, 0);
                    }
                    composer.q(false);
                    // The latest purchase date row is emitted directly, without a surrounding T
                    // and q pair.
                    Date latestPurchaseDate = purchaseInfo.l_2;
                    if (latestPurchaseDate != null) {
                        String label = localization.a(h0_2.HISTORY_LATEST_PURCHASE_DATE);
                        jl.k_2.f(locale, "locale");
                        vj.u_2.e(label, dateFormatter.a(latestPurchaseDate, locale), composer, 0);
                    }
                }
                return vk.b0_2.a;
            }
            case 9: {
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                cb.d_2.a((sh.g_2) this.firstArg, (l0_2) this.secondArg, (j1.p_2) this.thirdArg, (v_2) this.fourthArg,
                        composer, x0.e_2.W(1));
                return vk.b0_2.a;
            }
            case 10: {
                p_2 composer = (p_2) obj;
                int changedFlags = ((Number) obj2).intValue();
                // key is the state this child stands for: it is compared with the transition's
                // current and target states, and it is also passed to the content lambda.
                Object key = this.thirdArg;
                // This boxed 0 is reused as the flags argument for both the spec factory call and
                // the content call.
                Integer noChanges = 0;
                if ((changedFlags & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    t1_2 transition = (t1_2) this.firstArg;
                    y_2 specFactory = new y_2(12, (y1_2) this.secondArg);
                    z1_2 floatConverter = a2_2.a;
                    Object currentState = transition.c();
                    composer.T(-438678252);
                    // Each alpha is 1 when the compared state equals key and 0 otherwise. With key
                    // "A", current state "A" and target "B", the values are 1.0 and 0.0.
                    float initialAlpha = jl.k_2.b(currentState, key) ? 1.0F : 0.0F;
                    composer.q(false);
                    Float initialValue = initialAlpha;
                    Object targetState = transition.d.getValue();
                    composer.T(-438678252);
                    float targetAlpha = jl.k_2.b(targetState, key) ? 1.0F : 0.0F;
                    composer.q(false);
                    // Receives the transition, the initial and target floats, the f0_2 spec that
                    // specFactory produces for transition.f(), and the converter a2_2.a, and
                    // returns the n1_2 that the layer block reads.
                    n1_2 alpha = x1_2.b(transition, initialValue, targetAlpha,
                            (f0_2) specFactory.a(transition.f(), composer, noChanges), floatConverter, composer, 0);
                    m_2 baseModifier = m_2.a;
                    // The layer block is kept in the composer's slot: it is rebuilt and stored
                    // with d0 only when composer.f(alpha) returns true or the slot still holds the
                    // x0.m_2.a marker, so repeated runs reuse one nj.h_2.
                    boolean changed = composer.f(alpha);
                    Object layerBlock = composer.I();
                    if (changed || layerBlock == x0.m_2.a) {
                        layerBlock = new nj.h_2(alpha, 2);
                        composer.d0(layerBlock);
                    }
                    j1.p_2 layerModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, (il.c_2) layerBlock);
                    f1.a_2 content = (f1.a_2) this.fourthArg;
                    j0_2 measurePolicy = q_2.e(j1.b_2.a, false);
                    // The hash and local map are captured before X is called, since both are
                    // written into the node below.
                    int compositeKeyHash = composer.P;
                    e1_2 localMap = composer.m();
                    j1.p_2 materialized = j1.a_2.c(layerModifier, composer);
                    j_2.K.getClass();
                    i2.n_2 nodeFactory = i2.i_2.b;
                    composer.X();
                    // When composer.O is true the node is created through nodeFactory; otherwise
                    // g0 is called instead.
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.g0();
                    }
                    x0.e_2.S(i2.i_2.f, measurePolicy, composer);
                    x0.e_2.S(i2.i_2.e, localMap, composer);
                    i2.h_2 setKeyHash = i2.i_2.i;
                    // The key hash is written when composer.O is true or when the stored slot
                    // value differs from compositeKeyHash, so an unchanged hash is not written
                    // again.
                    if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
                        x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    x0.e_2.S(i2.i_2.c, materialized, composer);
                    // The content runs after the measure policy, locals, hash and modifier are
                    // set, and q(true) follows it, pairing with the X call above.
                    content.a(key, composer, noChanges);
                    composer.q(true);
                }
                return vk.b0_2.a;
            }
            default: {
                // resultFlag is unboxed right away, so a null Boolean throws NullPointerException
                // before any identity state changes.
                s_2 customerInfo = (s_2) obj;
                Boolean resultFlag = (Boolean) obj2;
                boolean resultValue = resultFlag;
                jl.k_2.g(customerInfo, "customerInfo");
                zh.b_2 identityManager = (zh.b_2) this.firstArg;
                String currentAppUserID = (String) this.thirdArg;
                String newAppUserID = (String) this.fourthArg;
                // Every identity update below runs while holding the identityManager monitor, so
                // it cannot interleave with other code that synchronizes on the same object.
                synchronized (identityManager) {
                    yg.b0_2 logSource = yg.b0_2.USER;
                    // messageProvider is invoked only inside a branch: unconditionally in the
                    // branches without a level, and in leveled branches only when yg.n_2.a
                    // compares at most equal to that branch's level.
                    dh.e1_2 messageProvider = new dh.e1_2(logSource, newAppUserID, resultValue, 6);
                    // logSource is fixed to USER, so the branch taken is whichever one the switch
                    // map assigns to USER's ordinal.
                    switch (yg.d0_2.$SwitchMap$yg$b0_2[logSource.ordinal()]) {
                        case 1: {
                            q0_2 level = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 2:
                            jl.k_2.g((String) messageProvider.invoke(), "msg");
                            break;
                        case 3: {
                            q0_2 level = q0_2.WARN;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 4: {
                            q0_2 level = q0_2.INFO;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 5: {
                            q0_2 level = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 6:
                            jl.k_2.g((String) messageProvider.invoke(), "msg");
                            break;
                        case 7: {
                            q0_2 level = q0_2.INFO;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 8: {
                            q0_2 level = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 9: {
                            q0_2 level = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 10: {
                            q0_2 level = q0_2.WARN;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 11: {
                            q0_2 level = q0_2.WARN;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 12:
                            jl.k_2.g((String) messageProvider.invoke(), "msg");
                            break;
                        case 13: {
                            q0_2 level = q0_2.WARN;
                            if (yg.n_2.a.compareTo(level) <= 0) {
                                String tag = "[Purchases] - " + level.name();
                                String msg = (String) messageProvider.invoke();
                                jl.k_2.g(tag, "tag");
                                jl.k_2.g(msg, "msg");
                            }
                            break;
                        }
                        case 14:
                            jl.k_2.g((String) messageProvider.invoke(), "msg");
                            break;
                        default:
                            break;
                    }
                    // The calls run in a fixed order. b.d and c.c receive the current ID around
                    // zh.b_2.a with the new one, the new ID is then written to preferences, and
                    // only after that is customerInfo stored under the new ID through b.c.
                    identityManager.b.d(currentAppUserID);
                    zh.b_2.a(identityManager, newAppUserID);
                    identityManager.c.c(currentAppUserID);
                    ah.k_2 cache = identityManager.b;
                    // The preferences edit takes a second lock on the cache object, nested inside
                    // the manager lock, so this path takes the manager monitor before the cache
                    // monitor. apply is called on the editor that cache.b returns for
                    // newAppUserID.
                    synchronized (cache) {
                        SharedPreferences.Editor editor = ((SharedPreferences) cache.a).edit();
                        jl.k_2.f(editor, "preferences.edit()");
                        cache.b(editor, newAppUserID).apply();
                    }
                    identityManager.b.c(newAppUserID, customerInfo);
                    zh.b_2.b(identityManager, currentAppUserID, newAppUserID);
                    // The handler post happens only when the IDs differ and zh.b_2.l.c returns
                    // false for the current ID; equals is called on currentAppUserID, so a null
                    // current ID throws here.
                    if (!currentAppUserID.equals(newAppUserID) && !zh.b_2.l.c(currentAppUserID)) {
                        ci.l handlerOwner = identityManager.j;
                        ((Handler) handlerOwner.c.getValue()).post(new e0_2(2, handlerOwner));
                    }
                    identityManager.h.i();
                }
                ((b1_2) this.secondArg).k(customerInfo, resultFlag);
                return vk.b0_2.a;
            }
        }
    }

    // Rethrows a checked exception from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception propagates unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so their
        // branches end in a throw statement.
        throw (T) thrown;
    }
}
