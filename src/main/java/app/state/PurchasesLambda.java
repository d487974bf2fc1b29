/*
 * Runs one of many small actions through a single zero-argument callback, chosen by kind, with two
 * captured operands that each case casts to the types it expects. Several cases drive event
 * tracking: they check the diagnostics file size before tracking, start an event manager and
 * schedule a flush, turn stored purchase events into upload records and post them, and map one
 * backend event to a queued wrapper. Other cases build log messages, deliver products to handlers
 * and listeners, and walk a layout node's modifier chain for semantics. The rest place a node and
 * update focus, view, scroll and accessibility state. Cases 4 and 6 run or create further
 * PurchasesLambda instances, so one instance can chain into another.
 */
package app.state;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import app.accessibility.AccessibilityNode;
import app.animation.MultiCaseLambda;
import app.backend.BackendResult;
import app.backend.FileSystem;
import app.billing2.DiagnosticsFile;
import app.billing2.EtagStatus;
import app.billing2.EventLimit;
import app.billing2.EventRecord;
import app.billing2.EventTracker;
import app.channels.Channel;
import app.collections.CollectionUtils;
import app.collections.EmptyMap;
import app.collections.EmptyValue;
import app.collections.ListUtils;
import app.compose.ui.ToggleActionLambda;
import app.core.Unit;
import app.coroutine.Diagnostics;
import app.decoding.ErrorInfo;
import app.dispatch.DispatchLambda;
import app.dispatch.Result;
import app.dispatch2.AnyEventWrapper;
import app.dispatch2.BackendEvent;
import app.dispatch2.EventBatch;
import app.dispatch2.EventManager;
import app.dispatch2.EventRecordData;
import app.dispatch2.EventWrapper;
import app.dispatch2.SessionData;
import app.dispatch2.SessionEvent;
import app.dispatch2.SessionEventWrapper;
import app.dispatch2.SessionFactory;
import app.dispatch2.WorkflowData;
import app.dispatch2.WorkflowEvent;
import app.dispatch2.WorkflowEventWrapper;
import app.emitter.Consumer2;
import app.events.ButtonType;
import app.events.EventCreationData;
import app.events.EventCreationInfo;
import app.events.EventData;
import app.events.EventDeviceInfo;
import app.events.EventProduct;
import app.events.PurchaseEvent;
import app.events.PurchaseStatus;
import app.events.StoredEvent;
import app.flow.action.StateFlow;
import app.focus.FocusModifier;
import app.focus.FocusResult;
import app.focus.FocusState;
import app.function.ActionCallback;
import app.function.ActionHandler;
import app.geometry.Offset;
import app.geometry.util.Util;
import app.helpers.ViewHelper;
import app.lang.Flag;
import app.lang.Intrinsics;
import app.lang.Lambda;
import app.lang.Maps;
import app.lang.Ref;
import app.layout.LayoutDefault;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.layout2.AndroidComposeView;
import app.layout2.ScrollState;
import app.layout2.SemanticsNode;
import app.layout2.SemanticsWrapper;
import app.layout3.Modifier;
import app.layout3.ScrollAxis;
import app.layout3.SemanticsConfig;
import app.lists.IntList;
import app.log.LogUtil;
import app.measure.LayoutState;
import app.media.LogFormat;
import app.model.LogLevel2;
import app.model.PresentedOfferingContext;
import app.model.Product2;
import app.model.ProductFetcher;
import app.model.PurchasesListener;
import app.modifier.NodeElement;
import app.node.ChainHeadNode;
import app.node.DelegatingNode;
import app.node.FocusNode;
import app.node.LayoutNode;
import app.node.LayoutNodeUtils;
import app.node.ModifierHolder;
import app.node.ModifierState;
import app.node.NodeCoordinator;
import app.node.NodeLookup;
import app.node.NodeReference;
import app.node.Owners;
import app.node.TraversableNode;
import app.paywalls.ItemDetails;
import app.pointer.PointerInput;
import app.products.ProductHolder;
import app.products.ProductResult;
import app.purchases.FetchPolicy;
import app.purchases.LogConfig;
import app.purchases.LogSource;
import app.remoteconfig.CallbackWrapper;
import app.remoteconfig.Pair2;
import app.sessions.SessionEndData;
import app.sessions.SessionEndEvent;
import app.sessions.SessionStartData;
import app.sessions.SessionStartEvent;
import app.snapshot.MutableState;
import app.snapshot.ScrollableState;
import app.snapshot.StateHolder;
import app.storage.SyncStore;
import app.tagged.ChainHolder;
import app.units.IntOffset;
import app.vectors.MutableVector;
import app.video.SurfaceHolder;
import app.layout2.AndroidViewHolder;
import app.layout2.ViewHolder;
import app.workflow.WorkflowClose;
import app.workflow.WorkflowEventBase;
import app.workflow.WorkflowStep;
import app.workflow.WorkflowStepCompleted;
import app.workflow.WorkflowStepStarted;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Zero-argument function whose behaviour is selected by {@code kind}. */
public final class PurchasesLambda extends Lambda implements ActionCallback {
    /**
     * Selects the branch in invoke(): values 0 to 28 have their own cases, and any other value
     * runs the default branch.
     */
    public final int kind;
    /**
     * The first operand has a different type in each case, and each case casts it directly, so a
     * wrong pairing throws ClassCastException only when invoke runs; case 11 allows it to be null.
     */
    public final Object first;
    /**
     * The second operand is cast per case like first; in case 4 it is another PurchasesLambda that
     * runs afterwards, and in case 8 it is the store handed to both post callbacks.
     */
    public final Object second;

