/*
 * Runs one of 29 small deferred actions, chosen by an integer kind, against a receiver and an
 * argument captured at construction, and returns that action's result when invoked with no
 * parameters. The kinds cover text field state sync, rich-text building with a cache, IME action
 * and focus handling, forwarding purchase results and errors to listeners or action stores,
 * building prefixed log messages, a launch/foreground refresh routine on a purchases client,
 * envelope payload verification, selection handle positioning and focus-node pruning. Each case
 * casts the two captured objects to the types it expects, so the kind and the objects must be
 * chosen together by the caller. Nothing is shared between cases, and one instance may be invoked
 * repeatedly: cases that mutate state do so on the captured objects, not on this lambda.
 */
package app.richtext;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.internal.ads.k6_2;
import com.google.firebase.messaging.x_2;

import app.actions.ProductAction;
import app.analytics.LaunchReason;
import app.billing2.CustomerInfoHelper;
import app.billing2.InvokeRunnable;
import app.billing2.SubscriberBinder;
import app.cache.CacheChecks;
import app.cache.CacheWindow;
import app.cache.MessageBuilder;
import app.cache.PreferencesCache;
import app.callbacks.CustomerInfoListener;
import app.callbacks.ErrorListener;
import app.callbacks.InfoListener;
import app.callbacks.ReceiveListener;
import app.collections.HandlerList;
import app.common.AppInfo;
import app.common.Clock;
import app.common.FetchPolicy;
import app.common.LogConfig;
import app.common.LogSource;
import app.common.LogSourceMapper;
import app.common.QueuedCall;
import app.common.RequestQueue;
import app.content.LoadState;
import app.content.LoadedState;
import app.coroutines.Launcher;
import app.diagnostics.DiagnosticsSyncer;
import app.diagnostics.SyncJob;
import app.dispatch.TaskDispatcher;
import app.events.EventSink;
import app.focus.FocusController;
import app.focus.FocusDirection;
import app.focus.LayoutNodeRef;
import app.focus.tree.FocusNode;
import app.focus.tree.NodeAction;
import app.focus.tree.NodeState;
import app.format.StringFormats;
import app.geometry.PackedOffset;
import app.handlers.ErrorLambda;
import app.identity.IdentityManager;
import app.input.Event;
import app.input.EventOwner;
import app.items.ItemSpec;
import app.iterables.IterableJoins;
import app.iterables.ListRemovals;
import app.jobs.CallbackLambda;
import app.layout.OffsetMath;
import app.listeners.UpdateListener;
import app.logging.LogTags;
import app.model.CustomerInfoEvent;
import app.model.ErrorCode;
import app.model.EventHolder;
import app.model.EventWrapper;
import app.model.FetchCallback;
import app.model.FetchType;
import app.model.LogLevel2;
import app.model.PurchaseError;
import app.model.PurchasesClient;
import app.model.ResultAction;
import app.model.ResultHandler;
import app.network.Endpoint;
import app.network.EndpointPaths;
import app.network.VerificationException;
import app.node.KeyboardController;
import app.node.KeyboardControllerImpl;
import app.offerings.OfferingsManager;
import app.parcel.ProductParcel;
import app.prefs.SyncGate;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import app.results.Payload;
import app.results.ResultHolder;
import app.results.callbacks.ResultCallback;
import app.runtime.MutableValue;
import app.runtime.RecomposeHandle;
import app.runtime.RecomposeOwner;
import app.security.EnvelopeParser;
import app.selection.HandleSwitchMap;
import app.selection.SelectionManager;
import app.store.ProductDetails;
import app.tasks.MultiTask;
import app.text.AnnotatedText;
import app.text.Paragraphs;
import app.text.TextBuilder;
import app.text.TextLayout;
import app.text.TextRanges;
import app.text.field.ActionStore;
import app.text.field.EditState;
import app.text.field.HandleKind;
import app.text.field.LayoutProxy;
import app.text.field.StateChecks;
import app.text.field.TextBuilderScope;
import app.text.field.TextState;
import app.text.input.FieldValue;
import app.text.input.ImeActionEvent;
import app.text.input.ImeSettings;
import app.ui.ImageLoadState;
import app.ui.ItemDetails;
import app.ui.ItemLoadResult;
import app.ui.state.ErrorState;
import app.unit.PackedSize;
import app.util.Ranges;
import app.util.UserLookup;
import app.verification.VerificationError;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Zero-argument function whose behaviour is fixed at construction by kind; a receiver or argument
 * of the wrong type for the chosen kind fails with a ClassCastException only when invoke runs, not
 * when the instance is built.
 */
