/*
 * Stores every argument of one PurchaseUiKt.supportScreen call and, when invoked with a composer,
 * calls supportScreen again with those values. The incoming flags object is unboxed but otherwise
 * ignored. The saved changed bits, with bit 0 set, pass through ComposeHelpers.updateChangedFlags
 * first.
 */
package app.compose.image;

import il.ActionHandler;
import il.BinaryLambda;

import jl.Lambda;

import kk.ScreenState;

import app.model.OfferingSource;

import sh.AnalyticsTracker;
import sh.Appearance;
import sh.ScreenConfig;
import sh.SupportSettings;

import vk.Unit;

import app.collections.PurchaseUiKt;

import x0.ComposeHelpers;
import x0.ComposerImpl;

/**
 * Restarts {@link PurchaseUiKt#supportScreen} on recomposition.
 */
public final class SupportScreenLambda extends Lambda implements BinaryLambda {
    public final ScreenConfig screen;
    public final String label;
    public final Appearance appearance;
    public final AnalyticsTracker localization;
    public final SupportSettings support;
    public final OfferingSource offeringSource;
    public final ScreenState screenState;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final ActionHandler onAction;
    /**
     * Change bits of the original call, kept unmodified so each replay starts from the same value.
     */
    public final int changed;

    public SupportScreenLambda(ScreenConfig screen, String label, Appearance appearance, AnalyticsTracker localization,
            SupportSettings support, OfferingSource offeringSource, ScreenState screenState, boolean primaryFlag,
            boolean secondaryFlag, ActionHandler onAction, int changed) {
        super(2);
        this.screen = screen;
        this.label = label;
        this.appearance = appearance;
        this.localization = localization;
        this.support = support;
        this.offeringSource = offeringSource;
        this.screenState = screenState;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Number) flags).intValue();
        // OR-ing in 1 sets bit 0 on every replay; unlike the paywall variant, there is no defaults
        // mask to forward.
        int updatedFlags = ComposeHelpers.updateChangedFlags(changed | 1);
        PurchaseUiKt.supportScreen(screen, label, appearance, localization, this.support, offeringSource, screenState,
                primaryFlag, secondaryFlag, onAction, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
