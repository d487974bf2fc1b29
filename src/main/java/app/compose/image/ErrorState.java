/*
 * A ViewState carrying a single a2_2 error, which is passed to jl.k_2.g before it is stored.
 * Equality and hash delegate to that error.
 */
package app.compose.image;

import app.model.a2_2;

public final class ErrorState implements ViewState {

    public final a2_2 error;

    public ErrorState(a2_2 error) {
        super();
        jl.k_2.g(error, "error");
        this.error = error;
        return;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorState)) {
            return false;
        } else {
            ErrorState state = (ErrorState) other;
            if (!jl.k_2.b(this.error, state.error)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // The label is "Error" rather than the class name, so the output reads Error(error=...).
        return "Error(error=" + this.error + ")";
    }


}
