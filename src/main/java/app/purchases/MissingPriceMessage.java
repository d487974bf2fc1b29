/*
 * Builds a warning line for a product that has no price. Each call to invoke joins the log
 * source's tags with no separator, adds one space, and formats the product's SKU into the message
 * template. The whole line is built inside invoke, not in the constructor.
 */
package app.purchases;

import com.amazon.device.iap.model.Product;

import app.collections.ListUtils;
import app.media.LogFormat;

import app.functions.ActionCallback;

import app.runtime.LambdaBase;

import app.common.LogSource;

public final class MissingPriceMessage extends LambdaBase implements ActionCallback {
    public final LogSource provider;
    public final Product product;

    public MissingPriceMessage(LogSource provider, Product product) {
        super(0);
        this.provider = provider;
        this.product = product;
    }

    @Override
    public final String invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
        sb.append(' ');
        // getSku is read from the stored Product at message time, so the SKU shown is the
        // product's value when the message is built.
        String string = this.product.getSku();
        Object[] objArr = new Object[1];
        objArr[0] = string;
        return LogFormat.appendFormat(objArr, 1, "Product %s is missing a price. This is common if you're trying to load a product SKU instead of a subscription term SKU. Make sure you configure the subscription term SKUs in the RevenueCat dashboard.", sb);
    }
}
