/*
 * Lists four purchase verification outcomes.
 */
package app.model;

public enum PurchaseVerificationStatus {
    NOT_REQUESTED, VERIFIED, FAILED, VERIFIED_ON_DEVICE;
}
