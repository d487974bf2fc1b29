/*
 * Packs many unrelated one-argument callbacks into one Lambda subclass: each instance stores a
 * kind code and two captured values, target and arg, and invoke switches on kind, casting o,
 * target and arg to whatever that branch expects. A wrong pairing of kind and captured types is
 * not caught when the object is built; it surfaces as a ClassCastException the first time invoke
 * runs. The branches cover font resolution with memory and disk caching plus deferred loading
 * (kinds 20 and 21), editor menus and drawing, completion of futures, jobs and channels, and
 * purchase and billing handling with level-gated log messages. Kind 16 is the only branch that
 * builds another instance, a kind-15 one that it hands to a draw call.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;

import app.adapter.FunctionAdapter;
import app.billing.ConnectParams;
import app.billing.ConnectResult;
import app.billing.ConnectedClient;
import app.canvas.LayoutCache;
import app.channels.BufferHolder;
import app.channels.BufferSource;
import app.channels.Channel;
import app.channels.Pending;
import app.channels.Resolved;
import app.collections.ListFactory;
import app.collections.ListUtils;
import app.compose.ComposeRequest;
import app.compose.ComposeResult;
import app.compose.PaddingValues;
import app.compose.image.ChatComposables;
import app.compose.image.DescriptionInputState;
import app.compose.image.DispatchLambda;
import app.config.ConfigLoader;
import app.context.CoroutineContexts;
import app.core.ServiceDelegate;
import app.coroutine.CoroutineTask;
import app.coroutines.CompletableValue;
import app.coroutines.CompletedExceptionally;
import app.coroutines.CoroutineLauncher;
import app.coroutines.Job;
import app.coroutines.StoreWriter;
import app.datastore.DataStoreScope;
import app.disk.DiskCache;
import app.dispatch.SuspendTaskLambda;
import app.drawcache.DrawScopeHolder;
import app.drawscope.DrawScope;
import app.drawscope.DrawState;
import app.editor.EditorAction;
import app.editor.EditorState;
import app.events.PurchaseEvent;
import app.fetch.FontFetcher;
import app.flags.FlagSetter;
import app.flow.action.ActionLambda;
import app.font.FontCacheEntry;
import app.font.FontCacheKey;
import app.font.FontEntry;
import app.font.FontFamily;
import app.font.FontRequest;
import app.font.FontResolver;
import app.font.FontResult;
import app.font.FontScope;
import app.font.FontWeight;
import app.font.GenericFont;
import app.font.ImmutableFontResult;
import app.font.ListFontFamily;
import app.font.ResourceFont;
import app.font.ResultBinder;
import app.font.SyncFontResult;
import app.font.SystemFontLoader;
import app.functions.ActionCallback;
import app.functions.ActionHandler;
import app.futures.DeferredHandle;
import app.futures.DeferredState;
import app.geometry.PackedSize;
import app.graphics.LayoutState;
import app.graphics.MeasureState;
import app.graphics.PanelRenderer;
import app.graphics.ResourceValue;
import app.graphics.SessionState;
import app.graphics.ShapeDrawable;
import app.graphics.ShapeProvider;
import app.guard.SyncHolder;
import app.holder.StateHolder;
import app.io.Closer;
import app.layout.MeasureScope;
import app.layout.Measured;
import app.lock.LockHolder;
import app.logging.LogConfig;
import app.logging.LogDispatcher;
import app.logging.LogSource;
import app.logging.LogSourceMap;
import app.lru.LruCache;
import app.media.LogFormat;
import app.model.ConfigError;
import app.model.Delegate;
import app.model.LogLevel2;
import app.model.OfferingSource;
import app.model.Product2;
import app.model.PurchaseType;
import app.node.ContentDrawScope;
import app.parcel.PurchaseInfo;
import app.parcel.PurchaseParams;
import app.paywall.PaywallData;
import app.paywall.PurchaseHistory;
import app.paywall.QuestionState;
import app.paywall2.PaywallPresenter;
import app.platform.ClipboardProvider;
import app.platform.ClipboardWrapper;
import app.platform.StateProvider;
import app.billing.BillingHelpers;
import app.remoteconfig.ConfigUpdate;
import app.result.Failure;
import app.result.LoadOutcome;
import app.result.Results;
import app.result.Unit;
import app.runtime.IntRef;
import app.runtime.Intrinsics;
import app.runtime.Lambda;
import app.selection.SelectionUtils;
import app.serializers.LambdaDispatcher;
import app.session.MessageSupplier;
import app.session.SessionManager;
import app.sink.EventSink;
import app.state.Entry;
import app.state.MutableBooleanState;
import app.state.MutableState;
import app.state.Registry;
import app.store.Inbox;
import app.strings.StringUtils;
import app.strings.TokenRange;
import app.survey.AnswerOption;
import app.sync.SyncStore;
import app.tagged.TaggedHolder;
import app.text.EditorSnapshot;
import app.text.MenuItemId;
import app.text.ReceiverScope;
import app.ui.LayoutDirectionMap;
import app.ui.LazyHolder;
import app.ui.SpacingDefaults;
import app.update.UpdateHandler;

import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.x_2;

import contextmenu.ContextMenuContent;
import contextmenu.ContextMenuState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import offer.screen.BranchingLambda;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}.
 */
public final class SwitchLambda extends Lambda implements ActionHandler {
    /**
     * Picks the branch in invoke: values 0 to 28 have their own case, and any other value falls
     * through to the default branch, which removes an Entry from a Registry.
     */
    public final int kind;
    /**
     * Primary captured object; its real type depends on kind and is only checked by the casts
     * inside invoke.
     */
    public final Object target;
    /**
     * Second captured value, read by almost every branch; kind 9 reads it only when the throwable
     * passed in is null.
     */
    public final Object arg;

    /**
     * Builds a kind-28 callback: handler must also be a Lambda, because it is cast on assignment,
     * and name is the product id that kind 28 compares against each purchase.
     */
    public SwitchLambda(ActionHandler handler, String name) {
        super(1);
        kind = 28;
        target = (Lambda) handler;
        arg = name;
    }

