package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.Offering;

/** Test-only access to the stand-in store paywall on screen: what it shows and the user's taps. */
public final class PaywallFixture {

    private PaywallFixture() {
    }

    public static void reset() {
        PaywallActivityLauncher.showing = null;
    }

    /** The offering the paywall on screen shows, or null when none is on screen. */
    public static Offering shown() {
        return PaywallActivityLauncher.showing == null ? null : PaywallActivityLauncher.showing.getOffering();
    }

    public static void buyFirstPackage() {
        PaywallActivityLauncher paywall = PaywallActivityLauncher.showing;
        paywall.purchase(paywall.getOffering().getAvailablePackages().get(0));
    }

    public static void restore() {
        PaywallActivityLauncher.showing.restore();
    }

    public static void close() {
        PaywallActivityLauncher.showing.close();
    }
}
