/*
 * Collects about thirty unrelated one-argument callbacks into one Function1 class: drawing blocks,
 * scroll and animation steps, layout placement blocks, effect setups, purchase and offering
 * handlers, text-field callbacks and constraint setup. Each instance holds an integer kind and up
 * to three captured objects, all fixed by a constructor. invoke switches on kind, casts the
 * captured objects to the types that branch expects, and applies them to its single argument. A
 * caller must therefore pair each kind with captures of the matching types, or invoke fails with a
 * ClassCastException. Most branches return Unit; the rest hand back a modifier, an effect handle,
 * a traversal decision, a tab result or a painter state.
 */
package app.geometry;

import app.state.n_2;
import app.state.v1_2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.LifecycleOwner;

import app.alignment.Alignment;
import app.analytics.ButtonType;
import app.analytics.EventCreationInfo;
import app.header.HeaderMode;
import app.header.TabState;
import app.headerlayout.HeaderLayoutState;
import app.items.ImageLoadState;
import app.items.ItemDetails;
import app.items.ItemList;
import app.layout.MeasureLambda;
import app.screens.ScreenController;
import app.tabs.SwitchItem;
import app.tabs.TabContent;
import app.tabs.TabControl;
import app.tabs.TabScope;
import app.tiers.Item;
import app.tiers.ItemSpec;
import app.tracking.AnalyticsTracker;
import app.tracking.TabContentResult;

import app.parcel.g0_2;
import app.parcel.m0_2;

import app.billing2.j_2;

import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.measurement.kf_2;
import com.google.firebase.messaging.x_2;

import app.animation.j1_2;
import app.animation.l1_2;
import app.animation.n1_2;

import e.h0_2;

import app.compose.g1_2;

import app.remote.cache.f_2;

import g2.l0_2;
import g2.q0_2;
import g2.r0_2;

import i2.f0_2;
import i2.h1_2;
import i2.q1_2;
import i2.r1_2;

import il.Function1;

import j1.Modifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import jl.FloatRef;
import jl.Intrinsics;
import jl.Lambda;
import jl.ObjectRef;

import app.model.a2_2;
import app.model.a3_2;
import app.model.c1_2;
import app.model.i4_2;
import app.model.p4_2;
import app.model.s1_2;
import app.model.s_2;
import app.model.t0_2;
import app.model.v2_2;
import app.model.x0_2;
import app.model.x2_2;
import app.model.y_2;

import q1.s0_2;
import q1.t;

import vk.Unit;

import vl.b1_2;

import x0.MutableState;
import x0.e0_2;
import x0.y0_2;

/**
 * Single-argument lambda bodies merged into one class; {@link #kind} selects which body runs.
 */