    /**
     * Kind 20: resolves the FontRequest held in arg using the FontResolver in target; o is the
     * callback that a deferred load reports to. List families go through weight and style matching
     * and candidate loading, and any other family goes to the system loader at the end; the result
     * is an ImmutableFontResult, or a SyncFontResult when some fonts must still be loaded in the
     * background.
     */
    private final Object loadFontResult(Object o) {
        ActionHandler callback = (ActionHandler) o;
        FontResolver fontResolver = (FontResolver) target;
        FontScope fontScope = fontResolver.scope;
        FontRequest request = (FontRequest) this.arg;
        FontFetcher fontFetcher = fontResolver.context;
        BranchingLambda fallback = fontResolver.fallbackLambda;
        fontScope.getClass();
        FontFamily requestedFamily = request.family;
        Object loadResult;
        // Only list families are matched here; any other family leaves loadResult null so the
        // system loader further down handles it.
        if (requestedFamily instanceof ListFontFamily) {
            List fonts = ((ListFontFamily) requestedFamily).fonts;
            FontWeight bestMatch = request.weight;
            int fontStyle = request.style;
            // First pass keeps only fonts whose weight equals the requested weight and whose style
            // equals the requested style.
            ArrayList tmpList = new ArrayList(fonts.size());
            for (int m = 0; m < fonts.size(); m++) {
                Object obj = fonts.get(m);
                FontEntry it = (FontEntry) obj;
                if (Intrinsics.areEqual(it.getWeight(), bestMatch) && it.getStyle() == fontStyle) {
                    tmpList.add(obj);
                }
            }
            List matches = tmpList;
            // No exact match: narrow by style first, then choose the single nearest weight by
            // rules that depend on how heavy the request is.
            if (matches.isEmpty()) {
                ArrayList fontsMatchingStyle = new ArrayList(fonts.size());
                for (int m = 0; m < fonts.size(); m++) {
                    Object obj2 = fonts.get(m);
                    if (((FontEntry) obj2).getStyle() == fontStyle) {
                        fontsMatchingStyle.add(obj2);
                    }
                }
                // If no font has the requested style, every font stays in play so weight matching
                // still has candidates instead of coming up empty.
                if (!fontsMatchingStyle.isEmpty()) {
                    fonts = fontsMatchingStyle;
                }
                // Weights are compared by their int value; FontWeight.NORMAL and FontWeight.BOLD
                // split requests into light, medium and heavy bands.
                int desiredWeight = bestMatch.value;
                if (bestMatch.compareTo(FontWeight.NORMAL) < 0) {
                    // Light request: closest lighter weight first, then the closest heavier one.
                    FontWeight lighter = null;
                    FontWeight heavier = null;
                    for (int m = 0; m < fonts.size(); m++) {
                        FontWeight w = ((FontEntry) fonts.get(m)).getWeight();
                        int candidate = w.value;
                        // Below the target the largest weight is kept as lighter; at or above it
                        // the smallest is kept as heavier, so each ends as the nearest weight on
                        // its side.
                        if (Intrinsics.compare(candidate, desiredWeight) < 0) {
                            if (lighter == null || Intrinsics.compare(candidate, lighter.value) > 0) {
                                lighter = w;
                            }
                        } else {
                            // The candidate is already at least the target here, so this test
                            // means an exact weight: both sides take it and the scan stops.
                            if (Intrinsics.compare(candidate, desiredWeight) <= 0) {
                                lighter = w;
                                heavier = lighter;
                                break;
                            }
                            if (heavier == null || Intrinsics.compare(candidate, heavier.value) < 0) {
                                heavier = w;
                            }
                        }
                    }
                    // Example: a 300 request with fonts at 200 and 500 keeps the 200 fonts; with
                    // only 500 present, lighter stays null and 500 is used.
                    if (lighter == null) {
                        lighter = heavier;
                    }
                    // Every font of the chosen weight is kept, in list order, so several fonts of
                    // that weight can reach the load loop.
                    ArrayList tmpList2 = new ArrayList(fonts.size());
                    for (int m = 0; m < fonts.size(); m++) {
                        Object obj5 = fonts.get(m);
                        if (Intrinsics.areEqual(((FontEntry) obj5).getWeight(), lighter)) {
                            tmpList2.add(obj5);
                        }
                    }
                    matches = tmpList2;
                } else if (bestMatch.compareTo(FontWeight.BOLD) > 0) {
                    // Heavy request: closest heavier weight first, then the closest lighter one.
                    FontWeight lighter = null;
                    FontWeight heavier = null;
                    for (int m = 0; m < fonts.size(); m++) {
                        FontWeight w = ((FontEntry) fonts.get(m)).getWeight();
                        int candidate = w.value;
                        if (Intrinsics.compare(candidate, desiredWeight) < 0) {
                            if (lighter == null || Intrinsics.compare(candidate, lighter.value) > 0) {
                                lighter = w;
                            }
                        } else {
                            if (Intrinsics.compare(candidate, desiredWeight) <= 0) {
                                lighter = w;
                                heavier = lighter;
                                break;
                            }
                            if (heavier == null || Intrinsics.compare(candidate, heavier.value) < 0) {
                                heavier = w;
                            }
                        }
                    }
                    // Example: an 800 request with fonts at 600 and 900 picks 900; with only 600
                    // present, heavier is null and 600 is used.
                    if (heavier != null) {
                        lighter = heavier;
                    }
                    ArrayList tmpList3 = new ArrayList(fonts.size());
                    for (int m = 0; m < fonts.size(); m++) {
                        Object obj8 = fonts.get(m);
                        if (Intrinsics.areEqual(((FontEntry) obj8).getWeight(), lighter)) {
                            tmpList3.add(obj8);
                        }
                    }
                    matches = tmpList3;
                } else {
                    // Medium request: look up to BOLD first, then above it.
                    FontWeight limit = FontWeight.BOLD;
                    FontWeight lighter = null;
                    FontWeight heavier = null;
                    for (int m = 0; m < fonts.size(); m++) {
                        FontWeight w = ((FontEntry) fonts.get(m)).getWeight();
                        // Only weights at or below BOLD take part in this pass; a heavier
                        // neighbour inside that range wins over a lighter one.
                        if (Intrinsics.compare(w.value, limit.value) <= 0) {
                            int candidate = w.value;
                            if (Intrinsics.compare(candidate, desiredWeight) < 0) {
                                if (lighter == null || Intrinsics.compare(candidate, lighter.value) > 0) {
                                    lighter = w;
                                }
                            } else {
                                if (Intrinsics.compare(candidate, desiredWeight) <= 0) {
                                    lighter = w;
                                    heavier = lighter;
                                    break;
                                }
                                if (heavier == null || Intrinsics.compare(candidate, heavier.value) < 0) {
                                    heavier = w;
                                }
                            }
                        }
                    }
                    // Example: a 500 request with fonts at 300 and 700 picks 700; with only 300
                    // present it picks 300.
                    if (heavier != null) {
                        lighter = heavier;
                    }
                    ArrayList minDistanceFonts3 = new ArrayList(fonts.size());
                    for (int m = 0; m < fonts.size(); m++) {
                        Object obj11 = fonts.get(m);
                        if (Intrinsics.areEqual(((FontEntry) obj11).getWeight(), lighter)) {
                            minDistanceFonts3.add(obj11);
                        }
                    }
                    matches = minDistanceFonts3;
                    // Runs when the first pass chose nothing, for example when every font is
                    // heavier than BOLD: the search then looks at weights at or above BOLD and
                    // again prefers the nearest heavier one.
                    if (matches.isEmpty()) {
                        FontWeight lowerBound = FontWeight.BOLD;
                        FontWeight lighter2 = null;
                        FontWeight heavier2 = null;
                        for (int m = 0; m < fonts.size(); m++) {
                            FontWeight w = ((FontEntry) fonts.get(m)).getWeight();
                            // Only weights at or above BOLD are considered here. Example: a 500
                            // request with fonts at 800 and 900 ends with heavier2 at 800, so the
                            // 800 fonts are kept.
                            if (lowerBound == null || Intrinsics.compare(w.value, lowerBound.value) >= 0) {
                                int candidate = w.value;
                                if (Intrinsics.compare(candidate, desiredWeight) < 0) {
                                    if (lighter2 == null || Intrinsics.compare(candidate, lighter2.value) > 0) {
                                        lighter2 = w;
                                    }
                                } else {
                                    if (Intrinsics.compare(candidate, desiredWeight) <= 0) {
                                        lighter2 = w;
                                        heavier2 = lighter2;
                                        break;
                                    }
                                    if (heavier2 == null || Intrinsics.compare(candidate, heavier2.value) < 0) {
                                        heavier2 = w;
                                    }
                                }
                            }
                        }
                        if (heavier2 != null) {
                            lighter2 = heavier2;
                        }
                        ArrayList minDistanceFonts4 = new ArrayList(fonts.size());
                        for (int m = 0; m < fonts.size(); m++) {
                            Object obj14 = fonts.get(m);
                            if (Intrinsics.areEqual(((FontEntry) obj14).getWeight(), lighter2)) {
                                minDistanceFonts4.add(obj14);
                            }
                        }
                        matches = minDistanceFonts4;
                    }
                }
            }
            // Walks the matched fonts in order until one yields a typeface. Uncached fonts of type
            // 2 are collected in resolvedFonts, and that list goes into whichever outcome ends the
            // walk.
            Inbox fontResultRegistry = fontScope.config;
            int count = matches.size();
            int n = 0;
            List resolvedFonts = null;
            while (true) {
                LoadOutcome outcome;
                if (n < count) {
                    FontEntry font = (FontEntry) matches.get(n);
                    // Type 0 must load or the whole request fails, type 1 is skipped when its load
                    // fails, and type 2 is only looked up in the cache. Any other type throws.
                    int type = font.getType();
                    if (type != 0) {
                        if (type == 1) {
                            LockHolder lock = (LockHolder) fontResultRegistry.lock;
                            Object typeface;
                            // The labeled block lets a cache hit jump straight past the fetch, and
                            // it keeps the fetch itself outside the synchronized section so the
                            // registry lock is not held while loading.
                            cached: {
                                synchronized (lock) {
                                    fontFetcher.getClass();
                                    FontCacheKey key = new FontCacheKey(font);
                                    // The memory cache is asked first; the disk cache is asked
                                    // only on a miss. Both lookups use the same FontCacheKey built
                                    // from the font.
                                    FontCacheEntry entry = (FontCacheEntry) ((LruCache) fontResultRegistry.memoryCache).get(key);
                                    if (entry == null) {
                                        entry = (FontCacheEntry) ((DiskCache) fontResultRegistry.diskCache).get(key);
                                    }
                                    if (entry != null) {
                                        typeface = entry.typeface;
                                        break cached;
                                    }
                                }
                                try {
                                    typeface = fontFetcher.fetch(font);
                                } catch (Throwable th) {
                                    // A thrown fetch becomes a Failure and then null, so this
                                    // candidate is skipped instead of failing the request.
                                    typeface = Results.failure(th);
                                }
                                if (typeface instanceof Failure) {
                                    typeface = null;
                                }
                                // The fetch outcome is passed to cacheFont even when it is null
                                // after a failure.
                                Inbox.cacheFont(fontResultRegistry, font, fontFetcher, typeface);
                            }
                            // No typeface for this candidate: move on to the next match without
                            // building an outcome.
                            if (typeface == null) {
                                n++;
                                continue;
                            }
                            // The chosen font and its typeface are passed to adjustTypeface
                            // together with the request's synthesis, weight and style.
                            Object adjusted = ChatComposables.adjustTypeface(request.synthesis, typeface, font, request.weight, request.style);
                            // The outcome carries any deferred fonts collected before this
                            // candidate, so they still get loaded later.
                            outcome = new LoadOutcome(resolvedFonts, adjusted);
                        } else {
                            if (type != 2) {
                                throw new IllegalStateException("Unknown font type " + font);
                            }
                            fontResultRegistry.getClass();
                            fontFetcher.getClass();
                            // Type 2 never fetches here; only the two caches are consulted, under
                            // the registry lock.
                            FontCacheKey key = new FontCacheKey(font);
                            FontCacheEntry entry;
                            synchronized ((LockHolder) fontResultRegistry.lock) {
                                entry = (FontCacheEntry) ((LruCache) fontResultRegistry.memoryCache).get(key);
                                if (entry == null) {
                                    entry = (FontCacheEntry) ((DiskCache) fontResultRegistry.diskCache).get(key);
                                }
                            }
                            if (entry == null) {
                                // Not cached yet: load it asynchronously later.
                                if (resolvedFonts == null) {
                                    // The first uncached font starts the deferred list and later
                                    // ones are appended, so deferred fonts keep their candidate
                                    // order.
                                    resolvedFonts = ListFactory.listOf(new FontEntry[]{font});
                                } else {
                                    resolvedFonts.add(font);
                                }
                                n++;
                                continue;
                            }
                            Object typeface = entry.typeface;
                            // A cache entry whose typeface is null counts as unusable, and the
                            // walk moves on to the next candidate.
                            if (typeface == null) {
                                n++;
                                continue;
                            }
                            Object adjusted = ChatComposables.adjustTypeface(request.synthesis, typeface, font, request.weight, request.style);
                            outcome = new LoadOutcome(resolvedFonts, adjusted);
                        }
                    } else {
                        // Type 0 uses the same cache-then-fetch shape as type 1, but any failure
                        // aborts the whole resolution.
                        LockHolder lock = (LockHolder) fontResultRegistry.lock;
                        Object typeface;
                        cached: {
                            synchronized (lock) {
                                fontFetcher.getClass();
                                FontCacheKey key = new FontCacheKey(font);
                                FontCacheEntry entry = (FontCacheEntry) ((LruCache) fontResultRegistry.memoryCache).get(key);
                                if (entry == null) {
                                    entry = (FontCacheEntry) ((DiskCache) fontResultRegistry.diskCache).get(key);
                                }
                                if (entry != null) {
                                    typeface = entry.typeface;
                                    break cached;
                                }
                            }
                            try {
                                typeface = fontFetcher.fetch(font);
                            } catch (Exception e) {
                                throw new IllegalStateException("Unable to load font " + font, e);
                            }
                            Inbox.cacheFont(fontResultRegistry, font, fontFetcher, typeface);
                        }
                        // A null typeface, whether from the cache or from a fresh fetch, also
                        // aborts for type 0.
                        if (typeface == null) {
                            throw new IllegalStateException("Unable to load font " + font);
                        }
                        Object adjusted = ChatComposables.adjustTypeface(request.synthesis, typeface, font, request.weight, request.style);
                        outcome = new LoadOutcome(resolvedFonts, adjusted);
                    }
                } else {
                    // All candidates are used up without a typeface: the fallback resolves one
                    // from the request, and the deferred list still travels with it.
                    Object fallbackTypeface = fallback.resolveFallback(request);
                    outcome = new LoadOutcome(resolvedFonts, fallbackTypeface);
                }
                List pendingFonts = (List) outcome.pending;
                Object result = outcome.value;
                // With nothing deferred, the result is final and is wrapped as an
                // ImmutableFontResult with its flag set to true.
                if (pendingFonts == null) {
                    loadResult = new ImmutableFontResult(result, true);
                    break;
                }
                Inbox registry = fontScope.config;
                // Otherwise a ResultBinder takes the deferred fonts, the current typeface, the
                // request, the registry, the callback o and the fetcher; a task built from it as
                // SuspendTaskLambda kind 11 is launched in fontScope.scope.
                ResultBinder loader2 = new ResultBinder(pendingFonts, result, request, registry, callback, fontFetcher);
                // Example: matches [A of type 2 and uncached, B of type 1 that loads] give pending
                // [A] with B's adjusted typeface, so the caller gets B now while A loads in the
                // launched task.
                CoroutineLauncher.launch(fontScope.scope, null, new SuspendTaskLambda(loader2, null, 11), 1);
                // The caller gets a SyncFontResult wrapping the same binder right away; it does
                // not wait for the launched task.
                loadResult = new SyncFontResult(loader2);
                break;
            }
        } else {
            loadResult = null;
        }
        // Only reached for families that are not lists, because the list path always assigns
        // loadResult.
        if (loadResult == null) {
            ServiceDelegate systemLoader = ((FontResolver) target).serviceDelegate;
            FontRequest fontRequest = (FontRequest) this.arg;
            SystemFontLoader systemFontLoader = (SystemFontLoader) systemLoader.delegate;
            FontFamily fontFamily = fontRequest.family;
            int style3 = fontRequest.style;
            FontWeight weight = fontRequest.weight;
            // A null family or a GenericFont loads a system font by weight and style, a
            // ResourceFont loads from resources, and any other family type ends in the exception
            // below.
            if (fontFamily == null ? true : fontFamily instanceof GenericFont) {
                loadResult = new ImmutableFontResult(systemFontLoader.loadSystemFont(weight, style3), true);
            } else if (fontFamily instanceof ResourceFont) {
                loadResult = new ImmutableFontResult(systemFontLoader.loadResourceFont((ResourceFont) fontFamily, weight, style3), true);
            } else {
                loadResult = null;
            }
            if (loadResult == null) {
                throw new IllegalStateException("Could not load font");
            }
        }
        return loadResult;
    }

