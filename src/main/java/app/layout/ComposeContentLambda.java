/*
 * Renders two parts of a layout, picked by mode, which only the constructor sets. Mode 0 converts
 * a component's background, border and shadow into drawable values and merges its corner shape
 * with the stack's corners. It then caches the resulting modifier in the composer and emits
 * g0.q_2.a with it. Mode 1 emits a clickable column that holds a title row, a subtitle built from
 * the expiration and price, and a localized store name. T calls are paired with q(false), and
 * nodes opened after X() are closed by q(true), so groups and nodes must stay balanced when
 * branches change.
 */
package app.layout;

import app.compose.a1_2;
import app.compose.x0_2;
import app.compose.z0_2;

import g2.r0_2;

import gi.m0_2;
import gi.n0_2;
import gi.p2_2;
import gi.q2_2;

import j2.h1_2;

import app.model.j3_2;

import t0.b3_2;
import t0.f3_2;
import t0.g3;

import x0.d2_2;
import x0.e1_2;

/**
 * Both modes share the fields with different meanings: receiver is the component or the click
 * action, config is the stack style or the purchase info, and extra is the measured stack or the
 * localization.
 */
public final class ComposeContentLambda extends jl.l implements il.e_2 {
    public final int mode;
    public final Object receiver;
    public final Object config;
    public final boolean showBadge;
    public final Object extra;

    /**
     * Mode 1; when showBadge is set, the trailing icon is dropped and vj.b0_2.a is always drawn.
     */
    public ComposeContentLambda(il.a_2 onClick, qj.p_2 purchaseInfo, sh.l0_2 localization, boolean showBadge) {
        super(2);
        this.mode = 1;
        this.receiver = onClick;
        this.config = purchaseInfo;
        this.extra = localization;
        this.showBadge = showBadge;
    }

    /**
     * Mode 0; measured is the stack's measured result, which is combined with the density to
     * convert corner sizes through aj.b_2.N.
     */
    public ComposeContentLambda(gj.b0_2 component, StackStyle style, boolean showBadge, r0_2 measured) {
        super(2);
        this.mode = 0;
        this.receiver = component;
        this.config = style;
        this.showBadge = showBadge;
        this.extra = measured;
    }

