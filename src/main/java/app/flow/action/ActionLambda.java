/*
 * Runs one of many small single-argument callbacks from a single class: the `kind` field picks a
 * branch in `invoke`, and `target` and `value` are the two objects captured when the instance was
 * built. Each branch casts the call argument and both captured objects to the types it expects.
 * Branches fall into a few groups: layout blocks that place child items, completion handlers that
 * take a Throwable and unregister or clean up, key handlers that return whether an event was
 * consumed, purchase and product callbacks that forward results or errors, and setup calls that
 * return a handle object. Nothing is shared between instances. Each call reads only the three
 * final fields and the argument.
 */
package app.flow.action;

import android.content.Context;
import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.callbacks.ProductsCallback;
import app.callbacks.PurchaseCallback;
import app.collections.MutableVector;
import app.compose.RestartableContent;
import app.constraint.Anchor;
import app.constraint.ConstrainedRef;
import app.constraint.ConstraintScope;
import app.constraint.DimensionSpec;
import app.constraint.LayoutMeasurer;
import app.constraint.PropertyHolder;
import app.coroutine.ActiveSubscription;
import app.coroutine.ObservableSource;
import app.serializers.LambdaDispatcher;
import app.dispatch3.CacheKey;
import app.focus.FocusNavigator;
import app.format.LogTags;
import app.frames.FrameState;
import app.geometry.Bounds;
import app.graphics.LayerState;
import app.http.HttpItem;
import app.http.HttpResponse;
import app.image.ImageErrorResult;
import app.input.ComposeHelpers;
import app.input.KeyEventWrapper;
import app.interaction.InteractionEntry;
import app.json.JsonBuilders;
import app.json.JsonListBuilder;
import app.json.JsonMap;
import app.json.JsonMapBuilder;
import app.layout.Coordinates;
import app.layout.LayerBlock;
import app.layout.LayoutBounds;
import app.layout.MeasurableItem;
import app.layout.PlaceableItem;
import app.layout.PlacementConstants;
import app.layout.PlacementContext;
import app.lazy.MeasuredItem;
import app.logging.LogConfig;
import app.logging.LogIntent;
import app.logging.LogIntentSwitchMap;
import app.mapping.ProductMapper;
import app.messages.ErrorMessageLambda;
import app.model.CustomerInfo;
import app.model.CustomerSession;
import app.model.ErrorResult;
import app.model.LogLevel;
import app.model.ProductCallback;
import app.model.PurchasesClient;
import app.model.PurchasesError;
import app.model.PurchasesException;
import app.model.StorefrontCache;
import app.motion.FramePlacement;
import app.platform.ChoreographerHolder;
import app.platform.ConfigurationCallbacks;
import app.platform.DefaultSoftKeyboard;
import app.platform.FrameCallback;
import app.platform.FrameDispatcher;
import app.platform.LifecycleContentLambda;
import app.platform.LifecycleEvent;
import app.platform.LifecycleHolder;
import app.platform.ObserverRegistry;
import app.platform.ResourceCallbacks;
import app.platform.SoftKeyboard;
import app.platform.SubscriptionSource;
import app.popup.PopupEffectResult;
import app.popup.PopupView;
import app.popup.PositionProvider;
import app.products.BillingPeriod;
import app.products.PricingPhase;
import app.products.RecurrenceMode;
import app.products.StoreProduct;
import app.products.StoreTransaction;
import app.products.SubscriptionOption;
import app.richtext.LocalIconResource;
import app.richtext.RemoteIconUrl;
import app.runtime.CompositionHost;
import app.runtime.MutableState;
import app.runtime.StringJoin;
import app.selection.SelectionController;
import app.serialization.RecurrenceSwitchMap;
import app.serialization.StoreInfo;
import app.serialization.StoreJsonLambda;
import app.state.ContextHandle;
import app.state.StateLambda;
import app.sync.SyncStore;
import app.text.HandleState;
import app.text.MeasureData;
import app.text.TextFieldController;
import app.text.TextFieldUtils;
import app.tracking.ObservedEntry;
import app.transform.StoreLambda;
import app.unit.LayoutDirection;
import app.unit.PackedOffset;
import app.viewmodel.ScreenModel;
import app.views.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.sequences.Sequence;

/**
 * One instance stands for one callback. The constructor decides which branch runs, and the
 * instance has no per-call state of its own, so it can be invoked repeatedly; whether repeated
 * calls are meaningful depends on the branch.
 */