public final class DispatchLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 28 have their own cases, and any other value runs the
     * default branch, which reads receiver as a MutableValue of Boolean and argument as an
     * ImageLoadState.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Parameters arrive as receiver, kind, argument, an order that differs from the field order,
     * so call sites must pass the kind second.
     */
    public DispatchLambda(Object receiver, int kind, Object argument) {
        // Arity 0 matches the Function0 contract, so callers invoke it without parameters.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every case returns a value: Unit for pure side effects, Boolean.TRUE for handled key or
        // IME actions, and a String, Result, AnnotatedText, PackedOffset or Float where the caller
        // consumes one.
        switch (this.kind) {
            case 0:
                {
                    ((Function1) this.receiver).invoke((ItemSpec) this.argument);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FieldValue value = (FieldValue) this.receiver;
                    long selection = value.selection;
                    MutableValue state = (MutableValue) this.argument;
                    // Writes the incoming value into the shared state only when its packed
                    // selection or its composition differs from the stored one, so a value that
                    // differs in neither is never written and the state's observers are not
                    // notified.
                    if (!TextRanges.equal(selection, ((FieldValue) state.getValue()).selection) || !Intrinsics.areEqual(value.composition, ((FieldValue) state.getValue()).composition)) {
                        state.setValue(value);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // A null text state skips building entirely and returns the captured fallback
                    // text.
                    TextState textState = (TextState) this.receiver;
                    AnnotatedText text;
                    if (textState != null) {
                        HandlerList handlers = textState.handlers;
                        // With no handlers registered the previously cached text is reused without
                        // rebuilding.
                        if (handlers.isEmpty()) {
                            text = textState.cached;
                        } else {
                            // Starts from the plain text and lets each handler edit the same
                            // builder through one shared scope; handlers run in list order, so
                            // with handlers A then B, B sees everything A appended.
                            TextBuilder builder = new TextBuilder();
                            builder.append(textState.text);
                            TextBuilderScope scope = new TextBuilderScope(builder);
                            int size = handlers.size();
                            for (int index = 0; index < size; index++) {
                                ((Function1) handlers.get(index)).invoke(scope);
                            }
                            text = builder.build();
                        }
                        // The cache is overwritten on every call, including with null when no
                        // handlers exist and nothing was cached yet.
                        textState.cached = text;
                        // A null result falls through to the captured fallback, so callers always
                        // receive the fallback rather than null when nothing could be built.
                        if (text != null) {
                            return text;
                        }
                    }
                    text = (AnnotatedText) this.argument;
                    return text;
                }
            case 3:
                {
                    // Emits the configured IME action code as an event on the edit state's
                    // channel, then reports the key as handled.
                    int action = ((ImeSettings) this.argument).action;
                    ((EditState) this.receiver).channel.emit(new ImeActionEvent(action));
                    return Boolean.TRUE;
                }
            case 4:
                {
                    EditState state = (EditState) this.receiver;
                    FocusController focus = (FocusController) this.argument;
                    // Non-editable fields pass focus on in the default direction; editable fields
                    // instead hide the keyboard, and do nothing further when no keyboard
                    // controller is attached.
                    if (!state.isEditable()) {
                        focus.moveFocus(FocusDirection.DEFAULT);
                    } else {
                        KeyboardController keyboard = state.keyboard;
                        if (keyboard != null) {
                            ((KeyboardControllerImpl) keyboard).hide();
                        }
                    }
                    // Reports handled in both branches, including when no keyboard controller
                    // exists.
                    return Boolean.TRUE;
                }
            case 5:
                {
                    ((EventOwner) this.receiver).events.emit((Event) this.argument);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ActionStore store = (ActionStore) this.receiver;
                    CustomerInfoEvent info = (CustomerInfoEvent) this.argument;
                    // Wraps the customer info in a Success and dispatches it with a null second
                    // field, unlike kind 8, which passes Boolean.TRUE there.
                    Success success = new Success(info);
                    store.dispatch(new ResultAction(success, null));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ActionStore store = (ActionStore) this.receiver;
                    PurchaseError error = (PurchaseError) this.argument;
                    // Mirrors kind 6 for the error path: the purchase error is wrapped in a
                    // Failure and dispatched with a null second field.
                    Failure failure = new Failure(error);
                    store.dispatch(new ResultAction(failure, null));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function1 callback = (Function1) this.receiver;
                    // A null callback makes this a no-op; the argument is cast to EventWrapper, so
                    // any other EventHolder implementation fails here.
                    if (callback != null) {
                        CustomerInfoEvent info = ((EventWrapper) (EventHolder) this.argument).customerInfo;
                        Success success = new Success(info);
                        Boolean fromCache = Boolean.TRUE;
                        // The second field is Boolean.TRUE here, while kinds 6 and 7 leave it
                        // null.
                        callback.invoke(new ResultAction(success, fromCache));
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                ((CustomerInfoListener) this.receiver).onReceived((CustomerInfoEvent) this.argument);
                return Unit.INSTANCE;
            case 10:
                {
                    ((ResultHandler) this.receiver).handle((PurchaseError) this.argument);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    UserLookup lookup = (UserLookup) this.receiver;
                    // The identity manager sits in an ObjectRef filled in elsewhere; reading it
                    // before assignment is treated as an uninitialized property access.
                    Object manager = ((Ref.ObjectRef) this.argument).element;
                    if (manager == null) {
                        // This call always throws, so the following throw never executes.
                        Intrinsics.throwUninitializedPropertyAccessException("identityManager");
                        throw null;
                    }
                    // Resolves the lookup for whatever user id the identity manager reports at
                    // call time, not at construction.
                    return lookup.forUser(((IdentityManager) manager).currentUserId());
                }
            case 12:
                {
                    // Builds the log prefix by joining the source's tags and appending one space;
                    // kinds 17, 19, 26 and 28 use the same prefix shape with a different message
                    // template.
                    StringBuilder builder = new StringBuilder()
                            .append(IterableJoins.join(((LogSource) this.receiver).getTags(), "", null, null, null, 62)).append(' ');
                    // Formats the template with a one-element argument array holding the package
                    // name; the count 1 matches the single %s placeholder.
                    return StringFormats.format(new Object[]{((AppInfo) this.argument).packageName}, 1, "Package name - %s", builder);
                }
            case 13:
                {
                    ErrorListener listener = (ErrorListener) this.receiver;
                    PurchaseError error = (PurchaseError) this.argument;
                    // The second argument is true only for PurchaseCancelledError, so listeners
                    // can tell a user cancellation apart from every other error code.
                    listener.onError(error, error.code == ErrorCode.PurchaseCancelledError);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    InfoListener listener = (InfoListener) this.receiver;
                    // A null listener skips delivery; when present it always receives false as the
                    // second argument.
                    if (listener != null) {
                        listener.onReceived((CustomerInfoEvent) this.argument, false);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    PurchasesClient client = (PurchasesClient) this.receiver;
                    // When the sync-disabled flag is set, none of the launch work below runs and
                    // only Unit is returned.
                    if (!client.configuration.flags.syncDisabled) {
                        // The captured boolean chooses the launch reason: true records AppStart
                        // and false records Foreground.
                        client.analytics.trackLaunch(client.identityManager.currentUserId(), ((Ref.BooleanRef) this.argument).element ? LaunchReason.AppStart : LaunchReason.Foreground);
                        boolean firstLaunch = ((Ref.BooleanRef) this.argument).element;
                        Date lastSync = null;
                        // The diagnostics sync job is launched only when the flag is true; a
                        // foreground return skips it.
                        if (firstLaunch) {
                            DiagnosticsSyncer syncer = client.syncer;
                            Launcher.launch(syncer.scope, null, new SyncJob(syncer, null), 3);
                        }
                        boolean launchFlag = ((Ref.BooleanRef) this.argument).element;
                        // Customer info is fetched when fetching is not disabled and either the
                        // flag is true or the cache says the current app user needs a fetch; a
                        // true flag short-circuits, so the cache check is not even called then.
                        if (!client.configuration.flags.fetchDisabled && (launchFlag || client.cache.shouldFetch(client.getAppUserId(), false))) {
                            LogSource source = LogSource.DEBUG;
                            MessageBuilder message = new MessageBuilder(source, 27);
                            String tag;
                            String text;
                            // Tag and message are built per log intent but not emitted
                            switch (LogSourceMapper.$SwitchMap$app$common$LogSource[source.ordinal()]) {
                                case 1:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 2:
                                    text = (String) message.invoke();
                                    break;
                                case 3:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 4:
                                    {
                                        LogLevel2 level = LogLevel2.INFO;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 5:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 6:
                                    text = (String) message.invoke();
                                    break;
                                case 7:
                                    {
                                        LogLevel2 level = LogLevel2.INFO;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 8:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 9:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 10:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 11:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 12:
                                    text = (String) message.invoke();
                                    break;
                                case 13:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 14:
                                    text = (String) message.invoke();
                                    break;
                                default:
                                    break;
                            }
                            CustomerInfoHelper helper = client.customerInfoHelper;
                            String userId = client.identityManager.currentUserId();
                            FetchType fetchType = FetchType.FETCH_CURRENT;
                            boolean anonymous = client.isAnonymous();
                            // Requests the current customer info for the active user id with the
                            // client's anonymity status; the result goes to a FetchCallback bound
                            // to this client.
                            helper.retrieve(userId, fetchType, false, anonymous, false, new FetchCallback(client));
                        }
                        // The user id is read again here rather than reused, so an identity change
                        // during the steps above is picked up.
                        OfferingsManager offerings = client.offerings;
                        String userId = client.identityManager.currentUserId();
                        // Offerings are refreshed only while no offerings fetch is in flight and
                        // the call on the offerings cache returns true.
                        if (!offerings.fetching && ((k6_2) offerings.cache).o(false)) {
                            LogSource source = LogSource.DEBUG;
                            MessageBuilder message = new MessageBuilder(source, 2);
                            String tag;
                            String text;
                            // Tag and message are built per log intent but not emitted
                            switch (LogSourceMapper.$SwitchMap$app$common$LogSource[source.ordinal()]) {
                                case 1:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 2:
                                    text = (String) message.invoke();
                                    break;
                                case 3:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 4:
                                    {
                                        LogLevel2 level = LogLevel2.INFO;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 5:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 6:
                                    text = (String) message.invoke();
                                    break;
                                case 7:
                                    {
                                        LogLevel2 level = LogLevel2.INFO;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 8:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 9:
                                    {
                                        LogLevel2 level = LogLevel2.DEBUG;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 10:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 11:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 12:
                                    text = (String) message.invoke();
                                    break;
                                case 13:
                                    {
                                        LogLevel2 level = LogLevel2.WARN;
                                        if (LogConfig.minLevel.compareTo(level) <= 0) {
                                            tag = StringFormats.tagFor(level, new StringBuilder("[Purchases] - "));
                                            text = (String) message.invoke();
                                        }
                                        break;
                                    }
                                case 14:
                                    text = (String) message.invoke();
                                    break;
                                default:
                                    break;
                            }
                            // Starts the offerings fetch for the current user with both optional
                            // callbacks left null.
                            offerings.fetch(userId, false, null, null);
                        }
                        // Runs on every launch or foreground pass, whatever the fetch checks above
                        // decided.
                        client.store.update(client.isAnonymous(), null);
                        // The same policy value is handed to the dispatched task and to
                        // setFetchPolicy at the end, so both see DEFAULT.
                        FetchPolicy policy = FetchPolicy.DEFAULT;
                        if (!client.configuration.flags.syncDisabled) {
                            x_2 worker = client.syncWorker;
                            String appUserId = client.getAppUserId();
                            ((TaskDispatcher) worker.i).dispatch(new MultiTask(worker, null, policy, appUserId, 5));
                        }
                        // Preference syncing happens only when the gate reports it is enabled.
                        SyncGate gate = client.preferencesSync;
                        if (gate.isEnabled()) {
                            PreferencesCache preferencesCache = (PreferencesCache) gate.cache;
                            boolean stale;
                            // Reading the timestamp and judging staleness happen under the cache's
                            // lock, so they see one consistent state of that cache object.
                            synchronized (preferencesCache) {
                                SharedPreferences preferences = (SharedPreferences) preferencesCache.preferences;
                                // When the key is absent, lastSync stays null and that null is
                                // what the staleness check receives.
                                if (preferences.contains((String) ((Lazy) preferencesCache.lastSyncKey).getValue())) {
                                    long timestamp = preferences.getLong((String) ((Lazy) preferencesCache.lastSyncKey).getValue(), -1L);
                                    lastSync = new Date(timestamp);
                                }
                                // Staleness is judged against the default cache window using the
                                // cache's own clock rather than the system time.
                                stale = CacheChecks.isStale(lastSync, CacheWindow.DEFAULT, (Clock) preferencesCache.clock);
                            }
                            if (stale) {
                                LogLevel2 level = LogLevel2.DEBUG;
                                if (LogConfig.minLevel.compareTo(level) <= 0) {
                                    LogTags.checkTag(level, new StringBuilder("[Purchases] - "), "tag");
                                }
                                // A sync request is queued only when the stored timestamp is
                                // judged stale.
                                RequestQueue queue = (RequestQueue) gate.requests;
                                // Success is routed back to the gate through a callback bound to
                                // it; errors go to a separate error lambda.
                                CallbackLambda onSuccess = new CallbackLambda(15, gate);
                                ErrorLambda onError = new ErrorLambda(1);
                                String path = EndpointPaths.resolve(Endpoint.DEFAULT, 3);
                                QueuedCall call = new QueuedCall(queue, path);
                                // Enqueueing holds the queue's lock, so concurrent enqueues on the
                                // same queue are serialized.
                                synchronized (queue) {
                                    queue.enqueue(queue.scope, call, queue.executor, path, new Pair(onSuccess, onError), FetchPolicy.LONG);
                                }
                            }
                        }
                        // Applies the DEFAULT policy to the client after all refresh work has been
                        // issued.
                        client.setFetchPolicy(policy);
                        // Only a true flag subscribes the update listener; foreground passes leave
                        // existing subscriptions alone.
                        if (((Ref.BooleanRef) this.argument).element) {
                            UpdateListener listener = client.listener;
                            if (listener != null) {
                                SubscriberBinder binder = new SubscriberBinder(listener, 1);
                                // Subscribes a runnable wrapping a binder for the listener to the
                                // listener's own event sink; nothing happens when no listener is
                                // set.
                                EventSink.subscribe((EventSink) listener.sink, new InvokeRunnable(0, binder));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                ((ErrorListener) this.receiver).onError((PurchaseError) ((Failure) this.argument).error, false);
                return Unit.INSTANCE;
            case 17:
                {
                    StringBuilder builder = new StringBuilder()
                            .append(IterableJoins.join(((LogSource) this.receiver).getTags(), "", null, null, null, 62)).append(' ');
                    // Uses the value currently held in the ObjectRef, read at invoke time.
                    return StringFormats.format(new Object[]{((Ref.ObjectRef) this.argument).element}, 1, "Found existing purchase for SKU: %s", builder);
                }
            case 18:
                ((ReceiveListener) this.receiver).onReceived((CustomerInfoEvent) this.argument);
                return Unit.INSTANCE;
            case 19:
                {
                    StringBuilder builder = new StringBuilder()
                            .append(IterableJoins.join(((LogSource) this.receiver).getTags(), "", null, null, null, 62)).append(' ');
                    // The whole list is the single format argument, so its own string form is what
                    // fills %s.
                    return StringFormats.format(new Object[]{(List) this.argument}, 1, "There were some subscriber attributes errors: %s",
                            builder);
                }
            case 20:
                {
                    Function1 action = (Function1) this.receiver;
                    // The argument must be a LoadedState; any other LoadState subtype throws
                    // ClassCastException.
                    ProductDetails product = ((LoadedState) (LoadState) this.argument).content.product;
                    // Wraps the loaded product in a ProductAction and hands it to the captured
                    // action callback.
                    action.invoke(new ProductAction(product));
                    return Unit.INSTANCE;
                }
            case 21:
                ((Ref.ObjectRef) this.receiver).element = ((LayoutNodeRef) this.argument).current();
                return Unit.INSTANCE;
            case 22:
                ((ResultCallback) ((ResultHolder) this.receiver).callback).onResult((Payload) this.argument);
                return Unit.INSTANCE;
            case 23:
                {
                    Result result;
                    try {
                        // Parses the receiver bytes as an envelope and keeps only its payload on
                        // success.
                        byte[] payload = EnvelopeParser.parse((byte[]) this.receiver).payload;
                        result = new Success(payload);
                    } catch (VerificationException exception) {
                        String.format("Verification: Request to '%s' failed verification.",
                                Arrays.copyOf(new Object[]{(String) this.argument}, 1));
                        VerificationError error = VerificationError.INVALID_RESPONSE_PAYLOAD;
                        result = new Failure(error);
                    }
                    return result;
                }
            case 24:
                {
                    ItemDetails details = (ItemDetails) this.receiver;
                    ItemLoadResult loadResult = (ItemLoadResult) this.argument;
                    PurchaseError error = loadResult.error;
                    // An absent error is replaced by a new PurchaseError built from the load
                    // result's message with UnknownError, so the error state always carries a
                    // non-null error.
                    if (error == null) {
                        ErrorCode code = ErrorCode.UnknownError;
                        String message = loadResult.message;
                        error = new PurchaseError(message, code);
                    }
                    // Moves the item details into an error state wrapping that error.
                    ItemDetails.setState(details, new ErrorState(error), null, 2);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    SelectionManager manager = (SelectionManager) this.receiver;
                    // The packed size keeps its width in the upper 32 bits, read below as (int)
                    // (size >> 32).
                    long size = ((PackedSize) ((MutableValue) this.argument).getValue()).packed;
                    PackedOffset start = manager.dragStart();
                    AnnotatedText text = null;
                    long position;
                    // Every check below that fails falls through to the fixed fallback position at
                    // the end of this block; only a fully successful computation leaves it early
                    // through break compute.
                    compute: {
                        if (start != null) {
                            long startPacked = start.packed;
                            EditState state = manager.state;
                            if (state != null) {
                                text = state.textDelegate.text;
                            }
                            // A missing or empty text yields the fallback position, since there is
                            // no line to anchor to.
                            if (text != null && text.text.length() != 0) {
                                HandleKind handle = (HandleKind) manager.draggingHandle.getValue();
                                int branch;
                                // A null dragging handle maps to -1, which also yields the
                                // fallback position.
                                if (handle == null) {
                                    branch = -1;
                                } else {
                                    branch = HandleSwitchMap.$SwitchMap$app$text$field$HandleKind[handle.ordinal()];
                                }
                                if (branch != -1) {
                                    long packedIndex;
                                    // Branches 1 and 2 take the upper 32 bits of the packed
                                    // selection and branch 3 the lower 32 bits; any other branch
                                    // number throws.
                                    if (branch != 1 && branch != 2) {
                                        if (branch != 3) {
                                            throw new androidx.fragment.app.d0_2(19);
                                        }
                                        long selection = manager.value().selection;
                                        int stability = TextRanges.stability;
                                        // For example, a selection packed as (3 << 32) | 7 yields
                                        // 7 on this path and 3 on the other one.
                                        packedIndex = selection & 0xffffffffL;
                                    } else {
                                        long selection = manager.value().selection;
                                        int stability = TextRanges.stability;
                                        packedIndex = selection >> 32;
                                    }
                                    int index = (int) packedIndex;
                                    EditState layoutState = manager.state;
                                    if (layoutState != null) {
                                        LayoutProxy layout = layoutState.layoutResult();
                                        if (layout != null) {
                                            EditState textState = manager.state;
                                            if (textState != null) {
                                                AnnotatedText current = textState.textDelegate.text;
                                                if (current != null) {
                                                    // Maps the raw selection index into the transformed
                                                    // text and clamps it to the range 0 to the text
                                                    // length, so an out-of-range index still picks a
                                                    // valid line.
                                                    int offset = Ranges.coerceIndex(manager.offsetMapping.toTransformed(index), 0, current.text.length());
                                                    // The x coordinate comes from the drag start
                                                    // converted into the layout's inner coordinates, not
                                                    // from the selection index.
                                                    float x = PackedOffset.x(layout.toInnerOffset(startPacked));
                                                    TextLayout textLayout = layout.layout;
                                                    int line = textLayout.lineForOffset(offset);
                                                    Paragraphs paragraphs = textLayout.paragraphs;
                                                    float left = textLayout.lineLeft(line);
                                                    float right = textLayout.lineRight(line);
                                                    // Taking min and max of the line's left and right
                                                    // edges gives a valid clamp range whichever edge is
                                                    // larger.
                                                    float clampedX = Ranges.coerceCoordinate(x, Math.min(left, right), Math.max(left, right));
                                                    // The position is accepted when the size is zero or
                                                    // x lies within half the width of the line's extent;
                                                    // for example, width 40 gives a limit of 20, so x
                                                    // 150 against a right edge of 120 is 30 away and
                                                    // falls back. The width is halved with integer
                                                    // division, so 41 also gives 20.
                                                    if (PackedSize.equal(size, 0L) || !(Math.abs(x - clampedX) > (int) (size >> 32) / 2)) {
                                                        float top = paragraphs.lineTop(line);
                                                        // Places the point at the clamped x and the vertical
                                                        // middle of the line; for example, top 10 and bottom
                                                        // 30 give y = 20.
                                                        position = OffsetMath.pack(clampedX, (paragraphs.lineBottom(line) - top) / 2 + top);
                                                        break compute;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // No position available
                        position = 9205357640488583168L;
                    }
                    // Both the computed position and the fallback are returned wrapped in a
                    // PackedOffset.
                    return new PackedOffset(position);
                }
            case 26:
                {
                    StringBuilder builder = new StringBuilder()
                            .append(IterableJoins.join(((LogSource) this.receiver).getTags(), "", null, null, null, 62)).append(' ');
                    // Uses the same prefix as the other message kinds and fills %s with the
                    // exception's localized message.
                    return StringFormats.format(new Object[]{((Settings.SettingNotFoundException) this.argument).getLocalizedMessage()}, 1,
                            "Couldn't get Amazon advertising identifier. Message: %s", builder);
                }
            case 27:
                {
                    FocusNode node = (FocusNode) this.receiver;
                    NodeState nodeState = (NodeState) this.argument;
                    // Nothing changes when the node is the state's current node.
                    if (!Intrinsics.areEqual(node, nodeState.current)) {
                        ArrayList children = nodeState.children;
                        // Removes from the children list each entry that the NodeAction predicate
                        // built for this node matches.
                        ListRemovals.removeWhere(new NodeAction(node, 1), children);
                        RecomposeHandle scope = nodeState.scope;
                        // Invalidation requires both a recompose scope and an owner; if either is
                        // null, the removal still takes effect but no invalidation is requested.
                        if (scope != null) {
                            RecomposeOwner owner = scope.owner;
                            if (owner != null) {
                                owner.invalidate(scope, null);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    StringBuilder builder = new StringBuilder()
                            .append(IterableJoins.join(((LogSource) this.receiver).getTags(), "", null, null, null, 62)).append(' ');
                    return StringFormats.format(new Object[]{((ProductParcel) this.argument).getId()}, 1, "Purchasing product: %s", builder);
                }
            default:
                // Returns a Float: 0 when the captured flag is true, otherwise 0.6 when the image
                // state passes the readiness check and 1.0 when it does not.
                return ((Boolean) ((MutableValue) this.receiver).getValue()).booleanValue() ? 0.0F : StateChecks.isReady((ImageLoadState) this.argument) ? 0.6F : 1.0F;
        }
    }
}
