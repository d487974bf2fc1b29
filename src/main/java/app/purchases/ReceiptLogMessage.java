/*
 * Builds one of four receipt-related log lines, chosen by kind. Each line starts with the log
 * source's tags joined with no separator, followed by one space. The payload's runtime type must
 * match the kind: a JSONObject for 0, a PurchasesError for 1, a String for 2 and a LinkedHashMap
 * for any other kind. A mismatch throws ClassCastException when invoke runs, not at construction.
 */
package app.purchases;

import java.util.LinkedHashMap;

import app.model.PurchasesError;

import org.json.JSONObject;

import app.collections.ListUtils;
import app.media.LogFormat;

import app.functions.ActionCallback;

import app.runtime.LambdaBase;

import app.common.LogSource;

public final class ReceiptLogMessage extends LambdaBase implements ActionCallback {
    public final int kind;
    public final LogSource provider;
    public final Object payload;

    public ReceiptLogMessage(LogSource provider, Object payload, int kind) {
        super(0);
        this.kind = kind;
        this.provider = provider;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb.append(' ');
                // JSONObject.toString gives compact single-line JSON, and the template's newline
                // puts it on a line of its own.
                String string = ((JSONObject) this.payload).toString();
                Object[] objArr = new Object[1];
                objArr[0] = string;
                return LogFormat.appendFormat(objArr, 1, "Received receipt data: \n %s", sb);

            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb2.append(' ');
                // The error object itself is the format argument, so its text depends on how the
                // formatter renders it.
                Object error = (PurchasesError) this.payload;
                Object[] objArr2 = new Object[1];
                objArr2[0] = error;
                return LogFormat.appendFormat(objArr2, 1, "There was an error fetching receipt information: %s", sb2);

            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb3.append(' ');
                // The payload is used as one preformatted String listing the receipts.
                String str2 = (String) this.payload;
                Object[] objArr3 = new Object[1];
                objArr3[0] = str2;
                return LogFormat.appendFormat(objArr3, 1, "Couldn't fetch information for the following receipts: \n %s", sb3);

            default:
                StringBuilder sb4 = new StringBuilder();
                sb4.append(ListUtils.join(this.provider.tags(), "", null, null, null, 62));
                sb4.append(' ');
                // Any kind other than 0, 1 or 2, for example 3, reaches this branch and treats the
                // payload as the map of cached term SKUs.
                Object termSkus = (LinkedHashMap) this.payload;
                Object[] objArr4 = new Object[1];
                objArr4[0] = termSkus;
                return LogFormat.appendFormat(objArr4, 1, "Caching term skus for receipts: \n %s", sb4);
        }
    }
}