public final class ContinuationLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch run by invoke: values 0 through 28 pick a numbered case, and any other
     * value falls through to the default branch that registers a lifecycle observer.
     */
    public final int kind;
    /**
     * Meaning depends on kind: each branch casts this slot to its own expected type, so the same
     * field holds a path, a node, a manager or a reference cell depending on the instance.
     */
    public final Object captured1;
    /**
     * Second captured value; its type is likewise chosen by the branch that kind selects.
     */
    public final Object captured2;
    /**
     * Third captured value; some branches, such as kind 14, never read a captured1 and store their
     * list there instead, so slot order follows each constructor.
     */
    public final Object captured3;

    /**
     * Builds a kind 24 instance. The callback is cast to Lambda here, so a Function1 that is not a
     * Lambda fails at construction rather than when invoked.
     */
    public ContinuationLambda(j_2 dispatcher, Function1 callback, a2_2 error) {
        // Arity 1 matches the single argument every branch of invoke takes.
        super(1);
        kind = 24;
        captured1 = dispatcher;
        captured2 = (Lambda) callback;
        captured3 = error;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = kind;
        // Default for case 4 when its captured Float is null; other branches ignore it.
        float padding = 0.0F;
        switch (currentKind) {
            case 0:
                {
                    // Draws one path inside a clip made from another path, using the canvas behind
                    // the draw scope.
                    s1.d_2 drawScope = (s1.d_2) obj;
                    Intrinsics.checkNotNullParameter(drawScope, "$this$onDrawBehind");
                    q1.k_2 clipPath = (q1.k_2) this.captured1;
                    q1.k_2 path = (q1.k_2) captured2;
                    wa.k_2 paint = (wa.k_2) captured3;
                    t canvas = drawScope.Z().l();
                    // The canvas calls run in a fixed order: e first, then i with the clip path
                    // and mode 0, then k with the path and paint, and p last. Case 22 brackets its
                    // clipped drawing with the same e and p pair.
                    canvas.e();
                    canvas.i(clipPath, 0);
                    canvas.k(path, paint);
                    canvas.p();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The argument is the requested scroll amount as a float.
                    float floatValue = ((Number) obj).floatValue();
                    d0.j_2 node = (d0.j_2) this.captured1;
                    float sign;
                    // node.S flips the sign, so the scrolling logic sees the value in its own
                    // direction and the consumed amount is flipped back afterwards.
                    if (node.S) {
                        sign = 1.0F;
                    } else {
                        sign = -1.0F;
                    }
                    float scaled = sign * floatValue;
                    n1_2 scrollingLogic = node.R;
                    l1_2 scrollScope = (l1_2) captured3;
                    // The scaled value goes through g and d of the node's scrolling logic, is
                    // dispatched through the scope's own logic with n1_2.a, and the dispatched
                    // result is converted back with d and f.
                    long offset = scrollingLogic.d(scrollingLogic.g(scaled));
                    n1_2 scopeLogic = scrollScope.a;
                    float consumed = scrollingLogic.f(scrollingLogic.d(n1_2.a(scopeLogic, scopeLogic.h, offset, 1))) * sign;
                    // Partial consumption cancels the job. With a request of 10 and 4 consumed,
                    // |4| < |10| and the job gets a CancellationException whose message reads
                    // "(4.0 < 10.0)". A full 10 leaves the job running.
                    if (Math.abs(consumed) < Math.abs(floatValue)) {
                        b1_2 job = (b1_2) captured2;
                        String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                                + floatValue + ")";
                        CancellationException exception = new CancellationException(message);
                        // initCause may be called only once on a Throwable, so setting null here
                        // fixes the cause as null for good.
                        exception.initCause(null);
                        job.a(exception);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Per-frame step: the argument carries the current animated value in e.
                    n_2 animationScope = (n_2) obj;
                    float floatValue = ((Number) animationScope.e.getValue()).floatValue();
                    FloatRef previousValue = (FloatRef) this.captured1;
                    // Only the change since the last frame is passed on. With a previous value of
                    // 30 and a current value of 42, a receives 12.
                    float delta = floatValue - previousValue.element;
                    float consumed = ((j1_2) captured2).a(delta);
                    // The previous value is updated from the scope again, not from the delta, so
                    // the next frame measures from the value actually read now.
                    previousValue.element = ((Number) animationScope.e.getValue()).floatValue();
                    ((FloatRef) captured3).element = ((Number) animationScope.a.b.invoke(animationScope.f)).floatValue();
                    // A gap above half a unit between what was offered and what a returned calls
                    // the scope's a. Offering 12 and getting 11.4 back gives 0.6 and triggers it;
                    // 11.6 gives 0.4 and does not.
                    if (Math.abs(delta - consumed) > 0.5F) {
                        animationScope.a();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) obj;
                    // The receiver name marks this as the body applied when a conditional modifier
                    // takes effect.
                    Intrinsics.checkNotNullParameter(modifier, "$this$conditional");
                    ImageLoadState loadState = (ImageLoadState) this.captured1;
                    g1_2 contentInsets = (g1_2) captured2;
                    y0_2 listState = (y0_2) captured3;
                    // Adds a layout step on top of the incoming modifier, using a MeasureLambda
                    // (variant 0) built from the insets, list state and load state.
                    return androidx.compose.ui.layout.a_2.b(modifier, new MeasureLambda(contentInsets, listState, loadState, 0));
                }
            case 4:
                {
                    q0_2 placementScope = (q0_2) obj;
                    Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                    r0_2 placeable = (r0_2) this.captured1;
                    // The placeable's b value is the height used to shift the content vertically.
                    int height = placeable.b;
                    Alignment alignment = (Alignment) captured2;
                    Float verticalPadding = (Float) captured3;
                    if (verticalPadding != null) {
                        padding = verticalPadding;
                    }
                    int offsetY;
                    // Top alignments shift up and bottom alignments shift down by half of height
                    // minus padding. With height 100 and padding 20, TOP gives x0(-40), BOTTOM
                    // gives x0(40), and CENTER, LEADING and TRAILING place at 0.
                    switch (alignment) {
                        case TOP:
                        case TOP_LEADING:
                        case TOP_TRAILING:
                            offsetY = ll.a_2.x0(-((height - padding) / 2));
                            break;
                        case BOTTOM:
                        case BOTTOM_LEADING:
                        case BOTTOM_TRAILING:
                            offsetY = ll.a_2.x0((height - padding) / 2);
                            break;
                        case CENTER:
                        case LEADING:
                        case TRAILING:
                            offsetY = 0;
                            break;
                        default:
                            // Reached only by an Alignment constant not named above; placement is
                            // then aborted by throwing d0_2.
                            throw new d0_2(19);
                    }
                    // The horizontal offset stays 0; only the vertical offset depends on
                    // alignment.
                    q0_2.f(placementScope, placeable, 0, offsetY);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    e0_2 effectScope = (e0_2) obj;
                    h0_2 dispatcher = (h0_2) this.captured1;
                    LifecycleOwner owner = (LifecycleOwner) captured2;
                    f.a_2 callback = (f.a_2) captured3;
                    // Registration happens when the effect runs, binding the callback to the owner
                    // passed in.
                    dispatcher.a(owner, callback);
                    // The returned v1_2 (variant 1) holds the same callback and is the effect's
                    // result for when it is disposed.
                    return new v1_2(1, callback);
                }
            case 6:
                {
                    // Handles a tier pick from the tier selector: tracks the change, then updates
                    // both selection states.
                    ItemSpec tier = (ItemSpec) obj;
                    ItemList itemList = (ItemList) captured2;
                    Intrinsics.checkNotNullParameter(tier, "tier");
                    Item tierItem = tier.item;
                    ItemDetails details = (ItemDetails) this.captured1;
                    String displayName = tier.displayName;
                    // When sl.n_2.S0 is true for the display name, the name is cleared so the
                    // tier's plain name is used instead.
                    if (sl.n_2.S0(displayName)) {
                        displayName = null;
                    }
                    if (displayName == null) {
                        displayName = tier.name;
                    }
                    // The previous package must be read before selectedItem is overwritten at the
                    // end of this branch; otherwise the tracked event would report the new package
                    // as both old and new.
                    c1_2 previousPackage = ((Item) itemList.selectedItem.getValue()).purchasePackage;
                    c1_2 nextPackage = tierItem.purchasePackage;
                    Intrinsics.checkNotNullParameter(displayName, "tierDisplayName");
                    g0_2 previousPrice;
                    g0_2 nextPrice;
                    // Each price is converted with hd.c_2.Y only when present, so a package
                    // without price data sends null rather than failing.
                    details.track(new EventCreationInfo(ButtonType.TAB, "tier_selector", displayName, null, null, null, null, null,
                            null, previousPackage.a, nextPackage.a, null,
                            (previousPrice = previousPackage.c) != null ? hd.c_2.Y(previousPrice) : null,
                            (nextPrice = nextPackage.c) != null ? hd.c_2.Y(nextPrice) : null, null,
                            null, null, null, null, 510456));
                    ((MutableState) captured3).setValue(tier);
                    // The tier state and the item list's selected item are set together, after
                    // tracking, so both reflect the new tier.
                    itemList.selectedItem.setValue(tierItem);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Kinds 7 and 8 share this shape; they differ only in the node type and in
                    // which flag picks the placement call.
                    r0_2 placeable = (r0_2) captured2;
                    q0_2 placementScope = (q0_2) obj;
                    e3.b_2 density = (l0_2) captured3;
                    g0.q0_2 offsetNode = (g0.q0_2) this.captured1;
                    // Q and R are converted with the density's g0 before placement. The S flag
                    // chooses between q0_2.f and q0_2.d.
                    if (offsetNode.S) {
                        q0_2.f(placementScope, placeable, density.g0(offsetNode.Q), density.g0(offsetNode.R));
                    } else {
                        q0_2.d(placementScope, placeable, density.g0(offsetNode.Q), density.g0(offsetNode.R));
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    r0_2 placeable = (r0_2) captured2;
                    q0_2 placementScope = (q0_2) obj;
                    e3.b_2 density = (l0_2) captured3;
                    g0.r0_2 offsetNode = (g0.r0_2) this.captured1;
                    // Here the U flag of the g0.r0_2 node makes the same choice between f and d.
                    if (offsetNode.U) {
                        q0_2.f(placementScope, placeable, density.g0(offsetNode.Q), density.g0(offsetNode.R));
                    } else {
                        q0_2.d(placementScope, placeable, density.g0(offsetNode.Q), density.g0(offsetNode.R));
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    q0_2 placementScope = (q0_2) obj;
                    r0_2 placeable = (r0_2) this.captured1;
                    l0_2 measureScope = (l0_2) captured2;
                    g0.u0_2 paddingNode = (g0.u0_2) captured3;
                    // The x offset comes from the padding values resolved for the current layout
                    // direction, and the y offset from their d value, both converted with g0.
                    q0_2.d(placementScope, placeable, measureScope.g0(paddingNode.Q.b(measureScope.getLayoutDirection())),
                            measureScope.g0(paddingNode.Q.d()));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    e0_2 effectScope = (e0_2) obj;
                    f_2 entry = (f_2) captured3;
                    g1.h_2 holder = (g1.h_2) this.captured1;
                    // holder.b holds keys registered so far; holder.a is cleared of a key as soon
                    // as it is registered here.
                    Map registered = holder.b;
                    Object key = captured2;
                    // A duplicate key fails before anything is changed, so neither map is touched
                    // on the failing call.
                    if (registered.containsKey(key)) {
                        String message = ("Key " + key + " was used multiple times ").toString();
                        throw new IllegalArgumentException(message);
                    }
                    holder.a.remove(key);
                    registered.put(key, entry);
                    // The returned g1.g_2 (variant 0) captures entry, holder and key for when the
                    // effect is disposed.
                    return new g1.g_2(entry, holder, key, 0);
                }
            case 11:
                {
                    List products = (List) obj;
                    Intrinsics.checkNotNullParameter(products, "inAppProducts");
                    // The executor comes from field d of the captured c7.i_2 object.
                    w8.c_2 executor = (w8.c_2) ((c7.i_2) this.captured1).d;
                    LinkedHashMap productsById = (LinkedHashMap) captured2;
                    gh.b_2 callback = (gh.b_2) captured3;
                    // Work is posted, not run inline: an m_2 task (variant 6) receives the map
                    // being filled, the fetched products and the callback.
                    w8.c_2.k(executor, new m_2(productsById, products, callback, 6));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    gh.k_2 resultData = (gh.k_2) obj;
                    Intrinsics.checkNotNullParameter(resultData, "offeringsResultData");
                    // Handles a fetched offerings result in order: the current offering, paywall
                    // localizations, the cache update, the loader and finally a posted task.
                    t0_2 currentOffering = resultData.a.a;
                    if (currentOffering != null) {
                        ((hd.g_2) ((gh.j_2) this.captured1).f).h(currentOffering);
                    }
                    x_2 productsListener = (x_2) ((gh.j_2) this.captured1).h;
                    x0_2 offerings = resultData.a;
                    productsListener.getClass();
                    Intrinsics.checkNotNullParameter(offerings, "offerings");
                    // Scans the offerings map for the first entry whose paywall, data,
                    // localization and entries are all non-null. Given three offerings where the
                    // first has no paywall and the second has entries, the loop stops at the
                    // second and the third is never checked.
                    Iterator iterator = ((Iterable) ((Map) offerings.b).values()).iterator();
                    Collection collection;
                    do {
                        if (!iterator.hasNext()) {
                            collection = null;
                            break;
                        }
                        ng.r0_2 paywall = ((t0_2) iterator.next()).f;
                        p4_2 paywallData;
                        i4_2 localization;
                        Map entries;
                        if (paywall != null && (paywallData = paywall.a) != null && (localization = paywallData.a) != null
                                && (entries = localization.b) != null) {
                            collection = entries.values();
                        } else {
                            collection = null;
                        }
                    } while (collection == null);
                    // With no match, an empty list is passed, so K never receives null.
                    productsListener.K(collection == null ? app.collections.EmptyList.INSTANCE : collection);
                    k6_2 cache = (k6_2) ((gh.j_2) this.captured1).c;
                    x0_2 cachedOfferings = resultData.a;
                    String storedValue = (String) captured2;
                    // The offerings and a fresh timestamp are written under the cache lock. When a
                    // value is present, it is also written to SharedPreferences under the storage
                    // lock; that nesting takes the cache lock first and the storage lock second.
                    synchronized (cache) {
                        Intrinsics.checkNotNullParameter(cachedOfferings, "offerings");
                        ah.m_2 cacheEntry = (ah.m_2) cache.d;
                        cacheEntry.b = cachedOfferings;
                        cacheEntry.a = new Date();
                        // A null stored value skips the preference write but still updates the
                        // cached offerings and timestamps.
                        if (storedValue != null) {
                            ah.k_2 storage = (ah.k_2) cache.b;
                            synchronized (storage) {
                                ((SharedPreferences) storage.a).edit().putString((String) ((vk.p_2) storage.q).getValue(), storedValue)
                                        .apply();
                            }
                        }
                        ah.m_2 refreshedEntry = (ah.m_2) cache.d;
                        ((yg.o_2) cache.c).getClass();
                        Date date = new Date();
                        refreshedEntry.getClass();
                        // The entry's timestamp is set again after the optional preference write.
                        refreshedEntry.a = date;
                        // The string from i's c is copied through a char array into cache.m.
                        char[] chars = ((yg.o_2) cache.i).c().toCharArray();
                        Intrinsics.checkNotNullExpressionValue(chars, "toCharArray(...)");
                        cache.m = new String(chars);
                    }
                    gh.j_2 manager = (gh.j_2) this.captured1;
                    qh.q_2 loader = (qh.q_2) manager.l_2;
                    Function1 onResult = (Function1) captured3;
                    // The loader runs a b0.j_2 (variant 3) that carries the manager, the result
                    // callback and the result data.
                    loader.f(new b0.j_2(manager, onResult, resultData, 3));
                    gh.j_2 sameManager = (gh.j_2) this.captured1;
                    // The final step posts an m_2 task (variant 7) on the manager's j executor
                    // with the result, the manager and the current offering, which may be null.
                    w8.c_2.k((w8.c_2) sameManager.j, new m_2(resultData, sameManager, currentOffering, 7));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    TabScope tabScope = (TabScope) obj;
                    Intrinsics.checkNotNullParameter(tabScope, "$this$withTabIndex");
                    TabControl tabControl = (TabControl) this.captured1;
                    TabContent tabContent = (TabContent) captured2;
                    TabState tabState = (TabState) captured3;
                    // Builds the content runner (variant 26) from the tab content and tab state.
                    a0.r0_2 contentLambda = new a0.r0_2(tabContent, 26, tabState);
                    Intrinsics.checkNotNullParameter(tabControl, "tabControl");
                    // A copy of the scope is taken first so its tab control can be put back after
                    // the content runs.
                    TabScope savedScope = TabScope.copy(tabScope);
                    // The captured control is in place only while the content lambda runs; the
                    // previous control is restored right after it returns.
                    tabScope.tabControl = tabControl;
                    Object result = contentLambda.f(tabScope);
                    tabScope.tabControl = savedScope.tabControl;
                    return (TabContentResult) result;
                }
            case 14:
                {
                    q0_2 placementScope = (q0_2) obj;
                    // Places every item in list order except the pinned one, then places the
                    // pinned item last so it comes after all the others.
                    ArrayList items = (ArrayList) this.captured1;
                    h0.n_2 pinnedItem = (h0.n_2) captured2;
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        h0.n_2 item = (h0.n_2) items.get(index);
                        // Items are compared by identity, so a pinned item that is also in the
                        // list is placed once, not twice.
                        if (item != pinnedItem) {
                            item.b(placementScope);
                        }
                    }
                    // With no pinned item, every list item is placed in order and nothing more
                    // happens.
                    if (pinnedItem != null) {
                        pinnedItem.b(placementScope);
                    }
                    ((MutableState) captured3).getValue();
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Draws a wrapped View into the canvas behind the draw scope.
                    s1.d_2 drawScope = (s1.d_2) obj;
                    h3.h_2 viewHolder = (h3.p_2) this.captured1;
                    f0_2 layoutNode = (f0_2) captured2;
                    View view = (h3.p_2) captured3;
                    t canvas = drawScope.Z().l();
                    // 8 is View.GONE, so a gone view draws nothing and the a0 flag is left alone.
                    if (viewHolder.getView().getVisibility() != 8) {
                        // a0 is true only while this draw runs; it is cleared again at the end of
                        // the branch.
                        viewHolder.a0 = true;
                        h1_2 owner = layoutNode.r;
                        j2.u_2 composeView;
                        // The view is drawn only when the layout node's owner is a j2.u_2. With
                        // any other owner the flag is still set and cleared, but nothing is drawn.
                        if (owner instanceof j2.u_2) {
                            composeView = (j2.u_2) owner;
                        } else {
                            composeView = null;
                        }
                        if (composeView != null) {
                            // The canvas is turned into a platform Canvas so that View.draw can
                            // paint into it.
                            Canvas androidCanvas = q1.e_2.a(canvas);
                            composeView.getAndroidViewsHandler$ui_release().getClass();
                            view.draw(androidCanvas);
                        }
                        viewHolder.a0 = false;
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    // Turns active purchases, keyed by hashed token, into one flat list of
                    // per-product entries for the captured callback.
                    Map purchasesByToken = (Map) obj;
                    Intrinsics.checkNotNullParameter(purchasesByToken, "activePurchasesByHashedToken");
                    // Purchases that storage already knows, as returned by its l method, decide
                    // which entries are marked new.
                    List knownPurchases = ((ah.k_2) ((e7.g_2) this.captured1).b).l(purchasesByToken);
                    Iterable purchases = (Iterable) purchasesByToken.values();
                    ArrayList nonPending = new ArrayList<>();
                    for (Object element : purchases) {
                        Object checked;
                        Object kept = checked = element;
                        // Pending purchases are dropped before any entry is built.
                        if (((m0_2) checked).m != bi.b0_2.PENDING) {
                            nonPending.add(kept);
                        }
                    }
                    hh.c_2 productInfo = (hh.c_2) captured3;
                    ArrayList results = new ArrayList<>();
                    int size = nonPending.size();
                    int index = 0;
                    while (index < size) {
                        Object element = nonPending.get(index);
                        index++;
                        m0_2 purchase = (m0_2) element;
                        // A purchase is new when it is absent from the known list.
                        boolean isNewPurchase = !knownPurchases.contains(purchase);
                        s1_2 productType = purchase.c;
                        Date date;
                        switch (productType) {
                            // Subscriptions get a date one day ahead: with a clock reading of
                            // 1,000 ms, expiry is 1,000 + 86,400,000 = 86,401,000 ms. All other
                            // product types get null.
                            case SUBS:
                                {
                                    long time = new Date().getTime();
                                    long expiry = TimeUnit.DAYS.toMillis(1L) + time;
                                    date = new Date(expiry);
                                    break;
                                }
                            default:
                                date = null;
                                break;
                        }
                        Iterable productIds = purchase.b;
                        int capacity = wk.n_2.o(productIds, 10);
                        ArrayList entries = new ArrayList<>(capacity);
                        // Each product id of a purchase yields one entry. A purchase with two ids
                        // yields two entries sharing the same purchase, date and new flag.
                        for (String productId : (Iterable<String>) productIds) {
                            hh.b_2 details = (hh.b_2) productInfo.a.get(productId);
                            // An id missing from the product info gets a null title and an empty
                            // extras list instead of failing.
                            String title = details != null ? details.b : null;
                            List extras = details != null ? details.c : app.collections.EmptyList.INSTANCE;
                            entries.add(new hh.d_2(productId, title, purchase, extras, date, isNewPurchase));
                        }
                        // The entries for this purchase are appended to the shared results before
                        // the next purchase is handled.
                        wk.r_2.s(results, entries);
                    }
                    ((a0.a_2) captured2).f(results);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    // The switch value is turned into 1 for on and 0 for off so it can be compared
                    // with the stored checked state.
                    int checkedValue = ((Boolean) obj).booleanValue() ? 1 : 0;
                    ImageLoadState loadState = (ImageLoadState) this.captured1;
                    // An unchanged value does nothing, so repeated reports of the same state emit
                    // no event.
                    if (checkedValue != loadState.checkedState.g()) {
                        // The state is updated before the event is tracked; the tracked label is
                        // "on" or "off", taken from the new value.
                        ImageLoadState.update(loadState, null, checkedValue, null, 5);
                        ((AnalyticsTracker) captured2)
                                .track(new EventCreationInfo(ButtonType.SWITCH, ((SwitchItem) captured3).key, checkedValue != 0 ? "on" : "off", null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                524280));
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // Sets up constraints for one header element based on the current header mode.
                    k3.b_2 constrainScope = (k3.b_2) obj;
                    k3.c_2 anchors = (k3.c_2) captured2;
                    Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
                    k3.c_2 parent = constrainScope.c;
                    k3.d_2 topAnchor = constrainScope.e;
                    HeaderLayoutState layoutState = (HeaderLayoutState) this.captured1;
                    HeaderMode mode = (HeaderMode) layoutState.headerMode.getValue();
                    // Title pins both top and bottom, to anchors.d and anchors.f, with zero
                    // margins and a vertical bias of 0.5. TitleAndDescription links only the top
                    // edge; other modes add no vertical constraint.
                    switch (mode) {
                        case Title:
                            {
                                ql.e_2[] properties = k3.b_2.j;
                                k3.e_2 topTarget = anchors.d;
                                k3.e_2 bottomTarget = anchors.f;
                                float margin = 0;
                                topAnchor.a(topTarget, margin, margin);
                                constrainScope.g.a(bottomTarget, margin, margin);
                                constrainScope.b.O("vBias", new o3.e_2(0.5F));
                                break;
                            }
                        case TitleAndDescription:
                            {
                                k3.e_2 belowTarget = (k3.e_2) captured3;
                                // The top edge links to the captured target, or to the parent's d
                                // anchor when none was captured.
                                k3.d_2.c(topAnchor, belowTarget == null ? parent.d : belowTarget, 0.0F, 6);
                                break;
                            }
                        default:
                            break;
                    }
                    // The horizontal link uses anchors.e and the parent's e, with the current top
                    // margin as an int.
                    k3.b_2.a(constrainScope, anchors.e, parent.e, ((Number) layoutState.topMargin.getValue()).intValue(), 56);
                    // Width and height each get their own preferWrap dimension, set through the
                    // first and second entries of k3.b_2.j.
                    k3.l widthDimension = new k3.l(null, "preferWrap");
                    k3.a_2 width = constrainScope.h;
                    ql.e_2[] properties = k3.b_2.j;
                    width.t(properties[0], widthDimension);
                    k3.l heightDimension = new k3.l(null, "preferWrap");
                    constrainScope.i.t(properties[1], heightDimension);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Maps a painter state to one showing the captured painters; states of other
                    // types pass through unchanged.
                    k7.i_2 painterState = (k7.i_2) obj;
                    if (painterState instanceof k7.g_2) {
                        v1.b_2 placeholder = (v1.b_2) this.captured1;
                        // A k7.g_2 state is replaced by one carrying the captured placeholder.
                        // Without a placeholder the original state is returned.
                        if (placeholder != null) {
                            painterState = new k7.g_2(placeholder);
                        } else {
                            painterState = (k7.g_2) painterState;
                        }
                    } else if (painterState instanceof k7.f_2) {
                        k7.f_2 errorState = (k7.f_2) painterState;
                        painterState = errorState;
                        u7.e_2 result = errorState.b;
                        // For a k7.f_2 state, the fallback painter is used when the result's c is
                        // a u7.l and the error painter otherwise. The original result is kept in
                        // either case, and a missing painter leaves the state as it was.
                        if (result.c instanceof u7.l) {
                            v1.b_2 fallback = (v1.b_2) captured2;
                            if (fallback != null) {
                                painterState = new k7.f_2(fallback, result);
                            }
                        } else {
                            v1.b_2 errorPainter = (v1.b_2) captured3;
                            if (errorPainter != null) {
                                painterState = new k7.f_2(errorPainter, result);
                            }
                        }
                    }
                    return painterState;
                }
            case 20:
                {
                    r1_2 node;
                    // Visits nodes during a traversal and stops at the first one that is
                    // registered and hit.
                    r1_2 candidate = node = (r1_2) obj;
                    m1.c_2 target = (m1.c_2) node;
                    // Only nodes in the drag-and-drop manager's b collection are tested against
                    // the event.
                    if (((j2.l1_2) ((j2.u_2) i2.f_2.u((m1.c_2) captured2)).getDragAndDropManager()).b.contains(target)) {
                        DragEvent event = (DragEvent) ((hd.g_2) captured3).b;
                        // The event's x and y are packed into one offset before hit testing with
                        // hd.c_2.x.
                        if (hd.c_2.x(target, OffsetPacking.pack(event.getX(), event.getY()))) {
                            ((ObjectRef) this.captured1).element = candidate;
                            return q1_2.CancelTraversal;
                        }
                    }
                    return q1_2.ContinueTraversal;
                }
            case 21:
                {
                    y2.x_2 fieldValue = (y2.x_2) obj;
                    ((MutableState) captured2).setValue(fieldValue);
                    MutableState lastText = (MutableState) captured3;
                    // The equality test must run before the last-text state is overwritten on the
                    // next lines.
                    boolean unchanged = Intrinsics.areEqual((String) lastText.getValue(), fieldValue.a.a);
                    r2.f_2 text = fieldValue.a;
                    lastText.setValue(text.a);
                    // The callback fires only on a text change. A value with the same text and a
                    // new selection updates the state without calling it.
                    if (!unchanged) {
                        ((Function1) this.captured1).invoke(text.a);
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    d3.l unspecifiedStyle = d3.l.a;
                    s1.d_2 drawScope = (s1.d_2) obj;
                    n0.r0_2 fieldState = (n0.r0_2) this.captured1;
                    // Nothing is drawn until the field has a layout result.
                    n0.l1_2 layoutResult = fieldState.d();
                    if (layoutResult != null) {
                        long selection = ((y2.x_2) captured2).b;
                        y2.r_2 offsetMapping = (y2.r_2) captured3;
                        t canvas = drawScope.Z().l();
                        long highlightRange = ((r2.h0_2) fieldState.x.getValue()).a;
                        long previewRange = ((r2.h0_2) fieldState.y.getValue()).a;
                        r2.f0_2 textLayout = layoutResult.a;
                        r2.e0_2 layoutInput = textLayout.a;
                        r2.n_2 paragraphs = textLayout.b;
                        wa.k_2 paint = fieldState.v;
                        long selectionColor = fieldState.w;
                        // Only one range is highlighted. The first of highlight, preview and
                        // selection for which r2.h0_2.b is false wins, checked in that order.
                        if (!r2.h0_2.b(highlightRange)) {
                            paint.e(selectionColor);
                            // Range ends are mapped through the offset mapping before drawing. A
                            // range that maps to a single point, with start equal to end, draws
                            // nothing.
                            int start = offsetMapping.b(r2.h0_2.e(highlightRange));
                            int end = offsetMapping.b(r2.h0_2.d(highlightRange));
                            if (start != end) {
                                canvas.k(textLayout.j(start, end), paint);
                            }
                        } else if (!r2.h0_2.b(previewRange)) {
                            long textColor = layoutInput.b.b();
                            q1.w_2 color = new q1.w_2(textColor);
                            // A text color of 16 is treated as no color, so the preview falls back
                            // to q1.w_2.b.
                            if (textColor == 16L) {
                                color = null;
                            }
                            long baseColor;
                            if (color != null) {
                                baseColor = color.a;
                            } else {
                                baseColor = q1.w_2.b;
                            }
                            // The preview paint uses the base color with its d component scaled by
                            // 0.2.
                            paint.e(q1.w_2.b(baseColor, q1.w_2.d(baseColor) * 0.2F));
                            int start = offsetMapping.b(r2.h0_2.e(previewRange));
                            int end = offsetMapping.b(r2.h0_2.d(previewRange));
                            if (start != end) {
                                canvas.k(textLayout.j(start, end), paint);
                            }
                        } else if (!r2.h0_2.b(selection)) {
                            paint.e(selectionColor);
                            int start = offsetMapping.b(r2.h0_2.e(selection));
                            int end = offsetMapping.b(r2.h0_2.d(selection));
                            if (start != end) {
                                canvas.k(textLayout.j(start, end), paint);
                            }
                        }
                        // The layout size packs two ints into one long, the upper 32 bits and the
                        // lower 32 bits. 0x0000006400000032 unpacks to 100 and 50.
                        long layoutSize = textLayout.c;
                        int clipToBounds;
                        // Clipping is needed when the upper value is below paragraphs.d,
                        // paragraphs.c is set, or the lower value is below paragraphs.e, unless
                        // layoutInput.f is 3.
                        if (((int) (layoutSize >> 32) < paragraphs.d || (paragraphs.c || (int) (layoutSize & 0xffffffffL) < paragraphs.e) ? 1 : 0) != 0
                                && layoutInput.f != 3) {
                            clipToBounds = 1;
                        } else {
                            clipToBounds = 0;
                        }
                        if (clipToBounds != 0) {
                            // The clip rectangle starts at offset 0 and takes the unpacked size of
                            // the layout.
                            p1.d_2 bounds = RectFactory.rect(0L, com.bumptech.glide.c_2.i((int) (layoutSize >> 32), (int) (layoutSize & 0xffffffffL)));
                            canvas.e();
                            t.s(canvas, bounds);
                        }
                        r2.b0_2 spanStyle = layoutInput.b.a;
                        d3.j_2 decoration = spanStyle.m;
                        d3.n_2 foreground = spanStyle.a;
                        // Missing decoration, shadow and draw style are replaced by their
                        // defaults, so the paragraph drawing never receives null for them.
                        d3.j_2 textDecoration = decoration == null ? d3.j_2.b : decoration;
                        s0_2 shadowValue = spanStyle.n;
                        s0_2 shadow = shadowValue == null ? s0_2.d : shadowValue;
                        s1.e_2 drawStyle = spanStyle.p;
                        if (drawStyle == null) {
                            drawStyle = s1.g_2.a;
                        }
                        // The finally block calls p whenever clipping was applied, so the e/p pair
                        // matches even if drawing throws.
                        try {
                            q1.r_2 brush = foreground.c();
                            if (brush != null) {
                                // A brush draws with the foreground's a value, or 1.0 for the
                                // unspecified style. Without a brush, the foreground's b value is
                                // drawn, or q1.w_2.b for the unspecified style.
                                r2.n_2.h(paragraphs, canvas, brush, foreground != unspecifiedStyle ? foreground.a() : 1.0F, shadow, textDecoration, drawStyle);
                            } else {
                                r2.n_2.g(paragraphs, canvas, foreground != unspecifiedStyle ? foreground.b() : q1.w_2.b, shadow, textDecoration, drawStyle);
                            }
                        } finally {
                            if (clipToBounds != 0) {
                                canvas.p();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    List commands = (List) obj;
                    w8.c_2 processor = (w8.c_2) this.captured1;
                    Function1 onValueChange = (Function1) captured2;
                    y2.b0_2 session = (y2.b0_2) ((ObjectRef) captured3).element;
                    // The edit commands are applied by the processor to produce the next field
                    // value.
                    y2.x_2 newValue = processor.b(commands);
                    // The input session is told about the new value only when the reference cell
                    // holds one; the value-change callback runs either way.
                    if (session != null) {
                        session.a(null, newValue);
                    }
                    onValueChange.invoke(newValue);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // The argument is only null-checked; the posted y_2 (variant 0) carries the
                    // captured error, not the argument.
                    Intrinsics.checkNotNullParameter((a2_2) obj, "it");
                    j_2 dispatcher = (j_2) this.captured1;
                    Lambda callback = (Lambda) captured2;
                    a2_2 error = (a2_2) captured3;
                    dispatcher.d(new y_2((Function1) callback, error, 0));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    s_2 customerInfo = (s_2) obj;
                    Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
                    ((pb.b_2) ((kf_2) this.captured1).d).i((String) captured2, customerInfo);
                    ((Function1) (Lambda) captured3).invoke(customerInfo);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    // Restores purchases: an empty list leads to a refresh, and a non-empty one
                    // sends each purchase on for processing.
                    List purchases = (List) obj;
                    ai.d_2 callback = (ai.d_2) captured2;
                    a3_2 orchestrator = (a3_2) this.captured1;
                    Intrinsics.checkNotNullParameter(purchases, "allPurchases");
                    if (purchases.isEmpty()) {
                        yg.b0_2 logIntent = yg.b0_2.DEBUG;
                        v2_2 messageSupplier = new v2_2(logIntent, 1);
                        String tag;
                        String message;
                        // Tag and message are built and checked here; nothing is written out.
                        switch (yg.d0_2.$SwitchMap$yg$b0_2[logIntent.ordinal()]) {
                            case 1:
                                {
                                    ng.q0_2 level = ng.q0_2.DEBUG;
                                    // The tag and message are built only when the configured level
                                    // compares at or below the branch's level.
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        message = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(tag, "tag");
                                        Intrinsics.checkNotNullParameter(message, "msg");
                                    }
                                    break;
                                }
                            case 2:
                                Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                                break;
                            case 3:
                                {
                                    ng.q0_2 level = ng.q0_2.WARN;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 4:
                                {
                                    ng.q0_2 level = ng.q0_2.INFO;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 5:
                                {
                                    ng.q0_2 level = ng.q0_2.DEBUG;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        message = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(tag, "tag");
                                        Intrinsics.checkNotNullParameter(message, "msg");
                                    }
                                    break;
                                }
                            case 6:
                                Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                                break;
                            case 7:
                                {
                                    ng.q0_2 level = ng.q0_2.INFO;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 8:
                                {
                                    ng.q0_2 level = ng.q0_2.DEBUG;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        message = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(tag, "tag");
                                        Intrinsics.checkNotNullParameter(message, "msg");
                                    }
                                    break;
                                }
                            case 9:
                                {
                                    ng.q0_2 level = ng.q0_2.DEBUG;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        message = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(tag, "tag");
                                        Intrinsics.checkNotNullParameter(message, "msg");
                                    }
                                    break;
                                }
                            case 10:
                                {
                                    ng.q0_2 level = ng.q0_2.WARN;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 11:
                                {
                                    ng.q0_2 level = ng.q0_2.WARN;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 12:
                                Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                                break;
                            case 13:
                                {
                                    ng.q0_2 level = ng.q0_2.WARN;
                                    if (yg.n_2.a.compareTo(level) <= 0) {
                                        String logTag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                                        String logMessage = (String) messageSupplier.invoke();
                                        Intrinsics.checkNotNullParameter(logTag, "tag");
                                        Intrinsics.checkNotNullParameter(logMessage, "msg");
                                    }
                                    break;
                                }
                            case 14:
                                Intrinsics.checkNotNullParameter((String) messageSupplier.invoke(), "msg");
                                break;
                            default:
                                break;
                        }
                        ng.h_2.Companion.getClass();
                        // With nothing to restore, the orchestrator is called with
                        // CACHED_OR_FETCHED, false and the callback.
                        orchestrator.n(ng.h_2.CACHED_OR_FETCHED, false, callback);
                    } else {
                        // The purchases are sorted with comparator variant 13 before processing,
                        // and every callback receives the sorted list.
                        List sortedPurchases = wk.l.N(purchases, new androidx.recyclerview.widget.p_2(13));
                        String identifier = (String) captured3;
                        for (m0_2 purchase : (List<m0_2>) sortedPurchases) {
                            // Each purchase is sent as a RESTORE with the captured identifier. Its
                            // two x2_2 callbacks (variants 0 and 1) carry the sorted list, the
                            // purchase, the orchestrator and the restore callback.
                            orchestrator.Q.h(purchase, null, null, true, identifier, ng.n1_2.RESTORE, false,
                                    new x2_2(sortedPurchases, purchase, orchestrator, callback, 0),
                                    new x2_2(sortedPurchases, purchase, orchestrator, callback, 1));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    a2_2 error = (a2_2) obj;
                    Intrinsics.checkNotNullParameter(error, "it");
                    // The captured k6_2 is given the error and the captured date before the
                    // listener hears of the failure.
                    k6_2.b((k6_2) this.captured1, error, (Date) captured2);
                    ((ng.k0_2) captured3).f(error);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    s_2 customerInfo = (s_2) obj;
                    Intrinsics.checkNotNullParameter(customerInfo, "it");
                    // On success, the same k6_2 call receives null instead of an error, and the
                    // customer info is forwarded afterwards.
                    k6_2.b((k6_2) this.captured1, null, (Date) captured2);
                    ((ng.k0_2) captured3).f(customerInfo);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Runs as a DisposableEffect body: it builds an observer for the controller
                    // and activity and attaches it to the owner's lifecycle.
                    Intrinsics.checkNotNullParameter((e0_2) obj, "$this$DisposableEffect");
                    ScreenController controller = (ScreenController) captured2;
                    Activity activity = (Activity) captured3;
                    e.g_2 observer = new e.g_2(controller, 2, activity);
                    LifecycleOwner owner = (LifecycleOwner) this.captured1;
                    owner.getLifecycle().a(observer);
                    // The returned a0.q0_2 (variant 10) holds the owner and the observer for when
                    // the effect is disposed.
                    return new a0.q0_2(owner, 10, observer);
                }
        }
    }

    /**
     * Builds a kind 25 instance; the callback is cast to Lambda here, so a Function1 that is not a
     * Lambda fails at construction.
     */
    public ContinuationLambda(kf_2 holder, String key, Function1 callback) {
        super(1);
        kind = 25;
        captured1 = holder;
        captured2 = key;
        captured3 = (Lambda) callback;
    }

    /**
     * General constructor: the caller picks the kind and must pass captures of the types that
     * branch casts to.
     */
    public ContinuationLambda(Object first, Object second, Object third, int kind) {
        super(1);
        this.kind = kind;
        captured1 = first;
        captured2 = second;
        captured3 = third;
    }

    /**
     * Builds a kind 14 instance. The list goes in the first slot, the pinned item (which may be
     * null) in the second and the state in the third.
     */
    public ContinuationLambda(ArrayList items, h0.n_2 pinnedItem, boolean flag, MutableState state) {
        super(1);
        kind = 14;
        captured1 = items;
        captured2 = pinnedItem;
        captured3 = state;
    }

    /**
     * Builds a kind 2 instance. The first reference cell keeps the last animated value between
     * frames, and the second receives the value computed each frame.
     */
    public ContinuationLambda(FloatRef previousValue, j1_2 scrollScope, FloatRef velocity, d0.n_2 behavior) {
        super(1);
        kind = 2;
        captured1 = previousValue;
        captured2 = scrollScope;
        captured3 = velocity;
    }
}
