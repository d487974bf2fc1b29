/*
 * Computes a Float for one page from the pager's current page and the signed fraction given by
 * measure.d.g(), recomputed on every invoke. The current page gets 1 minus the fraction's
 * magnitude. The next page gets the fraction when it is non-negative, and the previous page gets
 * its negation when it is negative. Every other page gets 0.
 */
package offer.screen;

import il.Function0;

import jl.Lambda;

public final class PagerScrollOffset extends Lambda implements Function0 {
    public final j0.e_2 pagerState;
    public final int page;
    public final int pageCount;

    public PagerScrollOffset(j0.e_2 pagerState, int pageCount, int page) {
        super(0);
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        j0.c0_2 state = this.pagerState;
        int currentPage = state.j();
        a8.d0_2 measure = state.c;
        // pageCount must be non-zero or the modulo throws ArithmeticException.
        int idx = currentPage % this.pageCount;
        float offset = 0.0f;

        // how far this page is from being fully shown, based on the current page's offset fraction
        if (this.page == idx) {
            x0.x0_2 animatableOffset = (x0.x0_2) measure.d;
            // With pageCount 4, current page 2 and a fraction of 0.3, page 2 yields 0.7, page 3
            // yields 0.3 and the rest yield 0; a fraction of -0.3 gives page 2 0.7 and page 1 0.3.
            offset = animatableOffset.g() >= 0.0f
                    ? 1.0f - ((x0.x0_2) measure.d).g()
                    : 1.0f + ((x0.x0_2) measure.d).g();
        } else if (this.page == (idx + 1) % this.pageCount && ((x0.x0_2) measure.d).g() >= 0.0f) {
            offset = ((x0.x0_2) measure.d).g();
        } else if (this.page == (idx - 1 + this.pageCount) % this.pageCount && ((x0.x0_2) measure.d).g() < 0.0f) {
            offset = -((x0.x0_2) measure.d).g();
        }

        return Float.valueOf(offset);
    }
}
