/*
 * Pairs a PaywallResult with ComponentsData held inside a vk.f_2 wrapper. Equality and hashing use
 * only uiConfig and a string form of the data's hash code, taken once at construction.
 */
package app.model;

import components.ComponentsData;

public final class PaywallComponents {

    public final PaywallResult uiConfig;
    // Hash of the data; equality relies on it instead of the data itself
    public final String stableKey;

    public final vk.f_2 offeringHolder;

    public PaywallComponents(PaywallResult uiConfig, ComponentsData offering) {
        jl.k_2.g(uiConfig, "uiConfig");
        this.uiConfig = uiConfig;
        this.offeringHolder = new vk.f_2(new vk.n_2(offering));
        // The offering must be non-null here, or the hashCode call throws NullPointerException.
        // Changes to the data after construction do not change the key.
        stableKey = String.valueOf(offering.hashCode());
    }

    public final ComponentsData getOffering() {
        Object value = offeringHolder.a.a;
        // A stored vk.m_2 is reported as no offering, so callers of getOffering must handle null.
        if (value instanceof vk.m_2) {
            value = null;
        }
        return (ComponentsData) value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PaywallComponents)) return false;
        PaywallComponents other = (PaywallComponents) object;
        if (!jl.k_2.b(uiConfig, other.uiConfig)) {
            return false;
        }
        return jl.k_2.b(stableKey, other.stableKey);
    }

    @Override
    public int hashCode() {
        int result = uiConfig.hashCode();
        result = 31 * result + stableKey.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The offering and stableKey are left out, so two unequal instances can print the same.
        return "PaywallComponents(uiConfig=" + uiConfig + ')';
    }
}
