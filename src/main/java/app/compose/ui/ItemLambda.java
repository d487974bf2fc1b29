/*
 * One-argument handler whose kind chooses between a modifier transform, a request producer and a
 * node lookup, all driven by the int offset. Kind 0 feeds half of offset into a modifier chain,
 * kind 1 queues item requests for two consecutive indices, and kinds 2 and above report whether a
 * search at offset found a match. A null search result counts as false.
 */
package app.compose.ui;

import com.google.android.gms.internal.ads.c4_2;
import app.remote.cache.LayoutState;
import h0.LazyState;
import h1.Snapshot;
import h1.Snapshots;
import app.flow.action.ItemRequest;
import app.flow.action.ItemRequestDefaults;
import app.flow.action.ItemRequestScope;
import app.flow.action.ItemRequestState;
import il.ActionHandler;
import j1.Modifier;
import java.util.ArrayList;
import jl.Intrinsics;
import jl.Lambda;
import o1.NodeSearch;
import o1.SearchNode;
import vk.Unit;

public final class ItemLambda extends Lambda implements ActionHandler {

    /**
     * Meaning depends on kind: a size for kind 0, a start index for kind 1, a search argument
     * otherwise.
     */
    public final int offset;
    public final int kind;

    public ItemLambda(int i, int i2) {
        super(1);
        this.kind = i2;
        this.offset=i;

    }

    /**
     * Always builds a kind 1 handler whose start index is i.
     */
    public ItemLambda(LazyState itemCarouselLambda, int i) {
        super(1);
        this.kind = 1;
        this.offset=i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {

            case 0 :
                Modifier modifier = (Modifier) obj;
                Intrinsics.checkNotNullParameter(modifier, "$this$conditional");
                // Float division: offset 800 gives 400.0, and an odd value such as 801 gives 400.5
                // rather than rounding down.
                return androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.b(modifier, 1.0f), this.offset / 2.0f);
            case 1 :
                ItemRequestScope carouselItemListener = (ItemRequestScope) obj;

                Snapshot asparagus = Snapshots.current();
                ActionHandler caroluseInfo = asparagus != null ? asparagus.readObserver() : null;
                Snapshot previous = Snapshots.makeCurrent(asparagus);

                Snapshots.restoreCurrent(asparagus, previous, caroluseInfo);
                // Queues indices offset and offset + 1; for example, offset 5 yields requests for
                // 5 and 6.
                for (int i2 = 0; i2 < 2; i2++) {

                    int rounded = this.offset + i2;
                    carouselItemListener.getClass();
                    // Every request uses the default spec and the scheduler held by the scope's
                    // state.
                    long carouselStart = ItemRequestDefaults.defaultSpec;
                    ItemRequestState take = carouselItemListener.state;
                    LayoutState positioning = take.layoutState;
                    // When the state has no layout state, no request is added and the list stays
                    // as it was.
                    if (positioning != null) {
                        ArrayList positionScope = carouselItemListener.requests;
                        c4_2 additionalContentScope = take.scheduler;
                        ItemRequest request = new ItemRequest(positioning, rounded, carouselStart, additionalContentScope);
                        positionScope.add(request);
                    }

                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2 :
                {
                    SearchNode lazyListState = (SearchNode) obj;
                    Boolean boolDataUri = NodeSearch.find(lazyListState, this.offset);
                    // A null result from the search is reported as false.
                    return boolDataUri != null ? boolDataUri.booleanValue() : false;
                }
            // Same lookup as kind 2.
            default :
                {
                    SearchNode lazyListState = (SearchNode) obj;
                    Boolean boolDataUri = NodeSearch.find(lazyListState, this.offset);
                    return boolDataUri != null ? boolDataUri.booleanValue() : false;
                }
        }
    }
}
