/*
 * Lays out a paywall screen, an app header and a pair of purchase buttons as composable functions
 * written out by hand: change bits, skip checks, cached values and layout node setup.
 * PaywallScreen caches the debuggable flag, the app label and two states, an icon bitmap and a
 * color list, that it hands to an a0.h_2 effect. From that list it picks an accent color and a
 * content color, and draws a two-stop gradient box. It passes these values to n2_2 and
 * PaywallBodyContent inside z1_2. Each function ends by storing a recompose object built from its
 * own arguments in the scope from composer.s().
 */
package app.premium.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import autostart.AutostartDialogListener;

import app.compose.k1_2;
import app.compose.v_2;
import app.compose.x_2;

import g2.j0_2;

import i2.n_2;

import j1.p_2;

import java.util.List;

import jl.k_2;

import me.a2_2;

import q1.n0_2;
import q1.w_2;

import r2.i0_2;

import t0.b3_2;
import t0.d0_2;
import t0.f0_2;
import t0.f3_2;
import t0.g3;
import t0.n2_2;
import t0.u1_2;
import t0.y_2;
import t0.z1_2;

import app.font.g0_2;

import app.collections.l;
import app.collections.t;

import x0.d2_2;
import x0.e1_2;
import x0.i1_2;
import x0.m_2;
import x0.p0_2;
import x0.u0_2;

import xj.q_2;

public abstract class PaywallComposables2
{
    public static final int stable;
    /**
     * Used as backgroundColor instead of the accent whenever hasDebugRequest is true, so it also
     * tints the gradient.
     */
    public static final long DEBUG_BACKGROUND_COLOR;

    static
    {
        stable = 0;
        DEBUG_BACKGROUND_COLOR = n0_2.d(4294071387L);
    }

