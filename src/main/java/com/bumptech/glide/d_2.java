/*
 * Holds two kinds of static code: Compose composables that draw a paywall template, and small
 * standalone utilities. The template path starts at k, which picks the wide layout l or the narrow
 * layout m. Both layouts draw the title with n, the feature rows through e and d, and the
 * offer/package region through a. Separately, q, o and p draw a package card, a check mark and a
 * badge, and c renders a styled button tied to window features. Every composable follows one
 * protocol: open a restart group, fold argument comparisons into three-bit slots, then either skip
 * or emit nodes, and finally close the group and register a restart object carrying the same
 * arguments. The utilities cover index and range checks, exact integer arithmetic, random longs,
 * SVG path parsing (w feeding x), tracing through C and t with reflection state cached in b and c,
 * a timeout-queue poller r, and HTTP Basic credentials in s.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.view.MotionEvent;

import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.d0_2;

import animspec.AnimationSpecs;
import animspec.RegistryFactory;

import borders.Borders;

import buttonparts.ButtonContent;

import buttons.ButtonStates;

import buttonstate.ButtonState;
import buttonstate.SemanticsBlock;

import bytes.ByteData;
import bytes.TimeoutNode;

import callbacks.StateCallback;

import channels.BufferOverflow;

import com.google.android.gms.internal.ads.ao0;

import composables.SaveableComposables;

import contexts.ContextElement;

import coroutines.EmptyContext;

import dispatchers.DefaultScheduler;

import drawing.DrawModifiers;

import effects.CollectEffect;

import emptycollections.EmptyItems;

import events.EventInfo;
import events.EventKind;
import events.EventPayload;

import extensions.WindowBackend;

import featureflows.FeatureFlow;

import flows.CallbackFlow;
import flows.FlowSource;

import folds.FoldInfo;

import fonts.FontResolver;
import fonts.TemplateStates;
import fonts.Weight;

import foundation.Border;
import foundation.ComposableBlock;
import foundation.PackageListContent;
import foundation.ScrollCallback;
import foundation.ScrollPosition;
import foundation.SuspendBlock;
import foundation.TextLayoutCallback;

import functions.ActionCallback;
import functions.ActionHandler;
import functions.ActionRunner;

import fusion.FlowFusion;

import geometry.FloatRect;

import gestures.ScrollAxis;

import graphics.Colors;
import graphics.GraphicsHelpers;
import graphics.OutlineShape;

import helpers.SharedHelpers;

import icons.Icons;
import icons.PaywallParts;

import intrinsics.Intrinsics;

import items.FeatureItem;

import jobs.CoroutineDispatchers;
import jobs.JobKey;

import jsonmap.PropertyMap;

import lambdas.ComposableContent;
import lambdas.ComposableLambdas;

import layout.Arrangements;
import layout.Boxes;
import layout.ColumnPolicy;
import layout.ColumnScopeImpl;
import layout.Columns;
import layout.HorizontalArrangement;
import layout.LayoutComposables;
import layout.Padding;
import layout.RowPolicy;
import layout.RowScopeImpl;
import layout.Rows;

import mainthread.MainDispatchers;

import material.ButtonPalette;
import material.ButtonStyles;
import material.Buttons;
import material.ShapeTokensResolver;
import material.TextStyles;
import material.TextStylesLocal;
import material.Texts;

import measure.MeasureRule;
import measure.Scaling;

import metrics.Metrics;

import modifiers.ModifierHelpers;

import offerings.OfferingRef;
import offerings.PaywallConfig;
import offerings.PlacementConfig;

import paragraph.StyleSpec;
import paragraph.TextParagraph;

import paragraphcore.ParagraphIntrinsics;

import pathdata.PathNode;

import paywall.FooterStyle;
import paywall.Spacing;

import placeholders.Placeholders;

import platform.PlatformLocals;

import random.RandomSource;
import random.Randoms;

import ranges.LongInterval;

import registry.RegistryLocals;
import registry.RegistrySavers;
import registry.StateRegistry;

import requests.StyleSource;

import restart.RestartLambda;

import results.ButtonScope;
import results.Failure;
import results.Outcome;
import results.Success;

import app.richtext.IconKind;
import richtext.IconLookup;
import app.richtext.RichText;
import richtext.TextRestart;

import runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.LocalValues;
import runtime.MutableState;
import runtime.ProduceStateTask;
import runtime.RestartScope;
import runtime.RuntimeCalls;
import runtime.RuntimeHelpers;
import runtime.Sentinel;
import runtime.SlotMarkers;

import savers.StateSaver;

import screen.LayoutDecider;

import selectors.PackageSelectors;

import semantics.SemanticsConfig;
import semantics.SemanticsKey;
import semantics.SemanticsModifiers;

import shapes.CornerShapes;
import shapes.RoundedShape;

import shared.SharedState;

import sidecar.SidecarBackend;
import sidecar.SidecarCompat;
import sidecar.SidecarVersion;

import stateholder.HolderRestart;
import stateholder.HolderSavers;
import stateholder.RegistryCanSave;
import stateholder.SaveableHolder;

import strings.Shortcuts;

import styles.BaseStyle;
import styles.ButtonStyle;
import styles.ResolvedStyle;

import template.BadgeRestart;
import template.CheckRestart;
import template.ContentRestart;
import template.HeaderRestart;
import template.ImageRestart;
import template.ItemRestart;
import template.ItemSemantics;
import template.OfferDetailsLambda;
import template.PackageCardContent;
import template.PackageClick;
import template.PackagesLambda;
import template.PackagesRestart;
import template.Template5Sizes;
import template.Template5Spacers;
import template.TemplateRestart;
import template.ToggleLambda;

import templates.PaywallState;
import templates.TemplateState;
import templates.TemplateViewModel;

import textbox.ButtonLayoutState;
import textbox.ButtonRestart;

import textcallbacks.OverflowCallback;

import textstyle.TextAlignment;

import textutil.TextChecks;

import theme.PackageItem;
import theme.PaywallColors;
import theme.TemplateConfig;

import tokens.ShapeKeys;

import tracing.TraceApi29;

import transitions.Transitions;

import offer.screen.Alignments;
import offer.screen.BoxAlignment;
import offer.screen.ComposedModifiers;
import offer.screen.EmptyModifier;
import offer.screen.HorizontalAlignment;
import offer.screen.Modifier;
import offer.screen.VerticalAlignment;

import uinode.NodeConstructor;
import uinode.NodeSetter;
import uinode.UiNode;
import uinode.UiNodeSetters;

import unit.IntBounds;
import unit.PackedSize;
import unit.ScreenDensity;

import versions.Bounds;
import versions.Version;

import window.WindowMetrics;
import window.WindowSize;

import windowinfo.FeatureValue;
import windowinfo.FoldFeature;
import windowinfo.TrackerState;
import windowinfo.WindowInfoTracker;
import windowinfo.WindowMetricsSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Abstract only because of M, its single abstract method; every other member is static, so the
 * composables and utilities are called without an instance.
 */
public abstract class d_2 {
    public static SharedState a;
    /**
     * Trace tag read by reflection in C on older platforms. It is assigned before c, so whenever c
     * is non-null this field already holds the tag value that is passed to isTagEnabled.
     */
    public static long b;
    /**
     * Cached reflective handle to Trace.isTagEnabled(long). C treats null here as the signal to do
     * the reflective lookup, so a lookup that failed part-way is simply retried on the next call.
     */
    public static Method c;
    public static Field d;
    public static boolean e;
    public static Class f;
    public static boolean g;
    public static Field h;
    public static boolean i;
    public static Field j;
    public static boolean k;

    /**
     * Looks the key up in the configuration's property map and returns the stored value, or null
     * when the key has no entry; no default value is supplied.
     */
    public static final Object A(SemanticsConfig config, SemanticsKey key) {
        Object value = config.props.get(key);
        return value == null ? null : value;
    }

    /**
     * Extracts a 5-bit field. The shift binds tighter than the mask, so the value is shifted right
     * first and then masked with 0x1f, giving 0 to 31. For example, value 96 (binary 1100000) with
     * shift 5 gives 3.
     */
    public static final int B(int value, int shift) {
        return value >> shift & 0x1f;
    }

