/*
 * Three-state feature flag: not yet known, turned on, or turned off.
 */
package app.billing2;

public enum FeatureStatus {
    UNDETERMINED,
    ENABLED,
    DISABLED
}