public final class ActionLambda extends Lambda implements Function1 {
    /**
     * Branch selector. 0 through 28 have explicit cases, and any other value, including negatives,
     * falls to the `default` branch. Nothing validates it, so a kind paired with captured objects
     * of the wrong types fails with ClassCastException at the first cast in `invoke`.
     */
    public final int kind;
    /**
     * First captured object. Its type depends entirely on `kind`: for example a registry, a popup,
     * a list of measured items or a nullable callback.
     */
    public final Object target;
    /**
     * Second captured object, typed per `kind` like `target`. Several branches accept null here,
     * for example kinds 18, 23 and 25 via their null checks.
     */
    public final Object value;

    /**
     * Kinds 0, 1, 5, 6, 7 and 22 ignore the argument and return a new object. Kinds 19 and 21
     * return a boxed Boolean. Every other branch returns `Unit.INSTANCE`.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        Object value = this.value;
        switch (i) {
            case 0: {
                ItemRegistry registry = (ItemRegistry) obj2;
                // The registry's own collection is mutated here, so the value stays in `items`
                // even if the returned handle is never used.
                Collection items = registry.items;
                // Adds the value to the registry before the handle for it is created.
                items.add(value);
                // The handle is built from the registry, branch code 5 and the same value that was
                // just added, so it can refer back to that exact entry.
                return new ContextHandle(registry, 5, value);
            }

            case 1: {
                // Installs the captured provider before `refreshPosition` runs, so the refresh
                // happens after the popup holds the new provider rather than the old one.
                PopupView popup = (PopupView) obj2;
                popup.setPositionProvider((PositionProvider) value);
                popup.refreshPosition();
                return new PopupEffectResult();
            }

            case 2: {
                Sequence sequence = (Sequence) obj;
                // Rejects a null sequence up front, before the handler or store is touched.
                Intrinsics.checkNotNullParameter(sequence, "sequence");
                Lambda handler = (Lambda) obj2;
                SyncStore store = (SyncStore) value;
                ((Function1) handler).invoke(rl.j_2.A0(sequence, new StoreLambda(store, 1)));
                return Unit.INSTANCE;
            }

            case 3: {
                // Layout block. It walks each measured item in list order and places each of its
                // placeables in order.
                PlacementContext layout = (PlacementContext) obj;
                ArrayList measuredItems = (ArrayList) obj2;
                int size = measuredItems.size();
                for (int i2 = 0; i2 < size; i2++) {
                    MeasuredItem measuredItem = (MeasuredItem) measuredItems.get(i2);
                    List children = measuredItem.placeables;
                    boolean vertical = measuredItem.vertical;
                    // `Integer.MIN_VALUE` in `layoutSize` marks an item that has not been
                    // positioned yet. Placing it would use a meaningless size, so the branch
                    // throws instead.
                    if (measuredItem.layoutSize == Integer.MIN_VALUE) {
                        throw new IllegalArgumentException("position() should be called first");
                    }
                    int size2 = children.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        PlaceableItem placeable = (PlaceableItem) children.get(i4);
                        int[] offsets = measuredItem.offsets;
                        // `offsets` holds two ints per placeable, stored back to back: placeable 0
                        // uses entries 0 and 1, and placeable 2 uses entries 4 and 5.
                        int index = i4 * 2;
                        long position = com.bumptech.glide.c_2.d(offsets[index], offsets[index + 1]);
                        // For reversed items, the coordinate along the main axis is measured from
                        // the far end. Horizontal example: layoutSize 300, x 20, width 50 gives
                        // new x = 300 - 20 - 50 = 230. Vertical items mirror the lower 32-bit
                        // coordinate against the height in the same way.
                        if (measuredItem.reversed) {
                            // Mirror the position along the main axis
                            int x;
                            if (vertical) {
                                // A vertical item keeps its cross-axis coordinate, which is read
                                // from the upper 32 bits of `position`.
                                x = (int) (position >> 32);
                            } else {
                                x = measuredItem.layoutSize - (int) (position >> 32)
                                        - (vertical ? placeable.height : placeable.width);
                            }
                            position = com.bumptech.glide.c_2.d(x,
                                    vertical ? measuredItem.layoutSize - (int) (position & 0xffffffffL)
                                            - (vertical ? placeable.height : placeable.width)
                                    : (int) (position & 0xffffffffL));
                        }
                        // Adds the item's own offset after mirroring, so the mirror is computed in
                        // item-local space and then shifted as a whole.
                        long target = PackedOffset.plus(position, measuredItem.offset);
                        // Vertical items are placed as-is. Only the horizontal path applies
                        // right-to-left mirroring below.
                        if (vertical) {
                            PlacementContext.place(layout, placeable, target);
                        } else {
                            int placementFlags = PlacementConstants.DEFAULT_FLAGS;
                            LayerBlock layerBlock = LayerBlock.DEFAULT;
                            // A zero parent width skips mirroring, because mirroring against it
                            // would produce a negative x. Example: parentWidth 400, width 50,
                            // target x 30 gives mirrored x = 400 - 50 - 30 = 320.
                            if (layout.layoutDirection() != LayoutDirection.Ltr && layout.parentWidth() != 0) {
                                // Right-to-left: mirror x against the parent width
                                long mirrored = com.bumptech.glide.c_2.d(
                                        layout.parentWidth() - placeable.width - (int) (target >> 32),
                                        (int) (target & 0xffffffffL));
                                PlacementContext.prepare(layout, placeable);
                                // Placed with zIndex 0 and the default layer block. The
                                // placeable's own offset is added on top of the mirrored position.
                                placeable.placeAt(PackedOffset.plus(mirrored, placeable.offset), 0.0f, layerBlock);
                            } else {
                                PlacementContext.prepare(layout, placeable);
                                placeable.placeAt(PackedOffset.plus(target, placeable.offset), 0.0f, layerBlock);
                            }
                        }
                    }
                }
                ((MutableState) value).getValue();
                return Unit.INSTANCE;
            }

            case 4: {
                // Places one item at the origin, shifted only by the item's own offset. Its zIndex
                // comes from the captured layer state and no layer block is passed.
                PlacementContext layout = (PlacementContext) obj;
                PlaceableItem item = (PlaceableItem) obj2;
                float zIndex = ((LayerState) value).zIndex;
                long origin = com.bumptech.glide.c_2.d(0, 0);
                PlacementContext.prepare(layout, item);
                item.placeAt(PackedOffset.plus(origin, item.offset), zIndex, null);
                return Unit.INSTANCE;
            }

            case 5: {
                Context context = (Context) obj2;
                // Callbacks are registered on the application context rather than the given one.
                // The returned handle still keeps the original context, code 6 and the same
                // callbacks object.
                Context applicationContext = context.getApplicationContext();
                ConfigurationCallbacks callbacks = (ConfigurationCallbacks) value;
                applicationContext.registerComponentCallbacks(callbacks);
                return new ContextHandle(context, 6, callbacks);
            }

            case 6: {
                Context context2 = (Context) obj2;
                // Same pattern as kind 5, with resource callbacks and handle code 7.
                Context applicationContext = context2.getApplicationContext();
                ResourceCallbacks callbacks = (ResourceCallbacks) value;
                applicationContext.registerComponentCallbacks(callbacks);
                return new ContextHandle(context2, 7, callbacks);
            }

            case 7: {
                ObservableSource source = (ObservableSource) obj2;
                ObserverRegistry registry = (ObserverRegistry) value;
                // Wraps the registry in a StateLambda (code 25) and pairs it with the source.
                // Nothing is subscribed until the returned object is used.
                StateLambda stateLambda = new StateLambda(25, registry);
                return new SubscriptionSource(source, stateLambda);
            }

            case 8: {
                // Completion handler. The Throwable is ignored, so cleanup runs the same way
                // whether the work finished normally or failed.
                Throwable th = (Throwable) obj;
                SubscriptionSource subscriptionSource = (SubscriptionSource) obj2;
                // Closing the source, releasing every entry and clearing the list all happen under
                // one lock, so no other code holding that lock sees a half-released list.
                synchronized (subscriptionSource.lock) {
                    subscriptionSource.closed = true;
                    MutableVector mutableVector = subscriptionSource.entries;
                    int count = mutableVector.size;
                    // The do-while loop needs at least one element. This guard skips the loop
                    // entirely when the vector is empty.
                    if (count > 0) {
                        Object[] content = mutableVector.content;
                        int index = 0;
                        do {
                            // Entries are held weakly. An entry that has already been
                            // garbage-collected yields null and is skipped.
                            ObservedEntry entry = (ObservedEntry) ((WeakReference) content[index]).get();
                            if (entry != null) {
                                ActiveSubscription subscription = entry.subscription;
                                if (subscription != null) {
                                    // The subscription is released and then nulled, so an entry
                                    // that is visited again is not released a second time.
                                    entry.release(subscription);
                                    entry.subscription = null;
                                }
                            }
                        } while (++index < count);
                    }
                    // Clearing after the loop drops every weak reference, including the ones
                    // already collected.
                    subscriptionSource.entries.clear();
                }
                ((ObserverRegistry) value).handle.observer.stop();
                // The observer is stopped outside the lock, after all entries have been released.
                return Unit.INSTANCE;
            }

            case 9: {
                Throwable th2 = (Throwable) obj;
                // Cancellation handler. Whatever the Throwable, the pending callback is removed
                // under the dispatcher's lock so a later frame does not run it.
                FrameDispatcher frameDispatcher = (FrameDispatcher) obj2;
                FrameCallback callback = (FrameCallback) value;
                synchronized (frameDispatcher.lock) {
                    frameDispatcher.pendingCallbacks.remove(callback);
                }
                return Unit.INSTANCE;
            }

            case 10: {
                Throwable th3 = (Throwable) obj;
                ((Choreographer) ((ChoreographerHolder) obj2).choreographer).removeFrameCallback((FrameCallback) value);
                return Unit.INSTANCE;
            }

            case 11: {
                // `disposed` blocks all work. Otherwise the latest content is always stored, even
                // when it is not shown yet.
                LifecycleEvent event = (LifecycleEvent) obj;
                Function2 content = (Function2) value;
                LifecycleHolder lifecycleHolder = (LifecycleHolder) obj2;
                if (!lifecycleHolder.disposed) {
                    Lifecycle lifecycle = event.owner.getLifecycle();
                    lifecycleHolder.content = content;
                    // On the first call the holder only records the lifecycle and starts observing
                    // it. Content is not set here.
                    if (lifecycleHolder.lifecycle == null) {
                        lifecycleHolder.lifecycle = lifecycle;
                        lifecycle.addObserver(lifecycleHolder);
                    } else if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                        CompositionHost composition = lifecycleHolder.composition;
                        LifecycleContentLambda contentLambda = new LifecycleContentLambda(lifecycleHolder, content, 1);
                        composition.setContent(new RestartableContent(-2000640158, contentLambda, true));
                    }
                }
                return Unit.INSTANCE;
            }

            case 12: {
                // Places measurables from cached frames. The cache is filled only when empty, so
                // the first call snapshots frames and later calls reuse that snapshot.
                PlacementContext layout = (PlacementContext) obj;
                LayoutMeasurer motionMeasurer = (LayoutMeasurer) obj2;
                List measurables = (List) value;
                LinkedHashMap frameCache = motionMeasurer.frameCache;
                if (frameCache.isEmpty()) {
                    ArrayList children = motionMeasurer.root.children;
                    int size = children.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        Widget widget = (Widget) children.get(i1);
                        Object companion = widget.companion;
                        // Only children whose companion is a MeasurableItem are cached, keyed by
                        // that companion.
                        if (companion instanceof MeasurableItem) {
                            FrameState widgetState = widget.frame;
                            Widget widgetFrame = widgetState.widget;
                            // When a backing widget is present, its current position and frame are
                            // copied in first. A FrameState copy is then cached, so later changes
                            // to the widget do not alter the cached value.
                            if (widgetFrame != null) {
                                widgetState.left = widgetFrame.getX();
                                widgetState.top = widgetFrame.getY();
                                widgetFrame.getX();
                                widgetFrame.getY();
                                widgetState.copyFrom(widgetFrame.frame);
                            }
                            frameCache.put(companion, new FrameState(widgetState));
                        }
                    }
                }
                int count = measurables.size();
                for (int i7 = 0; i7 < count; i7++) {
                    MeasurableItem measurable = (MeasurableItem) measurables.get(i7);
                    MeasurableItem key;
                    // A measurable that is not itself a cache key looks for a cached key whose
                    // `a_2.a` value is non-null and equal to its own. The first such key in
                    // insertion order wins. With no match, only that measurable is skipped.
                    if (!frameCache.containsKey(measurable)) {
                        // Fall back to a cached entry with the same layout id
                        Iterator iterator = frameCache.keySet().iterator();
                        Object match;
                        MeasurableItem candidate;
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                            candidate = (MeasurableItem) match;
                        } while (androidx.compose.ui.layout.a_2.a(candidate) == null
                                || !Intrinsics.areEqual(androidx.compose.ui.layout.a_2.a(candidate),
                                androidx.compose.ui.layout.a_2.a(measurable)));
                        key = (MeasurableItem) match;
                        if (key == null) {
                            continue;
                        }
                    } else {
                        key = measurable;
                    }
                    FrameState frame = (FrameState) frameCache.get(key);
                    // A missing frame or placeable stops the whole loop, so later measurables in
                    // the list are not placed either.
                    if (frame == null) {
                        break;
                    }
                    PlaceableItem placeable = (PlaceableItem) motionMeasurer.placeables.get(key);
                    if (placeable == null) {
                        break;
                    }
                    // A measurable found only through the fallback is re-measured with fixed
                    // constraints equal to the cached placeable's size. For example, a 120x40
                    // cached placeable forces the new item to exactly 120x40. Negative sizes are
                    // rejected first.
                    if (!frameCache.containsKey(measurable)) {
                        int width = placeable.width;
                        int height = placeable.height;
                        if (width < 0 || height < 0) {
                            android.support.v4.media.session.a_2.Y("width(" + width + ") and height(" + height
                                    + ") must be >= 0");
                            throw null;
                        }
                        FramePlacement.place(layout,
                                measurable.measure(ComposeHelpers.fixedConstraints(width, width, height, height)), frame);
                    } else {
                        FramePlacement.place(layout, placeable, frame);
                    }
                }
                return Unit.INSTANCE;
            }

            case 13: {
                // Constraint block. It links two anchors and sets both dimensions to "preferWrap".
                ConstraintScope constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                Anchor anchor = constrainAs.anchor;
                ConstrainedRef ref = (ConstrainedRef) obj2;
                // The margin is read from the screen model's state each time the block runs,
                // converted from Number to int.
                Anchor.link(anchor, ref.firstAnchor, ((Number) ((ScreenModel) value).marginState.getValue()).intValue(), 4);
                // The second anchor is linked to the parent's anchor with zero margin.
                ConstraintScope.linkAnchor(constrainAs, ref.secondAnchor, constrainAs.parent.anchor, 0.0f, 60);
                DimensionSpec widthSpec = new DimensionSpec(null, "preferWrap");
                PropertyHolder widthHolder = constrainAs.widthHolder;
                KProperty[] properties = ConstraintScope.properties;
                // `properties[0]` and `properties[1]` select the width and height holders, so the
                // same spec string is written to both axes.
                widthHolder.setValue(properties[0], widthSpec);
                DimensionSpec heightSpec = new DimensionSpec(null, "preferWrap");
                constrainAs.heightHolder.setValue(properties[1], heightSpec);
                return Unit.INSTANCE;
            }

            case 14: {
                HttpResponse httpResponse = (HttpResponse) obj;
                // Maps the response items to models and hands the whole list to `target`, or hands
                // the error to `value` on failure.
                Intrinsics.checkNotNullParameter(httpResponse, "response");
                // The try also wraps the `target` call, so a PurchasesException thrown by that
                // consumer is routed to the error callback too. A mapping failure means `target`
                // is never called with a partial list.
                try {
                    if (false) {
                        throw (PurchasesException) null;
                    }
                    Iterable items = httpResponse.items;
                    // Uses the collection's size as the initial capacity when `items` is a
                    // Collection, otherwise 10.
                    int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
                    ArrayList arrayList = new ArrayList(capacity);
                    for (HttpItem item : (Iterable<HttpItem>) items) {
                        arrayList.add(ProductMapper.toModel(item));
                    }
                    ((Function1) (Lambda) obj2).invoke(arrayList);
                } catch (PurchasesException exception) {
                    ((Function1) (Lambda) value).invoke(exception.error);
                }
                return Unit.INSTANCE;
            }

            case 15: {
                Coordinates coordinates = (Coordinates) obj;
                Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                MutableState visibleState = (MutableState) value;
                // Visibility uses strict comparisons. For a 1080x1920 view, bounds left -50, right
                // 30 are visible because 30 > 0, while right exactly 0 counts as not visible.
                Bounds bounds = LayoutBounds.boundsOf(coordinates);
                View view = (View) obj2;
                int width = view.getWidth();
                int height = view.getHeight();
                // Visible when the bounds overlap the view's area
                visibleState.setValue(bounds.right > 0.0f && bounds.bottom > 0.0f && bounds.left < width && bounds.top < height);
                return Unit.INSTANCE;
            }

            case 16:
                // Only an exceptional completion, with a non-null Throwable, evicts the cache key.
                // Normal completion leaves the entry in place.
                if (((Throwable) obj) != null) {
                    PropertyHolder holder = (PropertyHolder) obj2;
                    CacheKey cacheKey = (CacheKey) value;
                    // Removal happens while holding `holder.ref`, so it is serialized with other
                    // code that locks the same object.
                    synchronized (holder.ref) {
                        ((LinkedHashMap) holder.entries).remove(cacheKey);
                    }
                }
                return Unit.INSTANCE;

            case 17: {
                // Builds one JSON object per call and appends it to the array being built. Keys
                // are inserted in the order written below.
                JsonListBuilder putJsonArray = (JsonListBuilder) obj;
                Intrinsics.checkNotNullParameter(putJsonArray, "$this$putJsonArray");
                StoreProduct product = ((CustomerSession) obj2).product;
                StoreInfo source = (StoreInfo) value;
                JsonMapBuilder json = new JsonMapBuilder();
                JsonBuilders.putString(json, "identifier", product.getId());
                JsonBuilders.putObject(json, "store", new StoreJsonLambda(source, 0));
                JsonBuilders.putString(json, "display_name", product.getName());
                // `is_subscription` is true exactly when the product has a billing period. The
                // `period` key is written only in that case.
                JsonBuilders.putBoolean(json, "is_subscription", product.period() != null);
                BillingPeriod period = product.period();
                if (period != null) {
                    JsonBuilders.putString(json, "period", period.iso);
                }
                SubscriptionOption option = product.defaultOption();
                RecurrenceMode recurrenceMode;
                PricingPhase phase;
                // The recurrence mode comes from a pricing phase chosen from the default option's
                // phases. With no option or no such phase, it stays null.
                if (option != null && (phase = (PricingPhase) wk.l.K(option.pricingPhases())) != null) {
                    recurrenceMode = phase.recurrenceMode;
                } else {
                    recurrenceMode = null;
                }
                int mapped;
                if (recurrenceMode == null) {
                    mapped = -1;
                } else {
                    mapped = RecurrenceSwitchMap.$SwitchMap$app$products$RecurrenceMode[recurrenceMode.ordinal()];
                }
                Boolean autoRenewing = null;
                // Mapped value 1 gives true and 2 gives false. Any other value, including -1 for a
                // null mode, leaves `autoRenewing` null, and the `is_auto_renewing` key is then
                // omitted rather than written as false.
                if (mapped != 1) {
                    if (mapped == 2) {
                        autoRenewing = Boolean.FALSE;
                    }
                } else {
                    autoRenewing = Boolean.TRUE;
                }
                if (autoRenewing != null) {
                    JsonBuilders.putBoolean(json, "is_auto_renewing", autoRenewing);
                }
                // The price object is filled by a LambdaDispatcher (code 4) over the same product.
                JsonBuilders.putObject(json, "price", new LambdaDispatcher(4, product));
                JsonMap built = json.build();
                putJsonArray.elements.add(built);
                return Unit.INSTANCE;
            }

            case 18: {
                // Image error handler. The error result itself is what the optional callback
                // receives.
                ImageErrorResult it4 = (ImageErrorResult) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                ViewHelper imageSource = (ViewHelper) obj2;
                String str;
                if (imageSource instanceof LocalIconResource) {
                    str = "Error loading local image: '2131230963'";
                } else {
                    // Only LocalIconResource and RemoteIconUrl sources are handled. Any other
                    // source type throws before the callback runs.
                    if (!(imageSource instanceof RemoteIconUrl)) {
                        throw new androidx.fragment.app.d0_2(19);
                    }
                    str = StringJoin.concat(new StringBuilder("Error loading image from '"), ((RemoteIconUrl) imageSource).url, '\'');
                }
                Intrinsics.checkNotNullParameter(str, "message");
                Function1 callback = (Function1) value;
                // A null callback is allowed, and then nothing further happens.
                if (callback != null) {
                    callback.invoke(it4);
                }
                return Unit.INSTANCE;
            }

            case 19: {
                KeyEvent it5 = ((KeyEventWrapper) obj).nativeEvent;
                // All three conditions must hold. Otherwise the branch returns false and the
                // selection is left unchanged.
                boolean handled = false;
                // Back key press clears the active selection
                if (((TextFieldController) obj2).handleState() == HandleState.Selection && it5.getKeyCode() == 4
                        && ComposeHelpers.eventType(it5) == 1) {
                    ((SelectionController) value).setSelection(null);
                    handled = true;
                }
                return handled;
            }

            case 20: {
                PlacementContext overlay = (PlacementContext) obj;
                // Overlay placement. A null list from `placeablesFor` means there is nothing to
                // place.
                ArrayList placed = TextFieldUtils.placeablesFor((List) obj2, ((MeasureData) value).constraints);
                if (placed != null) {
                    int size = placed.size();
                    for (int index = 0; index < size; index++) {
                        Pair pair = (Pair) placed.get(index);
                        PlaceableItem placeable = (PlaceableItem) pair.getFirst();
                        Function0 offset = (Function0) pair.getSecond();
                        // A null offset supplier places the item at offset 0L. Otherwise the
                        // supplier is evaluated at placement time, so it yields the offset current
                        // at that moment.
                        PlacementContext.placeRelative(overlay, placeable, offset != null ? ((PackedOffset) offset.invoke()).packed : 0L);
                    }
                }
                return Unit.INSTANCE;
            }

            case 21: {
                KeyEvent keyEvent = ((KeyEventWrapper) obj).nativeEvent;
                FocusNavigator focusNavigator = (FocusNavigator) obj2;
                // Any event that fails the device and event checks, or matches none of the five
                // keys, returns false.
                boolean handled = false;
                InputDevice device = keyEvent.getDevice();
                // Only D-pad key-down events from a physical, non-keyboard device
                if (device != null && device.supportsSource(513)
                        && (!device.isVirtual() && (ComposeHelpers.eventType(keyEvent) == 2 && keyEvent.getSource() != 257))) {
                    // The four direction keys delegate to the focus navigator, and its result
                    // becomes the return value, so a failed focus move reports not handled.
                    if (TextFieldUtils.isKey(19, keyEvent)) {
                        handled = ((androidx.compose.ui.focus.b_2) focusNavigator).d(5);
                    } else if (TextFieldUtils.isKey(20, keyEvent)) {
                        handled = ((androidx.compose.ui.focus.b_2) focusNavigator).d(6);
                    } else if (TextFieldUtils.isKey(21, keyEvent)) {
                        handled = ((androidx.compose.ui.focus.b_2) focusNavigator).d(3);
                    } else if (TextFieldUtils.isKey(22, keyEvent)) {
                        handled = ((androidx.compose.ui.focus.b_2) focusNavigator).d(4);
                    } else if (TextFieldUtils.isKey(23, keyEvent)) {
                        // The fifth key reports handled even when there is no keyboard to show.
                        SoftKeyboard keyboard = ((TextFieldController) value).keyboard;
                        if (keyboard != null) {
                            ((DefaultSoftKeyboard) keyboard).show();
                        }
                        handled = true;
                    }
                }
                return handled;
            }

            case 22: {
                MutableState state = (MutableState) obj2;
                InteractionEntry interaction = (InteractionEntry) value;
                // Returns a handle built from the state, branch code 8 and the interaction.
                // Neither is changed here.
                return new ContextHandle(state, 8, interaction);
            }

            case 23: {
                // Places two optional lists in order: fixed offsets first, then offsets supplied
                // lazily, where a null supplier means 0L. A null list is skipped.
                PlacementContext overlay2 = (PlacementContext) obj;
                List list2 = (List) obj2;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        Pair pair2 = (Pair) list2.get(i1);
                        PlacementContext.placeRelative(overlay2, (PlaceableItem) pair2.getFirst(), ((PackedOffset) pair2.getSecond()).packed);
                    }
                }
                List list3 = (List) value;
                if (list3 != null) {
                    int size = list3.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        Pair pair3 = (Pair) list3.get(i1);
                        PlaceableItem placeable = (PlaceableItem) pair3.getFirst();
                        Function0 offset2 = (Function0) pair3.getSecond();
                        PlacementContext.placeRelative(overlay2, placeable, offset2 != null ? ((PackedOffset) offset2.invoke()).packed : 0L);
                    }
                }
                return Unit.INSTANCE;
            }

            case 24: {
                // The incoming error is only null-checked. The handler receives an ErrorResult
                // built from the captured error in `value`, not from the argument.
                Intrinsics.checkNotNullParameter((PurchasesError) obj, "it");
                Function1 actionHandler = (Function1) obj2;
                if (actionHandler != null) {
                    PurchasesError purchasesError = (PurchasesError) value;
                    actionHandler.invoke(new ErrorResult(purchasesError));
                }
                return Unit.INSTANCE;
            }

            case 25: {
                CustomerInfo customerInfo = (CustomerInfo) obj;
                Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
                // A null callback makes this a no-op. Otherwise it gets the captured transaction
                // together with the received customer info.
                Function2 callback = (Function2) obj2;
                if (callback != null) {
                    callback.invoke((StoreTransaction) value, customerInfo);
                }
                return Unit.INSTANCE;
            }

            case 26: {
                String countryCode = (String) obj;
                // The country code is written to both the client field and the cache, in that
                // order.
                Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                ((PurchasesClient) obj2).storefrontCountryCode = countryCode;
                ((StorefrontCache) ((PropertyHolder) value).ref).setCountryCode(countryCode);
                return Unit.INSTANCE;
            }

            case 27: {
                PurchasesError error = (PurchasesError) obj;
                PurchasesClient purchasesClient = (PurchasesClient) obj2;
                Intrinsics.checkNotNullParameter(error, "error");
                // The intent is fixed, so only one arm of the switch below is taken. The message
                // lambda is invoked only inside an arm whose level passes the configured-level
                // check, or in the last arm.
                LogIntent logIntent = LogIntent.GOOGLE_ERROR;
                ErrorMessageLambda message = new ErrorMessageLambda(logIntent, error, 3);
                switch (LogIntentSwitchMap.$SwitchMap$app$logging$LogIntent[logIntent.ordinal()]) {
                    case 1:
                    case 5:
                    case 8:
                    case 9: {
                        LogLevel level = LogLevel.DEBUG;
                        // A level passes when the configured level is at or below it, so a
                        // configured DEBUG accepts DEBUG, INFO and WARN messages.
                        if (LogConfig.level.compareTo(level) <= 0) {
                            String tag = LogTags.tagFor(level, new StringBuilder("[Purchases] - "));
                            String text = (String) message.invoke();
                            Intrinsics.checkNotNullParameter(tag, "tag");
                            Intrinsics.checkNotNullParameter(text, "msg");
                        }
                        break;
                    }
                    case 3:
                    case 10:
                    case 11:
                    case 13: {
                        LogLevel level = LogLevel.WARN;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            String tag = LogTags.tagFor(level, new StringBuilder("[Purchases] - "));
                            String text = (String) message.invoke();
                            Intrinsics.checkNotNullParameter(tag, "tag");
                            Intrinsics.checkNotNullParameter(text, "msg");
                        }
                        break;
                    }
                    case 4:
                    case 7: {
                        LogLevel level = LogLevel.INFO;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            String tag = LogTags.tagFor(level, new StringBuilder("[Purchases] - "));
                            String text = (String) message.invoke();
                            Intrinsics.checkNotNullParameter(tag, "tag");
                            Intrinsics.checkNotNullParameter(text, "msg");
                        }
                        break;
                    }
                    case 2:
                    case 6:
                    case 12:
                    case 14:
                        Intrinsics.checkNotNullParameter((String) message.invoke(), "msg");
                        break;
                    default:
                        break;
                }
                // State is reset and refreshed before the callback is notified, so the callback
                // runs after both steps have finished.
                purchasesClient.resetState();
                purchasesClient.refreshState();
                purchasesClient.notifyError((PurchaseCallback) value, error);
                return Unit.INSTANCE;
            }

            case 28: {
                PurchasesError it6 = (PurchasesError) obj;
                Intrinsics.checkNotNullParameter(it6, "error");
                PurchasesClient purchasesClient2 = (PurchasesClient) obj2;
                ProductsCallback productsCallback = (ProductsCallback) value;
                // The error is not delivered inline. It is wrapped with the callback in a
                // ProductCallback (code 1) and handed to the client's `dispatch`.
                purchasesClient2.dispatch(new ProductCallback(productsCallback, it6, 1));
                return Unit.INSTANCE;
            }

            // Reached for every kind outside 0 through 28. It expects a non-null map as the
            // argument, a String in `value` and `target` of the type cast below.
            default: {
                Map deviceIdentifiers = (Map) obj;
                Intrinsics.checkNotNullParameter(deviceIdentifiers, "deviceIdentifiers");
                ((com.google.firebase.messaging.x_2) obj2).P((String) value, deviceIdentifiers);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut for kind 2. The handler must be a Lambda instance, or the cast throws.
     */
    public ActionLambda(Function1 handler, SyncStore storeProvider) {
        super(1);
        this.kind = 2;
        this.target = (Lambda) handler;
        this.value = storeProvider;
    }

    /**
     * Shortcut for kind 14. Both functions must be Lambda instances, matching the casts in that
     * branch.
     */
    public ActionLambda(Function1 consumer, Function1 observableStore) {
        super(1);
        this.kind = 14;
        this.target = (Lambda) consumer;
        this.value = (Lambda) observableStore;
    }

    /**
     * General constructor. It stores its arguments unchecked, so the caller must pair the kind
     * with matching object types.
     */
    public ActionLambda(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }
}
