/*
 * Adapts one single-argument callback to many call sites, with $switch_field choosing how the
 * incoming value is checked, wrapped or mapped. Some branches forward the value unchanged, and
 * others wrap it in ResultPair, ErrorResult, CustomerInfoUpdate or OptionSelected. One branch
 * assigns a sequential id inside an IdWrapper, one branch formats log text before forwarding an
 * error, and two branches map a packed offset through the callback. Most branches return Unit; the
 * id branch and the offset branches return new objects.
 */
package app.compose.ui;

import com.bumptech.glide.SharedUtils;
import app.id.IdCounter;
import app.id.IdWrapper;
import app.id.Payload;
import app.item.ItemSpec;
import app.log.LogConfig;
import app.log.LogSource;
import app.log.LogSourceMap;
import app.media.LogFormat;
import app.message.MessageProvider;
import app.model.CustomerInfoEvent;
import app.model.CustomerInfoUpdate;
import app.model.ErrorResult;
import app.model.LogLevel;
import app.model.PurchasesError;
import app.model.ResultPair;
import app.option.OptionSelected;
import app.outcome.ErrorOutcome;
import app.outcome.Outcome;
import app.outcome.PendingOutcome;
import app.outcome.SuccessOutcome;
import app.parcel.SubscriptionOption;
import app.result.CallResult;
import app.unit.OffsetHolder;
import app.unit.PackedIntOffset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchActionCallback extends Lambda implements Function1 {
    /**
     * Branch selector: 0 through 14 are handled explicitly, and any other value shares the offset
     * mapping of branch 14.
     */
    public final int $switch_field;
    /**
     * May be null for branches 3 to 12, which check it before use. Branches 0, 1, 13, 14 and the
     * default call it directly, so it must be non-null there. Branch 2 only stores it.
     */
    public final Function1 $callback;

    public SwitchActionCallback(Function1 actionHandler, int switchId) {
        super(1);
        this.$switch_field = switchId;
        this.$callback = actionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switch_field) {
            case 0:
                ItemSpec it = (ItemSpec) obj;
                // A null argument throws here, before the callback is reached.
                Intrinsics.checkNotNullParameter(it, "it");
                this.$callback.invoke(it);
                return Unit.INSTANCE;
            case 1:
                ItemSpec it2 = (ItemSpec) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                this.$callback.invoke(it2);
                return Unit.INSTANCE;
            case 2: {
                Payload payload = (Payload) obj;
                int id;
                // The read and the post-increment happen under IdCounter.lock, so concurrent calls
                // through this branch each get a different value. Each call takes the counter's
                // current value and leaves it one higher. Past Integer.MAX_VALUE the int wraps to
                // negative.
                synchronized (IdCounter.lock) {
                    id = IdCounter.nextId++;
                }
                Function1 callback = this.$callback;
                // Returns the wrapper instead of Unit; the callback is only stored in it, not
                // called here.
                return new IdWrapper(id, payload, callback);
            }
            case 3: {
                Outcome outcome = (Outcome) obj;
                // Only an ErrorOutcome that is neither a SuccessOutcome nor a PendingOutcome
                // reaches the callback. A null outcome fails every instanceof test and is dropped
                // without error.
                if (!(outcome instanceof SuccessOutcome) && (!(outcome instanceof PendingOutcome) && outcome instanceof ErrorOutcome)) {
                    Function1 callback = this.$callback;
                    if (callback != null) {
                        callback.invoke(outcome);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4:
                CallResult result = (CallResult) obj;
                // Branches 4, 5 and 6 differ only in the pair's second element: TRUE here, null in
                // 5 and FALSE in 6.
                Intrinsics.checkNotNullParameter(result, "result");
                Function1 actionHandler2 = this.$callback;
                // With a null callback, these result branches do nothing and still return Unit.
                if (actionHandler2 != null) {
                    actionHandler2.invoke(new ResultPair(result, Boolean.TRUE));
                }
                return Unit.INSTANCE;
            case 5:
                CallResult result2 = (CallResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                Function1 actionHandler3 = this.$callback;
                if (actionHandler3 != null) {
                    actionHandler3.invoke(new ResultPair(result2, null));
                }
                return Unit.INSTANCE;
            case 6:
                CallResult result3 = (CallResult) obj;
                Intrinsics.checkNotNullParameter(result3, "result");
                Function1 actionHandler4 = this.$callback;
                if (actionHandler4 != null) {
                    actionHandler4.invoke(new ResultPair(result3, Boolean.FALSE));
                }
                return Unit.INSTANCE;
            case 7:
                PurchasesError it3 = (PurchasesError) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                Function1 actionHandler5 = this.$callback;
                if (actionHandler5 != null) {
                    // Branches 7 and 10 both wrap the error in an ErrorResult, and branches 8, 9
                    // and 11 likewise wrap the event in a CustomerInfoUpdate.
                    actionHandler5.invoke(new ErrorResult(it3));
                }
                return Unit.INSTANCE;
            case 8:
                CustomerInfoEvent it4 = (CustomerInfoEvent) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                Function1 actionHandler6 = this.$callback;
                if (actionHandler6 != null) {
                    actionHandler6.invoke(new CustomerInfoUpdate(it4));
                }
                return Unit.INSTANCE;
            case 9:
                CustomerInfoEvent it5 = (CustomerInfoEvent) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                Function1 actionHandler7 = this.$callback;
                if (actionHandler7 != null) {
                    actionHandler7.invoke(new CustomerInfoUpdate(it5));
                }
                return Unit.INSTANCE;
            case 10:
                PurchasesError it6 = (PurchasesError) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                Function1 actionHandler8 = this.$callback;
                if (actionHandler8 != null) {
                    actionHandler8.invoke(new ErrorResult(it6));
                }
                return Unit.INSTANCE;
            case 11:
                CustomerInfoEvent it7 = (CustomerInfoEvent) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                Function1 actionHandler9 = this.$callback;
                if (actionHandler9 != null) {
                    actionHandler9.invoke(new CustomerInfoUpdate(it7));
                }
                return Unit.INSTANCE;
            case 12:
                // A null error throws here, before any logging step or the callback.
                PurchasesError error = (PurchasesError) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                LogSource logSource = LogSource.GOOGLE_ERROR;
                // The provider is created up front but invoked only inside the cases below, so the
                // message text is built only when a case asks for it.
                MessageProvider messageProvider = new MessageProvider(logSource, error, 2);
                // The source is fixed for this branch, so the chosen case depends only on what
                // logSourceOrdinals holds at that source's ordinal. A mapped value outside 1 to 14
                // falls to default and does nothing.
                switch (LogSourceMap.logSourceOrdinals[logSource.ordinal()]) {
                    case 1:
                        LogLevel level = LogLevel.DEBUG;
                        // The tag and message are built only when the configured LogConfig.level
                        // compares at or below this case's level. With a higher configured level,
                        // the case goes straight to break.
                        if (LogConfig.level.compareTo(level) <= 0) {
                            // The tag is formatted from the level and a fresh StringBuilder seeded
                            // with a fixed prefix, so each call gets its own builder.
                            String tag = LogFormat.formatTag(level, new StringBuilder("[Purchases] - "));
                            String str = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag, "tag");
                            Intrinsics.checkNotNullParameter(str, "msg");
                            break;
                        }
                        break;
                    case 2:
                        // Cases 2, 6, 12 and 14 invoke the provider with no level check.
                        String str2 = (String) messageProvider.invoke();
                        Intrinsics.checkNotNullParameter(str2, "msg");
                        break;
                    case 3:
                        // WARN cases 3, 10, 11 and 13 use the same check with their own level, as
                        // do INFO cases 4 and 7 and DEBUG cases 1, 5, 8 and 9.
                        LogLevel level2 = LogLevel.WARN;
                        if (LogConfig.level.compareTo(level2) <= 0) {
                            String tag2 = LogFormat.formatTag(level2, new StringBuilder("[Purchases] - "));
                            String str3 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag2, "tag");
                            Intrinsics.checkNotNullParameter(str3, "msg");
                        }
                        break;
                    case 4:
                        LogLevel level3 = LogLevel.INFO;
                        if (LogConfig.level.compareTo(level3) <= 0) {
                            String tag3 = LogFormat.formatTag(level3, new StringBuilder("[Purchases] - "));
                            String str4 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag3, "tag");
                            Intrinsics.checkNotNullParameter(str4, "msg");
                        }
                        break;
                    case 5:
                        LogLevel level4 = LogLevel.DEBUG;
                        if (LogConfig.level.compareTo(level4) <= 0) {
                            String tag4 = LogFormat.formatTag(level4, new StringBuilder("[Purchases] - "));
                            String str5 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag4, "tag");
                            Intrinsics.checkNotNullParameter(str5, "msg");
                            break;
                        }
                        break;
                    case 6:
                        String str6 = (String) messageProvider.invoke();
                        Intrinsics.checkNotNullParameter(str6, "msg");
                        break;
                    case 7:
                        LogLevel level5 = LogLevel.INFO;
                        if (LogConfig.level.compareTo(level5) <= 0) {
                            String tag5 = LogFormat.formatTag(level5, new StringBuilder("[Purchases] - "));
                            String str7 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag5, "tag");
                            Intrinsics.checkNotNullParameter(str7, "msg");
                        }
                        break;
                    case 8:
                        LogLevel level6 = LogLevel.DEBUG;
                        if (LogConfig.level.compareTo(level6) <= 0) {
                            String tag6 = LogFormat.formatTag(level6, new StringBuilder("[Purchases] - "));
                            String str8 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag6, "tag");
                            Intrinsics.checkNotNullParameter(str8, "msg");
                            break;
                        }
                        break;
                    case 9:
                        LogLevel level7 = LogLevel.DEBUG;
                        if (LogConfig.level.compareTo(level7) <= 0) {
                            String tag7 = LogFormat.formatTag(level7, new StringBuilder("[Purchases] - "));
                            String str9 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag7, "tag");
                            Intrinsics.checkNotNullParameter(str9, "msg");
                            break;
                        }
                        break;
                    case 10:
                        LogLevel level8 = LogLevel.WARN;
                        if (LogConfig.level.compareTo(level8) <= 0) {
                            String tag8 = LogFormat.formatTag(level8, new StringBuilder("[Purchases] - "));
                            String str10 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag8, "tag");
                            Intrinsics.checkNotNullParameter(str10, "msg");
                        }
                        break;
                    case 11:
                        LogLevel level9 = LogLevel.WARN;
                        if (LogConfig.level.compareTo(level9) <= 0) {
                            String tag9 = LogFormat.formatTag(level9, new StringBuilder("[Purchases] - "));
                            String str11 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag9, "tag");
                            Intrinsics.checkNotNullParameter(str11, "msg");
                        }
                        break;
                    case 12:
                        String str12 = (String) messageProvider.invoke();
                        Intrinsics.checkNotNullParameter(str12, "msg");
                        break;
                    case 13:
                        LogLevel level10 = LogLevel.WARN;
                        if (LogConfig.level.compareTo(level10) <= 0) {
                            String tag10 = LogFormat.formatTag(level10, new StringBuilder("[Purchases] - "));
                            String str13 = (String) messageProvider.invoke();
                            Intrinsics.checkNotNullParameter(tag10, "tag");
                            Intrinsics.checkNotNullParameter(str13, "msg");
                        }
                        break;
                    case 14:
                        String str14 = (String) messageProvider.invoke();
                        Intrinsics.checkNotNullParameter(str14, "msg");
                        break;
                    default:
                        break;
                }
                // Whichever case of the log switch ran, the error is then forwarded as an
                // ErrorResult if a callback exists.
                Function1 actionHandler10 = this.$callback;
                if (actionHandler10 != null) {
                    actionHandler10.invoke(new ErrorResult(error));
                }
                return Unit.INSTANCE;
            case 13:
                SubscriptionOption subscriptionOption = (SubscriptionOption) obj;
                Intrinsics.checkNotNullParameter(subscriptionOption, "subscriptionOption");
                this.$callback.invoke(new OptionSelected(subscriptionOption));
                return Unit.INSTANCE;
            case 14: {
                long packed = ((PackedIntOffset) obj).value;
                // Only the low 32 bits of the packed value become the callback's input; for
                // example, 0x0000000500000003 yields 3. The callback's numeric result is packed
                // with 0 through packTwoInts into a new OffsetHolder.
                long offset = SharedUtils.packTwoInts(0, ((Number) this.$callback.invoke(Integer.valueOf((int) (packed & 0xffffffffL)))).intValue());
                return new OffsetHolder(offset);
            }
            default: {
                // Same mapping as branch 14, reached by any id above 14 or below 0.
                long packed = ((PackedIntOffset) obj).value;
                long offset = SharedUtils.packTwoInts(0, ((Number) this.$callback.invoke(Integer.valueOf((int) (packed & 0xffffffffL)))).intValue());
                return new OffsetHolder(offset);
            }
        }
    }
}
