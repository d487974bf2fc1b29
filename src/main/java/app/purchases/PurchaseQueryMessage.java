/*
 * Builds a log line announcing a purchase query. Each call joins the log source's tags with no
 * separator and adds one space. It then formats the SKU and the purchase type's enum name into the
 * template. Example: sku "abc" and a type whose name() is "X" give the tag prefix followed by
 * "Querying Purchase with abc and type X".
 */
package app.purchases;

import app.collections.ListUtils;
import app.media.LogFormat;

import app.model.ProductType;

import app.functions.ActionCallback;

import app.runtime.LambdaBase;

import app.common.LogSource;

public final class PurchaseQueryMessage extends LambdaBase implements ActionCallback {
    public final int kind;
    public final LogSource provider;
    public final String sku;

    public final ProductType purchaseType;

    public PurchaseQueryMessage(LogSource provider, String sku, ProductType purchaseType, int kind) {
        super(0);
        this.kind = kind;
        this.provider = provider;
        this.sku = sku;
        this.purchaseType = purchaseType;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind build identical text from the same fields, so kind has no
        // effect on the output.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb.append(' ');
                Object[] objArr = new Object[2];
                // name() gives the enum constant's declared name, not a display label.
                String name = this.purchaseType.name();
                objArr[0] = this.sku;
                objArr[1] = name;
                return LogFormat.appendFormat(objArr, 2, "Querying Purchase with %s and type %s", sb);
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb2.append(' ');
                Object[] objArr2 = new Object[2];
                String name2 = this.purchaseType.name();
                objArr2[0] = this.sku;
                objArr2[1] = name2;
                return LogFormat.appendFormat(objArr2, 2, "Querying Purchase with %s and type %s", sb2);
        }
    }
}
