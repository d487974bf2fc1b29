/*
 * Holds the inputs of a description field: its text, its change and submit callbacks, and the
 * enabled and showDone flags. The constructor passes the description and both callbacks to
 * jl.k_2.g with their names before storing them. equals, hashCode and toString all use the same
 * five fields, so two states with equal text but different callback instances are unequal.
 */
package app.compose.image;

public final class DescriptionInputState {

    public final String description;
    public final il.c_2 onDescriptionChange;
    public final boolean enabled;
    public final boolean showDone;
    public final il.a_2 onSubmit;

    public DescriptionInputState(String description, il.c_2 onDescriptionChange, boolean enabled, boolean showDone, il.a_2 onSubmit) {
        super();
        jl.k_2.g(description, "description");
        jl.k_2.g(onDescriptionChange, "onDescriptionChange");
        jl.k_2.g(onSubmit, "onSubmit");
        this.description = description;
        this.onDescriptionChange = onDescriptionChange;
        this.enabled = enabled;
        this.showDone = showDone;
        this.onSubmit = onSubmit;
        return;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DescriptionInputState)) {
            return false;
        } else {
            DescriptionInputState state = (DescriptionInputState) other;
            // Fields are compared in declaration order and the first mismatch returns false. The
            // callbacks go through jl.k_2.b just like the text.
            if (!jl.k_2.b(this.description, state.description)) {
                return false;
            } else {
                if (!jl.k_2.b(this.onDescriptionChange, state.onDescriptionChange)) {
                    return false;
                } else {
                    if (this.enabled != state.enabled) {
                        return false;
                    } else {
                        if (this.showDone != state.showDone) {
                            return false;
                        } else {
                            if (!jl.k_2.b(this.onSubmit, state.onSubmit)) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded in equals order with a multiply by 31 between steps: text, change
        // callback, then enabled and showDone through x0.c_2.c. The onSubmit hash is added last
        // without another multiply.
        int result = this.description.hashCode() * 31;
        int combined = x0.c_2.c(x0.c_2.c((this.onDescriptionChange.hashCode() + result) * 31, 31, this.enabled), 31, this.showDone);
        return this.onSubmit.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "DescriptionInputState(description=" + this.description + ", onDescriptionChange=" + this.onDescriptionChange + ", enabled=" + this.enabled + ", showDone=" + this.showDone + ", onSubmit=" + this.onSubmit + ')';
    }


}
