/*
 * Immutable days, hours, minutes and seconds value with field equality and a 31-based hash. The
 * constructor stores values as given, so nothing keeps hours below 24 or stops negative values.
 */
package countdown;

import app.state.l;

import com.google.android.gms.internal.ads.ao0;

public final class CountdownTime {
    /**
     * A shared all-zero instance, so callers can reuse one object instead of building new zero
     * times.
     */
    public static final CountdownTime ZERO = new CountdownTime(0, 0, 0, 0);
    public final int days;
    public final int hours;
    public final int minutes;
    public final int seconds;

    public CountdownTime(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountdownTime)) {
            return false;
        }
        CountdownTime countdownTime = (CountdownTime) other;
        return this.days == countdownTime.days && this.hours == countdownTime.hours && this.minutes == countdownTime.minutes && this.seconds == countdownTime.seconds;
    }

    @Override
    public final int hashCode() {
        // Days are multiplied by 31 first. Hours and minutes each go to l.c with factor 31, and
        // seconds are added last with no multiplier.
        int daysHash = Integer.hashCode(this.days) * 31;
        int hoursHash = l.c(this.hours, daysHash, 31);
        int minutesHash = l.c(this.minutes, hoursHash, 31);
        return Integer.hashCode(this.seconds) + minutesHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CountdownTime(days=");
        builder.append(this.days);
        builder.append(", hours=");
        builder.append(this.hours);
        builder.append(", minutes=");
        builder.append(this.minutes);
        builder.append(", seconds=");
        return ao0.l(builder, this.seconds, ')');
    }
}