    /**
     * Kind 21: under the lock held in target.primary, records the FontResult o for the FontRequest
     * in arg in the LRU cache in target.secondary.
     */
    private final Object storeFontResult(Object o) {
        FontResult result = (FontResult) o;
        TaggedHolder fontResultCache = (TaggedHolder) target;
        LockHolder lock = (LockHolder) fontResultCache.primary;
        FontRequest request = (FontRequest) this.arg;
        synchronized (lock) {
            // Settled results are stored under their request; unsettled ones remove any entry for
            // that request, so a later lookup finds nothing for it.
            if (result.isSettled()) {
                ((LruCache) fontResultCache.secondary).put(request, result);
            } else {
                ((LruCache) fontResultCache.secondary).remove(request);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Casts o, target and arg for the current kind and runs that branch. Every branch returns
     * Unit.INSTANCE except kind 2, which returns an empty string, kind 16, which returns the
     * result of drawWith, and kinds 20 and 21, which return what their helper methods return.
     */
    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            // Kind 0: passes the identifier map on to the action in target, then lowers by one the
            // ReferenceCounter reached through arg.
            case 0: {
                Map deviceIdentifiers = (Map) o;
                Intrinsics.checkNotNullParameter(deviceIdentifiers, "deviceIdentifiers");
                ((ActionLambda) target).invoke(deviceIdentifiers);
                // The counter is found by reading field i of the object held in arg.
                ReferenceCounter referenceCounter = (ReferenceCounter) ((x_2) arg).i;
                int count;
                synchronized (referenceCounter) {
                    count = referenceCounter.count;
                }
                // The count is read while holding the counter's monitor; setCount then writes one
                // less than that value after the monitor is released.
                referenceCounter.setCount(count - 1);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1: an event for this purchase is sent only when target's purchase history
                // holds more than one purchase; with zero or one, nothing is emitted.
                PaywallData purchase = (PaywallData) o;
                Intrinsics.checkNotNullParameter(purchase, "purchase");
                if (((PurchaseHistory) target).purchases.size() > 1) {
                    ((ActionHandler) arg).invoke(new PurchaseEvent(purchase));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TokenRange it = (TokenRange) o;
                IntRef indexStart = (IntRef) target;
                // Kind 2: -1 marks an unset start, so only the first range seen sets it. Example:
                // ranges 3..5 then 8..10 leave start 3 and end 11.
                if (indexStart.element == -1) {
                    indexStart.element = it.getRange().start;
                }
                ((IntRef) arg).element = it.getRange().end + 1;
                return "";
            }
            case 3: {
                // Kind 3: the IOException is only null-checked; the Closer in arg is closed while
                // holding the monitor of the SyncHolder in target.
                Intrinsics.checkNotNullParameter((IOException) o, "it");
                SyncHolder syncHolder = (SyncHolder) target;
                Closer closer = (Closer) arg;
                synchronized (syncHolder) {
                    closer.close();
                }
                return Unit.INSTANCE;
            }
            case 4:
                // Kinds 4 and 5 both measure target in the scope o; they differ only in whether
                // the params come from a LayoutState or a MeasureState.
                MeasureScope.measure((MeasureScope) o, (Measured) target, ((LayoutState) arg).layoutParams);
                return Unit.INSTANCE;
            case 5:
                MeasureScope.measure((MeasureScope) o, (Measured) target, ((MeasureState) arg).measureParams);
                return Unit.INSTANCE;
            case 6: {
                // Kind 6: the throwable is never inspected, so normal and failed completion are
                // handled alike.
                Throwable th = (Throwable) o;
                ConfigLoader configLoader = (ConfigLoader) target;
                Object lock = configLoader.lock;
                CompletableValue completableValue = (CompletableValue) arg;
                synchronized (lock) {
                    // Pending is cleared only if it is still this exact CompletableValue, so a
                    // newer pending value set in the meantime stays in place.
                    if (configLoader.pending == completableValue) {
                        configLoader.pending = null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ConfigUpdate configUpdate = (ConfigUpdate) o;
                UpdateHandler updateHandler = (UpdateHandler) target;
                long version = configUpdate.version;
                SessionState sessionState = (SessionState) arg;
                EditorState editor = (EditorState) updateHandler.editor;
                boolean handled;
                EditorSnapshot snapshot;
                // Kind 7: the update is handled only when the editor has focus, its text is not
                // empty, and a snapshot with a layout result exists; failing any check leaves the
                // update unacknowledged.
                if (editor.hasFocus() && editor.getTextState().annotated.text.length() != 0
                        && (snapshot = editor.snapshot) != null && snapshot.getLayoutResult() != null) {
                    // The text state is dispatched with the update's version, the flag false, and
                    // the SessionState from arg.
                    updateHandler.dispatch(editor.getTextState(), version, false, sessionState);
                    handled = true;
                } else {
                    handled = false;
                }
                if (handled) {
                    // Acknowledgement follows a handled update only.
                    configUpdate.acknowledge();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ContextMenuContent contextMenuContent = (ContextMenuContent) o;
                EditorState editorState = (EditorState) target;
                MutableBooleanState mutableBooleanState = editorState.enabledState;
                // Kind 8: a collapsed selection disables menu items 1 and 2; each item carries an
                // EditorAction indexed 0 to 3 in item order.
                boolean collapsed = SelectionUtils.collapsed(editorState.getTextState().selection);
                ContextMenuState contextMenuState = (ContextMenuState) arg;
                // Item 1 also needs the editor's enabled state to be true.
                boolean cut = !collapsed && (Boolean) mutableBooleanState.getValue();
                ContextMenuContent.addItem(contextMenuContent, new MenuItemId(1), cut, new EditorAction(contextMenuState, editorState, 0));
                ContextMenuContent.addItem(contextMenuContent, new MenuItemId(2), !collapsed, new EditorAction(contextMenuState, editorState, 1));
                boolean z = false;
                if ((Boolean) mutableBooleanState.getValue()) {
                    ClipboardProvider clipboardProvider = editorState.clipboard;
                    if (clipboardProvider != null) {
                        ClipDescription clipDescription = ((ClipboardWrapper) clipboardProvider).clipboard.getPrimaryClipDescription();
                        z = clipDescription != null ? clipDescription.hasMimeType("text/*") : false;
                    }
                }
                ContextMenuContent.addItem(contextMenuContent, new MenuItemId(3), z, new EditorAction(contextMenuState, editorState, 2));
                // Item 4 is enabled unless a non-collapsed selection ends at the end of the text,
                // or the text is empty.
                boolean equals = SelectionUtils.selectionEnd(editorState.getTextState().selection) != editorState.getTextState().annotated.text.length()
                        || (collapsed && editorState.getTextState().annotated.text.length() != 0);
                ContextMenuContent.addItem(contextMenuContent, new MenuItemId(4), equals, new EditorAction(contextMenuState, editorState, 3));
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable it = (Throwable) o;
                DeferredState deferredState = (DeferredState) target;
                // Kind 9: a CancellationException cancels the future, any other throwable fails
                // it, and null means success with the value read from arg.
                if (it != null) {
                    if (it instanceof CancellationException) {
                        deferredState.completed = true;
                        DeferredHandle deferredHandle = deferredState.handle;
                        // Only when cancel, set or setException returns true are result, handle
                        // and listener cleared; if the future was already done they are kept,
                        // though completed is set in every case.
                        if (deferredHandle != null && deferredHandle.future.cancel(true)) {
                            deferredState.result = null;
                            deferredState.handle = null;
                            deferredState.listener = null;
                        }
                    } else {
                        deferredState.completed = true;
                        DeferredHandle deferredHandle = deferredState.handle;
                        if (deferredHandle != null && deferredHandle.future.setException(it)) {
                            deferredState.result = null;
                            deferredState.handle = null;
                            deferredState.listener = null;
                        }
                    }
                } else {
                    // The value is taken with awaitValue on arg, and only on this success path.
                    Object awaitValue = ((CompletableValue) arg).awaitValue();
                    deferredState.completed = true;
                    DeferredHandle deferredHandle = deferredState.handle;
                    if (deferredHandle != null && deferredHandle.future.set(awaitValue)) {
                        deferredState.result = null;
                        deferredState.handle = null;
                        deferredState.listener = null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) o;
                // Kind 10: the decoration size comes from target's provider; a width of zero or
                // less skips the rectangle and draws only the content.
                long size = ((PackedSize) ((StateProvider) target).get()).packedValue;
                float w = PackedSize.getWidth(size);
                if (w > 0.0f) {
                    float outlineWidth = contentDrawScope.toPx(SpacingDefaults.value);
                    DrawState drawContext = contentDrawScope.state;
                    // paddingWidth is the padding for the current layout direction minus one
                    // outline width. Example: 16 px padding, 2 px outline and a width of 100 give
                    // paddingWidth 14 and adjustedWidth 4 + 114 = 118.
                    float paddingWidth = contentDrawScope.toPx(((PaddingValues) arg).calculate(contentDrawScope.getLayoutDirection())) - outlineWidth;
                    float adjustedWidth = outlineWidth * 2 + (w + paddingWidth);
                    int[] ordinals = LayoutDirectionMap.layoutDirectionOrdinals;
                    float paddingLeft;
                    // For the direction that the map sends to 1, the span is mirrored from the
                    // right edge. With a 300 px canvas that is 182 to 286 instead of 14 to 118,
                    // and a negative paddingWidth is clamped to 0 on the near side.
                    switch (ordinals[contentDrawScope.getLayoutDirection().ordinal()]) {
                        case 1:
                            paddingLeft = PackedSize.getWidth(drawContext.getSize()) - adjustedWidth;
                            break;
                        default:
                            paddingLeft = paddingWidth < 0.0f ? 0.0f : paddingWidth;
                            break;
                    }
                    float paddingRight;
                    switch (ordinals[contentDrawScope.getLayoutDirection().ordinal()]) {
                        case 1:
                            paddingRight = PackedSize.getWidth(drawContext.getSize()) - (!(paddingWidth < 0.0f) ? paddingWidth : 0.0f);
                            break;
                        default:
                            paddingRight = adjustedWidth;
                            break;
                    }
                    float h = PackedSize.getHeight(size);
                    // The rectangle is centred vertically on y = 0, spanning half the height above
                    // and half below.
                    float top = -h / 2.0f;
                    float bottom = h / 2.0f;
                    LayoutCache layoutCache = drawContext.layoutCache;
                    // The saved state and the canvas save are undone in the finally block, so the
                    // canvas is restored even if drawing the content throws.
                    long savedState = layoutCache.getSavedState();
                    layoutCache.canvas().save();
                    try {
                        ((LayoutCache) ((Delegate) layoutCache.delegate).target).canvas().drawRect(
                                paddingLeft,
                                top,
                                paddingRight,
                                bottom,
                                0
                        );
                        contentDrawScope.drawContent();
                    } finally {
                        layoutCache.canvas().restore();
                        layoutCache.restoreSavedState(savedState);
                    }
                } else {
                    contentDrawScope.drawContent();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ComposeRequest newRequest = (ComposeRequest) o;
                StateHolder aiGenerationState = (StateHolder) target;
                ComposeRequest oldRequest = (ComposeRequest) arg;
                // Kind 11: the captured old request and the incoming new one are paired into a
                // ComposeResult and written to the state in target.
                ComposeResult finalState = new ComposeResult(oldRequest, newRequest);
                aiGenerationState._configState.setValue(finalState);
                return Unit.INSTANCE;
            }
            case 12: {
                Unit unit = Unit.INSTANCE;
                // Kind 12: runs only when the string equals the name of the File in target; any
                // other name returns Unit at once.
                if (Intrinsics.areEqual((String) o, ((File) target).getName())) {
                    BufferHolder resultBuffer = (BufferHolder) (BufferSource) arg;
                    Object resultUnit = resultBuffer.buffer.read(unit);
                    // A read that is not Pending has already produced its value; a Pending read
                    // launches CoroutineTask kind 24 on the default context and waits for it.
                    if (!(resultUnit instanceof Pending)) {
                        Unit result = (Unit) resultUnit;
                    } else {
                        CoroutineTask coroutineTask = new CoroutineTask(resultBuffer, null, 24);
                        Object value = ((Resolved) CoroutineLauncher.launchAndWait(CoroutineContexts.DEFAULT, coroutineTask)).value;
                    }
                }
                return unit;
            }
            case 13: {
                Unit unit = Unit.INSTANCE;
                // Kind 13: the exception goes to the dispatcher first, then closes the channel,
                // then every queued update's job is cancelled with it.
                Throwable corruptionException = (Throwable) o;
                ((LambdaDispatcher) target).invoke(corruptionException);
                Channel channel = (Channel) ((SyncStore) arg).channel;
                channel.closeWith(corruptionException, false);
                Unit cancelled;
                // Cancel every waiting update until the channel is drained.
                do {
                    Object element = channel.pollState();
                    // A Pending poll counts as no element, which sets cancelled to null and ends
                    // the loop; each real element cancels one job and keeps the loop going.
                    boolean failed = element instanceof Pending;
                    cancelled = null;
                    if (failed) {
                        element = null;
                    }
                    if (element != null) {
                        Job job = ((DataStoreScope) element).job;
                        // A null exception is replaced by a CancellationException, so each job
                        // still ends exceptionally.
                        Throwable throwable = corruptionException == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : corruptionException;
                        job.getClass();
                        job.cancelWith(new CompletedExceptionally(throwable, false));
                        cancelled = unit;
                    }
                } while (cancelled != null);
                return unit;
            }
            case 14: {
                Product2 offerings = (Product2) o;
                PaywallPresenter paywallPresenter = (PaywallPresenter) target;
                Intrinsics.checkNotNullParameter(offerings, "offerings");
                OfferingSource offeringSource = offerings.offeringSource;
                // Kind 14: an offering source is presented with the Context from arg; without one,
                // a configuration error is presented instead.
                if (offeringSource != null) {
                    Intrinsics.checkNotNullParameter(
                            "Falling back to current offering: " + offeringSource.identifier,
                            "message"
                    );
                    paywallPresenter.presentOffering((Context) arg, offeringSource);
                } else {
                    paywallPresenter.presentError("No offering available for paywall presentation", ConfigError.ConfigurationError);
                }
                return Unit.INSTANCE;
            }
            case 15:
                // Kind 15: renders the ShapeDrawable in target using the current value of the
                // provider inside the LazyHolder in arg.
                PanelRenderer.render((DrawScope) o, (ShapeDrawable) target, ((ResourceValue) ((LazyHolder) arg).provider.get()).value);
                return Unit.INSTANCE;
            case 16: {
                DrawScopeHolder drawScopeHolder = (DrawScopeHolder) o;
                // Kind 16: builds a shape for the scope's size and layout direction, then draws it
                // through a kind-15 instance that captures that shape and the same LazyHolder,
                // wrapped by FunctionAdapter mode 3.
                ShapeDrawable shapeDrawable = ((ShapeProvider) target).provide(drawScopeHolder.scope.getSize(), drawScopeHolder.scope.getLayoutDirection(), drawScopeHolder);
                SwitchLambda switchLambda = new SwitchLambda(shapeDrawable, 15, (LazyHolder) arg);
                return drawScopeHolder.drawWith(new FunctionAdapter(switchLambda, 3));
            }
            case 17: {
                String userInput = (String) o;
                Intrinsics.checkNotNullParameter(userInput, "it");
                ((MutableState) target).setValue(userInput);
                MutableState touched = (MutableState) arg;
                if (!(Boolean) touched.getValue()) {
                    touched.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Intrinsics.checkNotNullParameter((ReceiverScope) o, "$this$$receiver");
                DescriptionInputState descriptionInputState = (DescriptionInputState) target;
                // Kind 18: the callback stored in arg's state runs only when showDone is true and
                // the description is not blank.
                if (descriptionInputState.showDone && !StringUtils.isBlank(descriptionInputState.description)) {
                    ((ActionCallback) ((MutableState) arg).getValue()).invoke();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                AnswerOption option = (AnswerOption) o;
                Intrinsics.checkNotNullParameter(option, "option");
                MutableState selected = (MutableState) arg;
                // Kind 19: the option's value is held in the selected state while the question's
                // handler runs, then reset to null afterwards.
                selected.setValue(option.value);
                ((QuestionState) target).onOptionSelected.invoke(option);
                selected.setValue(null);
                return Unit.INSTANCE;
            }
            case 20:
                // Kind 20 goes to loadFontResult, which may throw when no font can be loaded.
                return loadFontResult(o);
            case 21:
                // Kind 21 goes to storeFontResult.
                return storeFontResult(o);
            case 22: {
                Integer responseCode = (Integer) o;
                String userId = (String) arg;
                LogLevel2 logLevel2 = LogLevel2.DEBUG;
                // Kind 22: the tag and message are only built when the configured minimum level is
                // DEBUG or lower; the writer in target receives Unit on every call.
                if (LogConfig.minLevel.compareTo(logLevel2) <= 0) {
                    String format = LogFormat.format(logLevel2, new StringBuilder("[Purchases] - "));
                    String str = "Block store: User ID: " + userId + " stored in Block store.";
                    Intrinsics.checkNotNullParameter(format, "tag");
                    Intrinsics.checkNotNullParameter(str, "msg");
                }
                StoreWriter storeWriter = (StoreWriter) target;
                Unit unit = Unit.INSTANCE;
                LogDispatcher.dispatch(storeWriter, unit);
                return unit;
            }
            case 23: {
                String it = (String) o;
                Intrinsics.checkNotNullParameter(it, "token");
                ((SessionManager) target).sessionStore.saveToken(it, ((PurchaseInfo) arg).appUserId);
                return Unit.INSTANCE;
            }
            case 24: {
                PurchaseType purchaseType = (PurchaseType) o;
                // Kind 24: the Purchase in arg and the incoming type are converted by
                // BillingHelpers.toPurchaseModel, and the model is emitted to the sink in target.
                Intrinsics.checkNotNullParameter(purchaseType, "type");
                ((EventSink) target).emit(
                        BillingHelpers.toPurchaseModel((Purchase) arg, purchaseType, null, null, null, null)
                );
                return Unit.INSTANCE;
            }
            case 25: {
                ConnectedClient it = (ConnectedClient) o;
                Intrinsics.checkNotNullParameter(it, "$this$withConnectedClient");
                // Kind 25: connects with the Activity in target and the ConnectParams in arg.
                ConnectResult result = it.connect((Activity) target, (ConnectParams) arg);
                // A result code of 0 counts as success and is dropped, so a message is produced
                // only for non-zero codes.
                if (result.code == 0) {
                    result = null;
                }
                if (result != null) {
                    LogSource source = LogSource.GOOGLE_ERROR;
                    MessageSupplier messageSupplier = new MessageSupplier(source, result, 0);
                    // The level comes from the mapped ordinal of the log source. Mapped values 2,
                    // 6, 12 and 14 build the message with no level check, the others build it only
                    // when the minimum level allows, and unmapped values do nothing.
                    switch (LogSourceMap.sourceOrdinals[source.ordinal()]) {
                        case 1: {
                            LogLevel2 level = LogLevel2.DEBUG;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 2:
                            Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                            break;
                        case 3: {
                            LogLevel2 level = LogLevel2.WARN;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 4: {
                            LogLevel2 level = LogLevel2.INFO;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 5: {
                            LogLevel2 level = LogLevel2.DEBUG;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 6:
                            Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                            break;
                        case 7: {
                            LogLevel2 level = LogLevel2.INFO;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 8: {
                            LogLevel2 level = LogLevel2.DEBUG;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 9: {
                            LogLevel2 level = LogLevel2.DEBUG;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 10: {
                            LogLevel2 level = LogLevel2.WARN;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 11: {
                            LogLevel2 level = LogLevel2.WARN;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 12:
                            Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                            break;
                        case 13: {
                            LogLevel2 level = LogLevel2.WARN;
                            if (LogConfig.minLevel.compareTo(level) <= 0) {
                                String format2 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                                String message2 = (String) messageSupplier.invoke();
                                Intrinsics.checkNotNullParameter(format2, "tag");
                                Intrinsics.checkNotNullParameter(message2, "msg");
                            }
                            break;
                        }
                        case 14:
                            Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                            break;
                        default:
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Intrinsics.checkNotNullParameter((PurchaseInfo) o, "it");
                LogSource source2 = LogSource.PURCHASE;
                PurchaseParams purchaseParams = (PurchaseParams) arg;
                // Kind 26: the same source-to-level switch as kind 25, with a DispatchLambda (kind
                // 4) over the purchase params supplying the message.
                DispatchLambda allowBlocking = new DispatchLambda(source2, 4, purchaseParams);
                switch (LogSourceMap.sourceOrdinals[source2.ordinal()]) {
                    case 1: {
                        LogLevel2 level = LogLevel2.DEBUG;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 2:
                        Intrinsics.checkNotNullParameter((String) allowBlocking.invoke(), "msg");
                        break;
                    case 3: {
                        LogLevel2 level = LogLevel2.WARN;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 4: {
                        LogLevel2 level = LogLevel2.INFO;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 5: {
                        LogLevel2 level = LogLevel2.DEBUG;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 6:
                        Intrinsics.checkNotNullParameter((String) allowBlocking.invoke(), "msg");
                        break;
                    case 7: {
                        LogLevel2 level = LogLevel2.INFO;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 8: {
                        LogLevel2 level = LogLevel2.DEBUG;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 9: {
                        LogLevel2 level = LogLevel2.DEBUG;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 10: {
                        LogLevel2 level = LogLevel2.WARN;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 11: {
                        LogLevel2 level = LogLevel2.WARN;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 12:
                        Intrinsics.checkNotNullParameter((String) allowBlocking.invoke(), "msg");
                        break;
                    case 13: {
                        LogLevel2 level = LogLevel2.WARN;
                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                            String format3 = LogFormat.format(level, new StringBuilder("[Purchases] - "));
                            String message3 = (String) allowBlocking.invoke();
                            Intrinsics.checkNotNullParameter(format3, "tag");
                            Intrinsics.checkNotNullParameter(message3, "msg");
                        }
                        break;
                    }
                    case 14:
                        Intrinsics.checkNotNullParameter((String) allowBlocking.invoke(), "msg");
                        break;
                    default:
                        break;
                }
                // Once the message handling is done, the flag setter in target is always updated
                // to false.
                FlagSetter flagSetter = (FlagSetter) target;
                flagSetter.update(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 27: {
                List inAppPurchases = (List) o;
                // Kind 27: target receives the list combined by ListUtils.plus, with the captured
                // list in arg first and the new list second.
                Intrinsics.checkNotNullParameter(inAppPurchases, "inAppPurchasesList");
                ((ActionHandler) (Lambda) target).invoke(ListUtils.plus((List) arg, inAppPurchases));
                return Unit.INSTANCE;
            }
            case 28: {
                Map purchases = (Map) o;
                Intrinsics.checkNotNullParameter(purchases, "purchases");
                Lambda lambda = (Lambda) target;
                Iterable iterable = (Iterable) purchases.values();
                String targetProductId = (String) arg;
                // Kind 28: reports whether any purchase in the map has a productId equal to arg.
                // An empty map, or one where nothing matches, reports false. Example: values with
                // ids a and b and a target of b report true.
                boolean isCollection = iterable instanceof Collection;
                boolean any = false;
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    Iterator iterator = iterable.iterator();
                    // The loop skips purchases until one matches; running out of purchases reports
                    // false and returns from inside the loop.
                    do {
                        if (!iterator.hasNext()) {
                            ((ActionHandler) lambda).invoke(any);
                            return Unit.INSTANCE;
                        }
                    } while (!Intrinsics.areEqual(((PurchaseInfo) iterator.next()).productId, targetProductId));
                    any = true;
                }
                ((ActionHandler) lambda).invoke(any);
                return Unit.INSTANCE;
            }
            // Any other kind: under the registry's lock the entry in arg is removed, and removing
            // the last entry resets the active counter to 0.
            default: {
                Throwable exception = (Throwable) o;
                Registry collector = (Registry) target;
                Object lock = collector.lock;
                Entry entry = (Entry) arg;
                synchronized (lock) {
                    collector.entries.remove(entry);
                    if (collector.entries.isEmpty()) {
                        collector.active.set(0);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds a kind-27 callback; handler must also be a Lambda, and list becomes the prefix that
     * new lists are appended to.
     */
    public SwitchLambda(ActionHandler handler, List list) {
        super(1);
        kind = 27;
        target = (Lambda) handler;
        arg = list;
    }

    /**
     * General constructor; the caller must pair each kind with the target and arg types its branch
     * casts to.
     */
    public SwitchLambda(Object target, int kind, Object arg) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
