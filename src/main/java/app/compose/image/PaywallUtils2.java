/*
 * Emits the paywall's support actions as a Compose column and provides small conversion helpers
 * used around it. showPaywallContent records which parameters changed, then either skips its body
 * or builds one button per supported path, in sorted order, followed by an optional
 * contact-support button. Button callbacks are remembered in the composer and rebuilt only when
 * their inputs change. Both composable functions end by registering a restart lambda that holds
 * their arguments. The remaining helpers convert builders, typefaces and spacing values without a
 * composer.
 */
package app.compose.image;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import app.compose.Arrangement;
import app.compose.ColumnKt;
import app.compose.ColumnPolicy;
import app.compose.ContentPadding;
import app.compose.VerticalArrangement;

import gi.ResultRowClickListener;

import i2.ActionLambda;
import i2.ComposeUiNode;
import i2.KeyHashSetter;
import i2.NodeConstructor;
import i2.UiNodeOps;

import ib.ImageSizing;

import il.ActionCallback;
import il.ActionHandler;

import j1.Alignments;
import j1.Modifier;
import j1.ModifierCompanion;
import j1.ModifierMaterializer;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jl.Intrinsics;

import me.ButtonComposables;

import n0.WarningRestartLambda;

import nj.ScreenDimens;
import nj.SpacingDimens;
import nj.SupportEmailLambda;

import oj.ProductAction;

import pj.ButtonConfig;
import pj.ButtonStyle;

import qj.PaywallData;

import sh.ActionType;
import sh.AnalyticsTracker;
import sh.LocalizationKey;
import sh.ProductItem;

import app.font.TypefaceVariations;
import app.font.VariationSettings;

import app.collections.ListUtils;

import x0.ComposeHelpers;
import x0.ComposerConstants;
import x0.ComposerImpl;
import x0.KeyHashUpdater;
import x0.LocalValueMap;
import x0.RecomposeScopeImpl;

import xk.CollectionBuilder;

public abstract class PaywallUtils2 {
    /**
     * When bit 0 of changed is clear and composer.z() is true, N() is called; otherwise the
     * modifier argument is replaced by ModifierCompanion.INSTANCE. The WarningRestartLambda
     * captures the modifier as it stands after this choice.
     */
    public static final void showWarning(ImageSizing warning, long color, Modifier modifier, ComposerImpl composer, int changed) {
        Intrinsics.g(warning, "warning");
        composer.V(-1893499378);
        if ((changed & 1) == 0 && composer.z()) {
            composer.N();
        } else {
            modifier = ModifierCompanion.INSTANCE;
        }
        RecomposeScopeImpl scope = composer.s();
        if (scope != null) {
            scope.d = new WarningRestartLambda(warning, color, modifier, changed);
        }
    }

