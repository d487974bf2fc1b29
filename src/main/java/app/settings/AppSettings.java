/*
 * An immutable result of parsing a settings document. It holds the expiry time, the session
 * limits, a features object built from three booleans, and the on-demand upload rate with its
 * backoff base and step length. FlagProvider.parseSettings fills it from JSON defaults and
 * overrides.
 */
package app.settings;

import com.google.android.gms.internal.ads.e4_2;

import app.session.SessionLimits;

public final class AppSettings {
    /**
     * parseSettings takes expiresAt from expires_at, or else from System.currentTimeMillis plus
     * cache_duration times 1000.
     */
    public final long expiresAt;
    public final SessionLimits sessionLimits;
    public final e4_2 features;
    public final double onDemandUploadRate;
    public final double onDemandBackoffBase;
    /**
     * The step length is in seconds, as read from on_demand_backoff_step_duration_seconds.
     */
    public final int onDemandBackoffStepSeconds;

    public AppSettings(long expiresAt, SessionLimits sessionLimits, e4_2 features,
                       double onDemandUploadRate, double onDemandBackoffBase, int onDemandBackoffStepSeconds) {
        this.expiresAt = expiresAt;
        this.sessionLimits = sessionLimits;
        this.features = features;
        this.onDemandUploadRate = onDemandUploadRate;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepSeconds = onDemandBackoffStepSeconds;
    }
}
