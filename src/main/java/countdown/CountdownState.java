/*
 * Immutable pair of the remaining CountdownTime and an ended flag, compared and hashed by both
 * fields. countdownTime is required to be non-null.
 */
package countdown;

import jl.k_2;
import r5.a_2;

public final class CountdownState {
    public final CountdownTime countdownTime;
    public final boolean hasEnded;

    public CountdownState(CountdownTime countdownTime, boolean hasEnded) {
        k_2.g(countdownTime, "countdownTime");
        this.countdownTime = countdownTime;
        this.hasEnded = hasEnded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountdownState)) {
            return false;
        }
        CountdownState countdownState = (CountdownState) other;
        return k_2.b(this.countdownTime, countdownState.countdownTime) && this.hasEnded == countdownState.hasEnded;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the time's hash plus the flag's hash. Boolean.hashCode gives 1231
        // for true and 1237 for false, so a time hash of 5 with hasEnded true gives 155+1231=1386.
        return Boolean.hashCode(this.hasEnded) + (this.countdownTime.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return a_2.r(new StringBuilder("CountdownState(countdownTime=").append(this.countdownTime).append(", hasEnded="), this.hasEnded, ')');
    }
}
