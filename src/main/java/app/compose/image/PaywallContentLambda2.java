/*
 * Captures every argument of one showPaywallContent call and, when invoked with a composer, calls
 * that function again with the same values. The incoming flags are unboxed but unused. Instead,
 * the stored changed bits, with bit 0 set, pass through ComposeHelpers.updateChangedFlags before
 * the call.
 */
package app.compose.image;

import java.util.List;

import il.ActionHandler;
import il.BinaryLambda;

import jl.Lambda;

import qj.PaywallData;

import sh.AnalyticsTracker;

import vk.Unit;

import x0.ComposeHelpers;
import x0.ComposerImpl;

/**
 * Restarts {@link PaywallUtils2#showPaywallContent} on recomposition.
 */
public final class PaywallContentLambda2 extends Lambda implements BinaryLambda {
    public final PaywallData paywall;
    public final List supportedPaths;
    public final AnalyticsTracker localization;
    public final String email;
    public final boolean supportEmailEnabled;
    public final boolean showContactSupport;
    public final ActionHandler onAction;
    /**
     * Caller's change bits, kept unmodified; invoke() sets bit 0 only on the copy it forwards.
     */
    public final int changed;
    /**
     * Default-argument mask forwarded unchanged, so bit 32 still resets showContactSupport to
     * false on every replay.
     */
    public final int defaults;

    public PaywallContentLambda2(PaywallData paywall, List supportedPaths, AnalyticsTracker localization, String email,
            boolean supportEmailEnabled, boolean showContactSupport, ActionHandler onAction, int changed, int defaults) {
        super(2);
        this.paywall = paywall;
        this.supportedPaths = supportedPaths;
        this.localization = localization;
        this.email = email;
        this.supportEmailEnabled = supportEmailEnabled;
        this.showContactSupport = showContactSupport;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Number) flags).intValue();
        int updatedFlags = ComposeHelpers.updateChangedFlags(changed | 1);
        int defaults = this.defaults;
        PaywallUtils2.showPaywallContent(paywall, supportedPaths, localization, email, this.supportEmailEnabled,
                showContactSupport, onAction, composerImpl, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
