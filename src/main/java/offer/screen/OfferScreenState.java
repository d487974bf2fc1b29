/*
 * Holds the derived values for an offer screen: a resolved state computed from window size,
 * density, the style and several providers, plus one derived field per visual property. Each field
 * is produced by x0.e_2.C around an OfferStateProvider whose kind picks the value. Nearly all of
 * the fields read the resolved state and fall back to the matching style value. The constructor
 * order matters, since each provider reads only fields assigned before it.
 */
package offer.screen;

import ca.o_2;

import gj.t;

import kotlin.jvm.functions.Function0;

import si.j0_2;

import x0.b0_2;
import x0.b1_2;
import x0.p0_2;

public final class OfferScreenState {
    public final Function0 customVariablesProvider;
    public final b1_2 density;
    public final b0_2 appearance;
    public final b0_2 packageInfo;
    public final Function0 packageInfoProvider;
    /**
     * Resolved screen state, possibly null; every derived field except packageInfo reads it and
     * falls back to style when it or the needed part is null.
     */
    public final b0_2 state;
    public final t style;
    public final o_2 viewModel;
    public final b1_2 windowSize;
    public final b0_2 widthDp;
    public final b0_2 eligible;
    public final b0_2 header;
    public final b0_2 heightDp;
    public final b0_2 tabIndex;
    public final b0_2 image;
    public final b0_2 packageDetails;
    public final b0_2 primaryText;
    public final b0_2 secondaryText;
    public final b0_2 cta;
    public final b0_2 isVisible;
    public final b0_2 footer;
    public final b0_2 layout;
    public final b0_2 tabs;


    /**
     * Shared read of the current resolved state; the result can be null, and every caller checks
     * for that.
     */
    public static final j0_2 stateOf(OfferScreenState offerScreenState) {
        return (j0_2) offerScreenState.state.getValue();
    }

    public OfferScreenState(o6.c_2 initialWindowSize, e3.g_2 density, t style, Function0 selectedPackageInfoProvider, Function0 selectedTabIndexProvider, Function0 selectedOfferEligibilityProvider, Function0 customVariablesProvider) {
        jl.k_2.g(initialWindowSize, "initialWindowSize");
        jl.k_2.g(style, "style");
        jl.k_2.g(selectedPackageInfoProvider, "selectedPackageInfoProvider");
        jl.k_2.g(selectedTabIndexProvider, "selectedTabIndexProvider");
        jl.k_2.g(selectedOfferEligibilityProvider, "selectedOfferEligibilityProvider");
        jl.k_2.g(customVariablesProvider, "customVariablesProvider");
        this.style = style;
        this.packageInfoProvider = selectedPackageInfoProvider;
        this.customVariablesProvider = customVariablesProvider;
        // Window size and density are wrapped with the same policy p0_2.m; the kind 15 provider
        // reads both whenever it computes the state.
        p0_2 policy = p0_2.m;
        this.windowSize = x0.e_2.K(initialWindowSize, policy);
        this.density = x0.e_2.K(density, policy);
        // Built from the same style and the three selection providers; kinds 12 and 13 query it
        // while the state is derived.
        this.viewModel = new o_2(style, selectedPackageInfoProvider, selectedTabIndexProvider, selectedOfferEligibilityProvider);
        // The state comes right after its inputs: kind 15 reads windowSize, density, viewModel,
        // style and customVariablesProvider, all assigned above, and every field below reads the
        // state, so each provider is created only after everything it touches is set.
        this.state = x0.e_2.C(new OfferStateProvider(this, 15));
        this.eligible = x0.e_2.C(new OfferStateProvider(this, 19));
        this.tabIndex = x0.e_2.C(new OfferStateProvider(this, 3));
        // The one derived field that ignores the state and always returns style.a.
        this.packageInfo = x0.e_2.C(new OfferStateProvider(this, 11));
        this.image = x0.e_2.C(new OfferStateProvider(this, 7));
        this.header = x0.e_2.C(new OfferStateProvider(this, 18));
        this.widthDp = x0.e_2.C(new OfferStateProvider(this, 9));
        this.packageDetails = x0.e_2.C(new OfferStateProvider(this, 1));
        this.heightDp = x0.e_2.C(new OfferStateProvider(this, 10));
        this.primaryText = x0.e_2.C(new OfferStateProvider(this, 6));
        this.secondaryText = x0.e_2.C(new OfferStateProvider(this, 5));
        this.appearance = x0.e_2.C(new OfferStateProvider(this, 17));
        this.cta = x0.e_2.C(new OfferStateProvider(this, 2));
        this.footer = x0.e_2.C(new OfferStateProvider(this, 16));
        this.tabs = x0.e_2.C(new OfferStateProvider(this, 8));
        this.isVisible = x0.e_2.C(new OfferStateProvider(this, 4));
        this.layout = x0.e_2.C(new OfferStateProvider(this, 0));
    }
}
