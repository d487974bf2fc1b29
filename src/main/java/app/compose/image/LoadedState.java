/*
 * A ViewState carrying a balance list. Equality and hash delegate to that list, and toString
 * labels it virtualCurrencyBalanceData.
 */
package app.compose.image;

import java.util.List;

public final class LoadedState implements ViewState {

    public final List balances;

    /**
     * Balances is stored with no check, but hashCode calls balances.hashCode(), so a null list
     * makes hashCode throw NullPointerException.
     */
    public LoadedState(List balances) {
        super();
        this.balances = balances;
        return;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadedState)) {
            return false;
        } else {
            LoadedState state = (LoadedState) other;
            if (!jl.k_2.b(this.balances, state.balances)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.balances.hashCode();
    }

    @Override
    public final String toString() {
        return ok.a_2.o(new StringBuilder("Loaded(virtualCurrencyBalanceData="), this.balances, ')');
    }


}
