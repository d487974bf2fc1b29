/*
 * Callback type with one method that receives a purchase outcome as a boolean.
 */
package bolo.codeplay.com.bolo.newBilling;

public interface OnPurchaseResponse {
    void onPurchaseReponse(boolean isSuccess);
}
