/*
 * Paywall helpers. PurchaseBadge chooses a status badge from purchase flags and draws it as a
 * colored, shaped surface. mapBillingError turns a billing response code into a PurchasesError,
 * and toPaywallColors fills in missing colors by fallback to build an IconSpec. The last two
 * helpers copy a list or a map into a read-only one. Before it returns, PurchaseBadge gives the
 * composer's restart scope a PaywallBadgeLambda, so the badge can be recomposed with the same
 * inputs.
 */
package app.compose.image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.paywall.PaywallColor;
import app.paywall.PaywallDataColors;

import app.model.PurchasesError;
import app.model.PurchasesErrorCode;
import app.model.StoreType;

import qj.PaywallData;

import q1.n0_2;

import sh.AnalyticsTracker;
import sh.LocalizationKey;

import t0.v2_2;

import x0.i1_2;

import xj.IconSpec;

public abstract class PaywallUtils {
    /**
     * Both inputs must be non-null. The badge type is derived from the purchase flags, each type
     * is mapped to localized text, a color and an optional border, and a surface is drawn only
     * when both text and color exist.
     */
    public static final void PurchaseBadge(PaywallData purchaseInformation, final AnalyticsTracker localization, x0.p_2 composer, int changed) {
        BadgeInfo badgeInfo;
        jl.k_2.g(purchaseInformation, "purchaseInformation");
        jl.k_2.g(localization, "localization");
        composer.V(256749794);
        // dirty merges the caller's flags with 4 or 2 for purchaseInformation (changed or same)
        // and 32 or 16 for localization.
        int dirty = (composer.h(purchaseInformation) ? 4 : 2) | changed | (composer.h(localization) ? 32 : 16);
        // With mask 19, the result equals 18 only when both "same" bits (2 and 16) are set and bit
        // 0 is clear, so skipping is considered only when neither input changed.
        if ((dirty & 19) != 18 || !composer.z()) {
            final boolean isCancelled = purchaseInformation.j;
            final boolean isLifetime = purchaseInformation.k;
            final boolean isTrial = purchaseInformation.i;
            final boolean isExpired = purchaseInformation.h;
            // The order sets priority. Expired beats everything, and a cancelled trial beats plain
            // cancelled. A cancelled PROMOTIONAL purchase is not shown as CANCELLED and falls
            // through to the later checks. ACTIVE needs c to be non-null, otherwise the result is
            // NONE. Example: j=true, i=false, k=true with store PROMOTIONAL gives LIFETIME.
            BadgeType badgeType = isExpired ? BadgeType.EXPIRED : (isCancelled && isTrial) ? BadgeType.FREE_TRIAL_CANCELLED : (isCancelled && purchaseInformation.e != StoreType.PROMOTIONAL) ? BadgeType.CANCELLED : isTrial ? BadgeType.FREE_TRIAL : isLifetime ? BadgeType.LIFETIME : purchaseInformation.c != null ? BadgeType.ACTIVE : BadgeType.NONE;
            composer.T(806722768);
            if (badgeType == BadgeType.EXPIRED) {
                badgeInfo = new BadgeInfo(localization.a(LocalizationKey.EXPIRED), new q1.w_2(n0_2.c(438115104)), null, 12);
            } else if (badgeType == BadgeType.FREE_TRIAL_CANCELLED) {
                badgeInfo = new BadgeInfo(localization.a(LocalizationKey.BADGE_FREE_TRIAL_CANCELLED), new q1.w_2(n0_2.c(871519323)), null, 12);
            } else if (badgeType == BadgeType.CANCELLED) {
                badgeInfo = new BadgeInfo(localization.a(LocalizationKey.BADGE_CANCELLED), new q1.w_2(n0_2.c(871519323)), null, 12);
            } else if (badgeType == BadgeType.FREE_TRIAL) {
                badgeInfo = new BadgeInfo(localization.a(LocalizationKey.BADGE_FREE_TRIAL), new q1.w_2(n0_2.c(1542834780)), null, 12);
            } else if (badgeType == BadgeType.LIFETIME) {
                String text = localization.a(LocalizationKey.BADGE_LIFETIME);
                q1.w_2 background = new q1.w_2(q1.w_2.g);
                // The lifetime badge uses background q1.w_2.g and a width-1 border in theme color
                // q at alpha 0.29. Defaults 8 keeps that border.
                b0.s_2 border = g6.i_2.a(q1.w_2.b(((t0.d0_2) composer.k(t0.f0_2.a)).q, 0.29f), 1);
                badgeInfo = new BadgeInfo(text, background, border, 8);
            } else if (badgeType == BadgeType.ACTIVE) {
                badgeInfo = new BadgeInfo(localization.a(LocalizationKey.ACTIVE), new q1.w_2(n0_2.d(2568082563L)), null, 12);
            } else {
                // Any BadgeType value not matched above makes this throw.
                if (badgeType != BadgeType.NONE) {
                    throw new androidx.fragment.app.d0_2(19);
                }
                // NONE gives null text and null color, which the check below turns into drawing
                // nothing.
                badgeInfo = new BadgeInfo(null, null, null, 12);
            }
            composer.q(false);
            q1.w_2 color;
            // color is bound inside the condition, so the draw below reads it with no second null
            // check.
            if (badgeInfo.text == null || (color = badgeInfo.color) == null) {
                // Nothing to show: only register the restart lambda
                i1_2 scope = composer.s();
                if (scope != null) {
                    scope.d = new PaywallBadgeLambda(purchaseInformation, localization, changed, 0);
                    // Returning here skips the kind-1 registration at the end, so each call
                    // registers one lambda only.
                    return;
                }
                return;
            }
            m0.f_2 shape = m0.g_2.a(nj.b_2.c);
            long colorValue = color.a;
            // The surface gets the shape, the color's long value and the badge border, and its
            // content lambda wraps badgeInfo.
            v2_2.a(null, shape, colorValue, 0L, 0.0f, 0.0f, badgeInfo.border, f1.f_2.b(1077364541, new a0.n0_2(27, badgeInfo), composer), composer, 12582912, 57);
        } else {
            composer.N();
        }
        // This point is reached both after drawing and after skipping with N().
        i1_2 restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new PaywallBadgeLambda(purchaseInformation, localization, changed, 1);
        }
    }

    /**
     * Keeps the message and maps the code. 12 gives NetworkError; -3, -1, 2 and 6 give
     * StoreProblemError; -2, 3 and 8 give PurchaseNotAllowedError. 1 is cancelled, 4 is not
     * available, 5 is invalid and 7 is already purchased. 0 and any other code give UnknownError,
     * so 8 gives PurchaseNotAllowedError and 99 gives UnknownError.
     */
    public static final PurchasesError mapBillingError(int i, String underlyingErrorMessage) {
        PurchasesErrorCode errorCode;
        jl.k_2.g(underlyingErrorMessage, "underlyingErrorMessage");
        if (i != 12) {
            switch (i) {
                case -3:
                case -1:
                case 2:
                case 6:
                    errorCode = PurchasesErrorCode.StoreProblemError;
                    break;
                case -2:
                case 3:
                case 8:
                    errorCode = PurchasesErrorCode.PurchaseNotAllowedError;
                    break;
                case 0:
                    errorCode = PurchasesErrorCode.UnknownError;
                    break;
                case 1:
                    errorCode = PurchasesErrorCode.PurchaseCancelledError;
                    break;
                case 4:
                    errorCode = PurchasesErrorCode.ProductNotAvailableForPurchaseError;
                    break;
                case 5:
                    errorCode = PurchasesErrorCode.PurchaseInvalidError;
                    break;
                case 7:
                    errorCode = PurchasesErrorCode.ProductAlreadyPurchasedError;
                    break;
                default:
                    errorCode = PurchasesErrorCode.UnknownError;
                    break;
            }
        } else {
            errorCode = PurchasesErrorCode.NetworkError;
        }
        return new PurchasesError(underlyingErrorMessage, errorCode);
    }

    /**
     * Fields a, b, e and f must be non-null because their c is read directly. Missing colors fall
     * back along chains: c takes b, d takes c, h takes f, i takes h and j takes i. If only b is
     * set among b, c and d, all three end up with b's color. Fields g, k, l, m, n and o stay null
     * when absent; otherwise they are wrapped in q1.w_2 after n0_2.c.
     */
    public static IconSpec toPaywallColors(PaywallDataColors paywallDataColors) {
        q1.w_2 mWrapped;
        q1.w_2 nWrapped;
        q1.w_2 oWrapped;
        jl.k_2.g(paywallDataColors, "paywallDataColors");
        int aColor = paywallDataColors.a.c;
        PaywallColor bValue = paywallDataColors.b;
        int bColor = bValue.c;
        PaywallColor cValue = paywallDataColors.c;
        int cColor = cValue != null ? cValue.c : bColor;
        PaywallColor dValue = paywallDataColors.d;
        int dColor = dValue != null ? dValue.c : cColor;
        PaywallColor eValue = paywallDataColors.e;
        int eColor = eValue.c;
        PaywallColor fValue = paywallDataColors.f;
        int fColor = fValue.c;
        PaywallColor gValue = paywallDataColors.g;
        Integer gColor = gValue != null ? Integer.valueOf(gValue.c) : null;
        PaywallColor hValue = paywallDataColors.h;
        int hColor = hValue != null ? hValue.c : fColor;
        PaywallColor iValue = paywallDataColors.i;
        int iColor = iValue != null ? iValue.c : hColor;
        PaywallColor jValue = paywallDataColors.j;
        int jColor = jValue != null ? jValue.c : iColor;
        PaywallColor kValue = paywallDataColors.k;
        Integer kColor = kValue != null ? Integer.valueOf(kValue.c) : null;
        PaywallColor lValue = paywallDataColors.l;
        Integer lColor = lValue != null ? Integer.valueOf(lValue.c) : null;
        PaywallColor mValue = paywallDataColors.m;
        if (mValue != null) {
            mWrapped = new q1.w_2(n0_2.c(mValue.c));
        } else {
            mWrapped = null;
        }
        PaywallColor nValue = paywallDataColors.n;
        if (nValue != null) {
            nWrapped = new q1.w_2(n0_2.c(nValue.c));
        } else {
            nWrapped = null;
        }
        PaywallColor oValue = paywallDataColors.o;
        if (oValue != null) {
            oWrapped = new q1.w_2(n0_2.c(oValue.c));
        } else {
            oWrapped = null;
        }
        return new IconSpec(n0_2.c(aColor), n0_2.c(bColor), n0_2.c(cColor), n0_2.c(dColor), n0_2.c(eColor), n0_2.c(fColor), gColor != null ? new q1.w_2(n0_2.c(gColor.intValue())) : null, n0_2.c(hColor), n0_2.c(iColor), n0_2.c(jColor), kColor != null ? new q1.w_2(n0_2.c(kColor.intValue())) : null, lColor != null ? new q1.w_2(n0_2.c(lColor.intValue())) : null, mWrapped, nWrapped, oWrapped);
    }

    /**
     * Size 0 returns the shared wk.t.a instance, and size 1 uses Collections.singletonList. A
     * larger list is copied into a new ArrayList before it is wrapped, so later changes to the
     * input do not show through.
     */
    public static final List toUnmodifiableList(List list) {
        int size = list.size();
        if (size == 0) {
            return wk.t.a;
        }
        if (size != 1) {
            return Collections.unmodifiableList(new ArrayList(list));
        }
        return Collections.singletonList(wk.l.C(list));
    }

    /**
     * Same scheme as the list version: size 0 returns wk.u_2.a, and one entry goes into
     * singletonMap. Larger maps are copied into a LinkedHashMap, which keeps the input's iteration
     * order and cuts the result off from later changes.
     */
    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size == 0) {
            return wk.u_2.a;
        }
        if (size != 1) {
            return Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        Map.Entry entry = (Map.Entry) wk.l.B((Iterable) map.entrySet());
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }
}