    /**
     * Only list, onSelectPackage, onPurchase and onRestore go through k_2.g; selectedPackage and
     * cropRequest are not checked, and cropRequest is later compared with null.
     */
    public static final void PaywallScreen(List list, q_2 selectedPackage, ib.f_2 cropRequest, il.c_2 onSelectPackage,
            il.a_2 onPurchase, il.a_2 onRestore, p_2 modifier, x0.p_2 composer, int changed)
    {
        p0_2 structuralPolicy = p0_2.m;
        k_2.g(list, "packages");
        k_2.g(onSelectPackage, "onSelectPackage");
        k_2.g(onPurchase, "onPurchase");
        k_2.g(onRestore, "onRestore");
        composer.V(-145140846);
        // Each parameter has its own three-bit slot in dirty: list sets 4 or 2, selectedPackage 32
        // or 16, and the next checks use 256/128, 2048/1024, 16384/8192 and 131072/65536.
        int dirty = changed | (composer.h(list) ? 4 : 2) | (composer.f(selectedPackage) ? 32 : 16);
        ib.f_2 requestArgument = cropRequest;
        p_2 resolvedModifier;
        // Example: changed = 0 with every check picking its lower value gives 0x12492, plus
        // 0xd80000 makes 0xd92492, and masking with 0x492493 leaves 4793490, so the body is
        // skipped only if z() also returns true.
        if (((dirty | (composer.f(cropRequest) ? 256 : 128) | (composer.h(onSelectPackage) ? 2048 : 1024)
                | (composer.h(onPurchase) ? 16384 : 8192) | (composer.h(onRestore) ? 131072 : 65536) | 0xd80000)
                & 0x492493) == 4793490 && composer.z()) {
            composer.N();
            // On a skip, the caller's modifier is kept for the recompose object; the composing
            // branch stores j1.m_2.a instead.
            resolvedModifier = modifier;
        }
        else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            boolean isDarkTheme = aj.b_2.e0(composer);
            composer.T(-332621739);
            composer.T(-332620685);
            // If the value from I() equals the m_2.a sentinel, the flag is computed and handed to
            // d0; otherwise the earlier value from I() is used as is. The app name and both states
            // below follow the same pattern.
            Object debuggableCache = composer.I();
            p0_2 empty = m_2.a;
            if (debuggableCache == empty) {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                debuggableCache = (2 & context.getApplicationInfo().flags) != 0;
                composer.d0(debuggableCache);
            }
            boolean isDebuggable = (Boolean) debuggableCache;
            composer.q(false);
            composer.q(false);
            composer.T(-332616071);
            composer.T(-332615172);
            Object appNameCache = composer.I();
            if (appNameCache == empty) {
                k_2.g(context, "context");
                appNameCache = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                composer.d0(appNameCache);
            }
            String appName = (String) appNameCache;
            composer.q(false);
            composer.q(false);
            composer.T(-332612730);
            Object iconStateCache = composer.I();
            if (iconStateCache == empty) {
                // The icon state starts out holding null, so iconBitmap is null until some code
                // sets the state.
                iconStateCache = x0.e_2.K(null, structuralPolicy);
                composer.d0(iconStateCache);
            }
            u0_2 appIconState = (u0_2) iconStateCache;
            composer.q(false);
            Bitmap iconBitmap = (Bitmap) appIconState.getValue();
            composer.T(-332606687);
            boolean iconChanged = composer.f(iconBitmap) | composer.f(null);
            Object colorsCache = composer.I();
            if (iconChanged || colorsCache == empty) {
                // colors taken from the icon, reset whenever the icon changes
                colorsCache = x0.e_2.K(t.a, structuralPolicy);
                composer.d0(colorsCache);
            }
            u0_2 iconColorsState = (u0_2) colorsCache;
            composer.q(false);
            Bitmap iconKey = (Bitmap) appIconState.getValue();
            composer.T(-332600662);
            // The effect object is rebuilt only when iconColorsState or context changes or nothing
            // is cached yet; activeCropRequest is null on both paths, so the crop request never
            // survives this step on its own.
            boolean effectChanged = composer.h(null) | composer.f(iconColorsState) | composer.h(context);
            Object effectCache = composer.I();
            ib.f_2 activeCropRequest;
            if (!effectChanged && effectCache != empty) {
                activeCropRequest = null;
            }
            else {
                activeCropRequest = null;
                effectCache = new a0.h_2(appIconState, iconColorsState, context, null);
                composer.d0(effectCache);
            }
            il.e_2 loadIconEffect = (il.e_2) effectCache;
            composer.q(false);
            // The key is the bitmap read after the color state is built, so the effect is tied to
            // the current icon value.
            x0.e_2.g(iconKey, null, loadIconEffect, composer);
            // the request is only honoured in debuggable builds
            if (isDebuggable) {
                activeCropRequest = requestArgument;
            }
            boolean hasDebugRequest;
            // Example: a release build with a non-null cropRequest leaves activeCropRequest null,
            // so hasDebugRequest is false and the normal accent colors are used.
            if (activeCropRequest != null) {
                hasDebugRequest = true;
            }
            else {
                hasDebugRequest = false;
            }
            long accentColor;
            // With no icon colors, the color scheme's field a is the accent; otherwise g6.i_2.Z
            // picks from the list against w_2.b in dark theme or w_2.d in light theme, falling
            // back to field a when it returns null.
            if (((List) iconColorsState.getValue()).isEmpty()) {
                composer.T(-1720073337);
                accentColor = ((d0_2) composer.k(f0_2.a)).a;
                composer.q(false);
            }
            else {
                composer.T(-1720010872);
                w_2 preferredColor = g6.i_2.Z((List) iconColorsState.getValue(), isDarkTheme ? w_2.b : w_2.d);
                if (preferredColor == null) {
                    accentColor = ((d0_2) composer.k(f0_2.a)).a;
                }
                else {
                    accentColor = preferredColor.a;
                }
                composer.q(false);
            }
            long backgroundColor;
            if (hasDebugRequest) {
                backgroundColor = DEBUG_BACKGROUND_COLOR;
            }
            else {
                backgroundColor = accentColor;
            }
            composer.T(-332565442);
            long contentColor;
            // In the debug case the content color is fixed at w_2.d; otherwise Z searches the icon
            // colors plus the theme base color for a match against accentColor, falling back to
            // the scheme's field b.
            if (hasDebugRequest) {
                contentColor = w_2.d;
            }
            else {
                List iconColors = (List) iconColorsState.getValue();
                long baseColor = isDarkTheme ? w_2.b : w_2.d;
                w_2 contrastColor = g6.i_2.Z(l.M(iconColors, vj.q_2.d(new w_2(baseColor))), accentColor);
                contentColor = contrastColor == null ? ((d0_2) composer.k(f0_2.a)).b : contrastColor.a;
            }
            composer.q(false);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            w_2[] gradientColors = new w_2[2];
            // Both gradient stops come from backgroundColor, with factors 0.2 at the first stop
            // and 0.0 at the second.
            long topColor = w_2.b(backgroundColor, 0.2F);
            gradientColors[0] = new w_2(topColor);
            long bottomColor = w_2.b(backgroundColor, 0.0F);
            gradientColors[1] = new w_2(bottomColor);
            p_2 backgroundModifier = androidx.compose.foundation.a_2.a(fillMaxSize, h3.i_2.o(wk.m_2.k(gradientColors)), n0_2.a_3);
            j0_2 boxPolicy = g0.q_2.e(j1.b_2.a, false);
            int compositeKeyHash = composer.P;
            e1_2 localMap = composer.m();
            p_2 materializedModifier = j1.a_2.c(backgroundModifier, composer);
            i2.j_2.K.getClass();
            n_2 nodeFactory = i2.i_2.b;
            // A layout node opens here: the node factory runs only when composer.O is set, then
            // the measure policy, local map, key hash and materialized modifier are applied in
            // turn. The same sequence repeats for every node in this file.
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            }
            else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, boxPolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 setCompositeKeyHash = i2.i_2.i;
            // The key hash is written only while composer.O is set or when the value from I()
            // differs from it.
            if (composer.O || !k_2.b(composer.I(), compositeKeyHash)) {
                x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            long transparent = w_2.g;
            // Both lambdas get the same backgroundColor and contentColor. PaywallBodyContent also
            // gets onSelectPackage, hasDebugRequest, activeCropRequest, appName and appIconState,
            // so the body can show the name and icon that were cached above.
            z1_2.a(fillMaxSize, null, f1.f_2.b(-1275945433, new n2_2(list, onPurchase, onRestore, selectedPackage, backgroundColor, contentColor), composer), null, null, 0,
                    transparent, 0L, null, f1.f_2.b(-291497059, new PaywallBodyContent(list, backgroundColor, contentColor, selectedPackage, onSelectPackage, hasDebugRequest, activeCropRequest, appName, appIconState), composer), composer,
                    806879622, 442);
            // Closes the box node opened before z1_2.
            composer.q(true);
            resolvedModifier = j1.m_2.a;
        }
        i1_2 scope = composer.s();
        if (scope != null) {
            // The recompose object gets the original changed value, not dirty, and cropRequest as
            // passed, not the filtered activeCropRequest.
            scope.d = new PaywallScreenRecompose(list, selectedPackage, cropRequest, onSelectPackage, onPurchase, onRestore, resolvedModifier, changed);
        }
    }

    /**
     * textColor only tints the icon shadow; the name text takes its color from the color scheme.
     */
    public static final void AppHeader(
        Bitmap bitmap,
        String appName,
        long textColor,
        p_2 modifier,
        x0.p_2 composer,
        int changed
    )
    {
        composer.V(897617685);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(bitmap) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(appName) ? 32 : 16;
        }
        // Bits 0xc00 are forced for the modifier slot. Example: changed = 0 with lower choices
        // gives 2|16|128|0xc00 = 0xc92, and 0xc92 & 0x493 = 1170, which allows the skip.
        int dirtyWithDefaults = ((changed & 0x180) == 0 ? dirty | (composer.e(textColor) ? 256 : 128) : dirty) | 0xc00;
        p_2 resolvedModifier;
        if ((dirtyWithDefaults & 0x493) == 1170 && composer.z()) {
            composer.N();
            resolvedModifier = modifier;
        }
        else {
            j1.e_2 centerHorizontally = j1.b_2.Q;
            // Used both as the column gap and as the horizontal padding of the name text.
            float spacing = 16;
            x_2 columnPolicy = v_2.a(g0.l.g(spacing), centerHorizontally, composer, 54);
            int compositeKeyHash = composer.P;
            e1_2 localMap = composer.m();
            j1.m_2 defaultModifier = j1.m_2.a;
            p_2 materializedModifier = j1.a_2.c(defaultModifier, composer);
            i2.j_2.K.getClass();
            n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            }
            else {
                composer.g0();
            }
            i2.h_2 setMeasurePolicy = i2.i_2.f;
            x0.e_2.S(setMeasurePolicy, columnPolicy, composer);
            i2.h_2 setLocalMap = i2.i_2.e;
            x0.e_2.S(setLocalMap, localMap, composer);
            i2.h_2 setCompositeKeyHash = i2.i_2.i;
            if (composer.O || !k_2.b(composer.I(), compositeKeyHash)) {
                x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            i2.h_2 setModifier = i2.i_2.c;
            x0.e_2.S(setModifier, materializedModifier, composer);
            composer.T(79062105);
            // With a null bitmap no icon node is created and only the name is laid out.
            if (bitmap != null) {
                p_2 sizedModifier = androidx.compose.foundation.layout.d_2.h(defaultModifier, 120);
                // The same radius shapes the shadow and the clip of the image, so both corners
                // line up.
                float cornerRadius = 31;
                p_2 shadowModifier = a2_2.r0(sizedModifier, 6, m0.g_2.a(cornerRadius), w_2.b(textColor, 0.2F), w_2.b(textColor, 0.2F), 4);
                j0_2 boxPolicy = g0.q_2.e(j1.b_2.a, false);
                int iconKeyHash = composer.P;
                e1_2 iconLocalMap = composer.m();
                p_2 iconModifier = j1.a_2.c(shadowModifier, composer);
                composer.X();
                if (composer.O) {
                    composer.l(nodeFactory);
                }
                else {
                    composer.g0();
                }
                x0.e_2.S(setMeasurePolicy, boxPolicy, composer);
                x0.e_2.S(setLocalMap, iconLocalMap, composer);
                if (composer.O || !k_2.b(composer.I(), iconKeyHash)) {
                    x0.c_2.o(iconKeyHash, composer, iconKeyHash, setCompositeKeyHash);
                }
                x0.e_2.S(setModifier, iconModifier, composer);
                aj.d_2.f(new q1.h_2(bitmap), "App Icon",
                        ll.a_2.P(androidx.compose.foundation.layout.d_2.c, m0.g_2.a(cornerRadius)), composer, 24624);
                composer.q(true);
            }
            composer.q(false);
            i0_2 textStyle = ((f3_2) composer.k(g3.a)).g;
            g0_2 fontWeight = g0_2.t;
            long onBackground = ((d0_2) composer.k(f0_2.a)).q;
            // dirtyWithDefaults >> 3 & 0xe moves the appName slot down to the first slot of
            // b3_2.b, whose first argument is appName.
            b3_2.b(appName, androidx.compose.foundation.layout.a_2.l(defaultModifier, spacing, 0.0F, 2), onBackground, 0L, fontWeight, 0L, new d3.i_2(3), 0L, 0,
                    false, 0, 0, null, textStyle, composer, dirtyWithDefaults >> 3 & 0xe | 0x30030, 0, 64984);
            composer.q(true);
            resolvedModifier = defaultModifier;
        }
        i1_2 scope = composer.s();
        if (scope != null) {
            // AutostartDialogListener receives the same five values this function was called with.
            scope.d = new AutostartDialogListener(bitmap, appName, textColor, resolvedModifier, changed);
        }
    }

    /**
     * premiumHighlight and premiumHighlightText set the primary button colors; isFree is passed
     * straight to that button.
     */
    public static final void PurchaseActions(
        il.a_2 onSelectPremium,
        il.a_2 onSelectFields,
        boolean isFree,
        long premiumHighlight,
        long premiumHighlightText,
        x0.p_2 composer,
        int changed
    )
    {
        composer.V(-1968152504);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(onSelectPremium) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onSelectFields) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(isFree) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(premiumHighlight) ? 2048 : 1024;
        }
        // Example: changed = 0 with lower choices gives 2+16+128+1024+8192 = 9362, which is
        // exactly the skip value tested below.
        int dirtyAll = (changed & 0x6000) == 0 ? dirty | (composer.e(premiumHighlightText) ? 16384 : 8192) : dirty;
        if ((dirtyAll & 0x2493) == 9362 && composer.z()) {
            composer.N();
        }
        else {
            j1.m_2 defaultModifier = j1.m_2.a;
            p_2 fillWidth = androidx.compose.foundation.layout.d_2.b(defaultModifier, 1.0F);
            d2_2 colorSchemeLocal = f0_2.a;
            // The full-width strip uses the scheme's field p with a 0.95 factor.
            p_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillWidth, w_2.b(((d0_2) composer.k(colorSchemeLocal)).p, 0.95F), n0_2.a_3);
            j0_2 boxPolicy = g0.q_2.e(j1.b_2.i, false);
            int compositeKeyHash = composer.P;
            e1_2 localMap = composer.m();
            p_2 materializedModifier = j1.a_2.c(backgroundModifier, composer);
            i2.j_2.K.getClass();
            n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            }
            else {
                composer.g0();
            }
            i2.h_2 setMeasurePolicy = i2.i_2.f;
            x0.e_2.S(setMeasurePolicy, boxPolicy, composer);
            i2.h_2 setLocalMap = i2.i_2.e;
            x0.e_2.S(setLocalMap, localMap, composer);
            i2.h_2 setCompositeKeyHash = i2.i_2.i;
            if (composer.O || !k_2.b(composer.I(), compositeKeyHash)) {
                x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            i2.h_2 setModifier = i2.i_2.c;
            x0.e_2.S(setModifier, materializedModifier, composer);
            // The column is capped at Dimens.MAX_CONTENT_WIDTH, fills width up to that cap and
            // gets 16 of padding, so on wide screens it stays narrower than the strip around it.
            p_2 columnModifier = androidx.compose.foundation.layout.a_2.j(j1.a_2.a(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.m(defaultModifier,
                    0.0F, Dimens.MAX_CONTENT_WIDTH, 1), 1.0F), new k1_2(3)), 16);
            j1.e_2 centerHorizontally = j1.b_2.Q;
            x_2 columnPolicy = v_2.a(g0.l.c, centerHorizontally, composer, 48);
            int columnKeyHash = composer.P;
            e1_2 columnLocalMap = composer.m();
            p_2 columnMaterialized = j1.a_2.c(columnModifier, composer);
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            }
            else {
                composer.g0();
            }
            x0.e_2.S(setMeasurePolicy, columnPolicy, composer);
            x0.e_2.S(setLocalMap, columnLocalMap, composer);
            if (composer.O || !k_2.b(composer.I(), columnKeyHash)) {
                x0.c_2.o(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            x0.e_2.S(setModifier, columnMaterialized, composer);
            t0.x_2 buttonColors = y_2.a(premiumHighlight, premiumHighlightText, composer, 12);
            // The button width is capped at 480 and its height fixed at 52. The flags forward the
            // onSelectPremium slot (dirtyAll & 0xe) and the isFree slot (dirtyAll & 0x380) in the
            // same positions.
            u1_2.b(onSelectPremium,
                    androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.m(defaultModifier,
                    0.0F, 480, 1), 1.0F), 52), isFree, null, buttonColors, null, null, null, ActionButtonLabels.primaryLabel, composer,
                    dirtyAll & 0xe | 0x30000030 | dirtyAll & 0x380, 488);
            // An 8-unit spacer separates the two buttons.
            g0.c_2.b(androidx.compose.foundation.layout.d_2.c(defaultModifier, 8), composer);
            long onBackground = ((d0_2) composer.k(colorSchemeLocal)).q;
            long unspecifiedColor = w_2.h;
            // Only the second of the four colors is set, to onBackground; the others are w_2.h.
            // The shift by 3 moves the onSelectFields slot into the first slot.
            u1_2.h(onSelectFields, null, false, null, y_2.c((d0_2) composer.k(f0_2.a)).a(unspecifiedColor, onBackground, unspecifiedColor, unspecifiedColor), null, ActionButtonLabels.secondaryLabel, composer,
                    dirtyAll >> 3 & 0xe | 0x30000000, 494);
            // The first call closes the column and the second closes the strip box, in that order.
            composer.q(true);
            composer.q(true);
        }
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new PurchaseActionsRecompose(onSelectPremium, onSelectFields, isFree, premiumHighlight, premiumHighlightText, changed);
        }
    }
}