    @Override
    public final Object k(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    x0.p_2 composer = (x0.p_2) first;
                    int changed = ((Number) second).intValue();
                    StackStyle style = (StackStyle) this.config;
                    r0_2 measured = (r0_2) this.extra;
                    gj.b0_2 component = (gj.b0_2) this.receiver;
                    if ((changed & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        cj.i_2 backgroundSource = component.f;
                        q2_2 shapeSource = component.i;
                        // Each optional style source is converted inside its own T/q(false) group,
                        // so the group exists whether or not the source is null, and a null source
                        // leaves its converted value null.
                        composer.T(-711830906);
                        cj.f0_2 shadow = null;
                        cj.d_2 background = backgroundSource == null ? null : cj.y_2.d(backgroundSource, composer);
                        // Closing each group right after its lookup keeps the three groups as
                        // siblings rather than nested.
                        composer.q(false);
                        cj.k_2 borderSource = component.j;
                        composer.T(-711827778);
                        cj.j_2 border = borderSource == null ? null : cj.y_2.e(borderSource, composer);
                        composer.q(false);
                        cj.g0_2 shadowSource = component.k;
                        composer.T(-711824898);
                        if (shadowSource != null) {
                            shadow = cj.y_2.f(shadowSource, composer);
                        }
                        composer.q(false);
                        // Shape resolution: m0_2 corners are converted directly, gi.j0_2 corners
                        // are merged with the stack style's corners, and any other type throws
                        // d0_2(19).
                        n0_2 corners = shapeSource.a();
                        m0.f_2 shape;
                        if (corners instanceof m0_2) {
                            composer.T(-591527036);
                            // Each of the four corner sizes of the converted shape goes through
                            // aj.b_2.N with the measured stack and the current density read from
                            // h1_2.f.
                            m0.f_2 rounded = wk.x_2.z(shapeSource);
                            m0.a_2 topStartSize = rounded.a_3;
                            d2_2 densityLocal = h1_2.f;
                            m0.e_2 topStart = aj.b_2.N(topStartSize, measured, (e3.b_2) composer.k(densityLocal));
                            m0.e_2 topEnd = aj.b_2.N(rounded.b, measured, (e3.b_2) composer.k(densityLocal));
                            m0.e_2 bottomEnd = aj.b_2.N(rounded.c, measured, (e3.b_2) composer.k(densityLocal));
                            m0.e_2 bottomStart = aj.b_2.N(rounded.d, measured, (e3.b_2) composer.k(densityLocal));
                            shape = new m0.f_2(topStart, topEnd, bottomEnd, bottomStart);
                            composer.q(false);
                        } else {
                            if (!(corners instanceof gi.j0_2)) {
                                composer.T(-712373002);
                                composer.q(false);
                                // Unsupported corner type; the group is closed before throwing.
                                throw new androidx.fragment.app.d0_2(19);
                            }
                            composer.T(-590734831);
                            // Combine this component's corners with the stack's: this component supplies
                            // the first two corners when showBadge is set, the last two otherwise.
                            n0_2 stackCorners = style.b().a();
                            // When the stack also uses gi.j0_2, the two are merged into one
                            // gi.j0_2 and converted once through wk.x_2.z, with no extra group.
                            // For example, own corners (4,4,0,0) and stack corners (8,8,8,8) give
                            // (4,4,8,8) with showBadge set and (8,8,0,0) without.
                            boolean stackIsRectangle = stackCorners instanceof gi.j0_2;
                            boolean showBadge = this.showBadge;
                            if (stackIsRectangle) {
                                if (showBadge) {
                                    gi.j0_2 top = (gi.j0_2) corners;
                                    gi.j0_2 bottom = (gi.j0_2) stackCorners;
                                    gi.j0_2 combined = new gi.j0_2(top.a, top.b, bottom.c, bottom.d);
                                    shape = wk.x_2.z(new p2_2(combined));
                                } else {
                                    gi.j0_2 top = (gi.j0_2) stackCorners;
                                    gi.j0_2 bottom = (gi.j0_2) corners;
                                    gi.j0_2 combined = new gi.j0_2(top.a, top.b, bottom.c, bottom.d);
                                    shape = wk.x_2.z(new p2_2(combined));
                                }
                            } else {
                                // Mixed case: the stack's m0_2 corners are converted, and its two
                                // inherited corners go through aj.b_2.N, while this component's
                                // two gi.j0_2 values become fixed m0.b_2 sizes. Any other stack
                                // corner type throws d0_2(19).
                                if (!(stackCorners instanceof m0_2)) {
                                    throw new androidx.fragment.app.d0_2(19);
                                }
                                m0.f_2 stackShape = wk.x_2.z(style.b());
                                if (showBadge) {
                                    composer.T(-9880831);
                                    gi.j0_2 own = (gi.j0_2) corners;
                                    m0.b_2 topStart = new m0.b_2((float) own.a);
                                    m0.b_2 topEnd = new m0.b_2((float) own.b);
                                    d2_2 densityLocal = h1_2.f;
                                    m0.e_2 bottomEnd = aj.b_2.N(stackShape.c, measured, (e3.b_2) composer.k(densityLocal));
                                    m0.e_2 bottomStart = aj.b_2.N(stackShape.d, measured, (e3.b_2) composer.k(densityLocal));
                                    shape = new m0.f_2(topStart, topEnd, bottomEnd, bottomStart);
                                    composer.q(false);
                                } else {
                                    composer.T(-9041692);
                                    d2_2 densityLocal = h1_2.f;
                                    m0.e_2 topStart = aj.b_2.N(stackShape.a_3, measured, (e3.b_2) composer.k(densityLocal));
                                    m0.e_2 topEnd = aj.b_2.N(stackShape.b, measured, (e3.b_2) composer.k(densityLocal));
                                    gi.j0_2 own = (gi.j0_2) corners;
                                    m0.b_2 bottomEnd = new m0.b_2((float) own.d);
                                    m0.b_2 bottomStart = new m0.b_2((float) own.c);
                                    shape = new m0.f_2(topStart, topEnd, bottomEnd, bottomStart);
                                    composer.q(false);
                                }
                            }
                            composer.q(false);
                        }
                        composer.T(-711693467);
                        // Uses | rather than || so that all four composer.f calls run on every
                        // pass instead of stopping at the first true one.
                        boolean invalid = composer.f(component) | composer.f(background) | composer.f(border) | composer.f(shadow);
                        Object modifier = composer.I();
                        // The modifier is rebuilt and stored with d0 only when an input changed or
                        // the slot still holds the x0.m_2.a marker; otherwise the value read from
                        // I() is reused.
                        if (invalid || modifier == x0.m_2.a) {
                            // The chain order is: a_2.i with component.h on the empty modifier,
                            // then the background with n0_2(3, shape), then the shape with
                            // ShapeModifierLambda, then the border with n0_2(4, component).
                            modifier = ll.a_2.I(ll.a_2.I(ll.a_2.I(androidx.compose.foundation.layout.a_2.i(j1.m_2.a, component.h),
                                    background, new a0.n0_2(3, shape)), shape, ShapeModifierLambda.INSTANCE), border, new a0.n0_2(4, component));
                            composer.d0(modifier);
                        }
                        j1.p_2 backgroundModifier = (j1.p_2) modifier;
                        composer.q(false);
                        g0.q_2.a(androidx.compose.foundation.layout.d_2.c.j(backgroundModifier), composer, 0);
                    }
                    return vk.b0_2.a;
                }
            default:
                {
                    x0.p_2 composer = (x0.p_2) first;
                    int changed = ((Number) second).intValue();
                    il.a_2 onClick = (il.a_2) this.receiver;
                    if ((changed & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        // The click wrapper mj.m_2(1, onClick) is remembered in the composer and
                        // recreated only when onClick changes or the slot holds x0.m_2.a.
                        composer.T(672812244);
                        boolean actionChanged = composer.f(onClick);
                        Object remembered = composer.I();
                        if (actionChanged || remembered == x0.m_2.a) {
                            remembered = new mj.m_2(1, onClick);
                            composer.d0(remembered);
                        }
                        il.e_2 clickLambda = (il.e_2) remembered;
                        composer.q(false);
                        j1.m_2 emptyModifier = j1.m_2.a;
                        // onClick and its remembered wrapper are applied to the empty modifier
                        // through ll.a_2.I, and a_2.j then adds nj.b_2.d.
                        j1.p_2 columnModifier = androidx.compose.foundation.layout.a_2.j(ll.a_2.I(emptyModifier, onClick, clickLambda), nj.b_2.d);
                        qj.p_2 purchaseInfo = (qj.p_2) this.config;
                        sh.l0_2 localization = (sh.l0_2) this.extra;
                        // This node emission sequence repeats for the row and the badge row. It
                        // computes the measure policy and reads the key P, the locals and the
                        // materialized modifier, then calls X(). It creates a node from
                        // nodeFactory when composer.O is set and otherwise calls g0(). It then
                        // sets policy, locals, key and modifier in that order, writing the key
                        // only when composer.O is set or the stored value differs.
                        g0.x_2 columnPolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
                        int columnKey = composer.P;
                        e1_2 columnLocals = composer.m();
                        j1.p_2 columnMaterialized = j1.a_2.c(columnModifier, composer);
                        i2.j_2.K.getClass();
                        i2.n_2 nodeFactory = i2.i_2.b;
                        composer.X();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.g0();
                        }
                        i2.h_2 setPolicy = i2.i_2.f;
                        x0.e_2.S(setPolicy, columnPolicy, composer);
                        i2.h_2 setLocals = i2.i_2.e;
                        x0.e_2.S(setLocals, columnLocals, composer);
                        i2.h_2 setKey = i2.i_2.i;
                        if (composer.O || !jl.k_2.b(composer.I(), columnKey)) {
                            x0.c_2.o(columnKey, composer, columnKey, setKey);
                        }
                        i2.h_2 setModifier = i2.i_2.c;
                        x0.e_2.S(setModifier, columnMaterialized, composer);
                        g0.e_2 rowArrangement = g0.l.g;
                        j1.f_2 rowAlignment = j1.b_2.s;
                        j1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.b(emptyModifier,
                                1.0F), 0.0F, 0.0F, 0.0F, nj.b_2.e, 7);
                        z0_2 rowPolicy = x0_2.a(rowArrangement, rowAlignment, composer, 54);
                        int rowKey = composer.P;
                        e1_2 rowLocals = composer.m();
                        j1.p_2 rowMaterialized = j1.a_2.c(rowModifier, composer);
                        composer.X();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.g0();
                        }
                        x0.e_2.S(setPolicy, rowPolicy, composer);
                        x0.e_2.S(setLocals, rowLocals, composer);
                        if (composer.O || !jl.k_2.b(composer.I(), rowKey)) {
                            x0.c_2.o(rowKey, composer, rowKey, setKey);
                        }
                        x0.e_2.S(setModifier, rowMaterialized, composer);
                        // The title falls back in order from purchaseInfo.a to the product title
                        // from purchaseInfo.d to an empty string, so it is never null. For
                        // example, a null a with a product titled "Pro" shows "Pro", and with no
                        // product it shows "".
                        String title = purchaseInfo.a;
                        String subtitle = null;
                        if (title == null) {
                            bi.g0_2 product = purchaseInfo.d;
                            if (product != null) {
                                title = product.getTitle();
                            } else {
                                title = null;
                            }
                            if (title == null) {
                                title = "";
                            }
                        }
                        d2_2 typographyLocal = g3.a;
                        r2.i0_2 titleStyle = ((f3_2) composer.k(typographyLocal)).h;
                        d2_2 colorsLocal = t0.f0_2.a;
                        long contentColor = ((t0.d0_2) composer.k(colorsLocal)).q;
                        // The title takes typography style h and colour q from the composition
                        // locals, with a1_2.a(empty, 1.0F) as its modifier.
                        b3_2.b(title, a1_2.a(emptyModifier, 1.0F), contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                                composer, 0, 0, 65528);
                        // When neither purchaseInfo.f nor showBadge is set, a row spaced by
                        // nj.b_2.f draws vj.b0_2.a only if purchaseInfo.k is set and then adds an
                        // icon from ll.a_2.h0(). Otherwise vj.b0_2.a is drawn unconditionally and
                        // no icon appears.
                        if (!purchaseInfo.f && !this.showBadge) {
                            composer.T(-578963871);
                            z0_2 badgeRowPolicy = x0_2.a(g0.l.g(nj.b_2.f), j1.b_2.t, composer, 54);
                            int badgeRowKey = composer.P;
                            e1_2 badgeRowLocals = composer.m();
                            j1.p_2 badgeRowMaterialized = j1.a_2.c(emptyModifier, composer);
                            composer.X();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.g0();
                            }
                            x0.e_2.S(setPolicy, badgeRowPolicy, composer);
                            x0.e_2.S(setLocals, badgeRowLocals, composer);
                            if (composer.O || !jl.k_2.b(composer.I(), badgeRowKey)) {
                                x0.c_2.o(badgeRowKey, composer, badgeRowKey, setKey);
                            }
                            x0.e_2.S(setModifier, badgeRowMaterialized, composer);
                            composer.T(-1362156284);
                            if (purchaseInfo.k) {
                                vj.b0_2.a(purchaseInfo, localization, composer, 0);
                            }
                            composer.q(false);
                            t0.a1_2.b(ll.a_2.h0(), null, null, ((t0.d0_2) composer.k(colorsLocal)).q, composer, 48, 4);
                            // q(true) closes the badge row node, and the following q(false) closes
                            // the group opened before it.
                            composer.q(true);
                            composer.q(false);
                        } else {
                            composer.T(-1127028447);
                            vj.b0_2.a(purchaseInfo, localization, composer, 0);
                            composer.q(false);
                        }
                        // Closes the title row node.
                        composer.q(true);
                        qj.l noPrice = qj.l.i;
                        qj.l freePrice = qj.l.d;
                        hd.c_2 expiration = purchaseInfo.c;
                        ib.f_2 price = purchaseInfo.b;
                        // Subtitle rules: a qj.h_2 expiration picks the expired-on text when h is
                        // set and the expires-on text otherwise. A qj.i_2 expiration picks
                        // renews-on for a free or absent price and a last-charge line plus a
                        // next-billing line otherwise. No expiration shows the price text, the
                        // FREE text or nothing. Other expiration types, and other price types in
                        // the last two cases, throw d0_2(19).
                        if (expiration instanceof qj.h_2) {
                            String date = ((qj.h_2) expiration).c;
                            jl.k_2.g(localization, "localization");
                            // Each template comes from localization.a and is passed to sl.u_2.D0
                            // together with the "{{ date }}" token and the date.
                            subtitle = purchaseInfo.h ? sl.u_2.D0(localization.a(sh.h0_2.PURCHASE_INFO_EXPIRED_ON_DATE), "{{ date }}", date)
                                    : sl.u_2.D0(localization.a(sh.h0_2.PURCHASE_INFO_EXPIRES_ON_DATE), "{{ date }}", date);
                        } else if (expiration instanceof qj.i_2) {
                            String date = ((qj.i_2) expiration).c;
                            jl.k_2.g(localization, "localization");
                            if (jl.k_2.b(price, freePrice) || jl.k_2.b(price, noPrice)) {
                                subtitle = sl.u_2.D0(localization.a(sh.h0_2.RENEWS_ON_DATE), "{{ date }}", date);
                            } else {
                                if (!(price instanceof qj.m_2)) {
                                    throw new androidx.fragment.app.d0_2(19);
                                }
                                // For example, a qj.m_2 price with text d produces two lines
                                // joined by "\n": the last-charge template run through sl.u_2.D0
                                // with "{{ price }}" and d, then the next-billing template with
                                // the date.
                                subtitle = sl.u_2.D0(localization.a(sh.h0_2.LAST_CHARGE_WAS), "{{ price }}", ((qj.m_2) price).d) + "\n"
                                        + sl.u_2.D0(localization.a(sh.h0_2.NEXT_BILLING_DATE_ON), "{{ date }}", date);
                            }
                        } else {
                            if (expiration != null) {
                                throw new androidx.fragment.app.d0_2(19);
                            }
                            // With no expiration, noPrice matches none of these branches and
                            // leaves subtitle null, so no subtitle line is drawn.
                            if (price instanceof qj.m_2) {
                                subtitle = ((qj.m_2) price).d;
                            } else if (jl.k_2.b(price, freePrice)) {
                                subtitle = localization.a(sh.h0_2.FREE);
                            } else if (!jl.k_2.b(price, noPrice)) {
                                throw new androidx.fragment.app.d0_2(19);
                            }
                        }
                        composer.T(-1189903813);
                        if (subtitle != null) {
                            r2.i0_2 subtitleStyle = ((f3_2) composer.k(typographyLocal)).k;
                            // The subtitle uses style k and colour q passed through q1.w_2.b with
                            // 0.7F; the store name below uses the same styling.
                            b3_2.b(subtitle, null, q1.w_2.b(((t0.d0_2) composer.k(colorsLocal)).q, 0.7F), 0L, null, 0L, null, 0L, 0, false,
                                    0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                        }
                        composer.q(false);
                        // STRIPE, EXTERNAL, PADDLE and RC_BILLING all map to WEB_STORE, and
                        // PLAY_STORE maps to GOOGLE_PLAY_STORE. A value outside the listed cases
                        // throws d0_2(19), and a null store throws NullPointerException at the
                        // switch.
                        j3_2 store = purchaseInfo.e;
                        sh.h0_2 storeKey;
                        switch (store) {
                            case APP_STORE:
                                storeKey = sh.h0_2.APP_STORE;
                                break;
                            case MAC_APP_STORE:
                                storeKey = sh.h0_2.MAC_APP_STORE;
                                break;
                            case PLAY_STORE:
                                storeKey = sh.h0_2.GOOGLE_PLAY_STORE;
                                break;
                            case AMAZON:
                                storeKey = sh.h0_2.AMAZON_STORE;
                                break;
                            case GALAXY:
                                storeKey = sh.h0_2.GALAXY_STORE;
                                break;
                            case PROMOTIONAL:
                                storeKey = sh.h0_2.CARD_STORE_PROMOTIONAL;
                                break;
                            case STRIPE:
                            case EXTERNAL:
                            case PADDLE:
                            case RC_BILLING:
                                storeKey = sh.h0_2.WEB_STORE;
                                break;
                            case UNKNOWN_STORE:
                                storeKey = sh.h0_2.UNKNOWN_STORE;
                                break;
                            case TEST_STORE:
                                storeKey = sh.h0_2.TEST_STORE;
                                break;
                            default:
                                throw new androidx.fragment.app.d0_2(19);
                        }
                        String storeName = localization.a(storeKey);
                        r2.i0_2 storeStyle = ((f3_2) composer.k(typographyLocal)).k;
                        b3_2.b(storeName, null, q1.w_2.b(((t0.d0_2) composer.k(colorsLocal)).q, 0.7F), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, storeStyle, composer, 0, 0, 65530);
                        // Closes the outer column node.
                        composer.q(true);
                    }
                    return vk.b0_2.a;
                }
        }
    }
}