    /**
     * Every T call is closed by a later q(false) in the same branch, and the fixed numbers passed
     * to V and T key the groups; any added branch must keep these pairs balanced.
     */
    public static final void showPaywallContent(PaywallData paywall, List supportedPaths, AnalyticsTracker localization,
            String email, boolean supportEmailEnabled, boolean showContactSupport, ActionHandler onAction,
            ComposerImpl composer, int changed, int defaults) {
        Intrinsics.g(supportedPaths, "supportedPaths");
        Intrinsics.g(localization, "localization");
        Intrinsics.g(onAction, "onAction");
        composer.V(-2097060024);
        // Change-tracking bits, one group per parameter
        int dirty;
        // Each parameter owns a three-bit slot. When the caller left it unset, composer.h, f or g
        // compare the value with the stored one and set the upper bit when it differs or the lower
        // bit when it matches; a changed paywall turns changed = 0 into dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer.h(paywall) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(supportedPaths) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(localization) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(email) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.g(supportEmailEnabled) ? 16384 : 8192;
        }
        // Bit 32 of defaults means showContactSupport was omitted; both bits of its slot are then
        // set, and the body later forces the value to false.
        int defaultMask = defaults & 32;
        if (defaultMask != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composer.g(showContactSupport) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.h(onAction) ? 1048576 : 524288;
        }
        // 0x92493 keeps the lower bit of all seven slots plus bit 0. The result equals 599186 only
        // when every parameter compared equal and bit 0 is clear; only then, with composer.z()
        // true, is the body skipped through N().
        if ((0x92493 & dirty) != 599186 || !composer.z()) {
            if (defaultMask != 0) {
                // The default is applied after the skip test, and the restart lambda receives the
                // caller's original value together with defaults, so the reset repeats on each
                // replay.
                showContactSupport = false;
            }
            float horizontalPadding = ScreenDimens.horizontalPadding;
            // Horizontal padding on both sides is applied first, then top and bottom padding from
            // SpacingDimens.
            Modifier modifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.a_2.l(ModifierCompanion.INSTANCE, horizontalPadding, 0.0f, 2),
                    0.0f, SpacingDimens.topPadding, 0.0f, SpacingDimens.bottomPadding, 5);
            VerticalArrangement defaultArrangement = Arrangement.a;
            // Children are spaced by SpacingDimens.itemSpacing and aligned with
            // Alignments.horizontal.
            ColumnPolicy measurePolicy = ColumnKt.a(Arrangement.g(SpacingDimens.itemSpacing), Alignments.horizontal,
                    composer, 6);
            int keyHash = composer.P;
            LocalValueMap localMap = composer.m();
            Modifier materialized = ModifierMaterializer.materialize(modifier, composer);
            ComposeUiNode.K.getClass();
            NodeConstructor nodeConstructor = UiNodeOps.constructor;
            composer.X();
            // composer.O selects the path that creates a node from UiNodeOps.constructor;
            // otherwise g0() is called instead.
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.g0();
            }
            ComposeHelpers.update(UiNodeOps.setMeasurePolicy, measurePolicy, composer);
            ComposeHelpers.update(UiNodeOps.setCompositionLocalMap, localMap, composer);
            KeyHashSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            // The composite key hash is written only when a node is being created or the
            // remembered value differs from keyHash.
            if (composer.O || !Intrinsics.b(composer.I(), keyHash)) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            ComposeHelpers.update(UiNodeOps.setModifier, materialized, composer);
            composer.T(1437949818);
            // Buttons follow the comparator's order, not the order of supportedPaths as passed.
            Iterator it = ListUtils.sortedWith(supportedPaths, new androidx.recyclerview.widget.p_2(14)).iterator();
            while (it.hasNext()) {
                ProductItem productItem = (ProductItem) it.next();
                ProductAction productAction = new ProductAction(productItem, paywall);
                String title = productItem.title;
                ActionType type = productItem.type;
                ButtonStyle buttonStyle;
                // Four action types render outlined and three filled; any other value throws, so a
                // new ActionType needs a case here before it can appear in supportedPaths.
                switch (type) {
                    case MISSING_PURCHASE:
                    case CUSTOM_URL:
                    case CUSTOM_ACTION:
                    case UNKNOWN:
                        buttonStyle = ButtonStyle.OUTLINED;
                        break;
                    case CANCEL:
                    case REFUND_REQUEST:
                    case CHANGE_PLANS:
                        buttonStyle = ButtonStyle.FILLED;
                        break;
                    default:
                        throw new androidx.fragment.app.d0_2(19);
                }
                ButtonConfig buttonConfig = new ButtonConfig();
                composer.T(1763889156);
                // The cached callback is rebuilt when productAction differs from the stored value,
                // or when onAction's slot, masked by 0x380000, holds its changed value 1048576.
                boolean invalid = composer.h(productAction) | ((0x380000 & dirty) == 1048576);
                Object callback = composer.I();
                if (invalid || callback == ComposerConstants.empty) {
                    // Kind 1 makes the callback forward this product's ProductAction to onAction
                    // when invoked.
                    callback = new DispatchLambda(onAction, 1, productAction);
                    composer.d0(callback);
                }
                composer.q(false);
                ButtonComposables.button(title, (ActionCallback) callback, buttonConfig, null, buttonStyle, composer, 0, 8);
            }
            composer.q(false);
            // There are three outcomes: a contact-support button, nothing, or an email support
            // button when support email is enabled and email is non-null. showContactSupport takes
            // precedence over the email settings.
            if (showContactSupport) {
                composer.T(1627209368);
                String label = localization.localized(LocalizationKey.CONTACT_SUPPORT);
                ButtonStyle buttonStyle = ButtonStyle.OUTLINED;
                ButtonConfig buttonConfig = new ButtonConfig();
                composer.T(1437965378);
                // This callback depends only on onAction, so only that slot invalidates it.
                boolean invalid = (0x380000 & dirty) == 1048576;
                Object callback = composer.I();
                if (invalid || callback == ComposerConstants.empty) {
                    callback = new ActionLambda(onAction, 5);
                    composer.d0(callback);
                }
                composer.q(false);
                ButtonComposables.button(label, (ActionCallback) callback, buttonConfig, null, buttonStyle, composer, 24576, 8);
                composer.q(false);
            } else if (!supportEmailEnabled || email == null) {
                // Opens and immediately closes a keyed group even though nothing is shown.
                composer.T(1628084188);
                composer.q(false);
            } else {
                composer.T(1627677685);
                String label = localization.localized(LocalizationKey.CONTACT_SUPPORT);
                ButtonStyle buttonStyle = ButtonStyle.OUTLINED;
                ButtonConfig buttonConfig = new ButtonConfig();
                composer.T(1437980485);
                // Rebuilt when the email slot, masked by 0x1c00, holds its changed bit 2048, or
                // when onAction changed; the lambda captures both.
                boolean invalid = (0x1c00 & dirty) == 2048 || ((0x380000 & dirty) == 1048576);
                Object callback = composer.I();
                if (invalid || callback == ComposerConstants.empty) {
                    callback = new SupportEmailLambda(1, email, onAction);
                    composer.d0(callback);
                }
                composer.q(false);
                ButtonComposables.button(label, (ActionCallback) callback, buttonConfig, null, buttonStyle, composer, 24576, 8);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.N();
        }
        // Reached on both the skipped and executed paths, so a restart lambda is registered
        // whenever the composer supplies a scope.
        RecomposeScopeImpl scope = composer.s();
        if (scope != null) {
            scope.d = new PaywallContentLambda2(paywall, supportedPaths, localization, email, supportEmailEnabled,
                    showContactSupport, onAction, changed, defaults);
        }
    }

    /**
     * Checks mutability first, then marks the builder read-only. An empty builder is replaced by
     * the shared CollectionBuilder.EMPTY, so callers must use the returned instance rather than
     * the argument.
     */
    public static CollectionBuilder markFinished(CollectionBuilder builder) {
        builder.checkIsMutable();
        builder.readOnly = true;
        return builder.length > 0 ? builder : CollectionBuilder.EMPTY;
    }

    /**
     * Collections.singletonList returns an unmodifiable list of exactly one element, which may be
     * null.
     */
    public static List wrapSingleton(Object obj) {
        List<Object> singletonList = Collections.singletonList(obj);
        Intrinsics.f(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Variation settings apply only on API 26 and above; older devices get the typeface unchanged,
     * and settings and context are ignored.
     */
    public static final Typeface resolveTypeface(Typeface typeface, VariationSettings settings, Context context) {
        return Build.VERSION.SDK_INT >= 26 ? TypefaceVariations.apply(typeface, settings, context) : typeface;
    }

    public static final ContentPadding toPaddingValues(ResultRowClickListener spacing, boolean validate) {
        Intrinsics.g(spacing, "<this>");
        double trailing = spacing.trailing;
        double leading = spacing.leading;
        double bottom = spacing.bottom;
        double top = spacing.top;
        // With validate set, the smallest side is found by starting from top and folding in
        // bottom, leading and trailing; a negative minimum builds a message listing all four
        // values.
        if (validate) {
            double[] others = new double[3];
            int index = 0;
            others[0] = bottom;
            others[1] = leading;
            others[2] = trailing;
            double min = top;
            for (; index < 3; index++) {
                min = Math.min(min, others[index]);
            }
            if (min < 0.0) {
                Intrinsics.g("Received negative padding/margin value(s) (top=" + top + ", bottom=" + bottom + ", leading="
                        + leading + ", trailing=" + trailing
                        + "). Negative padding/margin is not supported on Android; clamping to 0.", "message");
            }
        }
        // Negative values are clamped to zero
        float start = (float) (leading < 0.0 ? 0.0 : leading);
        float topPadding = (float) (top < 0.0 ? 0.0 : top);
        float end = (float) (trailing < 0.0 ? 0.0 : trailing);
        double bottomPadding = bottom < 0.0 ? 0.0 : bottom;
        // Arguments are ordered start, top, end, bottom: leading 8, top -4, trailing 2 and bottom
        // 6 yield ContentPadding(8, 0, 2, 6), whether or not validate was set.
        return new ContentPadding(start, topPadding, end, (float) bottomPadding);
    }
}
