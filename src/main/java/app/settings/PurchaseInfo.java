/*
 * An immutable holder for the product details and store identifiers of one purchase, assigned once
 * in the constructor with no validation of any value.
 */
package app.settings;

import app.billing.PurchasePeriod;

public final class PurchaseInfo {
    public final String sku;
    public final String title;
    public final String priceText;
    public final String priceCurrency;

    public final PurchasePeriod period;
    /**
     * token receives the constructor's purchaseToken argument.
     */
    public final String token;
    public final String orderId;
    public final String packageName;
    /**
     * quantity is stored as given; nothing here checks that it is positive.
     */
    public final int quantity;

    public PurchaseInfo(
            String sku,
            String title,
            String priceText,
            String priceCurrency,
            PurchasePeriod period,
            String purchaseToken,
            String orderId,
            String packageName,
            int quantity) {
        this.sku = sku;
        this.title = title;
        this.priceText = priceText;
        this.priceCurrency = priceCurrency;
        this.period = period;
        this.token = purchaseToken;
        this.orderId = orderId;
        this.packageName = packageName;
        this.quantity = quantity;
    }
}
