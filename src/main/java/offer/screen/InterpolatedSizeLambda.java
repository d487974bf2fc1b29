/*
 * Returns a Dp interpolated between the start and end of a SizeRange, using the fraction state's
 * current value, which is read on every invoke. caseId chooses the pair of values: 0 uses
 * secondary, 1 uses the nullable extra, and any other value uses primary.
 */
package offer.screen;

import e3.Dp;

import gj.SizeRange;

import il.Function0;

import jl.Lambda;

import wd.ViewHelper;

public final class InterpolatedSizeLambda extends Lambda implements Function0 {
    public final int caseId;
    public final SizeRange animationState;
    /**
     * Read on each invoke, so the returned size tracks the state as it changes.
     */
    public final x0.c2_2 fraction;

    public InterpolatedSizeLambda(SizeRange anim, x0.c2_2 frac, int caseId) {
        super(0);
        this.caseId = caseId;
        this.animationState = anim;
        this.fraction = frac;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                SizeRange range = this.animationState;
                float lerped = ViewHelper.lerp(range.start.secondary, range.end.secondary, ((Number) this.fraction.getValue()).floatValue());
                return new Dp(lerped);
            }
            case 1: { // missing values count as 0
                SizeRange range = this.animationState;
                Dp startExtra = range.start.extra;
                // A null extra at either end counts as 0: with no start extra and an end extra of
                // 16, the value is interpolated from 0 to 16.
                float startHeight = startExtra != null ? startExtra.a : 0.0f;
                Dp endExtra = range.end.extra;
                float lerped = ViewHelper.lerp(startHeight, endExtra != null ? endExtra.a : 0.0f, ((Number) this.fraction.getValue()).floatValue());
                return new Dp(lerped);
            }
            default: {
                SizeRange range = this.animationState;
                float lerped = ViewHelper.lerp(range.start.primary, range.end.primary, ((Number) this.fraction.getValue()).floatValue());
                return new Dp(lerped);
            }
        }
    }
}
