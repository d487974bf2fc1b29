/*
 * Holds the inputs of an email field: its text, its change and focus callbacks, and the showError
 * and enabled flags. The constructor passes the email and both callbacks to jl.k_2.g with their
 * names. equals, hashCode and toString all cover all five fields.
 */
package app.compose.image;

public final class EmailInputState {

    public final String email;
    public final il.c_2 onEmailChange;
    public final il.c_2 onFocusChanged;
    public final boolean showError;
    public final boolean enabled;

    public EmailInputState(String email, il.c_2 onEmailChange, il.c_2 onFocusChanged, boolean showError, boolean enabled) {
        super();
        jl.k_2.g(email, "email");
        jl.k_2.g(onEmailChange, "onEmailChange");
        jl.k_2.g(onFocusChanged, "onFocusChanged");
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.onFocusChanged = onFocusChanged;
        this.showError = showError;
        this.enabled = enabled;
        return;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailInputState)) {
            return false;
        } else {
            EmailInputState state = (EmailInputState) other;
            // Fields are compared in declaration order, returning false at the first difference;
            // the final enabled comparison is the returned result.
            if (!jl.k_2.b(this.email, state.email)) {
                return false;
            } else {
                if (!jl.k_2.b(this.onEmailChange, state.onEmailChange)) {
                    return false;
                } else {
                    if (!jl.k_2.b(this.onFocusChanged, state.onFocusChanged)) {
                        return false;
                    } else {
                        if (this.showError != state.showError) {
                            return false;
                        } else {
                            return this.enabled == state.enabled;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain in equals order: text, change callback, focus callback, then
        // showError folded through x0.c_2.c, with Boolean.hashCode(enabled) added last.
        int result = this.email.hashCode() * 31;
        int withChange = (this.onEmailChange.hashCode() + result) * 31;
        int combined = x0.c_2.c((this.onFocusChanged.hashCode() + withChange) * 31, 31, this.showError);
        return Boolean.hashCode(this.enabled) + combined;
    }

    @Override
    public final String toString() {
        // Builds the text up to "enabled=" and hands the builder, enabled and ')' to r5.a_2.r to
        // finish it.
        return r5.a_2.r(new StringBuilder("EmailInputState(email=").append(this.email).append(", onEmailChange=").append(this.onEmailChange)
                .append(", onFocusChanged=").append(this.onFocusChanged).append(", showError=").append(this.showError).append(", enabled="), this.enabled, ')');
    }


}
