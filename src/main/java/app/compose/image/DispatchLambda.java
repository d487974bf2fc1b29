/*
 * Packs a receiver, an argument and an integer selector into one zero-argument callback, so many
 * small actions share a single class. invoke() switches on kind. Kinds 0 to 2, and any kind no
 * case matches, forward the argument or a field of it to an ActionHandler and return Unit. Kinds 3
 * and 8 derive preference storage from a Context, and kind 7 feeds each occupied slot of a hashed
 * set to a consumer. The remaining kinds build a log line prefixed with the source's tags. The
 * casts in invoke() succeed only when the constructor received the types that its kind expects.
 */
package app.compose.image;

import android.content.Context;
import android.content.SharedPreferences;

import a8.ProductStatus;

import app.parcel.ProductParams;
import app.parcel.PurchaseParams;

import com.google.android.gms.internal.ads.tw0;

import app.media.LogFormat;

import il.ActionCallback;
import il.ActionHandler;

import jl.Intrinsics;
import jl.Lambda;

import oj.ProductAction;

import ok.Strings;

import qj.ActionHolder;

import sh.AnswerOption;

import vk.Unit;

import app.collections.ListUtils;

import x.HashedObjectSet;

import x0.ObjectConsumer;

import xa.PlayServicesMissingException;

import xj.Item;

import yg.LogSource;

import yh.BillingClientManager;
import yh.ProductQueryParams;
import yh.ProductsRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Zero-argument lambda whose behaviour is selected by {@code kind}.
 */
public final class DispatchLambda extends Lambda implements ActionCallback {
    /**
     * Picks the branch in invoke() and so fixes which concrete types receiver and argument must
     * have; a mismatch only shows up as a ClassCastException when the callback runs.
     */
    public final int kind;
    /**
     * Target of the action: an ActionHandler, Context, LogSource or HashedObjectSet, depending on
     * kind.
     */
    public final Object receiver;
    /**
     * Payload used by the chosen branch, for example the ProductAction that kind 1 hands to the
     * handler.
     */
    public final Object argument;

