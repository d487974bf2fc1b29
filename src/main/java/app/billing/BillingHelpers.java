/*
 * Groups several unrelated helpers: Compose screens for virtual-currency balances and an empty
 * state, a drawable-to-bitmap converter, mappers from subscription periods to format keys, a
 * converter from a billing-library Purchase to the app's PurchaseModel, and an instance method
 * that builds service clients chosen by clientType. The balance screen obtains a BalanceViewModel,
 * collects its state, and hands that state to showBalanceContent. showBalanceContent derives
 * colors and a remembered list-content handler, then draws a lazy column. Each composable pairs
 * every composer start call with an end call, and stores a restart block when the composer returns
 * a scope. Instances carry only clientType, which NotificationClient sets to 0 or 1.
 */
package app.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.compose.image.ViewState;
import app.billing.util.ActionHandler;
import app.colors.ColorInfo;
import app.common.RestartLambda;
import app.common.Throwables;
import app.compose.graphics.Bitmaps;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.CompositeKeyHashes;
import app.compose.runtime.CompositionLocalMap;
import app.compose.runtime.RecomposeScope;
import app.compose.runtime.Updater;
import app.flow.SnapshotStateKt;
import app.format.PeriodFormat;
import app.functions.LazyListContent;
import app.gms.api.ApiClient;
import app.gms.api.ConnectionCallbacks;
import app.gms.api.ConnectionFailedListener;
import app.gms.api.NoOptions;
import app.gms.backgroundservice.BackgroundServiceClient;
import app.gms.boundservice.BoundServiceClient;
import app.gms.client.ServiceClient;
import app.gms.client.TelemetryOptions;
import app.gms.common.ClientSettings;
import app.gms.internal.ConnectionListener;
import app.gms.remoteservice.RemoteServiceClient;
import app.gms.signin.SignInOptions;
import app.gms.signin.internal.SignInClient;
import app.graphics.Color;
import app.graphics.ColorKt;
import app.graphics.SolidColor;
import app.image.config.BitmapConfigs;
import app.image.decode.DecodeUtils;
import app.image.size.Size;
import app.init.ViewModelInitializer;
import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.SpacerKt;
import app.lazy.LazyColumnKt;
import app.lifecycle.compose.LocalViewModelStoreOwner;
import app.material.ColorScheme;
import app.material.ColorSchemeKt;
import app.material.ContentRestartLambda;
import app.material.IconKt;
import app.material.TextKt;
import app.material.Typography;
import app.material.TypographyKt;
import app.math.Rounding;
import app.model.PresentedOfferingContext;
import app.model.ProductType;
import app.parcel.Extras;
import app.parcel.PeriodUnit;
import app.parcel.PurchaseModel;
import app.parcel.PurchaseState;
import app.parcel.PurchaseType;
import app.parcel.SubscriptionPeriod;
import app.path.PathBuilder;
import app.paywall2.BalanceViewModel;
import app.paywall2.ViewModelFactory;
import app.purchases.PurchaseOptions;
import app.restart.ScreenRestartLambda;
import app.state.Appearance;
import app.state.AppearanceColors;
import app.state.Localization;
import app.state.LocalizationKey;
import app.support.ComposeSupport;
import app.text.TextStyle;
import app.text.style.TextAlign;
import app.theme.DarkTheme;
import app.ui.Alignment;
import app.ui.ComposedModifier;
import app.ui.HorizontalAlignment;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.node.ComposeUiNode;
import app.ui.node.ComposeUiNodeSetters;
import app.ui.node.CompositeKeyHashSetter;
import app.ui.node.NodeConstructor;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorDefaults;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.wa_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class BillingHelpers {
    /**
     * Selects the branch taken in createClient. Values 0 through 7 are handled there; any other
     * value ends in UnsupportedOperationException.
     */
    public final int clientType;

    public BillingHelpers(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Entry composable for the balance screen. It resolves defaults, using either the caller's
     * modifier and view model or a fetched view model and the empty modifier. It then renders
     * showBalanceContent with the view model's state collected as Compose state, so each new state
     * value drives recomposition.
     */
    public static final void showBalanceScreen(Appearance appearance, Localization localization, Modifier modifier, BalanceViewModel viewModel, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(appearance, "appearance");
        Intrinsics.checkNotNullParameter(localization, "localization");
        composer.startRestartGroup(-1764738181);
        // Builds the dirty mask, where each parameter owns a three-bit slot. A changed instance
        // contributes 4 for appearance or 32 for localization; an unchanged one contributes 2 or
        // 16. The constant 0x580 fills the modifier and view-model slots without comparing them.
        int dirty = (composer.changedInstance(appearance) ? 4 : 2) | changed | (composer.changedInstance(localization) ? 32 : 16) | 0x580;
        Modifier resultModifier;
        BalanceViewModel resultViewModel;
        // 0x493 keeps bit 0 plus the low bit of all four slots. The result equals 1170 only when
        // every slot reads unchanged and bit 0 is clear, and only then may a skipping composer
        // reuse the previous output. Example: a new localization sets 32 instead of 16, so the
        // masked value becomes 1154 and the body runs.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            resultViewModel = viewModel;
        } else {
            composer.startDefaults();
            int contentDirty;
            // Bit 0 of changed, set while defaults are still valid, means earlier default values
            // stand. The defaults group is skipped and the caller's modifier and view model are
            // used as passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clears the view-model slot (bits 10 to 12), since that argument is not forwarded
                // to showBalanceContent.
                contentDirty = dirty & ~0x1c00;
                resultModifier = modifier;
                resultViewModel = viewModel;
            } else {
                // Evaluates defaults. The view model comes from ComposeSupport.viewModel, which
                // receives the nearest owner, this factory and the owner's creation extras. The
                // modifier falls back to the empty companion.
                composer.startReplaceGroup(-1589946380);
                ViewModelInitializer initializer = new ViewModelInitializer(10);
                ViewModelFactory factory = new ViewModelFactory(initializer);
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.current(composer);
                // Without an owner in the composition there is nowhere to store the view model, so
                // the call fails here.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that supply default creation extras pass them on; other owners use the
                // empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel created = ComposeSupport.viewModel(Reflection.getOrCreateKotlinClass(BalanceViewModel.class), owner, null, factory, extras, composer);
                // Closes the replaceable group opened for the lookup. The next end closes the
                // outer replace group, so both ends must stay paired with their starts.
                composer.end(false);
                resultViewModel = (BalanceViewModel) created;
                composer.end(false);
                ModifierCompanion defaultModifier = ModifierCompanion.INSTANCE;
                contentDirty = dirty & ~0x1c00;
                resultModifier = defaultModifier;
            }
            composer.endDefaults();
            // contentDirty & 0x7e keeps only the appearance and localization slots. 0xc00 marks
            // the callee's modifier slot as needing no comparison. defaults 16 leaves the callee's
            // modifier-default bit (8) clear, so the resolved modifier is used. The false for
            // isDark is replaced inside whenever defaults are evaluated.
            showBalanceContent(appearance, localization, (ViewState) SnapshotStateKt.collectAsState(resultViewModel.state, composer).getValue(), resultModifier, false, composer, contentDirty & 0x7e | 0xc00, 16);
        }
        // When a scope is returned, its block re-invokes this function with the resolved modifier
        // and view model and the original changed flags.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(appearance, localization, resultModifier, resultViewModel, changed, 9);
        }
    }

    /**
     * Renders the balance list. It picks the light or dark appearance colors and derives an
     * optional accent color. It then remembers an ActionHandler built from the view state,
     * localization, accent, appearance and dark flag, which serves as the lazy column's content.
     */
    public static final void showBalanceContent(Appearance appearance, Localization localization, ViewState viewState, Modifier modifier, boolean isDark, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(appearance, "appearance");
        Intrinsics.checkNotNullParameter(localization, "localization");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        composer.startRestartGroup(1688510819);
        int dirty;
        // A slot is compared only when the caller left it at 0. A nonzero slot from the caller is
        // taken as is.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(appearance) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(localization) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // For the view state, bit 0x200 in changed selects an instance comparison; otherwise
            // changed() is used. Either way, 256 means changed and 128 unchanged.
            dirty |= ((changed & 0x200) == 0 ? composer.changed(viewState) : composer.changedInstance(viewState)) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier resultModifier;
        // Bit 8 of defaults means the caller omitted the modifier. Its slot is then filled with
        // 0xc00 so it is never compared, and the empty companion is substituted below.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resultModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            resultModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            resultModifier = modifier;
        }
        // isDark is never compared here. When the caller gave no flags for it, its slot is set to
        // 0x2000, which passes the skip test.
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        // 0x2493 keeps bit 0 and the low bit of all five slots, and 9362 means every slot is
        // unchanged. Example: with appearance changed, its slot holds 4 instead of 2, the masked
        // value drops to 9360, and the body runs.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            int contentDirty;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clears the isDark slot (bits 13 to 15); isDark is tracked through changedFlag in
                // the remember check instead.
                contentDirty = dirty & ~0xe000;
            } else {
                resultModifier = modifierDefault != 0 ? ModifierCompanion.INSTANCE : resultModifier;
                // Whenever defaults are evaluated, isDark comes from the system theme regardless
                // of the argument. The passed value survives only when the defaults group is
                // skipped.
                isDark = DarkTheme.isSystemInDarkTheme(composer);
                contentDirty = dirty & ~0xe000;
            }
            composer.endDefaults();
            AppearanceColors colors;
            // Either color set may be absent. A null set or a null accent leaves accentColor null,
            // and ActionHandler receives it as is.
            if (isDark) {
                colors = appearance.dark;
            } else {
                colors = appearance.light;
            }
            ColorInfo accent;
            Color accentColor;
            if (colors != null && (accent = colors.accent) != null) {
                // Converts the stored ARGB int into the long form that Color wraps.
                long colorValue = ColorKt.color(accent.argb);
                accentColor = new Color(colorValue);
            } else {
                accentColor = null;
            }
            Modifier contentModifier = androidx.compose.foundation.layout.a_2.j(resultModifier.then(androidx.compose.foundation.layout.d_2.c), 16);
            composer.startReplaceGroup(-1006404538);
            // The non-short-circuit | makes every changed and changedInstance call run on each
            // pass, so each comparison updates its stored value. With ||, an early true would skip
            // the later calls. For the view state, 256 in its slot means already known to be
            // changed; bit 0x200 asks for an instance check instead.
            boolean invalid = ((contentDirty & 0x380) == 256 || (contentDirty & 0x200) != 0 && composer.changedInstance(viewState))
                    | composer.changedInstance(localization) | composer.changed(accentColor) | composer.changedInstance(appearance)
                    | composer.changedFlag(isDark);
            Object remembered = composer.rememberedValue();
            // A new handler is built on first composition (the EMPTY sentinel) or when any input
            // changed. Otherwise the remembered handler is reused, so the list content stays the
            // same object across recompositions.
            if (invalid || remembered == ComposerCompanion.EMPTY) {
                ActionHandler handler = new ActionHandler(viewState, localization, accentColor, appearance, isDark);
                composer.updateRememberedValue(handler);
                remembered = handler;
            }
            LazyListContent content = (LazyListContent) remembered;
            composer.end(false);
            LazyColumnKt.lazyColumn(0, 254, null, null, null, null, content, null, contentModifier, composer, false);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block receives the resolved modifier and isDark value together with the
            // caller's original changed and defaults flags.
            scope.block = new ContentRestartLambda(appearance, localization, viewState, resultModifier, isDark, changed, defaults);
        }
    }

    /**
     * Shows a column holding a warning icon, a spacer and the localized no-balances message. The
     * column's modifier is built from the empty companion, and the restart block also receives
     * that companion.
     */
    public static final void showEmptyState(Localization localization, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-34838374);
        Modifier resultModifier;
        // 0x30 marks the modifier slot without comparing it. Masking with 0x13 (bit 0 plus the low
        // bits of both slots) gives 18 only when localization is unchanged and bit 0 is clear.
        if (((((changed & 6) == 0 ? changed | (composer.changedInstance(localization) ? 4 : 2) : changed) | 0x30) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier columnModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.b(companion, 1.0F), 32);
            HorizontalAlignment alignment = Alignment.CENTER_HORIZONTALLY;
            // Children are centered vertically by the arrangement and horizontally by the
            // alignment.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.CENTER, alignment, composer, 54);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(columnModifier, composer);
            ComposeUiNode.COMPANION.getClass();
            NodeConstructor constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            // Opens the layout node's group. During insertion a new node is created; otherwise the
            // existing node is reused. The end(true) call below closes this group.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are pushed into the node
            // before its children are emitted.
            Updater.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicy, composer);
            Updater.set(ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP, localMap, composer);
            CompositeKeyHashSetter keyHashSetter = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The key hash is applied on insertion, or when the remembered value differs from the
            // current hash.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                CompositeKeyHashes.apply(keyHash, composer, keyHash, keyHashSetter);
            }
            Updater.set(ComposeUiNodeSetters.SET_MODIFIER, materialized, composer);
            // The warning icon is built once and cached
            ImageVector warningIcon = ComposeSupport.warningIcon;
            if (warningIcon == null) {
                // Uses a 24 by 24 viewport with one black-filled path made of three closed
                // subpaths. The first is a triangle from (1,21) to (23,21) up to (12,2). The
                // second is a 2 by 2 square spanning x 11 to 13 and y 16 to 18. The third is a 2
                // by 4 bar spanning y 10 to 14.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Warning", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidColor fill = new SolidColor(Color.BLACK);
                PathBuilder path = new PathBuilder(6, false);
                path.moveTo(1.0F, 21.0F);
                path.horizontalLineToRelative(22.0F);
                path.lineTo(12.0F, 2.0F);
                path.lineTo(1.0F, 21.0F);
                path.close();
                path.moveTo(13.0F, 18.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(-2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                path.moveTo(13.0F, 14.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(-4.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(4.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, fill);
                warningIcon = builder.build();
                ComposeSupport.warningIcon = warningIcon;
            }
            // The icon tint is onSurfaceVariant from the color scheme current in this composition.
            long tint = ((ColorScheme) composer.consume(ColorSchemeKt.LOCAL_COLOR_SCHEME)).onSurfaceVariant;
            IconKt.icon(warningIcon, null, androidx.compose.foundation.layout.d_2.h(companion, 48), tint, composer, 432, 0);
            SpacerKt.spacer(androidx.compose.foundation.layout.d_2.h(companion, 16), composer);
            // The message comes from localization and is styled with the theme's bodyLarge text
            // style.
            String message = localization.getString(LocalizationKey.NO_VIRTUAL_CURRENCY_BALANCES_FOUND);
            TextStyle bodyLarge = ((Typography) composer.consume(TypographyKt.LOCAL_TYPOGRAPHY)).bodyLarge;
            TextKt.text(message, null, 0L, 0L, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, bodyLarge, composer, 0, 0, 65022);
            // end(true) closes the node group opened by startReusableNode.
            composer.end(true);
            resultModifier = companion;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(localization, resultModifier, changed, 22);
        }
    }

    /**
     * Returns a bitmap of the drawable drawn at the size given by
     * DecodeUtils.computeSizeMultiplier for the requested size and scale. A null or hardware
     * config is replaced by ARGB_8888, because the result is drawn through a software Canvas.
     */
    public static Bitmap scaleBitmap(Drawable drawable, Bitmap.Config config, Size size, int scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Fast path: a BitmapDrawable whose bitmap already has the effective config is
            // returned unchanged, as the drawable's own bitmap instance. This happens when inexact
            // size is allowed, or when the multiplier for the target size is exactly 1.0.
            if (bitmap.getConfig() == (config != null && !BitmapConfigs.isHardware(config) ? config : Bitmap.Config.ARGB_8888)) {
                if (allowInexactSize) {
                    return bitmap;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Size original = Size.ORIGINAL;
                // Size.ORIGINAL keeps the bitmap's own dimensions; any other size is converted to
                // pixels with toPx at this scale.
                if (DecodeUtils.computeSizeMultiplier(width, height, Intrinsics.areEqual(size, original) ? bitmap.getWidth() : Bitmaps.toPx(size.width, scale),
                        Intrinsics.areEqual(size, original) ? bitmap.getHeight() : Bitmaps.toPx(size.height, scale), scale) == 1.0) {
                    return bitmap;
                }
            }
        }
        // Slow path: the drawable is mutated before its bounds are changed for drawing.
        Drawable mutated = drawable.mutate();
        Bitmap.Config[] validConfigs = Bitmaps.VALID_CONFIGS;
        boolean isBitmapDrawable = mutated instanceof BitmapDrawable;
        BitmapDrawable heightSource = null;
        BitmapDrawable widthSource;
        if (isBitmapDrawable) {
            widthSource = (BitmapDrawable) mutated;
        } else {
            widthSource = null;
        }
        Bitmap sourceBitmap;
        int width;
        // Width prefers the backing bitmap's width and falls back to the intrinsic width; a
        // nonpositive result becomes 512. Height is resolved the same way. A drawable with no
        // intrinsic size therefore starts from 512 by 512.
        if (widthSource != null && (sourceBitmap = widthSource.getBitmap()) != null) {
            width = sourceBitmap.getWidth();
        } else {
            width = mutated.getIntrinsicWidth();
        }
        int resolvedHeight = 512;
        if (width <= 0) {
            width = 512;
        }
        if (isBitmapDrawable) {
            heightSource = (BitmapDrawable) mutated;
        }
        Bitmap heightBitmap;
        int height;
        if (heightSource != null && (heightBitmap = heightSource.getBitmap()) != null) {
            height = heightBitmap.getHeight();
        } else {
            height = mutated.getIntrinsicHeight();
        }
        if (height > 0) {
            resolvedHeight = height;
        }
        Size original = Size.ORIGINAL;
        double multiplier = DecodeUtils.computeSizeMultiplier(width, resolvedHeight, Intrinsics.areEqual(size, original) ? width : Bitmaps.toPx(size.width, scale),
                Intrinsics.areEqual(size, original) ? resolvedHeight : Bitmaps.toPx(size.height, scale), scale);
        // Target dimensions are the source size times the multiplier, rounded. Example: 200 by 100
        // with multiplier 0.5 gives 100 by 50; with 0.333 it gives 67 by 33.
        int targetWidth = Rounding.roundToInt(width * multiplier);
        int targetHeight = Rounding.roundToInt(multiplier * resolvedHeight);
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight,
                config == null || BitmapConfigs.isHardware(config) ? Bitmap.Config.ARGB_8888 : config);
        // Bitmap.createBitmap rejects zero dimensions, so a multiplier that rounds either side to
        // 0 fails here.
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(width, height, config)");
        // The drawable's bounds are saved, set to the target rectangle for drawing, then restored,
        // so other users of this drawable see their original bounds.
        Rect bounds = mutated.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        mutated.setBounds(0, 0, targetWidth, targetHeight);
        mutated.draw(new Canvas(result));
        mutated.setBounds(left, top, right, bottom);
        return result;
    }

    /**
     * Maps the period unit to its short format key. UNKNOWN yields null, and any other enum
     * constant throws.
     */
    public static final PeriodFormat toShortUnit(SubscriptionPeriod period) {
        Intrinsics.checkNotNullParameter(period, "<this>");
        PeriodUnit unit = period.unit;
        switch (unit) {
            case DAY:
                return PeriodFormat.DAY_SHORT;
            case WEEK:
                return PeriodFormat.WEEK_SHORT;
            case MONTH:
                return PeriodFormat.MONTH_SHORT;
            case YEAR:
                return PeriodFormat.YEAR_SHORT;
            case UNKNOWN:
                return null;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    /**
     * Same mapping as toShortUnit, but to the full-length unit keys.
     */
    public static final PeriodFormat toUnit(SubscriptionPeriod period) {
        Intrinsics.checkNotNullParameter(period, "<this>");
        PeriodUnit unit = period.unit;
        switch (unit) {
            case DAY:
                return PeriodFormat.DAY;
            case WEEK:
                return PeriodFormat.WEEK;
            case MONTH:
                return PeriodFormat.MONTH;
            case YEAR:
                return PeriodFormat.YEAR;
            case UNKNOWN:
                return null;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    /**
     * Picks a plural format key from count and unit. 0, 1 and 2 have their own keys, 3 to 4 map to
     * FEW, 5 to 10 map to MANY, and every other count, including negatives and 11 or more, maps to
     * OTHER. Example: 7 months gives NUM_MONTH_MANY, and 12 weeks gives NUM_WEEK_OTHER.
     */
    public static final PeriodFormat toPluralUnit(SubscriptionPeriod period) {
        Intrinsics.checkNotNullParameter(period, "<this>");
        PeriodUnit unit = period.unit;
        int count = period.value;
        if (count == 0 && unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_ZERO;
        }
        if (count == 0 && unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_ZERO;
        }
        if (count == 0 && unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_ZERO;
        }
        if (count == 0 && unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_ZERO;
        }
        if (count == 1 && unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_ONE;
        }
        if (count == 1 && unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_ONE;
        }
        if (count == 1 && unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_ONE;
        }
        if (count == 1 && unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_ONE;
        }
        if (count == 2 && unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_TWO;
        }
        if (count == 2 && unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_TWO;
        }
        if (count == 2 && unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_TWO;
        }
        if (count == 2 && unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_TWO;
        }
        if (3 <= count && count < 5 && unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_FEW;
        }
        if (3 <= count && count < 5 && unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_FEW;
        }
        if (3 <= count && count < 5 && unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_FEW;
        }
        if (3 <= count && count < 5 && unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_FEW;
        }
        if (5 <= count && count < 11 && unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_MANY;
        }
        if (5 <= count && count < 11 && unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_MANY;
        }
        if (5 <= count && count < 11 && unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_MANY;
        }
        if (5 <= count && count < 11 && unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_MANY;
        }
        if (unit == PeriodUnit.DAY) {
            return PeriodFormat.NUM_DAY_OTHER;
        }
        if (unit == PeriodUnit.WEEK) {
            return PeriodFormat.NUM_WEEK_OTHER;
        }
        if (unit == PeriodUnit.MONTH) {
            return PeriodFormat.NUM_MONTH_OTHER;
        }
        if (unit == PeriodUnit.YEAR) {
            return PeriodFormat.NUM_YEAR_OTHER;
        }
        // Reached only for a unit that is none of the four handled, such as UNKNOWN.
        return PeriodFormat.NUM_DAY_OTHER;
    }

    /**
     * Converts a billing-library Purchase into a PurchaseModel marked GOOGLE_PURCHASE. The
     * purchase's own fields are combined with the caller's offering context, subscription option
     * id, purchase options and extras.
     */
    public static final PurchaseModel toPurchaseModel(Purchase purchase, ProductType productType, PresentedOfferingContext offeringContext, String subscriptionOptionId, PurchaseOptions purchaseOptions, Extras extras) {
        try {
            Intrinsics.checkNotNullParameter(productType, "productType");
            JSONObject json = purchase.c;
            String rawOrderId = json.optString("orderId");
            // An absent or empty orderId is stored as null.
            String orderId = TextUtils.isEmpty(rawOrderId) ? null : rawOrderId;
            ArrayList productIds = purchase.a();
            // optLong and optBoolean give 0 and false when their keys are missing, and those
            // defaults reach the model.
            long purchaseTime = json.optLong("purchaseTime");
            String purchaseToken = purchase.c();
            Intrinsics.checkNotNullExpressionValue(purchaseToken, "this.purchaseToken");
            int state = purchase.b();
            // State code 1 maps to PURCHASED and 2 to PENDING; 0 and every other code become
            // UNSPECIFIED_STATE.
            PurchaseState purchaseState = state != 0 ? state != 1 ? state != 2 ? PurchaseState.UNSPECIFIED_STATE : PurchaseState.PENDING : PurchaseState.PURCHASED
                    : PurchaseState.UNSPECIFIED_STATE;
            Boolean autoRenewing = json.optBoolean("autoRenewing");
            String signature = purchase.b;
            String originalJson = purchase.a;
            // Parsing the string yields a separate JSONObject for the model. A malformed string
            // throws JSONException, which the catch passes on unchanged.
            JSONObject originalJsonObject = new JSONObject(originalJson);
            PurchaseType purchaseType = PurchaseType.GOOGLE_PURCHASE;
            return new PurchaseModel(orderId, productIds, productType, purchaseTime, purchaseToken, purchaseState, autoRenewing, signature, originalJsonObject, offeringContext, null, purchaseType, null, subscriptionOptionId, purchaseOptions,
                    extras);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler see
            // that the method ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the service client for this instance's clientType. Branches for types 0, 1, 3, 4 and
     * 5 cast both listeners to ConnectionListener, so other listener types fail with
     * ClassCastException. options must match the type each branch casts to, such as
     * TelemetryOptions for type 1.
     */
    public ApiClient createClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        switch (clientType) {
            case 2:
                {
                    NoOptions noOptions = (NoOptions) options;
                    return new wa_2(context, looper, 51, settings, callbacks, failedListener);
                }
            case 6:
                {
                    SignInOptions signInOptions = (SignInOptions) options;
                    // A null settings object fails here with NullPointerException. A session id is
                    // written into the bundle only when the settings carry one. The other sign-in
                    // keys get fixed values: no account, no offline access or id token, and prompt
                    // mode on.
                    settings.getClass();
                    Integer sessionId = (Integer) settings.sessionId;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                    if (sessionId != null) {
                        bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                    }
                    bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                    bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                    bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                    bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                    bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                    bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                    bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                    bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                    return new SignInClient(context, looper, settings, bundle, callbacks, failedListener);
                }
            case 7:
                // Type 7 always throws the throwable that Throwables.create returns for the
                // options.
                throw Throwables.create(options);
            default:
                {
                    ConnectionListener connectionCallbacks = (ConnectionListener) callbacks;
                    ConnectionListener connectionFailedListener = (ConnectionListener) failedListener;
                    ServiceClient client;
                    switch (clientType) {
                        case 0:
                            {
                                NoOptions noOptions = (NoOptions) options;
                                client = new NotificationServiceClient(context, looper, 449, settings, connectionCallbacks, connectionFailedListener);
                                break;
                            }
                        case 1:
                            {
                                TelemetryOptions telemetryOptions = (TelemetryOptions) options;
                                client = new TelemetryClient(context, looper, settings, telemetryOptions, connectionCallbacks, connectionFailedListener);
                                break;
                            }
                        case 3:
                            {
                                NoOptions noOptions = (NoOptions) options;
                                client = new RemoteServiceClient(context, looper, 300, settings, connectionCallbacks, connectionFailedListener);
                                break;
                            }
                        case 4:
                            {
                                NoOptions noOptions = (NoOptions) options;
                                client = new BoundServiceClient(context, looper, 258, settings, connectionCallbacks, connectionFailedListener);
                                break;
                            }
                        case 5:
                            {
                                NoOptions noOptions = (NoOptions) options;
                                client = new BackgroundServiceClient(context, looper, 457, settings, connectionCallbacks, connectionFailedListener);
                                break;
                            }
                        default:
                            // Any type outside 0 to 7 ends here.
                            throw new UnsupportedOperationException("buildClient must be implemented");
                    }
                    return client;
                }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates unchanged.
        // Callers infer T as RuntimeException, so they need no throws clause.
        throw (T) thrown;
    }
}