    /**
     * The argument order is first, kind, second, which is not the field order; 0 goes to the
     * Lambda base, matching an invoke that takes no arguments.
     */
    public PurchasesLambda(Object first, int kind, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Case 4 reuses this for the size check result and case 28 for the returned index.
        Object key;
        switch (this.kind) {
            // Hands the captured value to the consumer and returns nothing of its own.
            case 0:
                ((Consumer2) this.first).accept(this.second);
                return Unit.INSTANCE;
            case 1: {
                // The prefix is the log source's items joined with an empty separator plus one
                // space; the decode error is formatted into the %s after it.
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(((LogSource) this.first).getItems(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatMessage(new Object[]{(ErrorInfo) this.second}, 1, "Couldn't decode cached VirtualCurrencies. Error: %s", builder);
            }
            case 2: {
                // Same message as case 1, but the reported error is an IllegalArgumentException
                // instead of an ErrorInfo.
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(((LogSource) this.first).getItems(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatMessage(new Object[]{(IllegalArgumentException) this.second}, 1, "Couldn't decode cached VirtualCurrencies. Error: %s", builder);
            }
            // The value goes back through the caller's Ref instead of being returned, with
            // LayoutDefault.INSTANCE passed to valueOrNull alongside the result.
            case 3:
                ((Ref) this.first).value = LayoutNodeUtils.valueOrNull((Result) this.second, LayoutDefault.INSTANCE);
                return Unit.INSTANCE;
            case 4: {
                // Checks whether the diagnostics entries file has grown past its limit, then
                // always runs the follow-up lambda held in second.
                EventTracker eventTracker = (EventTracker) this.first;
                DiagnosticsFile diagnosticsFile = (DiagnosticsFile) eventTracker.diagnosticsFile;
                // Locks the diagnostics file object while reading the length, so this check is
                // serialized with any other block synchronized on that object.
                synchronized (diagnosticsFile) {
                    // Length in bytes over 1024 gives kilobytes. For example, 600000 bytes is
                    // about 585.9 KB, which is above 500, so key is true; 512000 bytes is exactly
                    // 500.0, which does not exceed the limit.
                    key = Boolean.valueOf(diagnosticsFile.fileSystem.file("RevenueCat/diagnostics/diagnostic_entries.jsonl").length() / 1024.0d > 500.0d);
                }
                // When the file is too large, the diagnostics are rotated and a limit-reached
                // record is tracked with the tracker's properties and session id; either way the
                // follow-up lambda runs next.
                if (((Boolean) key).booleanValue()) {
                    LogLevel2 verbose = LogLevel2.VERBOSE;
                    // compareTo <= 0 means the configured level is at or below VERBOSE, so this
                    // line is only produced when logging is that detailed.
                    if (LogConfig.level.compareTo(verbose) <= 0) {
                        LogUtil.logTag(verbose, new StringBuilder("[Purchases] - "), "tag");
                    }
                    ((Diagnostics) eventTracker.diagnostics).rotate();
                    EventLimit eventLimit = EventLimit.MAX_EVENTS_STORED_LIMIT_REACHED;
                    Object obj = eventTracker.properties;
                    eventTracker.track(new EventRecord(eventLimit, (Map) obj, (UUID) eventTracker.sessionId));
                }
                ((PurchasesLambda) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 5:
                ((EventTracker) this.first).track((EventRecord) this.second);
                return Unit.INSTANCE;
            case 6: {
                EventManager eventManager = (EventManager) this.first;
                // getAndSet(true) tests and marks the manager as started in one atomic step, so
                // only the first call goes on to flush; later calls just log at debug level.
                if (eventManager.started.getAndSet(true)) {
                    LogLevel2 debug = LogLevel2.DEBUG;
                    if (LogConfig.level.compareTo(debug) <= 0) {
                        LogUtil.logTag(debug, new StringBuilder("[Purchases] - "), "tag");
                    }
                } else {
                    // only waits for the manager's lock to be free
                    synchronized (eventManager) {
                    }
                    // Requests a flush with the policy captured in second before the legacy store
                    // upload is scheduled.
                    eventManager.requestFlush(1, (FetchPolicy) this.second);
                    EventManager eventManager2 = (EventManager) this.first;
                    // The flag keeps the legacy upload task from being posted twice; it is set
                    // before posting and is not cleared anywhere in this method.
                    if (!eventManager2.flushScheduled) {
                        eventManager2.flushScheduled = true;
                        SyncStore syncStore = eventManager2.store;
                        // Without a legacy store no task is posted, but flushScheduled stays true.
                        if (syncStore != null) {
                            // The posted task is a kind-8 PurchasesLambda holding the manager and
                            // its store, which reads, converts and uploads the stored events.
                            EventManager.postTask(eventManager2, new PurchasesLambda(eventManager2, 8, syncStore));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7:
                ((SyncStore) this.first).trimTo(((List) this.second).size());
                return Unit.INSTANCE;
            case 8: {
                // Reads every stored legacy event, converts each one into an upload record and
                // posts them all as one batch.
                EventManager eventManager3 = (EventManager) this.first;
                eventManager3.getClass();
                Ref ref = new Ref();
                // The Ref starts as EmptyValue, and the CallbackWrapper given to readAll is what
                // fills it; the value is then read back and cast to List.
                ref.value = EmptyValue.INSTANCE;
                SyncStore syncStore2 = eventManager3.store;
                if (syncStore2 != null) {
                    syncStore2.readAll(new CallbackWrapper(ref, 3));
                }
                List list = (List) ref.value;
                // The loop works on a mutable copy, while the original list is what both post
                // callbacks receive.
                List list2 = ListUtils.toMutableList(list);
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list2, 10));
                ArrayList storedEvents = (ArrayList) list2;
                for (Object obj2 : storedEvents) {
                    StoredEvent storedEvent = (StoredEvent) obj2;
                    PurchaseEvent purchaseEvent = storedEvent.event;
                    EventCreationInfo eventCreationInfo = purchaseEvent.creationInfo;
                    EventCreationData eventCreationData = purchaseEvent.creationData;
                    EventData eventData = purchaseEvent.data;
                    // Device and configuration fields for the record all come from the event's
                    // creation info.
                    EventDeviceInfo serializableConfig = com.bumptech.glide.d_2.K(eventCreationInfo);
                    String uuid = eventCreationData.id.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "event.creationData.id.toString()");
                    String id = purchaseEvent.status.getId();
                    // Uses the app user id saved with each stored event; case 9 instead asks the
                    // identity for the current id.
                    String str = storedEvent.appUserId;
                    String uuid2 = eventData.sessionIdentifier.toString();
                    PresentedOfferingContext presentedOfferingContext = eventData.presentedOfferingContext;
                    Intrinsics.checkNotNullExpressionValue(uuid2, "event.data.sessionIdentifier.toString()");
                    String str2 = presentedOfferingContext.offeringIdentifier;
                    String str3 = eventData.userId;
                    int i4 = eventData.quantity;
                    long time = eventCreationData.timestamp.getTime();
                    String str4 = eventData.currency;
                    boolean z = eventData.enabled;
                    String str5 = eventData.productId;
                    String str6 = eventData.storeName;
                    SessionData.Companion.getClass();
                    PresentedOfferingContext presentedOfferingContext2 = eventData.presentedOfferingContext;
                    String str7 = eventData.userId;
                    String str8 = eventData.sessionLocale;
                    // Session data is built from the same event's offering context, user id, store
                    // name and locale.
                    SessionData create = SessionFactory.create(presentedOfferingContext2, str7, str6, str8);
                    EventProduct eventProduct = eventData.product;
                    // A missing product gives a null product identifier instead of failing; the
                    // remaining fields are taken from the event data and the device info.
                    arrayList.add(new EventWrapper(new EventRecordData(uuid, id, str, uuid2, str2, str3, i4, time, str4, z, str5, str6, create, eventProduct != null ? eventProduct.getIdentifier() : null, eventData.store, eventData.platform, eventData.country, eventData.attempt, eventData.reason, serializableConfig.manufacturer, serializableConfig.model, serializableConfig.osName, serializableConfig.osVersion, serializableConfig.screenWidth, serializableConfig.screenHeight, serializableConfig.locale, serializableConfig.timezone, serializableConfig.density, serializableConfig.appVersion, serializableConfig.appBuild, serializableConfig.sdkVersion, serializableConfig.sdkPlatform, serializableConfig.carrier, serializableConfig.networkType, serializableConfig.deviceId, serializableConfig.advertisingId, serializableConfig.installer, serializableConfig.buildNumber)));
                }
                // The emptiness check is on the copy; an empty store only produces a verbose log
                // and nothing is posted.
                if (list2.isEmpty()) {
                    LogLevel2 verbose = LogLevel2.VERBOSE;
                    if (LogConfig.level.compareTo(verbose) <= 0) {
                        LogUtil.logTag(verbose, new StringBuilder("[Purchases] - "), "tag");
                    }
                } else {
                    LogLevel2 verbose = LogLevel2.VERBOSE;
                    if (LogConfig.level.compareTo(verbose) <= 0) {
                        String tag = LogFormat.tagOf(verbose, new StringBuilder("[Purchases] - "));
                        String message = "Legacy event flush: posting " + arrayList.size() + " events.";
                        Intrinsics.checkNotNullParameter(tag, "tag");
                        Intrinsics.checkNotNullParameter(message, "msg");
                    }
                    ProductFetcher productFetcher = eventManager3.productFetcher;
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj3 : arrayList) {
                        // Each wrapper becomes its request record through ViewHelper.toRecord
                        // before batching.
                        arrayList2.add(ViewHelper.toRecord((EventWrapper) obj3));
                    }
                    EventBatch eventBatch = new EventBatch(arrayList2);
                    // The batch is always posted with the LONG fetch policy.
                    FetchPolicy fetchPolicy = FetchPolicy.LONG;
                    SyncStore syncStore3 = (SyncStore) this.second;
                    // Both callbacks capture the manager, the store and the list read at the start
                    // of this case, not a fresh read of the store.
                    productFetcher.postEvents(eventBatch, fetchPolicy, new DispatchLambda(eventManager3, syncStore3, list, 2), new MultiCaseLambda(eventManager3, syncStore3, list, 1));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Turns one backend event into its queue wrapper, appends it to the file-backed
                // queue and flushes when the event requires it.
                BackendEvent backendEvent = (BackendEvent) this.first;
                LogLevel2 debug = LogLevel2.DEBUG;
                // The level is read once and reused for every log check in this case.
                LogLevel2 level = LogConfig.level;
                if (level.compareTo(debug) <= 0) {
                    String tag = LogFormat.tagOf(debug, new StringBuilder("[Purchases] - "));
                    String message = "Tracking event: " + backendEvent;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(message, "msg");
                }
                EventManager eventManager5 = (EventManager) this.second;
                // Stays null for unsupported event types and for purchase events whose status is
                // initiated or error, and a null wrapper leads to the not-implemented branch at
                // the end.
                AnyEventWrapper anyEventWrapper = null;
                BackendEvent backendEvent2 = (BackendEvent) this.first;
                if (backendEvent2 instanceof PurchaseEvent) {
                    PurchaseEvent purchaseEvent2 = (PurchaseEvent) backendEvent2;
                    // The app user id comes from the current identity, not from a value saved with
                    // the event.
                    String appUserID = eventManager5.identity.getAppUserID();
                    EventCreationData eventCreationData2 = purchaseEvent2.creationData;
                    EventData eventData2 = purchaseEvent2.data;
                    PurchaseStatus purchaseStatus = purchaseEvent2.status;
                    // Purchase-initiated and purchase-error statuses build no wrapper, so these
                    // events are never queued.
                    if (purchaseStatus != PurchaseStatus.PURCHASE_INITIATED) {
                        if (purchaseStatus != PurchaseStatus.PURCHASE_ERROR) {
                            EventDeviceInfo serializableConfig2 = com.bumptech.glide.d_2.K(purchaseEvent2.creationInfo);
                            String uuid3 = eventCreationData2.id.toString();
                            Intrinsics.checkNotNullExpressionValue(uuid3, "creationData.id.toString()");
                            String id2 = purchaseStatus.getId();
                            String uuid4 = eventData2.sessionIdentifier.toString();
                            Intrinsics.checkNotNullExpressionValue(uuid4, "data.sessionIdentifier.toString()");
                            String str9 = eventData2.presentedOfferingContext.offeringIdentifier;
                            String str10 = eventData2.userId;
                            int i5 = eventData2.quantity;
                            long time2 = eventCreationData2.timestamp.getTime();
                            String str11 = eventData2.currency;
                            boolean z2 = eventData2.enabled;
                            String str12 = eventData2.productId;
                            String str13 = eventData2.storeName;
                            SessionData.Companion.getClass();
                            PresentedOfferingContext presentedOfferingContext3 = eventData2.presentedOfferingContext;
                            String str14 = eventData2.userId;
                            String str15 = eventData2.sessionLocale;
                            SessionData create2 = SessionFactory.create(presentedOfferingContext3, str14, str13, str15);
                            EventProduct eventProduct2 = eventData2.product;
                            anyEventWrapper = new EventWrapper(new EventRecordData(uuid3, id2, appUserID, uuid4, str9, str10, i5, time2, str11, z2, str12, str13, create2, eventProduct2 != null ? eventProduct2.getIdentifier() : null, eventData2.store, eventData2.platform, eventData2.country, eventData2.attempt, eventData2.reason, serializableConfig2.manufacturer, serializableConfig2.model, serializableConfig2.osName, serializableConfig2.osVersion, serializableConfig2.screenWidth, serializableConfig2.screenHeight, serializableConfig2.locale, serializableConfig2.timezone, serializableConfig2.density, serializableConfig2.appVersion, serializableConfig2.appBuild, serializableConfig2.sdkVersion, serializableConfig2.sdkPlatform, serializableConfig2.carrier, serializableConfig2.networkType, serializableConfig2.deviceId, serializableConfig2.advertisingId, serializableConfig2.installer, serializableConfig2.buildNumber));
                        }
                    }
                } else if (backendEvent2 instanceof SessionStartEvent) {
                    SessionStartEvent sessionStartEvent = (SessionStartEvent) backendEvent2;
                    String appUserID2 = eventManager5.identity.getAppUserID();
                    // Session events carry the manager's app session id, not the event's own
                    // session identifier.
                    String uuid5 = eventManager5.appSessionId.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid5, "appSessionID.toString()");
                    String uuid6 = sessionStartEvent.creationData.id.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid6, "creationData.id.toString()");
                    SessionStartData sessionStartData = sessionStartEvent.data;
                    // A start event leaves the last three fields null; only end events fill in
                    // action, reason and extra.
                    SessionEvent sessionEvent = new SessionEvent(uuid6, sessionStartData.sequence, sessionStartData.sessionType, appUserID2, uuid5, sessionStartData.timestamp.getTime(), sessionStartData.isFirst, sessionStartData.details, sessionStartData.trigger, null, null, null);
                    anyEventWrapper = new SessionEventWrapper(sessionEvent);
                } else if (backendEvent2 instanceof SessionEndEvent) {
                    SessionEndEvent sessionEndEvent = (SessionEndEvent) backendEvent2;
                    String appUserID3 = eventManager5.identity.getAppUserID();
                    String uuid7 = eventManager5.appSessionId.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid7, "appSessionID.toString()");
                    String uuid8 = sessionEndEvent.creationData.id.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid8, "creationData.id.toString()");
                    SessionEndData sessionEndData = sessionEndEvent.data;
                    SessionEvent sessionEvent2 = new SessionEvent(uuid8, sessionEndData.sequence, sessionEndData.sessionType, appUserID3, uuid7, sessionEndData.timestamp.getTime(), sessionEndData.isFirst, sessionEndData.details, sessionEndData.trigger, sessionEndData.action, sessionEndData.reason, sessionEndData.extra);
                    anyEventWrapper = new SessionEventWrapper(sessionEvent2);
                } else if (backendEvent2 instanceof WorkflowEventBase) {
                    WorkflowEventBase workflowEventBase = (WorkflowEventBase) backendEvent2;
                    String appUserID4 = eventManager5.identity.getAppUserID();
                    // The subtype test is stored because both the event name and the workflow data
                    // below branch on it.
                    boolean z3 = workflowEventBase instanceof WorkflowStepStarted;
                    String eventName;
                    if (z3) {
                        eventName = "workflow_step_started";
                    } else if (workflowEventBase instanceof WorkflowStepCompleted) {
                        eventName = "workflow_step_completed";
                    } else {
                        // Any other workflow subtype throws here and again in the data chain
                        // below, so a new subtype has to be added to both chains.
                        if (!(workflowEventBase instanceof WorkflowClose)) {
                            throw new androidx.fragment.app.d0_2(19);
                        }
                        eventName = "workflow_close";
                    }
                    WorkflowData workflowData;
                    if (z3) {
                        WorkflowStepStarted workflowStepStarted = (WorkflowStepStarted) workflowEventBase;
                        WorkflowStep step = workflowStepStarted.step;
                        // For a started step, the step name goes in the fourth slot and the fifth
                        // slot is null, and input is passed before output.
                        workflowData = new WorkflowData(workflowStepStarted.workflowId, workflowStepStarted.workflowName, workflowStepStarted.stepId, workflowStepStarted.stepName, null, workflowStepStarted.stepType, workflowStepStarted.isFirst, workflowStepStarted.isLast, step != null ? step.id : null, step != null ? step.name : null, workflowStepStarted.input, workflowStepStarted.output, 16);
                    } else if (workflowEventBase instanceof WorkflowStepCompleted) {
                        WorkflowStepCompleted workflowStepCompleted = (WorkflowStepCompleted) workflowEventBase;
                        WorkflowStep step = workflowStepCompleted.step;
                        // A completed step puts its name in the fifth slot instead, and passes
                        // output before input.
                        workflowData = new WorkflowData(workflowStepCompleted.workflowId, workflowStepCompleted.workflowName, workflowStepCompleted.stepId, null, workflowStepCompleted.stepName, null, workflowStepCompleted.isFirst, workflowStepCompleted.isLast, step != null ? step.id : null, step != null ? step.name : null, workflowStepCompleted.output, workflowStepCompleted.input, 40);
                    } else {
                        if (!(workflowEventBase instanceof WorkflowClose)) {
                            throw new androidx.fragment.app.d0_2(19);
                        }
                        WorkflowClose workflowClose = (WorkflowClose) workflowEventBase;
                        WorkflowStep step = workflowClose.step;
                        // A close has no step name or step type, and like a completed step it
                        // passes output before input.
                        workflowData = new WorkflowData(workflowClose.workflowId, workflowClose.workflowName, workflowClose.stepId, null, null, null, workflowClose.isFirst, workflowClose.isLast, step != null ? step.id : null, step != null ? step.name : null, workflowClose.output, workflowClose.input, 56);
                    }
                    // Event id and timestamp come from the shared creation data, whatever the
                    // subtype.
                    String eventId = workflowEventBase.getCreationData().id.toString();
                    Intrinsics.checkNotNullExpressionValue(eventId, "creationData.id.toString()");
                    long time3 = workflowEventBase.getCreationData().timestamp.getTime();
                    WorkflowEvent workflowEvent = new WorkflowEvent(eventId, eventName, time3, appUserID4, workflowData);
                    anyEventWrapper = new WorkflowEventWrapper(workflowEvent);
                }
                if (anyEventWrapper != null) {
                    EventManager eventManager6 = (EventManager) this.second;
                    SyncStore queue = eventManager6.queue;
                    double sizeInKb;
                    // The queue file is measured under the queue's lock, in the same way as the
                    // diagnostics check in case 4.
                    synchronized (queue) {
                        sizeInKb = ((FileSystem) queue.fileSystem).file((String) queue.path).length() / 1024.0;
                    }
                    // At 2048 KB or more, which is 2097152 bytes, the queue is trimmed to 50
                    // before appending; a 2000000-byte file is about 1953.1 KB and is left as it
                    // is.
                    if (sizeInKb >= 2048.0) {
                        LogLevel2 warn = LogLevel2.WARN;
                        if (level.compareTo(warn) <= 0) {
                            LogUtil.logTag(warn, new StringBuilder("[Purchases] - "), "tag");
                        }
                        eventManager6.queue.trimTo(50);
                    }
                    ((EventManager) this.second).queue.append(anyEventWrapper);
                    // The new event is appended even right after a trim; only events that report
                    // flush-required set flushPending.
                    if (((BackendEvent) this.first).isFlushRequired()) {
                        EventManager eventManager7 = (EventManager) this.second;
                        eventManager7.flushPending = true;
                        // While the manager is marked started, the flush is only logged and left
                        // pending; otherwise the manager flushes at once.
                        if (eventManager7.started.get()) {
                            if (level.compareTo(debug) <= 0) {
                                LogUtil.logTag(debug, new StringBuilder("[Purchases] - "), "tag");
                            }
                        } else {
                            eventManager7.flush();
                        }
                    }
                } else {
                    BackendEvent backendEvent4 = (BackendEvent) this.first;
                    if (level.compareTo(debug) <= 0) {
                        String tag = LogFormat.tagOf(debug, new StringBuilder("[Purchases] - "));
                        String message = "Backend event not implemented for: " + backendEvent4;
                        Intrinsics.checkNotNullParameter(tag, "tag");
                        Intrinsics.checkNotNullParameter(message, "msg");
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Message for the case where no cached response exists and the call has already
                // been retried; the backend result is formatted into the %s.
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(((LogSource) this.first).getItems(), "", null, null, null, 62)).append(' ');
                return LogFormat.formatMessage(new Object[]{(BackendResult) this.second}, 1,
                        "We can't find the cached response, but call has already been retried. Returning result from backend: %s",
                        builder);
            }
            case 11: {
                ActionHandler actionHandler = (ActionHandler) this.first;
                // A null handler is allowed and simply skips delivery.
                if (actionHandler != null) {
                    actionHandler.handle((ProductResult) this.second);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ActionHandler actionHandler2 = (ActionHandler) this.first;
                if (actionHandler2 != null) {
                    // Delivers the holder's product wrapped in a ProductResult with two empty
                    // maps.
                    Product2 product = (Product2) ((ProductHolder) this.second).product;
                    actionHandler2.handle(new ProductResult(product, EmptyMap.INSTANCE, EmptyMap.INSTANCE));
                }
                return Unit.INSTANCE;
            }
            case 13: {
                StringBuilder builder = new StringBuilder()
                        .append(ListUtils.joinToString(((LogSource) this.first).getItems(), "", null, null, null, 62)).append(' ');
                // Only NOT_CHECKED and NOT_FOUND produce a message; any other status throws
                // IllegalArgumentException naming that status.
                EtagStatus etagStatus = (EtagStatus) this.second;
                String message;
                switch (etagStatus) {
                    case NOT_CHECKED:
                        message = "Latest Offerings requested, fetching from network";
                        break;
                    case NOT_FOUND:
                        message = "No cached Offerings, fetching from network";
                        break;
                    default:
                        throw new IllegalArgumentException("Unexpected cache status for fetch: " + etagStatus);
                }
                // The chosen message is appended after the prefix, and the whole string is
                // returned.
                return builder.append(message).toString();
            }
            case 14:
                ((PurchasesListener) this.first).onProductFetched((Product2) ((ProductHolder) this.second).product);
                return Unit.INSTANCE;
            case 15:
                ((PurchasesListener) this.first).onProductFetched((Product2) this.second);
                return Unit.INSTANCE;
            case 16: {
                // Walks the node's modifier chain and folds semantics into the Modifier held in
                // the Ref.
                ChainHolder chainHolder = ((LayoutNode) this.first).chain;
                Ref ref2 = (Ref) this.second;
                // Checking bit 8 in the tail's aggregate mask first lets the whole walk be skipped
                // when that bit is clear.
                if ((((NodeElement) chainHolder.tail).aggregateChildKindSet & 8) != 0) {
                    for (NodeElement parent = (ChainHeadNode) chainHolder.head; parent != null; parent = parent.child) {
                        // Only chain entries with bit 8 set are explored; each one is walked
                        // depth-first, using the vector as a stack.
                        if ((parent.kindMask & 8) != 0) {
                            NodeElement child = parent;
                            MutableVector mutableVector = null;
                            while (child != null) {
                                if (child instanceof TraversableNode) {
                                    TraversableNode traversableNode = (TraversableNode) child;
                                    // A node that provides semantics replaces whatever the Ref
                                    // held with a new Modifier that has mergeDescendants set, so
                                    // later nodes apply on top of it.
                                    if (traversableNode.providesSemantics()) {
                                        Modifier modifier = new Modifier();
                                        ref2.value = modifier;
                                        modifier.mergeDescendants = true;
                                    }
                                    // The clear flag is set on whichever Modifier is current,
                                    // which may be one created by an earlier node in the walk.
                                    if (traversableNode.clearsSemantics()) {
                                        ((Modifier) ref2.value).clearAndSetSemantics = true;
                                    }
                                    // applySemantics receives whichever Modifier the Ref currently
                                    // holds.
                                    traversableNode.applySemantics((Modifier) ref2.value);
                                } else if ((child.kindMask & 8) != 0 && child instanceof DelegatingNode) {
                                    // Delegates with bit 8 are collected. With exactly one, it
                                    // becomes child directly; with more, the current child and
                                    // every later match are pushed onto the stack.
                                    NodeElement node = ((DelegatingNode) child).delegate;
                                    int i7 = 0;
                                    for (; node != null; node = node.nextNode) {
                                        if ((node.kindMask & 8) != 0) {
                                            i7++;
                                            // Example: if delegates A, B and C all match, child
                                            // becomes A; at the second match A and B are pushed
                                            // and child becomes null, and at the third match C is
                                            // pushed.
                                            if (i7 == 1) {
                                                child = node;
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = new MutableVector(new NodeElement[16]);
                                                }
                                                if (child != null) {
                                                    mutableVector.add(child);
                                                    child = null;
                                                }
                                                mutableVector.add(node);
                                            }
                                        }
                                    }
                                    if (i7 == 1) {
                                        // the single matching delegate is visited next
                                        continue;
                                    }
                                }
                                // Takes the next node from the stack; the inner walk ends once
                                // this yields null.
                                child = LayoutNodeUtils.pop(mutableVector);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                NodeReference nodeReference = (NodeReference) this.first;
                // Places the referenced node at the stored offset, with the stored alpha and an
                // optional draw handler.
                NodeCoordinator nodeCoordinator = nodeReference.get().parentCoordinator;
                MeasureScope measureScope;
                // Uses the parent coordinator's measure scope when one exists; otherwise it uses
                // the owner view's placement scope.
                if (nodeCoordinator == null || (measureScope = nodeCoordinator.measureScope) == null) {
                    measureScope = ((AndroidComposeView) Owners.ownerOf(nodeReference.node)).getPlacementScope();
                }
                ModifierState modifierState = (ModifierState) this.second;
                ActionHandler actionHandler3 = modifierState.drawHandler;
                // The two branches differ only in whether a draw handler is passed to placeAt; a
                // null handler means none.
                if (actionHandler3 == null) {
                    Placeable placeable = nodeReference.get();
                    long j = modifierState.offset;
                    float f = modifierState.alpha;
                    measureScope.getClass();
                    MeasureScope.bind(measureScope, placeable);
                    // The stored offset is combined with the placeable's layoutDirection value
                    // through IntOffset.plus before placing.
                    placeable.placeAt(IntOffset.plus(j, placeable.layoutDirection), f, null);
                } else {
                    Placeable placeable = nodeReference.get();
                    long j = modifierState.offset;
                    float f = modifierState.alpha;
                    measureScope.getClass();
                    MeasureScope.bind(measureScope, placeable);
                    placeable.placeAt(IntOffset.plus(j, placeable.layoutDirection), f, actionHandler3);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                // Calls the holder's handler, if one is set, with a lookup that wraps the given
                // coordinator.
                ActionHandler handler = ((ModifierHolder) this.first).holder.getHandler();
                if (handler != null) {
                    handler.handle(new NodeLookup((NodeCoordinator) this.second));
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // The result pairs the current focus state with the current value of the focus
                // source's flow.
                FocusState focusState = (FocusState) ((StateHolder) this.first).getValue();
                FocusModifier focusModifier = (FocusModifier) this.second;
                Channel channel = (Channel) ((StateFlow) focusModifier.focusSource.flow).getValue();
                return new FocusResult(focusModifier, focusState, new Pair2(channel, focusState));
            }
            case 20:
                // Forwards the key event and returns whatever the view's dispatch returns.
                return AndroidComposeView.sendKeyEvent((AndroidComposeView) this.first, (KeyEvent) this.second);
            case 21: {
                // Detaches an Android view holder: it is removed from the views handler without
                // requesting a layout pass, and both map entries are dropped.
                AndroidComposeView androidComposeView = (AndroidComposeView) this.first;
                ViewGroup group = androidComposeView.getAndroidViewsHandler$ui_release();
                View androidViewHolder = (AndroidViewHolder) this.second;
                group.removeViewInLayout(androidViewHolder);
                HashMap<LayoutNode, ViewHolder> layoutNodeToHolder = androidComposeView.getAndroidViewsHandler$ui_release()
                        .getLayoutNodeToHolder();
                // The holder-to-node entry is removed first because the node it returns is the key
                // needed to remove the reverse entry.
                Object layoutNode = androidComposeView.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().remove(androidViewHolder);
                Maps.asMutableMap(layoutNodeToHolder).remove(layoutNode);
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the accessibility
                // importance of the detached view.
                androidViewHolder.setImportantForAccessibility(0);
                return Unit.INSTANCE;
            }
            case 22: {
                SemanticsNode semanticsNode = (SemanticsNode) this.second;
                // Reports scroll changes to accessibility by comparing each axis's current value
                // with the value saved on the last call.
                ScrollState scrollState = (ScrollState) this.first;
                ScrollAxis scrollAxis = scrollState.xAxis;
                ScrollAxis scrollAxis2 = scrollState.yAxis;
                Float f2 = scrollState.previousX;
                Float f3 = scrollState.previousY;
                float f4 = 0.0f;
                // A missing axis or a missing previous value counts as no movement; for example, a
                // previous value of 100 and a current value of 140 give a delta of 40.
                float floatValue = (scrollAxis == null || f2 == null) ? 0.0f : ((Number) ((ActionCallback) scrollAxis.callback).invoke()).floatValue() - f2.floatValue();
                if (scrollAxis2 != null && f3 != null) {
                    f4 = ((Number) ((ActionCallback) scrollAxis2.callback).invoke()).floatValue() - f3.floatValue();
                }
                // Only a nonzero delta on either axis refreshes bounds, invalidates the view and
                // records the axes.
                if (floatValue != 0.0f || f4 != 0.0f) {
                    int indexOf = semanticsNode.indexOf(scrollState.nodeId);
                    // The root's screen bounds are copied onto the accessibility node only when
                    // both the root wrapper and the node exist.
                    SemanticsWrapper semanticsWrapper = (SemanticsWrapper) semanticsNode.nodes().get(semanticsNode.rootId);
                    if (semanticsWrapper != null) {
                        try {
                            AccessibilityNode accessibilityNode = semanticsNode.accessibilityNode;
                            if (accessibilityNode != null) {
                                Rect rect = semanticsNode.boundsOf(semanticsWrapper);
                                accessibilityNode.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException unused) {
                            // the bounds stay unchanged when they can't be computed
                        }
                    }
                    semanticsNode.view.invalidate();
                    SemanticsWrapper semanticsWrapper2 = (SemanticsWrapper) semanticsNode.nodes().get(indexOf);
                    if (semanticsWrapper2 != null) {
                        SemanticsConfig semanticsConfig = semanticsWrapper2.config;
                        if (semanticsConfig != null) {
                            LayoutNode layoutNode2 = semanticsConfig.layoutNode;
                            if (layoutNode2 != null) {
                                // Each axis that is present is stored under the scrolled node's
                                // index before applyScroll runs on its layout node.
                                if (scrollAxis != null) {
                                    semanticsNode.xOffsets.put(indexOf, scrollAxis);
                                }
                                if (scrollAxis2 != null) {
                                    semanticsNode.yOffsets.put(indexOf, scrollAxis2);
                                }
                                semanticsNode.applyScroll(layoutNode2);
                            }
                        }
                    }
                }
                // Previous values are refreshed on every call, whether or not anything moved, so
                // the first call only records them and reports nothing.
                if (scrollAxis != null) {
                    scrollState.previousX = (Float) ((ActionCallback) scrollAxis.callback).invoke();
                }
                if (scrollAxis2 != null) {
                    scrollState.previousY = (Float) ((ActionCallback) scrollAxis2.callback).invoke();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                MutableState mutableState = (MutableState) this.first;
                // Flips the boolean state and marks the layout dirty; the cast requires the state
                // to hold a Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                ((LayoutState) this.second).dirty = true;
                return Unit.INSTANCE;
            }
            case 24: {
                PointerInput pointerInput = (PointerInput) this.first;
                // An existing pointer input is returned as it is. Otherwise a position is built
                // from the focus node's center, but only if its coordinator is attached; if not,
                // the result is null.
                if (pointerInput == null) {
                    FocusNode focusNode = (FocusNode) this.second;
                    if (!focusNode.getCoordinator().isAttached) {
                        focusNode = null;
                    }
                    if (focusNode != null) {
                        pointerInput = Offset.of(0L, Util.centerOf(focusNode.layoutNode));
                    } else {
                        pointerInput = null;
                    }
                }
                return pointerInput;
            }
            case 25:
                ((SurfaceHolder) this.first).setSurface((Surface) this.second);
                return Unit.INSTANCE;
            case 26:
                ((ScrollableState) this.first).setOffset(0);
                ((ScrollableState) this.second).setOffset(0);
                return Unit.INSTANCE;
            case 27:
                ((Flag) this.first).value = true;
                ((ToggleActionLambda) this.second).invoke();
                return Unit.INSTANCE;
            case 28: {
                IntList intList = (IntList) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                int size = intList.size();
                // Returns the first index whose value is at most the state's value; for example,
                // [30, 20, 10] with a state of 25 returns 1, and no match or an empty list returns
                // 0.
                for (int i9 = 0; i9 < size; i9++) {
                    if (((Number) intList.get(i9)).intValue() <= ((Number) mutableState2.getValue()).intValue()) {
                        key = Integer.valueOf(i9);
                        return key;
                    }
                }
                key = 0;
                return key;
            }
            default:
                ((ItemDetails) this.first).trackInteraction(ButtonType.BUTTON, "all_plans_button", "toggle_all_plans", null);
                ((ActionCallback) this.second).invoke();
                return Unit.INSTANCE;
        }
    }
}