    /**
     * Receiver comes first and kind second; super(0) passes an arity of zero, matching the
     * parameterless invoke().
     */
    public DispatchLambda(Object receiver, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1 and 2 call the same handler and differ only in the argument type; kind 2
            // forwards the action held inside an ActionHolder rather than the holder.
            case 0:
                ((ActionHandler) this.receiver).handle((AnswerOption) this.argument);
                return Unit.INSTANCE;
            case 1:
                ((ActionHandler) this.receiver).handle((ProductAction) this.argument);
                return Unit.INSTANCE;
            case 2:
                ((ActionHandler) this.receiver).handle(((ActionHolder) this.argument).action);
                return Unit.INSTANCE;
            case 3: {
                Context context = (Context) this.receiver;
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file named by the argument is
                // private to the app.
                SharedPreferences sharedPreferences = context.getSharedPreferences((String) this.argument, 0);
                Intrinsics.f(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                // Unlike the handler branches, this returns the SharedPreferences object itself,
                // so kind 3 works as a factory.
                return sharedPreferences;
            }
            case 4: {
                LogSource logSource = (LogSource) this.receiver;
                // Every logging branch builds the same prefix: the source's tags joined with an
                // empty separator, then one space, before formatInto appends the formatted text.
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                // The count argument matches the length of the argument array, here 1; kind 17
                // passes four values with 4, so keep them equal when adding placeholders.
                return LogFormat.formatInto(new Object[]{((PurchaseParams) this.argument).productId}, 1,
                        "Found active purchase for %s. Not setting obfuscatedAccountId so Google Play can apply the subscription's default replacement mode.",
                        builder);
            }
            case 5: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatInto(new Object[]{((ProductParams) this.argument).productId()}, 1,
                        "Purchasing product: %s", builder);
            }
            case 6: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                // Passes the exception object itself, whereas kinds 9 to 12 pass only
                // getLocalizedMessage().
                return LogFormat.formatInto(new Object[]{(IllegalStateException) this.argument}, 1,
                        "There was an IllegalStateException when connecting to BillingClient. This has been reported to occur on Samsung devices in unknown circumstances.\nException: %s",
                        builder);
            }
            case 7: {
                HashedObjectSet set = (HashedObjectSet) this.receiver;
                ObjectConsumer consumer = (ObjectConsumer) this.argument;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // lastIndex is two below the metadata length, so the final word is never read as a
                // group; with a length of 3 the loop visits words 0 and 1.
                int lastIndex = metadata.length - 2;
                // Walks the metadata groups and passes every occupied slot to the consumer
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long word = metadata[index];
                        // The expression equals the mask only when every byte of the word has its
                        // high bit set and its lowest bit clear; such a group has no occupied slot
                        // and is skipped without touching elements.
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Gives 8 for each group before lastIndex and 7 at lastIndex: with
                            // lastIndex 2, index 0 gives -2, whose complement 1 has sign bit 0, so
                            // 8; at index 2 the complement of 0 is -1, whose sign bit yields 7.
                            int count = 8 - ((~(index - lastIndex)) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // The low byte of the shifted word describes the current slot; a
                                // value below 128, high bit clear, marks it occupied.
                                if ((255 & word) < 128) {
                                    // Element position is group index times 8 plus slot; group 2,
                                    // slot 3 reads elements[19].
                                    Object element = elements[(index << 3) + slot];
                                    consumer.accept(element);
                                }
                                // Shifting right by 8 moves the next slot's byte into the low
                                // position.
                                word >>= 8;
                            }
                            // Only the group at lastIndex is scanned with fewer than 8 slots, so
                            // leaving here ends the walk and falls through to the final return.
                            if (count != 8) {
                                break;
                            }
                        }
                        // If the group at lastIndex was skipped by the mask test, this returns
                        // immediately instead of scanning it.
                        if (index != lastIndex) {
                            index++;
                        } else {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Also reached when metadata has fewer than two words, in which case no element is
                // visited.
                return Unit.INSTANCE;
            }
            case 8: {
                Context context = (Context) this.receiver;
                Intrinsics.f(context, "applicationContext");
                tw0 it = (tw0) this.argument;
                String name = it.b;
                Intrinsics.g(name, "name");
                // The file name is the tw0 name plus the .preferences_pb suffix, so settings
                // becomes settings.preferences_pb; it is passed with the context to a_2.A, whose
                // result is returned.
                return android.support.v4.media.session.a_2.A(context, name.concat(".preferences_pb"));
            }
            // Kinds 9 to 12 share one message shape for advertising-identifier failures and differ
            // only in which exception type supplies the localized message.
            case 9: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatInto(new Object[]{((PlayServicesMissingException) this.argument).getLocalizedMessage()}, 1,
                        "GooglePlayServices is not installed. Couldn't get advertising identifier. Message: %s",
                        builder);
            }
            case 10: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatInto(new Object[]{((TimeoutException) this.argument).getLocalizedMessage()}, 1,
                        "TimeoutException when getting advertising identifier. Message: %s",
                        builder);
            }
            case 11: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatInto(new Object[]{((IOException) this.argument).getLocalizedMessage()}, 1,
                        "IOException when getting advertising identifier. Message: %s",
                        builder);
            }
            case 12: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatInto(new Object[]{((NullPointerException) this.argument).getLocalizedMessage()}, 1,
                        "NullPointerException when getting advertising identifier. Message: %s",
                        builder);
            }
            case 13: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                // Only the map's size is logged, not its entries.
                return LogFormat.formatInto(new Object[]{((Map) this.argument).size()}, 1,
                        "Building offerings response with %d products",
                        builder);
            }
            case 14: {
                // Kind 14 bypasses LogFormat and concatenates directly; keys [a, b] produce the
                // tags, a space, then Found 2 ... keys to migrate: [a, b].
                String prefix = ListUtils.joinToString(((LogSource) this.receiver).tags(), "", null, null, null, 62);
                ArrayList keys = (ArrayList) this.argument;
                String message = "Found " + keys.size() + " RevenueCat keys to migrate: " + keys;
                return prefix + " " + message;
            }
            case 15: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                // The backgrounded flag is read through stateProvider when the lambda runs, not
                // when it is created.
                return LogFormat.formatInto(new Object[]{((BillingClientManager) this.argument).stateProvider.isAppBackgrounded()}, 1,
                        "Billing is unavailable. Will retry with backoff. App is in background: %s",
                        builder);
            }
            case 16: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                // The requested product IDs are joined with the helper's defaults into one
                // placeholder value.
                return LogFormat.formatInto(new Object[]{ListUtils.joinToString(
                        (Iterable) ((ProductQueryParams) ((ProductsRequest) this.argument).params).productIds,
                        null, null, null, null, 63)}, 1,
                        "Products request finished for %s",
                        builder);
            }
            case 17: {
                LogSource logSource = (LogSource) this.receiver;
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(logSource.tags(), "", null, null, null, 62)).append(' ');
                ProductStatus status = (ProductStatus) this.argument;
                String productId = status.productId;
                String productType = status.productType;
                int statusCode = status.statusCode;
                // Maps the status code to a reason: 0 gives UNKNOWN, 2 INVALID_PRODUCT_ID_FORMAT,
                // 3 PRODUCT_NOT_FOUND and 4 NO_ELIGIBLE_OFFER. Any other code, including 1 or a
                // negative value, yields text combining the code with an UNKNOWN_STATUS_CODE
                // label.
                String reason = statusCode != 0
                        ? statusCode != 2
                        ? statusCode != 3 ? statusCode != 4 ? Strings.concat(statusCode, "UNKNOWN_STATUS_CODE: ") : "NO_ELIGIBLE_OFFER"
                        : "PRODUCT_NOT_FOUND" : "INVALID_PRODUCT_ID_FORMAT" : "UNKNOWN";
                return LogFormat.formatInto(new Object[]{productId, productType, reason, status.serializedDocId}, 4,
                        "Product not found: %s - Product Type: %s, Reason: %s, Serialized doc ID: %s",
                        builder);
            }
            // Catches every kind not listed above, so a mistyped kind ends up casting the argument
            // to Item.
            default:
                ((ActionHandler) this.receiver).handle((Item) this.argument);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind 17 callback directly; the request is not stored, so only the log source and
     * product status reach invoke().
     */
    public DispatchLambda(LogSource logSource, ProductStatus productStatus, ProductsRequest request) {
        super(0);
        this.kind = 17;
        this.receiver = logSource;
        this.argument = productStatus;
    }
}
