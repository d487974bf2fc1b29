/*
 * Collects a flow of raw page positions and reports each real page change as a carousel analytics
 * event. Each new value is compared with the shared pageState holder, and repeats are ignored. A
 * one-shot suppressor flag lets a single change through without an event. Positions are reduced
 * modulo pageCount to look up page names in productInfo, and pageState is updated after every
 * change so the next value is compared with it.
 */
package offer.screen;

import gj.t;

import java.util.ArrayList;

import jl.u_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import sl.n_2;

public final class CarouselPageTracker implements FlowCollector {
    public final ck.k_2 analytics;
    public final t productInfo;
    /**
     * Holder of the last raw page value seen; updated after each change, whether or not an event
     * was sent.
     */
    public final u_2 pageState;
    /**
     * Number of distinct pages; raw values are reduced modulo this count, so it must not be zero.
     */
    public final int pageCount;
    /**
     * One-shot flag: while set, the next page change is recorded without an event, and the flag is
     * then cleared.
     */
    public final FlagHolder suppressor;


    @Override
    public final Object emit(Object value, Continuation continuation) {
        int intValue = ((Number) value).intValue();
        u_2 currentPage = this.pageState;
        int previous = currentPage.a;
        // A repeat of the stored value does nothing and leaves the suppression flag untouched.
        if (intValue != previous) {
            FlagHolder flagHolder = this.suppressor;
            boolean suppressed = flagHolder.flag;
            // Cleared before the check so that suppression covers exactly one change.
            flagHolder.flag = false;
            if (!suppressed) {
                int count = this.pageCount;
                // Raw positions can exceed the page count; e.g. with 3 pages, a move from 4 to 5
                // reports page 1 to page 2.
                int newIdx = intValue % count;
                int oldIdx = previous % count;
                t productInfoObj = this.productInfo;
                String analyticsObj = productInfoObj.w;
                ArrayList pageNames = productInfoObj.b;
                int pageTotal = productInfoObj.c;
                // Blank page names are reported as absent.
                String oldName = (String) wk.l.F(pageNames, oldIdx);
                String oldLabel = oldName != null && !n_2.S0(oldName) ? oldName : null;
                String newName = (String) wk.l.F(pageNames, newIdx);
                String newLabel = newName != null && !n_2.S0(newName) ? newName : null;
                // The event carries the carousel type, productInfo.w, the new index as text, both
                // indices, both labels and productInfo.c as the page total.
                hi.g_2 creationInfo = new hi.g_2(hi.i_2.CAROUSEL, analyticsObj, String.valueOf(newIdx), null,
                        Integer.valueOf(oldIdx),
                        Integer.valueOf(newIdx),
                        oldLabel,
                        newLabel,
                        Integer.valueOf(pageTotal), null, null, null, null, null, null, null,
                        null, null, null, 523784);

                this.analytics.a(creationInfo);
            }
            // Stores the raw value, not the reduced index, so the next comparison uses the same
            // scale as the flow.
            currentPage.a = intValue;
        }

        return Unit.INSTANCE;
    }


    public CarouselPageTracker(u_2 pageState, FlagHolder suppressor, int pageCount, ck.k_2 analytics, t productInfo) {
        this.pageState = pageState;
        this.suppressor = suppressor;
        this.pageCount = pageCount;
        this.analytics = analytics;
        this.productInfo = productInfo;
    }
}