    /**
     * Reports whether app-level tracing is on. From API 29 it delegates to TraceApi29; below that
     * it uses reflection, and any lookup or access failure yields false rather than an exception.
     */
    public static boolean C() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled();
        }
        // Older platforms only expose the tag check through reflection.
        try {
            // The reflective lookup runs only while c is null; after one success, b and c stay
            // cached in the static fields for all later calls.
            if (c == null) {
                b = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class[] parameterTypes = {long.class};
                c = Trace.class.getMethod("isTagEnabled", parameterTypes);
            }
            // isTagEnabled is static, so the receiver is null, and the long tag is boxed for the
            // reflective call; the result is unboxed from Boolean.
            return (Boolean) c.invoke(null, b);
        } catch (Exception exception) {
            // An exception thrown inside isTagEnabled itself is not swallowed: a RuntimeException
            // cause is rethrown as is, and any other cause is wrapped. Only reflective setup
            // failures, such as a missing field or method, fall through to false.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            return false;
        }
    }

    /**
     * True only when every bit of source is set in the event's source flags, so a composite source
     * class matches only if all of its bits are present. For example, an event source of 0x1002
     * matches 0x2 but not 0x3.
     */
    public static boolean D(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    // Base-2 logarithm of a value that must be a power of two.
    public static int E(int value) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        // Zero and negative inputs are rejected with IllegalArgumentException before the
        // power-of-two test runs.
        if (value <= 0) {
            throw new IllegalArgumentException(RuntimeHelpers.wrapInt(value, "x (", ") must be > 0"));
        }
        int one = 1;
        switch (mode) {
            case UNNECESSARY:
                // value & (value - 1) clears the lowest set bit, so it is zero only for powers of
                // two. For example, 8 & 7 is 0 and passes, while 12 & 11 is 8 and throws
                // ArithmeticException. Because mode is fixed to UNNECESSARY, this is the branch
                // always taken.
                if (((value > 0 ? 1 : 0) & ((value - 1 & value) != 0 ? 0 : one)) == 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                return 32 - Integer.numberOfLeadingZeros(value - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int numberOfLeadingZeros = Integer.numberOfLeadingZeros(value);
                    return 31 - numberOfLeadingZeros + (~~((-1257966797 >>> numberOfLeadingZeros) - value) >>> 31);
                }
            default:
                throw new AssertionError();
        }
        // For a power of two, the answer is the index of its single set bit. For example, 8 has 28
        // leading zeros, so 31 - 28 gives 3.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * Picks a random long from the closed range [first, last]. There are three branches because
     * last + 1 or first - 1 would overflow at the long limits.
     */
    public static final long F(LongInterval range) {
        RandomSource defaultRandom = Randoms.DEFAULT;
        long first = range.first;
        if (range.isEmpty()) {
            // An empty range, where first exceeds last, has no value to return, so it fails with
            // the range itself in the message.
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        long last = range.last;
        if (last < Long.MAX_VALUE) {
            // Common case: the inclusive last becomes the bound last + 1, which fits because last
            // is below Long.MAX_VALUE.
            return Randoms.IMPL.nextLongInRange(first, last + 1L);
        }
        if (first > Long.MIN_VALUE) {
            // When last is Long.MAX_VALUE, the pair is shifted down by one and 1 is added back.
            // For the range 5..Long.MAX_VALUE the call receives (4, Long.MAX_VALUE), and adding 1
            // moves the result back into the requested range.
            return Randoms.IMPL.nextLongInRange(first - 1L, last) + 1L;
        }
        // Only the full long range reaches this point, where every long value is acceptable.
        return Randoms.IMPL.nextLong();
    }

    /**
     * Collects offering ids in a fixed order without duplicates: the paywall's own offering id
     * first, then the per-placement ids in ascending placement-key order, then the default
     * offering id. The LinkedHashSet keeps the first position of an id that appears more than
     * once. For offering x, placements {b: y, a: x} and default z, the result is [x, y, z]. Null
     * ids are skipped at every step.
     */
    public static final LinkedHashSet G(PaywallConfig paywallConfig) {
        Intrinsics.checkNotNullParameter(paywallConfig, "<this>");
        LinkedHashSet ids = new LinkedHashSet<>();
        OfferingRef offering = paywallConfig.offering;
        if (offering != null) {
            String id = offering.id;
            if (id != null) {
                ids.add(id);
            }
        }
        PlacementConfig config = paywallConfig.config;
        if (config != null) {
            Object byPlacement = config.offeringIdsByPlacement;
            // Copying into a TreeMap sorts by placement key, so the order does not depend on the
            // source map's iteration order. The keys must therefore be mutually comparable, and a
            // null key makes the copy throw.
            Collection collection = new TreeMap<>((Map) byPlacement).values();
            Intrinsics.checkNotNullExpressionValue(collection, "config.offeringIdsByPlacement.toSortedMap().values");
            for (Object placementId : collection) {
                if (placementId != null) {
                    ids.add(placementId);
                }
            }
            String defaultId = config.defaultOfferingId;
            if (defaultId != null) {
                ids.add(defaultId);
            }
        }
        return ids;
    }

    /**
     * Puts the pair only when value is non-null, so a null value leaves any existing entry for key
     * untouched instead of storing null or removing it.
     */
    public static final void H(PropertyMap map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Rounds each edge independently with Math.round, which rounds halves upward: 1.5 becomes 2
     * and -1.5 becomes -1. The integer width and height can therefore differ by one from the
     * rounded float width and height.
     */
    public static final IntBounds I(FloatRect rect) {
        return new IntBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Appends a scroll modifier chosen by the axis enum's ordinal: ordinal 0 builds it with
     * a_2.e0, ordinal 1 with a_2.L, and any other ordinal throws d0_2. The scroll modifier is
     * built on EmptyModifier and then chained after the incoming modifier, so the incoming chain
     * keeps its place first.
     */
    public static final Modifier J(Modifier modifier, ScrollPosition scrollState, ScrollAxis scrollOrientation) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(scrollState, "scrollState");
        Intrinsics.checkNotNullParameter(scrollOrientation, "scrollOrientation");
        int ordinal = scrollOrientation.ordinal();
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Modifier scrollModifier;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new d0_2(19);
            }
            scrollModifier = android.support.v4.media.session.a_2.L(emptyModifier, scrollState);
        } else {
            scrollModifier = android.support.v4.media.session.a_2.e0(emptyModifier, scrollState);
        }
        return modifier.then(scrollModifier);
    }

    /**
     * Maps an event into its payload. A null event still yields a payload, with all nineteen
     * fields null, so callers never receive null from here.
     */
    public static final EventPayload K(EventInfo info) {
        if (info == null) {
            return new EventPayload(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null);
        }
        // The kind is written as the serializer descriptor's element name at the enum's ordinal,
        // so the payload carries the serialized spelling of the kind rather than the Java constant
        // name. This relies on the descriptor listing elements in ordinal order.
        String kindName = EventKind.Companion.serializer().getDescriptor().getElementName(info.kind.ordinal());
        return new EventPayload(kindName, info.b, info.c, info.d, info.e, info.f, info.g, info.h, info.i, info.j, info.k,
                info.l, info.m, info.n, info.o, info.p, info.q, info.r, info.s);
    }

    /**
     * Runs the resolver on the source's input. On success, it wraps the resolved base style
     * together with source.b and source.c into a ResolvedStyle inside a new Success. A Failure is
     * returned as the same object, and any other Outcome subtype throws d0_2.
     */
    public static final Outcome L(StyleSource source, ActionHandler resolver) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Outcome outcome = (Outcome) resolver.invoke(source.input);
        if (outcome instanceof Success) {
            BaseStyle base = (BaseStyle) ((Success) outcome).value;
            ResolvedStyle resolved = new ResolvedStyle(base, source.b, source.c);
            return new Success(resolved);
        }
        if (!(outcome instanceof Failure)) {
            throw new d0_2(19);
        }
        return outcome;
    }

    /**
     * Checks that the first count elements are non-null, throwing a NullPointerException whose
     * message names the first offending index. Elements past count are not inspected, and a count
     * larger than the array makes the loop throw ArrayIndexOutOfBoundsException.
     */
    public static void N(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(Shortcuts.prefixed(index, "at index "));
            }
        }
    }

    /**
     * Validates an element index against [0, size). The messages distinguish a negative index from
     * one at or past the size; for index 3 and size 3 the message reads index (3) must be less
     * than size (3).
     */
    public static void O(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A negative size is reported as IllegalArgumentException rather than an index error,
            // but only when the index itself is non-negative; a negative index is reported first.
            if (size < 0) {
                // The 15 extra characters are the length of the prefix "negative size: " including
                // its trailing space, so the builder is sized for the whole message.
                int capacity = String.valueOf(size).length() + 15;
                String sizeMessage = ao0.j(size, "negative size: ", new StringBuilder(capacity));
                throw new IllegalArgumentException(sizeMessage);
            }
            message = SharedHelpers.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = SharedHelpers.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Validates a sub-range [start, end) against size. The message is chosen in a fixed order: a
     * bad start is reported first, then a bad end, and only when both lie within [0, size] is the
     * problem end < start. For start 2, end 1 and size 5, the message reads end index (1) must not
     * be less than start index (2).
     */
    public static void P(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? SharedHelpers.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : Q(end, "end index", size) : Q(start, "start index", size));
        }
    }

    /**
     * Builds the message for one bound of a range check. It is reached only for a bound outside
     * [0, size], so a non-negative index here means it exceeds size. A negative size throws
     * IllegalArgumentException instead of returning a message.
     */
    public static String Q(int index, String description, int size) {
        if (index < 0) {
            return SharedHelpers.format("%s (%s) must not be negative", description, index);
        }
        if (size < 0) {
            int capacity = String.valueOf(size).length() + 15;
            String sizeMessage = ao0.j(size, "negative size: ", new StringBuilder(capacity));
            throw new IllegalArgumentException(sizeMessage);
        }
        return SharedHelpers.format("%s (%s) must not be greater than size (%s)", description, index, size);
    }

    /**
     * Lays out a box holding two animated regions that swap with selectPackages. The offer details
     * fade in and out over 200 ms when the flag is false, and the package selector expands or
     * shrinks when it is true. The box content is aligned top-start when the template is expanded
     * and centered otherwise.
     */
    public static final void a(TemplateState state, TemplateViewModel viewModel, boolean selectPackages, Composer composer,
            int changed, int defaults) {
        composer.startRestartGroup(1535639000);
        int dirty;
        // Each parameter owns three bits of changed and dirty: state at 0xe, viewModel at 0x70,
        // selectPackages at 0x380. When the caller left a slot at 0, the composer is asked, and 4
        // (changed) or 2 (unchanged) is written, shifted into that slot.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(viewModel) ? 32 : 16;
        }
        // Bit 4 of defaults means selectPackages was not supplied. Its slot is then set to 0x180,
        // so it is not compared, and the value is forced to true before use.
        int selectDefaulted = defaults & 4;
        if (selectDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(selectPackages) ? 256 : 128;
        }
        // 0x93 selects bit 0 plus the unchanged bit of each slot; 146 means every slot reads
        // unchanged and bit 0 is clear. With all three unchanged, 2|16|128 = 146 and, if the
        // composer allows skipping, the body is skipped. A changed viewModel gives 2|32|128 = 162,
        // which masks to 130, so the body recomposes.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (selectDefaulted != 0) {
                selectPackages = true;
            }
            MeasureRule boxPolicy = Boxes.rememberBoxMeasurePolicy(TemplateStates.isExpanded(state) ? Alignments.TOP_START
                    : Alignments.CENTER, false);
            int keyHash = composer.compoundKeyHash;
            LocalValues localMap = composer.currentCompositionLocalMap();
            // The node-emitting sequence below must keep this order. It starts a reusable node,
            // creates it when inserting or reuses the existing one otherwise, and then sets the
            // measure policy, composition locals, key hash and modifier. Only after that are the
            // children emitted, and the node is closed with end(true).
            Modifier boxModifier = ComposedModifiers.materialize(EmptyModifier.INSTANCE, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(UiNodeSetters.SET_MEASURE_POLICY, boxPolicy, composer);
            RuntimeCalls.set(UiNodeSetters.SET_LOCAL_MAP, localMap, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The compound key hash is written only on first insertion or when the remembered
            // value differs, which avoids calling the setter on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeCalls.set(UiNodeSetters.SET_MODIFIER, boxModifier, composer);
            // This call receives !selectPackages and the packages call below receives
            // selectPackages, so the two regions are driven by opposite flags with their own
            // transitions and labels.
            androidx.compose.animation.a_2.b(!selectPackages, null,
                    Transitions.fadeIn(AnimationSpecs.tween(0, 200, null, 5), 2),
                    Transitions.fadeOut(AnimationSpecs.tween(0, 200, null, 5), 2), "OfferDetailsVisibility",
                    ComposableLambdas.composableLambda(-505917510, new OfferDetailsLambda(state, 1), composer), composer,
                    224640, 2);
            // dirty >> 6 & 0xe moves selectPackages' slot from 0x380 down to the callee's first
            // slot, because the flag is its first argument; a changed flag (256) arrives there as
            // 4.
            androidx.compose.animation.a_2.b(selectPackages, null, Transitions.expandIn(13), Transitions.shrinkOut(13),
                    "SelectPackagesVisibility",
                    ComposableLambdas.composableLambda(-212619485, new PackagesLambda(state, viewModel, 2), composer),
                    composer, dirty >> 6 & 0xe | 0x36d80, 2);
            composer.end(true);
        }
        // The restart object captures the original changed and defaults, so a standalone
        // recomposition applies the same default for selectPackages again.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new PackagesRestart(state, viewModel, selectPackages, changed, defaults);
        }
    }

    /**
     * Draws text whose style lives in remembered state. The style state starts at style and an
     * overflow flag starts false; both are handed to a TextLayoutCallback, while the draw modifier
     * receives an OverflowCallback over the same flag. The text is rendered with whatever style
     * the state holds at composition time.
     */
    public static final void b(String text, Modifier modifier, long color, StyleSpec style, Weight weight, Composer composer,
            int changed) {
        Sentinel policy = Sentinel.STRUCTURAL;
        composer.startRestartGroup(1940856369);
        // Slots here are text 0xe, modifier 0x70, color 0x380, style 0x1c00 and the constant 3 at
        // 0x70000. Every one of these is compared regardless of the caller's bits, which are ORed
        // in on top. Weight's slot, at 8192, is not compared here, so it reads unchanged only when
        // the caller's changed says so.
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16)
                | (composer.changedLong(color) ? 256 : 128) | (composer.changed(style) ? 2048 : 1024)
                | (composer.changedInt(3) ? 131072 : 65536);
        // The mask covers bit 0 and the unchanged bit of six slots (2, 16, 128, 1024, 8192 and
        // 65536); 74898 is all of them except bit 0, meaning every slot reads unchanged.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Bit 0 of changed, together with valid defaults, lets the defaults block be skipped;
            // no default values are computed between startDefaults and endDefaults.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            composer.startReplaceGroup(583049355);
            Object rememberedStyle = composer.rememberedValue();
            Sentinel empty = SlotMarkers.EMPTY;
            // Both states are remembered with no keys. A later recomposition with a different
            // style therefore keeps the first style in styleState; only the layout callback below
            // is rebuilt from the new style.
            if (rememberedStyle == empty) {
                rememberedStyle = RuntimeCalls.mutableStateOf(style, policy);
                composer.updateRememberedValue(rememberedStyle);
            }
            MutableState styleState = (MutableState) rememberedStyle;
            Object rememberedOverflow = Shortcuts.endAndRecall(composer, false, 583051563);
            if (rememberedOverflow == empty) {
                rememberedOverflow = RuntimeCalls.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedOverflow);
            }
            MutableState overflowState = (MutableState) rememberedOverflow;
            composer.end(false);
            long styleColor = style.span.color;
            composer.startReplaceGroup(583060066);
            Object rememberedDraw = composer.rememberedValue();
            if (rememberedDraw == empty) {
                rememberedDraw = new OverflowCallback(overflowState, 9);
                composer.updateRememberedValue(rememberedDraw);
            }
            ActionHandler drawCallback = (ActionHandler) rememberedDraw;
            composer.end(false);
            Modifier drawModifier = androidx.compose.ui.draw.a_2.c(modifier, drawCallback);
            StyleSpec currentStyle = (StyleSpec) styleState.getValue();
            TextAlignment alignment = new TextAlignment(3);
            composer.startReplaceGroup(583066443);
            // The layout callback is rebuilt when style changed or when the style's own span color
            // changed. For the style slot, (bits ^ 0xc00) > 2048 means the slot gives no settled
            // answer, so the composer is asked; otherwise slot bits equal to 2048 mean changed.
            // For example, slot 0 gives 3072 and asks, while 0x400 gives 2048 and counts as
            // unchanged.
            boolean layoutInvalid = ((dirty & 0x1c00 ^ 0xc00) > 2048 && composer.changed(style) || (dirty & 0xc00) == 2048)
                    | composer.changedLong(styleColor);
            Object rememberedLayout = composer.rememberedValue();
            if (layoutInvalid || rememberedLayout == empty) {
                rememberedLayout = new TextLayoutCallback(style, styleColor, styleState, overflowState);
                composer.updateRememberedValue(rememberedLayout);
            }
            ActionHandler layoutCallback = (ActionHandler) rememberedLayout;
            composer.end(false);
            // dirty & 0x38e forwards the text and color slots but not the modifier slot, because
            // the callee receives drawModifier rather than the caller's modifier.
            Texts.text(text, drawModifier, color, 0L, weight, 0L, alignment, 0L, 0, false, 0, 0, layoutCallback, currentStyle,
                    composer, dirty & 0x38e | 0x30000 | dirty << 12 & 0x70000000, 384, 28120);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new TextRestart(text, modifier, color, style, weight, changed);
        }
    }

    /**
     * Shows a styled button once its layout state is ready. It remembers five state-bound load
     * callbacks and derives the window size in dp. It also subscribes to a window-feature flow
     * built on a lazily created sidecar backend. Window metrics and image size are fed into a
     * remembered ButtonLayoutState before the surface is drawn.
     */
    public static final void c(ButtonStyle style, PaywallState state, ActionRunner onClick, Modifier modifier,
            ButtonScope scope, Composer composer, int changed) {
        // The whole body runs inside a catch-all that rethrows through sneakyThrow. This lets the
        // lock code below rethrow a caught Throwable without the method declaring it.
        try {
            FeatureValue horizontal = FeatureValue.HORIZONTAL;
            FeatureValue vertical = FeatureValue.VERTICAL;
            Intrinsics.checkNotNullParameter(style, "style");
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            composer.startRestartGroup(-743701222);
            int dirty;
            // Slots: style 0xe, state 0x70, onClick 0x380 compared by identity, modifier 0x1c00,
            // scope 0xe000.
            if ((changed & 6) == 0) {
                dirty = (composer.changed(style) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 0x30) == 0) {
                dirty |= composer.changed(state) ? 32 : 16;
            }
            if ((changed & 0x180) == 0) {
                dirty |= composer.changedInstance(onClick) ? 256 : 128;
            }
            if ((changed & 0xc00) == 0) {
                dirty |= composer.changed(modifier) ? 2048 : 1024;
            }
            if ((changed & 0x6000) == 0) {
                // Bit 0x8000 in changed makes scope compare by identity instead of by equality.
                dirty |= ((0x8000 & changed) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 16384 : 8192;
            }
            // 0x2493 with the result 9362 is the same all-unchanged test, here over five slots (2,
            // 16, 128, 1024 and 8192).
            if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                BaseStyle base = style.base;
                int stateDirty = dirty & 0x70;
                ButtonState buttonState = ButtonStates.rememberButtonState(base, state, composer, stateDirty);
                // When the button state says invisible, the method ends its restart group and
                // returns immediately. Each exit builds ButtonRestart with a different final
                // argument: 0 here, 1 for the not-ready return and 2 for the normal end.
                if (!(Boolean) buttonState.visible.getValue()) {
                    RestartScope restartScope = composer.endRestartGroup();
                    if (restartScope != null) {
                        restartScope.block = new ButtonRestart(style, state, onClick, modifier, scope, changed, 0);
                        return;
                    }
                    return;
                }
                Sentinel empty = SlotMarkers.EMPTY;
                composer.startReplaceGroup(1188518936);
                PackedSize imageSize = state.imageSize();
                composer.startReplaceGroup(-1076494960);
                // stateBits reworks the state slot for the five remembers below. Slot 0x20 (known
                // changed) gives 0x10, which is not above 32, but (dirty & 0x30) == 32 rebuilds
                // the callback. Slot 0x10 (known unchanged) gives 0x20, so the callback is reused.
                // Slot 0 (unknown) gives 0x30, which is above 32, so composer.changed(state)
                // decides.
                int stateBits = stateDirty ^ 0x30;
                int firstImageInvalid = stateBits > 32 && composer.changed(state) || (dirty & 0x30) == 32 ? 1 : 0;
                Object rememberedFirstImage = composer.rememberedValue();
                if (firstImageInvalid != 0 || rememberedFirstImage == empty) {
                    // The five callbacks differ only in their integer tag, 3 to 7, and all of them
                    // are rebuilt together whenever state counts as changed.
                    rememberedFirstImage = new StateCallback(state, 3);
                    composer.updateRememberedValue(rememberedFirstImage);
                }
                ActionCallback onFirstImageLoad = (ActionCallback) rememberedFirstImage;
                composer.end(false);
                composer.startReplaceGroup(-1076492755);
                int firstLabelInvalid = stateBits > 32 && composer.changed(state) || (dirty & 0x30) == 32 ? 1 : 0;
                Object rememberedFirstLabel = composer.rememberedValue();
                if (firstLabelInvalid != 0 || rememberedFirstLabel == empty) {
                    rememberedFirstLabel = new StateCallback(state, 4);
                    composer.updateRememberedValue(rememberedFirstLabel);
                }
                ActionCallback onFirstLabelLoad = (ActionCallback) rememberedFirstLabel;
                composer.end(false);
                composer.startReplaceGroup(-1076490379);
                int nextImageInvalid = stateBits > 32 && composer.changed(state) || (dirty & 0x30) == 32 ? 1 : 0;
                Object rememberedNextImage = composer.rememberedValue();
                if (nextImageInvalid != 0 || rememberedNextImage == empty) {
                    rememberedNextImage = new StateCallback(state, 5);
                    composer.updateRememberedValue(rememberedNextImage);
                }
                ActionCallback onNonFirstImageLoad = (ActionCallback) rememberedNextImage;
                composer.end(false);
                composer.startReplaceGroup(-1076488046);
                int nextLabelInvalid = stateBits > 32 && composer.changed(state) || (dirty & 0x30) == 32 ? 1 : 0;
                Object rememberedNextLabel = composer.rememberedValue();
                if (nextLabelInvalid != 0 || rememberedNextLabel == empty) {
                    rememberedNextLabel = new StateCallback(state, 6);
                    composer.updateRememberedValue(rememberedNextLabel);
                }
                ActionCallback onNonFirstLabelLoad = (ActionCallback) rememberedNextLabel;
                composer.end(false);
                composer.startReplaceGroup(-1076485977);
                int packInvalid = stateBits > 32 && composer.changed(state) || (dirty & 0x30) == 32 ? 1 : 0;
                Object rememberedPack = composer.rememberedValue();
                if (packInvalid != 0 || rememberedPack == empty) {
                    rememberedPack = new StateCallback(state, 7);
                    composer.updateRememberedValue(rememberedPack);
                }
                ActionCallback onPack = (ActionCallback) rememberedPack;
                composer.end(false);
                composer.startReplaceGroup(-1247742619);
                composer.startReplaceableGroup(-2003129230);
                composer.startReplaceableGroup(-1765630114);
                // The screen size in pixels is converted to dp through the current density and
                // then split into width and height to pick a WindowSize.
                long dpSize = ((ScreenDensity) composer.consume(PlatformLocals.DENSITY))
                        .toDpSize(SharedHelpers.toSize(Metrics.screenSize(composer)));
                composer.end(false);
                WindowSize windowSize = PaywallParts.windowSize(PackedSize.width(dpSize), PackedSize.height(dpSize));
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                composer.startReplaceableGroup(-883534959);
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                composer.startReplaceableGroup(793549594);
                boolean contextChanged = composer.changed(context);
                Object rememberedFlow = composer.rememberedValue();
                // The window-feature flow is rebuilt only when the Context changes. Its
                // construction includes the backend lookup and the lock below, so that work is not
                // repeated on ordinary recompositions.
                if (contextChanged || rememberedFlow == empty) {
                    WindowInfoTracker.Companion.getClass();
                    Intrinsics.checkNotNullParameter(context, "context");
                    WindowBackend backend = (WindowBackend) TrackerState.extension.getValue();
                    // A null extension backend falls back to the sidecar backend shared through
                    // SidecarBackend.instance.
                    if (backend == null) {
                        SidecarBackend current = SidecarBackend.instance;
                        // Lazily creates the shared sidecar backend under its lock.
                        if (SidecarBackend.instance == null) {
                            ReentrantLock lock = SidecarBackend.LOCK;
                            lock.lock();
                            SidecarBackend existing;
                            Throwable failure;
                            try {
                                // The instance is read again under the lock, because another
                                // thread may have created it between the unlocked check and
                                // lock().
                                existing = SidecarBackend.instance;
                            } catch (Throwable thrown) {
                                failure = thrown;
                                lock.unlock();
                                throw failure;
                            }
                            if (existing == null) {
                                SidecarCompat sidecar;
                                resolved: {
                                    unsupported: {
                                        Version version;
                                        Version minimum;
                                        // A missing version, or an exception while reading it,
                                        // marks the sidecar unsupported, so the backend is created
                                        // with a null sidecar instead of failing.
                                        try {
                                            version = SidecarVersion.current();
                                            if (version == null) {
                                                break unsupported;
                                            }
                                            minimum = Version.MINIMUM;
                                        } catch (Throwable thrown) {
                                            break unsupported;
                                        }
                                        try {
                                            Intrinsics.checkNotNullParameter(minimum, "other");
                                            Object versionValue = version.bigInteger.getValue();
                                            Intrinsics.checkNotNullExpressionValue(versionValue, "<get-bigInteger>(...)");
                                            BigInteger versionNumber = (BigInteger) versionValue;
                                            Object minimumValue = minimum.bigInteger.getValue();
                                            Intrinsics.checkNotNullExpressionValue(minimumValue, "<get-bigInteger>(...)");
                                            // The sidecar is kept only when its version is at
                                            // least Version.MINIMUM by BigInteger comparison and
                                            // validate() succeeds. Any exception during these
                                            // checks is swallowed and also leads to a null
                                            // sidecar.
                                            if (versionNumber.compareTo((BigInteger) minimumValue) >= 0) {
                                                sidecar = new SidecarCompat(context);
                                                if (sidecar.validate()) {
                                                    break resolved;
                                                }
                                            }
                                        } catch (Throwable thrown) {}
                                    }
                                    sidecar = null;
                                }
                                try {
                                    // The lock is released on every path: explicitly before
                                    // rethrowing a construction failure, and otherwise after the
                                    // block.
                                    SidecarBackend.instance = new SidecarBackend(sidecar);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    lock.unlock();
                                    throw failure;
                                }
                            }
                            lock.unlock();
                        }
                        backend = SidecarBackend.instance;
                        Intrinsics.checkNotNull(backend);
                    }
                    WindowMetricsSource metricsSource = WindowMetricsSource.INSTANCE;
                    FeatureValue tracker = new FeatureValue(backend);
                    TrackerState.decorator.getClass();
                    SuspendBlock producer = new SuspendBlock(tracker, context, null, 23);
                    BufferOverflow overflow = BufferOverflow.SUSPEND;
                    // The callback flow is driven by a SuspendBlock over the tracker and the
                    // context, with capacity -2 and SUSPEND overflow passed as given.
                    CallbackFlow callbackFlow = new CallbackFlow(producer, emptyContext, -2, overflow);
                    FlowSource flow = callbackFlow;
                    DefaultScheduler defaultDispatcher = CoroutineDispatchers.DEFAULT;
                    ContextElement mainDispatcher = MainDispatchers.MAIN;
                    // A flow context must not carry a Job, so the main dispatcher context is
                    // rejected here if it contains one.
                    if (mainDispatcher.get(JobKey.KEY) != null) {
                        String message = ("Flow context cannot contain job in it. Had " + mainDispatcher).toString();
                        throw new IllegalArgumentException(message);
                    }
                    // The flow is fused onto the main dispatcher only when that dispatcher is not
                    // the empty context; otherwise the raw callback flow is used.
                    FlowSource flowOnMain = !mainDispatcher.equals(emptyContext)
                            ? FlowFusion.fuse(callbackFlow, mainDispatcher, 0, null, 6) : flow;
                    rememberedFlow = new FeatureFlow(flowOnMain, 2);
                    composer.updateRememberedValue(rememberedFlow);
                }
                FlowSource featureFlow = (FlowSource) rememberedFlow;
                composer.end(false);
                EmptyItems noItems = EmptyItems.INSTANCE;
                // The collector is rebuilt when the context or the flow instance changes. The
                // features list state is remembered with no keys and starts as the empty list, so
                // nothing reaches the fold mapping until the first emission.
                boolean collectInvalid = composer.changedInstance(emptyContext) | composer.changedInstance(featureFlow);
                Object rememberedCollector = composer.rememberedValue();
                if (collectInvalid || rememberedCollector == empty) {
                    rememberedCollector = new CollectEffect(emptyContext, featureFlow, null, 8);
                    composer.updateRememberedValue(rememberedCollector);
                }
                ActionRunner collector = (ActionRunner) rememberedCollector;
                Object rememberedFeatures = composer.rememberedValue();
                if (rememberedFeatures == empty) {
                    rememberedFeatures = RuntimeCalls.mutableStateOf(noItems, Sentinel.STRUCTURAL);
                    composer.updateRememberedValue(rememberedFeatures);
                }
                MutableState featuresState = (MutableState) rememberedFeatures;
                boolean collectorChanged = composer.changedInstance(collector);
                Object rememberedTask = composer.rememberedValue();
                if (collectorChanged || rememberedTask == empty) {
                    rememberedTask = new ProduceStateTask(collector, featuresState, null, 1);
                    composer.updateRememberedValue(rememberedTask);
                }
                // The produce task is launched keyed on the flow and the context; its task object
                // is itself rebuilt whenever the collector instance changes.
                RuntimeCalls.launchedEffect(featureFlow, emptyContext, (ActionRunner) rememberedTask, composer);
                composer.end(false);
                Iterable features = (List) featuresState.getValue();
                FeatureValue areaShaped = FeatureValue.AREA_SHAPED;
                FeatureValue halfOpened = FeatureValue.HALF_OPENED;
                ArrayList foldInfos = new ArrayList<>();
                // Each feature is converted into a FoldInfo. Orientation is horizontal when the
                // bounds are wider than tall. Separating is true for full occlusion, or for no
                // occlusion while half-opened. hasArea needs both width and height to be non-zero,
                // so a 0-wide, 800-tall feature is vertical and line-shaped.
                for (FoldFeature feature : (Iterable<FoldFeature>) features) {
                    Bounds bounds = feature.bounds;
                    FeatureValue orientation = bounds.right - bounds.left > bounds.bottom - bounds.top ? horizontal : vertical;
                    FeatureValue featureState = feature.state;
                    if (orientation.equals(horizontal)) {
                        featureState.equals(halfOpened);
                    }
                    FloatRect rect = GraphicsHelpers.toRect(bounds.toRect());
                    boolean isFlat = featureState.equals(FeatureValue.FLAT);
                    Bounds sameBounds = feature.bounds;
                    boolean isVertical = (sameBounds.right - sameBounds.left > sameBounds.bottom - sameBounds.top
                            ? horizontal : vertical).equals(vertical);
                    FeatureValue occlusion = feature.occlusion;
                    boolean separating = occlusion.equals(FeatureValue.OCCLUSION_FULL)
                            || occlusion.equals(FeatureValue.OCCLUSION_NONE) && featureState.equals(halfOpened);
                    boolean hasArea = (bounds.right - bounds.left != 0 && bounds.bottom - bounds.top != 0 ? areaShaped
                            : FeatureValue.LINE_SHAPED).equals(areaShaped);
                    foldInfos.add(new FoldInfo(rect, isFlat, isVertical, separating, hasArea));
                }
                composer.end(false);
                WindowMetrics metrics = windowSize.metrics;
                composer.startReplaceGroup(-1076464848);
                // The layout state is keyed only on style, using the same test pattern as
                // stateBits on the 0xe slot. The callbacks and image size captured at creation
                // stay in it until style changes.
                int layoutInvalid = (dirty & 0xe ^ 6) > 4 && composer.changed(style) || (dirty & 6) == 4 ? 1 : 0;
                Object rememberedLayout = composer.rememberedValue();
                if (layoutInvalid != 0 || rememberedLayout == empty) {
                    ButtonLayoutState created = new ButtonLayoutState(metrics, imageSize, style, onFirstImageLoad,
                            onFirstLabelLoad, onNonFirstImageLoad, onNonFirstLabelLoad, onPack);
                    composer.updateRememberedValue(created);
                    rememberedLayout = created;
                }
                ButtonLayoutState layoutState = (ButtonLayoutState) rememberedLayout;
                composer.end(false);
                layoutState.getClass();
                // Window metrics are pushed on every composition, but the image size only when
                // known, so a null size never overwrites a stored one.
                layoutState.windowMetrics.setValue(metrics);
                if (imageSize != null) {
                    layoutState.imageSize.setValue(imageSize);
                }
                composer.end(false);
                composer.end(false);
                // Until the layout state reports ready, the surface is not drawn at all; the
                // method ends its restart group and returns instead.
                if (!(Boolean) layoutState.ready.getValue()) {
                    RestartScope restartScope = composer.endRestartGroup();
                    if (restartScope != null) {
                        restartScope.block = new ButtonRestart(style, state, onClick, modifier, scope, changed, 1);
                    }
                    return;
                }
                // The surface's size comes from the button state's layout size, applied through
                // c_2.N. The content lambda receives the same style, state, scope and onClick.
                SharedHelpers.surface(style.container, c_2.N(modifier, buttonState.layoutSize()),
                        ComposableLambdas.composableLambda(1476799496, new ButtonContent(style, state, scope, onClick, 2),
                                composer), composer, 384);
            }
            RestartScope restartScope = composer.endRestartGroup();
            if (restartScope != null) {
                restartScope.block = new ButtonRestart(style, state, onClick, modifier, scope, changed, 2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws one feature row: an icon box of ICON_SIZE followed by a column holding the title and
     * an optional subtitle. The row fills the width and carries the ItemSemantics block.
     */
    public static final void d(FeatureItem item, PaywallColors colors, Composer composer, int changed) {
        composer.startRestartGroup(-840476137);
        // Slots: item 0xe is compared by identity and colors 0x70 by equality; & 0x13 == 18 is the
        // all-unchanged test for these two slots.
        if (((changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(colors) ? 32 : 16)) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier rowModifier = SemanticsModifiers.semantics(androidx.compose.foundation.layout.d_2.b(emptyModifier, 1.0F),
                    true, ItemSemantics.INSTANCE);
            RowPolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            LocalValues rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifiers.materialize(rowModifier, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            RuntimeCalls.set(setMeasurePolicy, rowPolicy, composer);
            NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
            RuntimeCalls.set(setLocalMap, rowLocals, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            RuntimeCalls.set(setModifier, rowMaterialized, composer);
            Modifier iconBoxModifier = androidx.compose.foundation.layout.d_2.h(emptyModifier, Template5Sizes.ICON_SIZE);
            MeasureRule boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.TOP_START, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalValues boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifiers.materialize(iconBoxModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(setMeasurePolicy, boxPolicy, composer);
            RuntimeCalls.set(setLocalMap, boxLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            RuntimeCalls.set(setModifier, boxMaterialized, composer);
            // A null icon name skips the lookup. When no icon kind results, nothing is drawn
            // inside the box, but the box keeps its size so the text column stays aligned.
            String iconName = item.iconName;
            IconKind iconKind;
            if (iconName != null) {
                IconKind.Companion.getClass();
                iconKind = IconLookup.find(iconName);
            } else {
                iconKind = null;
            }
            // The replace group around the optional icon keeps the slot layout of the following
            // nodes the same whether or not the icon is emitted.
            composer.startReplaceGroup(-929062679);
            if (iconKind != null) {
                Icons.icon(iconKind, null, colors.iconTint, composer, 0, 2);
            }
            composer.end(false);
            // end(true) closes the icon box node; the row node stays open for the text column.
            composer.end(true);
            Modifier columnModifier = androidx.compose.foundation.layout.a_2.m(emptyModifier, Spacing.HORIZONTAL, 0.0F, 0.0F,
                    0.0F, 14);
            ColumnPolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            LocalValues columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifiers.materialize(columnModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(setMeasurePolicy, columnPolicy, composer);
            RuntimeCalls.set(setLocalMap, columnLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeCalls.set(setModifier, columnMaterialized, composer);
            CompositionLocalKey stylesLocal = TextStylesLocal.LOCAL;
            StyleSpec titleStyle = ((TextStyles) composer.consume(stylesLocal)).itemTitle;
            Weight medium = Weight.MEDIUM;
            // The title and subtitle share weight MEDIUM and alignment 5, but use the primary and
            // secondary colors and their own text styles.
            RichText.text(item.title, null, colors.primary, titleStyle, 0L, medium, null, null, new TextAlignment(5), false,
                    true, false, composer, 196608, 54, 722);
            String subtitle = item.subtitle;
            composer.startReplaceGroup(-929039817);
            if (subtitle != null) {
                StyleSpec subtitleStyle = ((TextStyles) composer.consume(stylesLocal)).itemSubtitle;
                RichText.text(subtitle, null, colors.secondary, subtitleStyle, 0L, medium, null, null, new TextAlignment(5),
                        false, true, false, composer, 196608, 54, 722);
            }
            composer.end(false);
            // These two end(true) calls close the column and then the row, matching the order in
            // which the nodes were opened.
            composer.end(true);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ItemRestart(item, colors, changed, 1);
        }
    }

    /**
     * Emits one feature row per content item, in list order, with the shared template colors.
     * Passing 0 as changed tells d nothing about its arguments, so d compares item and colors
     * itself on each call.
     */
    public static final void e(TemplateState state, Composer composer, int changed) {
        composer.startRestartGroup(-330300649);
        if ((((changed & 6) == 0 ? (composer.changed(state) ? 4 : 2) | changed : changed) & 3) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaywallColors colors = state.config.colors(composer);
            ArrayList featureItems = TemplateStates.content(state).items;
            int size = featureItems.size();
            int index = 0;
            while (index < size) {
                Object featureItem = featureItems.get(index);
                index++;
                d((FeatureItem) featureItem, colors, composer, 0);
            }
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new TemplateRestart(state, changed, 3);
        }
    }

    /**
     * Shows the header image from the uri's string form when a uri is present. A null uri emits
     * nothing, but the restart object still records the uri and the flags.
     */
    public static final void f(Uri uri, Composer composer, int changed) {
        composer.startRestartGroup(108940117);
        if ((((composer.changedInstance(uri) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (uri != null) {
            String uriText = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriText, "uri.toString()");
            // The image is built with 2.0F and false passed to a_2.d and scaled with Scaling.FIT.
            android.support.v4.media.session.a_2.n(uriText,
                    androidx.compose.foundation.layout.a_2.d(EmptyModifier.INSTANCE, 2.0F, false), null, Scaling.FIT, null,
                    0.0F, null, composer, 3120, 244);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ImageRestart(uri, changed, 0);
        }
    }

    /**
     * Provides a saveable state holder as the state registry for content. The holder comes from
     * rememberSaveable with a saver that uses a RegistryCanSave over the parent registry. The
     * remembered factory is rebuilt when the parent registry instance changes.
     */
    public static final void g(ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(674185128);
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object[] inputs = new Object[1];
            CompositionLocalKey registryLocal = RegistryLocals.LOCAL;
            StateRegistry registry = (StateRegistry) composer.consume(registryLocal);
            inputs[0] = registry;
            RegistryCanSave canSave = new RegistryCanSave(registry, 1);
            StateSaver defaultSaver = RegistrySavers.DEFAULT;
            StateSaver saver = new StateSaver(HolderSavers.SAVE, 5, canSave);
            boolean registryChanged = composer.changedInstance(registry);
            Object remembered = composer.rememberedValue();
            if (registryChanged || remembered == SlotMarkers.EMPTY) {
                remembered = new RegistryFactory(18, registry);
                composer.updateRememberedValue(remembered);
            }
            SaveableHolder holder = (SaveableHolder) SaveableComposables.rememberSaveable(inputs, saver, null,
                    (ActionCallback) remembered, composer, 0, 4);
            // content runs with the holder provided in place of the parent registry, so registry
            // lookups inside content reach the holder.
            RuntimeCalls.provide(registryLocal.provides(holder),
                    ComposableLambdas.composableLambda(1863926504, new ComposableBlock(holder, 11, content), composer),
                    composer, 56);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new HolderRestart(content, changed, 0);
        }
    }

    /**
     * Measures inside boxWithConstraints and hands the packages to content through
     * PackageListContent. dirty >> 3 & 0xe moves the modifier slot into the callee's first slot,
     * since modifier is its first argument; a changed modifier (32) arrives there as 4.
     */
    public static final void h(List packages, Modifier modifier, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(-434408602);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(packages) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LayoutComposables.boxWithConstraints(modifier, null,
                    ComposableLambdas.composableLambda(-1032021572, new PackageListContent(packages, 14, content), composer),
                    composer, dirty >> 3 & 0xe | 0xc00, 6);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartLambda(packages, modifier, content, changed, 16);
        }
    }

    /**
     * Feeds the state's package list to h with an empty modifier. withModifier & 0x3f0 keeps the
     * bits of h's second and third slots and clears its first slot. h therefore compares the
     * freshly computed package list itself.
     */
    public static final void i(PaywallState state, ComposableContent content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        composer.startRestartGroup(2117858590);
        int dirty = (composer.changed(state) ? 4 : 2) | changed;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        int withModifier = dirty | (composer.changed(emptyModifier) ? 32 : 16);
        if ((withModifier & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            h(PackageSelectors.packages(state), emptyModifier, content, composer, withModifier & 0x3f0);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposableBlock(state, content, changed, 23);
        }
    }

    /**
     * Builds paragraph intrinsics over the text and style, with two empty lists, the font resolver
     * and the density. It then lays them out with maxLines and the given constraints.
     */
    public static TextParagraph j(String text, StyleSpec style, long constraints, ScreenDensity density,
            FontResolver fontResolver, int maxLines, int flags) {
        EmptyItems none;
        return new TextParagraph(new ParagraphIntrinsics(text, style, none = EmptyItems.INSTANCE, none, fontResolver, density),
                maxLines, false, constraints);
    }

    /**
     * Top-level layout for this template: a column whose upper part is l when LayoutDecider picks
     * the wide layout and m otherwise, followed by the purchase section and the footer. The
     * footer's toggle callback receives the remembered packages-visible state, which in the shown
     * code only m reads.
     */
    public static final void k(TemplateState state, TemplateViewModel viewModel, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        composer.startRestartGroup(1727742443);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(viewModel) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1567803066);
            Object remembered = composer.rememberedValue();
            Sentinel empty = SlotMarkers.EMPTY;
            // The flag starts true unless the footer style is condensed. It is remembered with no
            // keys, so a later config change does not reset it.
            if (remembered == empty) {
                remembered = RuntimeCalls.mutableStateOf(state.config.footerStyle != FooterStyle.FOOTER_CONDENSED,
                        Sentinel.STRUCTURAL);
                composer.updateRememberedValue(remembered);
            }
            MutableState packagesVisibleState = (MutableState) remembered;
            composer.end(false);
            ColumnPolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int keyHash = composer.compoundKeyHash;
            LocalValues localMap = composer.currentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(EmptyModifier.INSTANCE, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(UiNodeSetters.SET_MEASURE_POLICY, columnPolicy, composer);
            RuntimeCalls.set(UiNodeSetters.SET_LOCAL_MAP, localMap, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeCalls.set(UiNodeSetters.SET_MODIFIER, columnModifier, composer);
            if (LayoutDecider.useWideLayout(state, composer)) {
                composer.startReplaceGroup(1533583235);
                // Shifting by 3 moves state from slot 0 to slot 1 and viewModel from slot 1 to
                // slot 2. Slot 0 is filled with 6, so the callee's (changed & 6) == 0 test fails
                // and it does not compare the ColumnScopeImpl receiver. A changed state (4)
                // arrives as 32.
                int shifted = dirty << 3;
                l(state, viewModel, composer, shifted & 0x380 | (6 | shifted & 0x70));
                composer.end(false);
            } else {
                composer.startReplaceGroup(1533656364);
                boolean packagesVisible = (Boolean) packagesVisibleState.getValue();
                int shifted = dirty << 3;
                // The current flag value is read during composition, and the same slot-shifting as
                // in the wide branch is passed to m.
                m(state, viewModel, packagesVisible, composer, 6 | shifted & 0x70 | shifted & 0x380);
                composer.end(false);
            }
            int viewModelBits = dirty & 0x70;
            // dirty & 0x7e forwards the state and viewModel slots unchanged, since purchaseSection
            // takes them in the same two positions.
            PaywallParts.purchaseSection(state, viewModel, null, 0.0F, null, composer, dirty & 0x7e, 28);
            TemplateConfig config = state.config;
            composer.startReplaceGroup(188029008);
            Object rememberedToggle = composer.rememberedValue();
            if (rememberedToggle == empty) {
                rememberedToggle = new ToggleLambda(packagesVisibleState, 2);
                composer.updateRememberedValue(rememberedToggle);
            }
            ActionCallback onToggle = (ActionCallback) rememberedToggle;
            composer.end(false);
            // Only the viewModel slot is forwarded, at 0x70. 0x6000 gives onToggle's slot, the
            // fifth, the same 6 pattern used for the receiver slot elsewhere, as the toggle is
            // remembered once.
            SaveableComposables.footer(config, viewModel, null, null, onToggle, composer, viewModelBits | 0x6000, 12);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new HeaderRestart(state, viewModel, changed, 7);
        }
    }

    /**
     * Wide layout: one row taking the column's remaining height, with a scrollable left column for
     * the title and feature list and a scrollable right column for the package selector. Each side
     * has its own scroll state, so scrolling one side does not move the other.
     */
    public static final void l(TemplateState state, TemplateViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(1534776921);
        ColumnScopeImpl column = ColumnScopeImpl.INSTANCE;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(column) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(viewModel) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ScrollPosition detailsScroll = android.support.v4.media.session.a_2.T(composer);
            ScrollPosition packagesScroll = android.support.v4.media.session.a_2.T(composer);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Weight 1 with fill lets the row take the height left over by the unweighted siblings
            // that k emits after it.
            Modifier weighted = column.weight(emptyModifier, 1.0F, true);
            float vertical = Spacing.VERTICAL;
            Modifier topPadded = androidx.compose.foundation.layout.a_2.m(weighted, 0.0F, vertical, 0.0F, 0.0F, 13);
            float horizontal = Spacing.HORIZONTAL;
            Modifier rowModifier = androidx.compose.foundation.layout.a_2.l(topPadded, horizontal, 0.0F, 2);
            RowPolicy rowPolicy = Rows.rowMeasurePolicy(LayoutComposables.ROW_ARRANGEMENT, centerVertically, composer, 54);
            int rowKeyHash = composer.compoundKeyHash;
            LocalValues rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifiers.materialize(rowModifier, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            RuntimeCalls.set(setMeasurePolicy, rowPolicy, composer);
            NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
            RuntimeCalls.set(setLocalMap, rowLocals, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            RuntimeCalls.set(setModifier, rowMaterialized, composer);
            Modifier detailsModifier = androidx.compose.foundation.layout.a_2.k(RowScopeImpl.fillFraction(
                    android.support.v4.media.session.a_2.e0(emptyModifier, detailsScroll), 1.0F), horizontal, vertical);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnPolicy detailsPolicy = Columns.columnMeasurePolicy(Arrangements.spacedBy(vertical, centerVertically),
                    centerHorizontally, composer, 48);
            int detailsKeyHash = composer.compoundKeyHash;
            LocalValues detailsLocals = composer.currentCompositionLocalMap();
            Modifier detailsMaterialized = ComposedModifiers.materialize(detailsModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(setMeasurePolicy, detailsPolicy, composer);
            RuntimeCalls.set(setLocalMap, detailsLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), detailsKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash);
            }
            RuntimeCalls.set(setModifier, detailsMaterialized, composer);
            // Equal half-weight spacers above and below the title split the leftover height
            // evenly, which centres the title in the space above the feature list.
            LayoutComposables.spacer(column.weight(emptyModifier, 0.5F, true), composer);
            n(state, composer, dirty & 0x70 | 6);
            LayoutComposables.spacer(column.weight(emptyModifier, 0.5F, true), composer);
            int stateBits = dirty >> 3;
            e(state, composer, stateBits & 0xe);
            composer.end(true);
            Modifier packagesModifier = androidx.compose.foundation.layout.a_2.k(RowScopeImpl.fillFraction(
                    android.support.v4.media.session.a_2.e0(emptyModifier, packagesScroll), 1.0F), horizontal, vertical);
            ColumnPolicy packagesPolicy = Columns.columnMeasurePolicy(Arrangements.spacedBy(vertical, centerVertically),
                    centerHorizontally, composer, 48);
            int packagesKeyHash = composer.compoundKeyHash;
            LocalValues packagesLocals = composer.currentCompositionLocalMap();
            Modifier packagesMaterialized = ComposedModifiers.materialize(packagesModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(setMeasurePolicy, packagesPolicy, composer);
            RuntimeCalls.set(setLocalMap, packagesLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), packagesKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(packagesKeyHash, composer, packagesKeyHash, setKeyHash);
            }
            RuntimeCalls.set(setModifier, packagesMaterialized, composer);
            LayoutComposables.spacer(column.weight(emptyModifier, 0.5F, true), composer);
            // false is only a placeholder: defaults bit 4 makes a use its default value, so the
            // selector is always shown here. stateBits & 0x7e carries state and viewModel into a's
            // first two slots.
            a(state, viewModel, false, composer, stateBits & 0x7e, 4);
            LayoutComposables.spacer(column.weight(emptyModifier, 0.5F, true), composer);
            // Closes the right column and then the row.
            composer.end(true);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new HeaderRestart(state, viewModel, changed, 8);
        }
    }

    /**
     * Narrow layout: a single column that scrolls only when the template is expanded. When
     * expanded it shows the header image, logo placeholder, title and features; the offer/package
     * region from a is always shown. An animated spacer after the column follows packagesVisible.
     */
    public static final void m(TemplateState state, TemplateViewModel viewModel, boolean packagesVisible, Composer composer,
            int changed) {
        composer.startRestartGroup(2076791099);
        ColumnScopeImpl column = ColumnScopeImpl.INSTANCE;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(column) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(viewModel) ? 256 : 128;
        }
        // packagesVisible occupies slot 3 (bits 0x1c00), so 0x493 == 1170 checks that all four
        // slots read unchanged.
        int fullDirty = (changed & 0xc00) == 0 ? dirty | (composer.changedBoolean(packagesVisible) ? 2048 : 1024) : dirty;
        if ((fullDirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Uri headerUri = state.config.images.headerUri;
            composer.startReplaceGroup(812095237);
            // The header image is emitted before the column node, in the parent, so it is not part
            // of the scrolling column.
            if (TemplateStates.isExpanded(state)) {
                f(headerUri, composer, 0);
            }
            composer.end(false);
            ScrollPosition scrollState = android.support.v4.media.session.a_2.T(composer);
            boolean expanded = TemplateStates.isExpanded(state);
            composer.startReplaceGroup(812101850);
            int columnBits = fullDirty & 0xe;
            // The scroll callback is rebuilt when the scroll state changes or the receiver slot
            // reads 4. The non-short-circuit | makes composer.changed(scrollState) run every time,
            // so the composer's comparison slots stay in step.
            boolean scrollInvalid = columnBits == 4 | composer.changed(scrollState);
            Object remembered = composer.rememberedValue();
            if (scrollInvalid || remembered == SlotMarkers.EMPTY) {
                remembered = new ScrollCallback(scrollState, 2);
                composer.updateRememberedValue(remembered);
            }
            ActionHandler scrollCallback = (ActionHandler) remembered;
            composer.end(false);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier scrollModifier = ModifierHelpers.scrollIf(emptyModifier, expanded, scrollCallback);
            float horizontal = Spacing.HORIZONTAL;
            float vertical = Spacing.VERTICAL;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(scrollModifier, horizontal, vertical);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            HorizontalArrangement start = Arrangements.START;
            ColumnPolicy columnPolicy = Columns.columnMeasurePolicy(
                    Arrangements.spacedBy(vertical, Alignments.CENTER_VERTICALLY), centerHorizontally, composer, 48);
            int keyHash = composer.compoundKeyHash;
            LocalValues localMap = composer.currentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(paddedModifier, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(UiNodeSetters.SET_MEASURE_POLICY, columnPolicy, composer);
            RuntimeCalls.set(UiNodeSetters.SET_LOCAL_MAP, localMap, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeCalls.set(UiNodeSetters.SET_MODIFIER, columnModifier, composer);
            composer.startReplaceGroup(-1562177448);
            if (TemplateStates.isExpanded(state)) {
                composer.startReplaceGroup(-1562176230);
                // Without a header image, the logo placeholder stands in unless the state hides
                // the logo. The IMAGE_GAP spacer is added either way, so the spacing under the
                // header area stays the same.
                if (headerUri == null) {
                    composer.startReplaceGroup(-1562175040);
                    if (!state.logoHidden) {
                        Placeholders.logo(0, composer);
                    }
                    composer.end(false);
                    LayoutComposables.spacer(androidx.compose.foundation.layout.d_2.c(emptyModifier, Spacing.IMAGE_GAP),
                            composer);
                }
                composer.end(false);
                n(state, composer, fullDirty & 0x70 | 6);
                LayoutComposables.spacer(column.weight(emptyModifier, 1.0F, true), composer);
                e(state, composer, fullDirty >> 3 & 0xe);
                LayoutComposables.spacer(column.weight(emptyModifier, 1.0F, true), composer);
            }
            composer.end(false);
            // fullDirty >> 3 & 0x3fe moves state, viewModel and packagesVisible down one slot into
            // a's three slots; defaults is 0, so packagesVisible is used exactly as passed.
            a(state, viewModel, packagesVisible, composer, fullDirty >> 3 & 0x3fe, 0);
            composer.startReplaceGroup(-1562162191);
            if (TemplateStates.isExpanded(state)) {
                LayoutComposables.spacer(column.weight(emptyModifier, 1.0F, true), composer);
            }
            composer.end(false);
            composer.end(true);
            // fullDirty >> 6 & 0x70 moves packagesVisible's slot from 0x1c00 down to 0x70, and
            // columnBits passes the receiver slot through.
            androidx.compose.animation.a_2.c(packagesVisible, null, Transitions.fadeIn(Spacing.packageSpacingSpec(), 2),
                    Transitions.fadeOut(Spacing.packageSpacingSpec(), 2), "Template5.packageSpacing",
                    Template5Spacers.PACKAGE_SPACER, composer, 0x1b0000 | columnBits | fullDirty >> 6 & 0x70, 2);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ContentRestart(state, viewModel, packagesVisible, changed, 0);
        }
    }

    /**
     * Draws the template title in bold with the title style and the primary color, filling the
     * width. Only state's slot 0x70 counts for skipping, because slot 0 is the column receiver,
     * which callers pass as 6.
     */
    public static final void n(TemplateState state, Composer composer, int changed) {
        composer.startRestartGroup(1309191016);
        if ((((changed & 0x30) == 0 ? changed | (composer.changed(state) ? 32 : 16) : changed) & 0x11) == 16
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            StyleSpec titleStyle = ((TextStyles) composer.consume(TextStylesLocal.LOCAL)).title;
            Weight bold = Weight.BOLD;
            String title = TemplateStates.content(state).title;
            long textColor = state.config.colors(composer).primary;
            RichText.text(title, androidx.compose.foundation.layout.d_2.b(EmptyModifier.INSTANCE, 1.0F), textColor,
                    titleStyle, 0L, bold, null, null, new TextAlignment(5), false, true, false, composer, 196656, 54, 720);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new TemplateRestart(state, changed, 4);
        }
    }

    /**
     * Draws the circular selection indicator: a CHECK_SIZE box clipped to a circle and filled with
     * selectedFill when selected or accentUnselected otherwise. A check-circle icon in accent is
     * drawn only when selected. The clip comes before the background, so the rectangular fill
     * stays inside the circle.
     */
    public static final void o(boolean selected, PaywallColors colors, Composer composer, int changed) {
        composer.startRestartGroup(1250908873);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(colors) ? 32 : 16) : dirty) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier checkModifier = androidx.compose.foundation.a_2.b(ModifierHelpers.clip(
                    androidx.compose.foundation.layout.d_2.h(EmptyModifier.INSTANCE, Template5Sizes.CHECK_SIZE),
                    CornerShapes.CIRCLE), selected ? colors.selectedFill : colors.accentUnselected, GraphicsHelpers.RECTANGLE);
            MeasureRule boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.TOP_START, false);
            int keyHash = composer.compoundKeyHash;
            LocalValues localMap = composer.currentCompositionLocalMap();
            Modifier boxModifier = ComposedModifiers.materialize(checkModifier, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(UiNodeSetters.SET_MEASURE_POLICY, boxPolicy, composer);
            RuntimeCalls.set(UiNodeSetters.SET_LOCAL_MAP, localMap, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeCalls.set(UiNodeSetters.SET_MODIFIER, boxModifier, composer);
            composer.startReplaceGroup(1030134494);
            if (selected) {
                Icons.icon(IconKind.CHECK_CIRCLE, null, colors.accent, composer, 6, 2);
            }
            composer.end(false);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new CheckRestart(selected, colors, changed, 1);
        }
    }

    /**
     * Draws a package's badge text, upper-cased, inside a small rounded box that is offset from
     * the card's corner. Nothing is drawn when the package has no badge or the upper-cased badge
     * is blank. Each of the three exits records a BadgeRestart with its own final argument.
     */
    public static final void p(TemplateState state, PackageItem item, Composer composer, int changed) {
        composer.startRestartGroup(1630065399);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(RowScopeImpl.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(item) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String badge = item.details.badge;
            if (badge == null) {
                RestartScope restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restartScope.block = new BadgeRestart(state, item, changed, 2);
                }
                return;
            }
            // Locale.ROOT makes the upper-casing independent of the device locale, so the same
            // badge gives the same text everywhere.
            String upperBadge = badge.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperBadge, "toUpperCase(...)");
            if (TextChecks.isBlank(upperBadge)) {
                RestartScope restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restartScope.block = new BadgeRestart(state, item, changed, 0);
                    return;
                }
                return;
            }
            PaywallColors colors = TemplateStates.colors(state, composer);
            long badgeBackground = Metrics.packageColor(state, item, colors.accent, colors.accentUnselected, composer);
            long badgeText = Metrics.packageColor(state, item, colors.secondary, colors.secondaryUnselected, composer);
            VerticalAlignment top = Alignments.TOP;
            VerticalAlignElement element = new VerticalAlignElement(top);
            float horizontal = Spacing.HORIZONTAL;
            float badgeOffset = Template5Sizes.BADGE_OFFSET;
            // The offset is Spacing.HORIZONTAL - BADGE_OFFSET on one axis and -Spacing.VERTICAL +
            // BADGE_OFFSET on the other, so it depends on both the card padding and the badge
            // offset.
            Modifier offsetModifier = androidx.compose.foundation.layout.a_2.h(element, horizontal - badgeOffset,
                    -Spacing.VERTICAL + badgeOffset);
            BoxAlignment topStart = Alignments.TOP_START;
            MeasureRule outerPolicy = Boxes.rememberBoxMeasurePolicy(topStart, false);
            int outerKeyHash = composer.compoundKeyHash;
            LocalValues outerLocals = composer.currentCompositionLocalMap();
            Modifier outerModifier = ComposedModifiers.materialize(offsetModifier, composer);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            RuntimeCalls.set(setMeasurePolicy, outerPolicy, composer);
            NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
            RuntimeCalls.set(setLocalMap, outerLocals, composer);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            RuntimeCalls.set(setModifier, outerModifier, composer);
            Padding contentPadding = ButtonStyles.CONTENT_PADDING;
            OutlineShape badgeShape = ShapeTokensResolver.resolve(ShapeKeys.SMALL, composer);
            // The background is applied before the two padding calls, so the padding (4 in the
            // first call and 8 in the second) lies inside the coloured shape around the text.
            Modifier badgeModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(EmptyModifier.INSTANCE, badgeBackground, badgeShape), 0.0F, 4, 1), 8,
                    0.0F, 2);
            MeasureRule innerPolicy = Boxes.rememberBoxMeasurePolicy(topStart, false);
            int innerKeyHash = composer.compoundKeyHash;
            LocalValues innerLocals = composer.currentCompositionLocalMap();
            Modifier innerModifier = ComposedModifiers.materialize(badgeModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeCalls.set(setMeasurePolicy, innerPolicy, composer);
            RuntimeCalls.set(setLocalMap, innerLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                RuntimeHelpers.updateCompoundKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash);
            }
            RuntimeCalls.set(setModifier, innerModifier, composer);
            StyleSpec badgeStyle = ((TextStyles) composer.consume(TextStylesLocal.LOCAL)).badge;
            Texts.text(upperBadge, null, badgeText, 0L, Weight.MEDIUM, 0L, null, 0L, 0, false, 0, 0, null, badgeStyle, composer,
                    196608, 0, 65498);
            composer.end(true);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new BadgeRestart(state, item, changed, 1);
            return;
        }
    }

    /**
     * Draws one package as an outlined button with a transparent container, primary content color
     * and rounded corners. Its border is colored by Metrics.packageColor, and the card is faded by
     * the view model's card alpha. A click runs PackageClick with the view model, state and item,
     * and the content lambda gets the selection flag and colors.
     */
    public static final void q(TemplateState state, PackageItem item, TemplateViewModel viewModel, Composer composer,
            int changed) {
        composer.startRestartGroup(423303156);
        ColumnScopeImpl column = ColumnScopeImpl.INSTANCE;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(column) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(item) ? 256 : 128;
        }
        int fullDirty = (changed & 0xc00) == 0 ? dirty | (composer.changed(viewModel) ? 2048 : 1024) : dirty;
        if ((fullDirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaywallColors colors = TemplateStates.colors(state, composer);
            // Selection is decided by equals against state.selected, not by identity.
            boolean selected = Intrinsics.areEqual(item, state.selected.getValue());
            float alpha = Metrics.cardAlpha(viewModel, composer);
            long primary = colors.primary;
            long borderColor = Metrics.packageColor(state, item, colors.accent, colors.accentUnselected, composer);
            Modifier cardModifier = column.align(DrawModifiers.alpha(
                    androidx.compose.foundation.layout.d_2.b(EmptyModifier.INSTANCE, 1.0F), alpha), Alignments.START);
            composer.startReplaceGroup(1055889971);
            boolean selectedChanged = composer.changedBoolean(selected);
            Object remembered = composer.rememberedValue();
            Sentinel empty = SlotMarkers.EMPTY;
            if (selectedChanged || remembered == empty) {
                // The semantics block is keyed on selected, so it is rebuilt whenever the
                // selection flips.
                remembered = new SemanticsBlock(selected, 3);
                composer.updateRememberedValue(remembered);
            }
            ActionHandler semanticsBlock = (ActionHandler) remembered;
            composer.end(false);
            Modifier semanticModifier = SemanticsModifiers.semantics(cardModifier, false, semanticsBlock);
            Padding defaultPadding = ButtonStyles.CONTENT_PADDING;
            ButtonPalette palette = ButtonStyles.colors(Colors.TRANSPARENT, primary, composer, 12);
            RoundedShape shape = CornerShapes.rounded(Spacing.CORNER_RADIUS);
            float vertical = Spacing.VERTICAL;
            float horizontal = Spacing.HORIZONTAL;
            Padding padding = new Padding(horizontal, vertical, horizontal, vertical);
            Border border = Borders.border(borderColor, Spacing.BORDER_WIDTH);
            composer.startReplaceGroup(1055892398);
            // The click handler is rebuilt when viewModel (2048), state (32) or item (256) is
            // marked changed in fullDirty. Unlike the earlier remembers, this reads only the dirty
            // bits and does not ask the composer again.
            int clickInvalid = ((fullDirty & 0x1c00) == 2048 ? 1 : 0) | ((fullDirty & 0x70) == 32 ? 1 : 0)
                    | ((fullDirty & 0x380) != 256 ? 0 : 1);
            Object rememberedClick = composer.rememberedValue();
            if (clickInvalid != 0 || rememberedClick == empty) {
                rememberedClick = new PackageClick(viewModel, state, item, 2);
                composer.updateRememberedValue(rememberedClick);
            }
            ActionCallback onClick = (ActionCallback) rememberedClick;
            composer.end(false);
            Buttons.button(onClick, semanticModifier, false, shape, palette, null, border, padding,
                    ComposableLambdas.composableLambda(644978660,
                            new PackageCardContent(item, primary, selected, colors, state, 0), composer),
                    composer, 805306368, 292);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartLambda(state, item, viewModel, changed, 3);
        }
    }

    // Waits for the next expired timeout; returns the head node when the queue stayed idle, null when nothing expired yet.
    public static TimeoutNode r() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        Intrinsics.checkNotNull(head);
        TimeoutNode node = head.next;
        // Empty queue: wait up to IDLE_TIMEOUT_MILLIS. The head is returned only if the queue is
        // still empty and the full idle time really elapsed, as measured with nanoTime. A wakeup
        // that comes early, or that finds a node, returns null instead.
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            TimeoutNode headAfterWait = TimeoutNode.head;
            Intrinsics.checkNotNull(headAfterWait);
            if (headAfterWait.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                return TimeoutNode.head;
            }
            return null;
        }
        long now = System.nanoTime();
        long waitNanos = node.timeoutAt - now;
        // The first node is not due yet. After waiting the remaining nanoseconds, null is
        // returned, because the queue may have changed in the meantime and the caller must look
        // again. A node due in 5 ms causes a wait of 5,000,000 ns.
        if (waitNanos > 0L) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        TimeoutNode currentHead = TimeoutNode.head;
        Intrinsics.checkNotNull(currentHead);
        // An expired node is unlinked from the head before it is returned, so it is handed out at
        // most once.
        currentHead.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Builds an HTTP Basic authorization value: username and password joined by a colon, encoded
     * as ISO-8859-1 bytes, then base64. For username a and password b, the bytes of a:b encode to
     * YTpi, giving Basic YTpi.
     */
    public static String s(String username, String password) {
        try {
            return "Basic " + ByteData.of((username + ":" + password).getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException exception) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError();
        }
    }

    /**
     * Starts a trace section, cutting the name to its first 127 characters because the platform's
     * Trace rejects longer section names. A 200-character name is traced under its first 127
     * characters.
     */
    public static void t(String section) {
        Trace.beginSection(section.length() > 127 ? section.substring(0, 127) : section);
    }

    /**
     * Same contract as N: the first count elements must be non-null, and a failure is reported by
     * index.
     */
    public static void u(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(Shortcuts.prefixed(index, "at index "));
            }
        }
    }

    /**
     * Returns a new array of newLength: a shorter length truncates and a longer one pads with
     * 0.0f. For source {1, 2, 3}, length 2 gives {1, 2} and length 5 gives {1, 2, 3, 0, 0}. A
     * negative length throws IllegalArgumentException.
     */
    public static float[] v(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copied = Math.min(newLength, length);
        float[] result = new float[newLength];
        System.arraycopy(source, 0, result, 0, copied);
        return result;
    }

    // Splits SVG path data into one node per command letter with its numeric arguments.
    public static PathNode[] w(String pathData) {
        ArrayList nodes = new ArrayList<>();
        int start = 0;
        int end;
        // The outer loop cuts pathData into segments that each start at a command letter: start
        // marks the current segment's letter and end searches for the next one. For M10,20L30-5z
        // the segments are M10,20 and L30-5, and the trailing z is added after the loop.
        for (end = 1; end < pathData.length(); end++) {
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // Any letter A to Z or a to z ends the segment, except e and E, which belong to
                // exponents such as 1e-5. (ch - 90) * (ch - 65) <= 0 holds exactly for 65 <= ch <=
                // 90, and the same pattern covers the lower-case range.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            // Whitespace-only segments produce no node.
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // Sized to the segment length as an upper bound: every number takes at
                        // least one character, so count can never exceed it, and v trims the array
                        // to count afterwards.
                        float[] parsed = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Parsing starts at index 1 to skip the command letter.
                        int numberStart = 1;
                        while (numberStart < length) {
                            int afterExponent = 0;
                            int seenDot = 0;
                            int endOfNumber = 0;
                            int startsNext = 0;
                            int numberEnd;
                            for (numberEnd = numberStart; numberEnd < segment.length(); numberEnd++) {
                                char ch = segment.charAt(numberEnd);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                afterExponent = 0;
                                                endOfNumber = 1;
                                                break;
                                            // A minus sign inside a number, and not right after an
                                            // exponent, ends the current number and begins the
                                            // next, so 30-5 yields 30 and -5. Right after e or E
                                            // it stays part of the exponent, as in 1e-5.
                                            case '-':
                                                if (numberEnd != numberStart && afterExponent == 0) {
                                                    afterExponent = 0;
                                                    endOfNumber = 1;
                                                    startsNext = 1;
                                                    break;
                                                }
                                                afterExponent = 0;
                                                break;
                                            // A second decimal point also starts a new number, so
                                            // 0.5.5 yields 0.5 and .5.
                                            case '.':
                                                if (seenDot == 0) {
                                                    afterExponent = 0;
                                                    seenDot = 1;
                                                    break;
                                                }
                                                afterExponent = 0;
                                                endOfNumber = 1;
                                                startsNext = 1;
                                                break;
                                            default:
                                                afterExponent = 0;
                                                break;
                                        }
                                    } else {
                                        afterExponent = 1;
                                    }
                                } else {
                                    // Spaces, like commas, end a number without belonging to the
                                    // next one; both are skipped below by advancing past
                                    // numberEnd.
                                    afterExponent = 0;
                                    endOfNumber = 1;
                                }
                                if (endOfNumber != 0) {
                                    break;
                                }
                            }
                            // Runs of separators produce empty spans, which are skipped instead of
                            // parsed.
                            if (numberStart < numberEnd) {
                                parsed[count] = Float.parseFloat(segment.substring(numberStart, numberEnd));
                                count++;
                            }
                            // When the terminator starts the next number, as a sign or a second
                            // point does, parsing resumes at it; otherwise the terminating
                            // separator is skipped.
                            if (startsNext != 0) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        values = v(parsed, count);
                    } catch (NumberFormatException exception) {
                        // A malformed number is rethrown as a RuntimeException that quotes the
                        // failing segment, with the NumberFormatException as its cause.
                        throw new RuntimeException(RuntimeHelpers.wrapString("error in parsing \"", segment, "\""), exception);
                    }
                } else {
                    // z and Z close a path and take no arguments, so they get an empty array
                    // without any scanning.
                    values = new float[0];
                }
                char command = segment.charAt(0);
                nodes.add(new PathNode(command, values));
            }
            start = end;
        }
        // A one-character final segment, typically a trailing z, is never visited by the loop
        // because end already reaches the length, so it is added here. An empty pathData fails the
        // start < length test and yields an empty array.
        if (end - start == 1 && start < pathData.length()) {
            char command = pathData.charAt(start);
            float[] values = new float[0];
            nodes.add(new PathNode(command, values));
        }
        return (PathNode[]) nodes.toArray(new PathNode[0]);
    }

    /**
     * Parses the data with w and replays the nodes into a new Path. Only failures while building
     * the path are wrapped with the full path data; parse errors from w propagate with their own
     * segment message.
     */
    public static Path x(String pathData) {
        Path path = new Path();
        PathNode[] nodes = w(pathData);
        try {
            PathNode.toPath(nodes, path);
            return path;
        } catch (RuntimeException exception) {
            throw new RuntimeException("Error in parsing ".concat(pathData), exception);
        }
    }

    /**
     * Returns a new array whose slots hold new PathNode objects built from each source node, so
     * replacing a slot in the result leaves the source array unchanged.
     */
    public static PathNode[] y(PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];
        for (int index = 0; index < source.length; index++) {
            copy[index] = new PathNode(source[index]);
        }
        return copy;
    }

    // Integer division rounded towards positive infinity.
    public static int z(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java's / truncates towards zero; the remainder shows whether any rounding is needed.
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // sign is +1 when dividend and divisor have the same sign and -1 otherwise: >> 31
            // spreads the XOR's sign bit, and | 1 turns 0 into 1.
            int sign = (dividend ^ divisor) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    if (remainder != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (sign < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    // For CEILING, only a positive quotient is bumped up. For 7 / 2: quotient 3,
                    // remainder 1, sign +1, so the result is 4. For -7 / 2: quotient -3, remainder
                    // -1, sign -1, so -3 is returned, which is already the ceiling of -3.5.
                    if (sign > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (comparison == 0) {
                            RoundingMode halfUp = RoundingMode.HALF_UP;
                            RoundingMode halfEven = RoundingMode.HALF_EVEN;
                            return quotient;
                        }
                        if (comparison > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    throw new AssertionError();
            }
            return quotient + sign;
        }
        return quotient;
    }

    /**
     * The only abstract operation: a subclass receives buffer together with an offset and a
     * length, and may fail with IOException.
     */
    public abstract void M(byte[] buffer, int offset, int length) throws IOException;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the throwable leaves as it
        // is, checked or not. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(t) even though the method never returns.
        throw (T) thrown;
    }
}
