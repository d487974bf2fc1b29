/*
 * Holds one object in delegate and uses it according to how the instance was built: each
 * constructor sets kind and fills delegate, and each method casts delegate to the type it needs,
 * so calling a method on an instance built for another purpose throws ClassCastException. The
 * instance methods cover a sync-tree visitor that stops listeners or collects pending writes,
 * suspend wrappers that turn a purchases client's callback calls into coroutine results, inset
 * handling for a CoordinatorLayout, analytics session start, and ad request extras. The companion
 * creates and checks a WorkManager-style SQLite schema. It also turns path-data strings into
 * vector path nodes, using a FloatArray held in the passed holder's delegate as a reusable number
 * buffer.
 */
package app.core

import ads.AdRequestData
import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import backend.AppConfig
import backend.BackendCall
import backend.LogConfig
import backend.LogIntent
import backend.LogIntentMapping
import backend.RequestDelay
import callbacks.CallbackRelay
import catalog.GoogleStoreItem
import catalog.StoreItem
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.k6_2
import continuations.ContinuationResumer
import conversations.ConversationHolder
import dbcore.DbPath
import dbcore.ListenProvider
import dbcore.PendingWrites
import dbcore.SyncPointState
import endpoints.CustomerEndpoint
import endpoints.EndpointPaths
import endpoints.FeedbackEndpoint
import events.EventsManager
import events.TrackedEvent
import fetching.FetchCallback
import handlers.ValueHandler
import host.ServiceHost
import identity.IdentityManager
import kotlinx.coroutines.suspendCancellableCoroutine
import lambdas.BaseLambda
import layouts.CoordinatorParams
import migration.SchemaCheckResult
import nodes.DataNode
import notifications.RemoteInputData
import notifications.RemoteInputReader
import notifications.RemoteInputReader29
import options.HostOptions
import paywalls.PaywallEvent
import paywalls.PaywallEventType
import platform.Api28Impl
import platform.LegacyImpl
import provider.PurchasesProvider
import purchases.CacheFetchPolicy
import purchases.CompletionOwner
import purchases.ContinuationCallback
import purchases.CustomerInfoCallbackAdapter
import purchases.LogLevel
import purchases.PurchaseCallbackAdapter
import purchases.PurchaseContinuationCallback
import purchases.PurchaseRequest
import app.model.PurchasesClient
import purchases.ResultForwarder
import shared.DispatchTask
import shared.SyncTreeCore
import sinks.ValueSink
import sqlite.SqlDatabase
import store.SlotStore
import support.CustomerInfoCache
import support.LogMessage
import tables.ColumnInfo
import tables.ForeignKeyInfo
import tables.IndexInfo
import tables.TableDefinition
import threading.HandlerFactory
import vector.ArcToNode
import vector.ClosePath
import vector.CurveToNode
import vector.FloatParsingTables
import vector.HorizontalToNode
import vector.LineToNode
import vector.MoveToNode
import vector.QuadToNode
import vector.ReflectiveCurveToNode
import vector.ReflectiveQuadToNode
import vector.RelativeArcToNode
import vector.RelativeCurveToNode
import vector.RelativeHorizontalToNode
import vector.RelativeLineToNode
import vector.RelativeMoveToNode
import vector.RelativeQuadToNode
import vector.RelativeReflectiveCurveToNode
import vector.RelativeReflectiveQuadToNode
import vector.RelativeVerticalToNode
import vector.VerticalToNode
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import viewcompat.ViewCompatState
import views.QueryView
import visitors.PathTreeVisitor
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each interface override reads delegate with a different cast, so an instance answers correctly
 * only through the interface its constructor prepared it for.
 */
class ServiceDelegate : UploadCallback, ValueSink, InsetsListener, PathTreeVisitor {
    /**
     * Only apply reads this value, and only to tell 16 from everything else; the constructors
     * assign 8, 14, 19, 20 or whatever integer the caller passes.
     */
    val kind: Int
    /**
     * A var because parsePathData swaps in a larger FloatArray when the coordinate buffer fills,
     * and callers must read it again after that call rather than keep the old array.
     */
    var delegate: Any? = null

    /**
     * General constructor: the caller takes responsibility for passing a delegate whose type
     * matches the methods that will be called for this kind.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Called once per node while walking a sync tree, with accumulator carried from one call to
     * the next. With kind 16 it adds each data node to a PendingWrites at the matching child path.
     * With any other kind it stops listening for that node's queries and returns null.
     */
    override fun apply(path: DbPath, value: Any?, accumulator: Any?): Any? {
        // The non-16 branch treats value as a SyncPointState and ignores the accumulator, so the
        // walk only has side effects on the listen provider.
        if (this.kind != 16) {
            val request = value as SyncPointState
            accumulator as Void?
            val schedulerFactory = this.delegate as SyncTreeCore
            val createSchedulerFactory = schedulerFactory.listenProvider as ListenProvider
            // At the root path, or when no complete view exists, every query view at the node is
            // stopped; otherwise only the complete view's query is stopped. For example, a
            // non-root node holding a complete view plus two filtered views issues one
            // stopListening call, not three.
            if (path.isEmpty() || !request.hasCompleteView()) {
                val views = request.queryViews()
                for (index in 0 until views.size) {
                    val contextInternal = views[index]
                    val backendName = (contextInternal as QueryView).query
                    // The query handed to stopListening is the one SyncTreeCore.queryForListening
                    // maps the view's query to, not necessarily the view's own query object.
                    val createDecoratedScheduler = SyncTreeCore.queryForListening(backendName)
                    schedulerFactory.tagForQuery(backendName)
                    createSchedulerFactory.stopListening(createDecoratedScheduler)
                }
            } else {
                val backendName2 = request.completeView().query
                val createDecoratedScheduler2 = SyncTreeCore.queryForListening(backendName2)
                schedulerFactory.tagForQuery(backendName2)
                createSchedulerFactory.stopListening(createDecoratedScheduler2)
            }
            return null
        }
        // With kind 16, delegate is the base DbPath, so a node visited at relative path "a/b" is
        // written at base/a/b. The PendingWrites returned by addWrite becomes the accumulator for
        // the next visit.
        val t = value as DataNode
        // Returning addWrite's result, not the accumulator passed in, keeps the fold correct if
        // addWrite builds a new PendingWrites instead of changing the old one.
        return (accumulator as PendingWrites).addWrite((delegate as DbPath).child(path), t)
    }

    /**
     * Passes all five arguments unchanged to the held UploadResultHandler; the instance adds no
     * filtering or buffering of its own.
     */
    override fun log(str: String, flags: Int, th: Throwable?, bArr: ByteArray?, map: Map<Any?, Any?>?) {
        (delegate as UploadResultHandler).onUploadResult(str, flags, th, bArr, map)
    }

    /**
     * The delegate is stored as a BaseLambda by the ValueHandler constructor, so it is cast back
     * to ValueHandler before each item is handed on.
     */
    override fun emit(item: Any?) {
        ((delegate as BaseLambda) as ValueHandler).handle(item)
    }

    /**
     * Puts bundle into the held AdRequestData's network extras, keyed by the adapter's class name
     * so that adapter can find it by that key.
     */
    fun storeExtras(bundle: Bundle) {
        val requestData = delegate as AdRequestData
        requestData.networkExtras.putBundle(AdMobAdapter::class.java.name, bundle)
        // When the bundle asks for live ads on an emulator, the fixed device string that the
        // default branch of the Int constructor added is taken out of the test device list again.
        if ((AdMobAdapter::class.java) == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            requestData.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Suspends until one of two callbacks resumes the continuation, so the result is whatever that
     * callback passes on. Both callbacks wrap the same continuation and differ only in their tag,
     * 8 or 9.
     */
    suspend fun submitFeedback(email: String, description: String): Any? {
        val service = delegate as PurchasesClient
        return suspendCancellableCoroutine<Any?> { continuation ->
            val firstCallback = ContinuationCallback(continuation, 8)
            val secondCallback = ContinuationCallback(continuation, 9)

            // The orchestrator supplies both the backend that sends the request and the identity
            // manager whose current user id is attached to it.
            val serviceInner = service.orchestrator

            val feedbackSurvey = serviceInner.backend
            // The user id is read when the request is built, so a user change after this call does
            // not alter a request already queued.
            val str3 = serviceInner.identityManager.currentAppUserId()

            val endpoint = EndpointPaths.path(FeedbackEndpoint.INSTANCE, 3)

            // These three keys form the request body; email and description are passed through
            // exactly as given.
            val data = mapOf(
                Pair("app_user_id", str3),
                Pair("customer_email", email),
                Pair("issue_description", description)
            )

            val operation = BackendCall(feedbackSurvey, data, endpoint)

            // enqueue runs while holding the backend's own monitor, which queryPurchases also
            // takes before its enqueue, so requests from different threads are queued one at a
            // time.
            synchronized(feedbackSurvey) {
                // The callback pair goes into feedbackCallbacks under the endpoint path, with no
                // added delay before the call is dispatched.
                feedbackSurvey.enqueue(
                    feedbackSurvey.feedbackCallbacks,
                    operation,
                    feedbackSurvey.dispatcher,
                    endpoint,
                    Pair(firstCallback, secondCallback),
                    RequestDelay.NONE
                )
            }
        }
    }

    /**
     * Despite its name, this requests the customer endpoint for the current user id and suspends
     * until one of the two ResultForwarders resumes the shared ContinuationResumer.
     */
    suspend fun queryPurchases(): Any? {
        val service = delegate as PurchasesClient
        return suspendCancellableCoroutine<Any?> { continuation ->
            val resumer = ContinuationResumer(continuation, 1)

            val serviceInner = service.orchestrator
            val backend = serviceInner.backend
            val appUserID: String = serviceInner.identityManager.currentAppUserId()

            // Both forwarders share one resumer and differ only by tag 0 or 1, so whichever one
            // the backend calls decides the value the coroutine returns.
            val productTypeMapCallback = ResultForwarder(resumer, 0)
            val subscriptionTypeMapCallback = ResultForwarder(resumer, 1)

            // The endpoint path depends on the current user id, so two users never share this
            // request's path.
            val header = CustomerEndpoint(appUserID)
            val endpoint = EndpointPaths.path(header, 3)

            val operation = BackendCall(backend, header, endpoint, 0)

            // Takes the same backend monitor as submitFeedback; keep any new enqueue call on this
            // backend inside that lock as well.
            synchronized(backend) {
                backend.enqueue(
                    backend.customerCallbacks,
                    operation,
                    backend.dispatcher,
                    endpoint,
                    Pair(productTypeMapCallback, subscriptionTypeMapCallback),
                    RequestDelay.NONE
                )
            }
        }
    }

    // Mirrors the level dispatch of the SDK logger; only the message supplier and tag are evaluated.
    private fun logDebugPurchases(intent: LogIntent, message: LogMessage) {
        when (LogIntentMapping.intentOrdinals[intent.ordinal]) {
            1, 5, 8, 9 -> logAtLevel(LogLevel.DEBUG, message)
            3, 10, 11, 13 -> logAtLevel(LogLevel.WARN, message)
            4, 7 -> logAtLevel(LogLevel.INFO, message)
            2, 6, 12, 14 -> {
                val msg = message.invoke() as String
            }
            else -> {
            }
        }
    }

    private fun logAtLevel(level: LogLevel, message: LogMessage) {
        if (LogConfig.level <= level) {
            val tag = "[Purchases] - " + level.name
            val msg = message.invoke() as String
        }
    }

    /**
     * Runs the orchestrator's getCustomerInfo with the given cache policy and suspends until the
     * adapter calls one of its callbacks.
     */
    suspend fun getCustomerInfo(fetchPolicy: CacheFetchPolicy): Any? {
        val service: PurchasesClient = delegate as PurchasesClient
        return suspendCancellableCoroutine<Any?> { continuation ->
            val firstCallback = ContinuationCallback(continuation, 10)
            val secondCallback = ContinuationCallback(continuation, 11)
            // The adapter receives the tag 11 callback first and the tag 10 callback second, the
            // reverse of their creation order; swapping them changes which path resumes the
            // coroutine.
            val callback = CustomerInfoCallbackAdapter(secondCallback, firstCallback, 0)
            service.orchestrator.getCustomerInfo(fetchPolicy, true, callback)
        }
    }

    /**
     * Looks up one product id through getProducts, then picks a match. With a null productId the
     * first returned item wins, or null when the list is empty.
     */
    suspend fun findStoreProduct(identifier: String, productId: String?): StoreItem? {
        val service = delegate as PurchasesClient
        val identifiers = listOf(identifier)
        val products = suspendCancellableCoroutine<List<StoreItem>> { continuation ->
            val address = ContinuationCallback(continuation, 0)
            val address2 = ContinuationCallback(continuation, 1)
            // getProducts receives a single-item list and no extra filter; the relay passes the
            // result, or the failure, to one of the two continuation callbacks.
            service.getProducts(identifiers, null, CallbackRelay(address2, 15, address))
        }
        if (productId == null) {
            return products.firstOrNull()
        }
        // Only GoogleStoreItem entries can match: for any other StoreItem the safe cast gives
        // null, and null never equals a non-null productId. For example, with productId "p1", a
        // list with one non-Google item returns null.
        for (item in products) {
            val googleItem = item as? GoogleStoreItem
            if (googleItem?.productId == productId) {
                return item
            }
        }
        return null
    }

    /**
     * Suspends until the relay delivers a result. All work on the offline cache happens while
     * holding its monitor, so the value check and the fetch fallback stay consistent with other
     * calls that take the same lock.
     */
    suspend fun syncPurchases(): Any? {
        val service: PurchasesClient = delegate as PurchasesClient
        return suspendCancellableCoroutine<Any?> { continuation ->
            val firstCallback = ContinuationCallback(continuation, 12)
            val secondCallback = ContinuationCallback(continuation, 13)

            val relay = CallbackRelay(secondCallback, 17, firstCallback)

            // The offline cache's b, i and c fields are cast here to IdentityManager, AppConfig
            // and CustomerInfoCache; the casts fail if those fields hold other types.
            val offlineCache = service.orchestrator.offlineCache
            synchronized(offlineCache) {
                val appUserID = (offlineCache.b as IdentityManager).currentAppUserId()
                // The AppConfig refreshing flag is read once, so w and x both see the same value
                // even if another thread flips it in between.
                val refreshing = (offlineCache.i as AppConfig).refreshing.get()
                val currentUserAndIsRestore = offlineCache.w(appUserID, refreshing)

                // A non-null result from w is handed to the relay at once and no fetch starts;
                // otherwise x runs with a FetchCallback that reports to the same relay later.
                if (currentUserAndIsRestore != null) {
                    val debug = LogIntent.DEBUG
                    logDebugPurchases(debug, LogMessage(debug, 7))
                    relay.deliver(currentUserAndIsRestore)
                } else {
                    val debug = LogIntent.DEBUG
                    logDebugPurchases(debug, LogMessage(debug, 8))
                    offlineCache.x(appUserID, refreshing, FetchCallback(offlineCache, appUserID, relay, 22))
                }
            }
        }
    }

    /**
     * Despite the name, wraps params in a PurchaseRequest and starts a purchase with it,
     * suspending until the adapter calls one of the two purchase continuation callbacks.
     */
    suspend fun queryProductDetails(params: k6_2): Any? {
        val service: PurchasesClient = delegate as PurchasesClient
        val request = PurchaseRequest(params)
        return suspendCancellableCoroutine<Any?> { continuation ->
            val firstCallback = PurchaseContinuationCallback(continuation, 0)
            val secondCallback = PurchaseContinuationCallback(continuation, 1)
            service.purchase(request, PurchaseCallbackAdapter(firstCallback, secondCallback))
        }
    }

    /**
     * Same bridge pattern as getCustomerInfo, including the adapter receiving the tag 5 callback
     * before the tag 4 callback.
     */
    suspend fun restorePurchases(): Any? {
        val service: PurchasesClient = delegate as PurchasesClient
        return suspendCancellableCoroutine<Any?> { continuation ->
            val firstCallback = ContinuationCallback(continuation, 4)
            val secondCallback = ContinuationCallback(continuation, 5)
            service.restorePurchases(CustomerInfoCallbackAdapter(secondCallback, firstCallback, 0))
        }
    }

    fun syncLock() {
        val service: PurchasesClient = delegate as PurchasesClient
        synchronized(service.orchestrator) {
        }
    }

    fun getUserId(): String? {
        val service: PurchasesClient = delegate as PurchasesClient
        synchronized(service) {
        }
        return null
    }

    /**
     * Locks the client and then the orchestrator, in that order; code that takes both monitors
     * elsewhere should keep this order so two threads cannot each hold one while waiting for the
     * other.
     */
    fun getStore(): CompletionOwner {
        val service = delegate as PurchasesClient
        return synchronized(service) {
            val orchestrator = service.orchestrator
            val finishTransactions = synchronized(orchestrator) {
                orchestrator.state.finishTransactions
            }
            // finishTransactions set gives the first CompletionOwner constant; otherwise the app
            // itself is reported as the owner.
            if (finishTransactions) CompletionOwner.REVENUECAT else CompletionOwner.MY_APP
        }
    }

    /**
     * Clears the cached customer info for whichever user is current when the lock is taken, while
     * holding the offline cache monitor so the clear cannot interleave with syncPurchases on the
     * same cache.
     */
    fun clearCache() {
        val offlineCache = (delegate as PurchasesClient).orchestrator.offlineCache
        synchronized(offlineCache) {
            val appUserID = (offlineCache.b as IdentityManager).currentAppUserId()
            val debug = LogIntent.DEBUG
            logDebugPurchases(debug, LogMessage(debug, 6))
            (offlineCache.c as CustomerInfoCache).clear(appUserID)
        }
    }

    /**
     * Reacts only when the insets differ from those stored on the layout in Q. In both branches
     * the same insets object is returned unchanged, so views further down still receive them.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsCompat
    ): InsetsCompat {
        val impl = insets.impl
        val delegate = this.delegate as CoordinatorLayout
        // Objects.equals tolerates a null Q, so the first insets ever delivered always count as a
        // change.
        return if (!Objects.equals(delegate.Q, insets)) {
            delegate.Q = insets
            // A positive top inset is stored in R. For example, a top inset of 0 with no
            // background sets willNotDraw to true, so the layout skips its own drawing.
            val z = insets.topInset() > 0
            delegate.R = z
            delegate.setWillNotDraw(!z && delegate.background == null)
            if (!impl.isConsumed()) {
                for (i in 0 until delegate.childCount) {
                    val childAt: View = delegate.getChildAt(i)
                    val viewMap = ViewCompatState.viewMap
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as CoordinatorParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            // A layout pass is requested only on change, so the same insets delivered again do not
            // trigger relayout.
            delegate.requestLayout()
            insets
        } else {
            insets
        }
    }

    /**
     * Paywall events first update the pending paywall event under the paywall cache lock. Every
     * event, paywall or not, is then queued on the events manager under that manager's lock.
     */
    fun onEvent(event: TrackedEvent) {
        val service: PurchasesClient = delegate as PurchasesClient
        val repository = service.orchestrator
        if (event is PaywallEvent) {
            val tracker = repository.paywallCache
            synchronized(tracker) {
                when (event.type) {
                    // A purchase start is remembered as the pending event so later stages can be
                    // tied to it; a newer start replaces an older one.
                    PaywallEventType.PURCHASE_INITIATED -> {
                        val verbose = LogLevel.VERBOSE
                        if (LogConfig.level <= verbose) {
                            val tag = "[Purchases] - " + verbose.name
                        }
                        tracker.pendingEvent = event
                    }
                    // Cancel and purchase error both drop the pending event; any other paywall
                    // event type leaves it as it was.
                    PaywallEventType.CANCEL, PaywallEventType.PURCHASE_ERROR -> {
                        val verbose = LogLevel.VERBOSE
                        if (LogConfig.level <= verbose) {
                            val tag = "[Purchases] - " + verbose.name
                        }
                        tracker.pendingEvent = null
                    }
                    else -> {
                    }
                }
            }
        }
        val eventsManager = repository.eventsManager
        synchronized(eventsManager) {
            // The event travels inside a DispatchTask tagged 9 that also carries the manager, so
            // the queued task can reach it when it runs.
            EventsManager.enqueue(eventsManager, DispatchTask(event, 9, eventsManager))
        }
    }

    /**
     * Must run on the worker thread. It acts only when the stored session has timed out at the
     * current wall-clock time: it marks that a new session is needed, and starts one at once only
     * if this process is in the foreground.
     */
    fun startSessionIfForeground() {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        val runtime = controller.runtime as MeasurementRuntime
        val preferences = runtime.preferences
        MeasurementRuntime.checkPreferences(preferences)
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            val preferences2 = runtime.preferences
            MeasurementRuntime.checkPreferences(preferences2)
            // The flag is set before the foreground check, so a background process leaves it set
            // and the next updateSession call starts the session.
            preferences2.startNewSession.set(true)
            val am: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(am)
            // 100 is the platform's IMPORTANCE_FOREGROUND value in RunningAppProcessInfo; any
            // other importance skips the immediate start.
            if (am.importance == 100) {
                val logger = runtime.logger
                MeasurementRuntime.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                // When the elapsed-time flag is off, 0 is passed as the elapsed time instead of
                // the real clock value.
                val elapsedRealtime = if (runtime.config.isFlagEnabled(null, MeasurementFlags.SESSION_ELAPSED_TIME)) {
                    SystemClock.elapsedRealtime()
                } else {
                    0L
                }
                startSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    /**
     * Records activity at timeMillis and starts a session when one is pending. Runs on the worker
     * thread and needs the controller initialized.
     */
    fun updateSession(timeMillis: Long, elapsedMillis: Long) {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        controller.checkInitialized()
        val runtime = controller.runtime as MeasurementRuntime
        val preferences = runtime.preferences
        MeasurementRuntime.checkPreferences(preferences)
        // A timeout both marks a new session and resets the activity tracker's session before the
        // new last time is recorded.
        if (preferences.isSessionTimedOut(timeMillis)) {
            MeasurementRuntime.checkPreferences(preferences)
            preferences.startNewSession.set(true)
            runtime.activityTracker().resetSession()
        }
        MeasurementRuntime.checkPreferences(preferences)
        // The last session time is written every call, even when no new session starts, so the
        // timeout is always measured from the most recent activity.
        preferences.lastSessionTime.set(timeMillis)
        // Also true when an earlier call, such as a background check in startSessionIfForeground,
        // left the flag set.
        if (preferences.startNewSession.get()) {
            startSession(timeMillis, elapsedMillis)
        }
    }

    /**
     * Does nothing when the runtime is disabled, in which case the new-session flag also stays as
     * it was. Otherwise it derives a session id, stores it, clears the flag and logs the
     * session-start events.
     */
    fun startSession(timeMillis: Long, elapsedMillis: Long) {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        val runtime = controller.runtime as MeasurementRuntime
        if (runtime.isEnabled()) {
            val preferences = runtime.preferences
            MeasurementRuntime.checkPreferences(preferences)
            preferences.lastSessionTime.set(timeMillis)
            // The verbose log uses the real elapsed clock, while the events below use the
            // elapsedMillis passed in, which may be 0.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = runtime.logger
            MeasurementRuntime.checkLogger(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds. For example, timeMillis 1234567
            // gives id 1234, and the remainder is dropped.
            val sessionId: Long = timeMillis / 1000L
            val eventLogger = runtime.eventLogger
            MeasurementRuntime.checkEventLogger(eventLogger)
            // The id is set as the automatic "_sid" user property before the "_s" event is logged,
            // so that event already sees the new value.
            eventLogger.setUserProperty(timeMillis, sessionId, "auto", "_sid")
            MeasurementRuntime.checkPreferences(preferences)
            preferences.sessionId.set(sessionId)
            // Clearing the flag here is what stops updateSession from starting a second session
            // for the same pending request.
            preferences.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementRuntime.checkEventLogger(eventLogger)
            eventLogger.logEvent(timeMillis, elapsedMillis, bundle, "auto", "_s")
            // TextUtils.isEmpty treats null and "" alike, so the "_ssr" event is logged only when
            // a non-empty foreground reason was stored.
            val reason: String? = preferences.foregroundReason.get()
            if (!TextUtils.isEmpty(reason)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", reason)
                MeasurementRuntime.checkEventLogger(eventLogger)
                eventLogger.logEvent(timeMillis, elapsedMillis, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Sets kind 20 and keeps only the host as the delegate; options are not kept.
     */
    constructor(host: ServiceHost, options: HostOptions) {
        this.kind = 20
        this.delegate = host
    }

    /**
     * Sets kind 8 for the emit path. The handler is stored as a BaseLambda, so it must be one, or
     * the cast here throws.
     */
    constructor(handler: ValueHandler) {
        this.kind = 8
        this.delegate = handler as BaseLambda
    }

    /**
     * Picks the delegate from the integer. Any value not listed, including 16, falls to the ad
     * request branch.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            // Kind 4 leaves delegate null, so any method that casts it will throw a
            // NullPointerException.
            4 -> {
            }
            5 -> {
                // Chooses the implementation once, from the API level at construction time:
                // Api28Impl on API 28 and above, LegacyImpl(3) below.
                this.delegate = if (Build.VERSION.SDK_INT >= 28) {
                    Api28Impl()
                } else {
                    LegacyImpl(3)
                }
            }
            6 -> {
                // Built from the main looper, so work posted through it runs on the main thread.
                this.delegate = HandlerFactory.create(Looper.getMainLooper())
            }
            10 -> {
                val companion = PurchasesClient.companion
                this.delegate = PurchasesProvider.sharedInstance()
            }
            13 -> {
                // The third argument true makes the map order entries by access instead of
                // insertion, so a read moves an entry to the end.
                this.delegate = LinkedHashMap<Any?, Any?>(0, 0.75F, true)
            }
            15 -> {
                this.delegate = SlotStore(3)
            }
            18 -> {
                this.delegate = SparseArray<Any?>(10)
            }
            else -> {
                // Every unlisted kind gets a fresh AdRequestData whose test device list starts
                // with this fixed string; storeExtras can remove it again.
                val requestData = AdRequestData()
                this.delegate = requestData
                requestData.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }
    }

    /**
     * Kind 14 wraps the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(z: Boolean) {
        this.kind = 14
        this.delegate = AtomicBoolean(z)
    }

    /**
     * Reads car-extension data from a notification. delegate stays null when the notification has
     * no such bundle, when a message fails the checks below, or when there is not exactly one
     * participant.
     */
    constructor(notification: Notification) {
        this.kind = 19
        var car: Any? = null
        // A null extras bundle and a missing car bundle are treated the same way: both leave
        // delegate null.
        val bundle: Bundle? = notification.extras?.getBundle("android.car.EXTENSIONS")
        if (bundle != null) {
            val parcelable = bundle.getParcelable<Parcelable>("large_icon") as Bitmap?
            bundle.getInt("app_color", 0)
            val bundle2 = bundle.getBundle("car_conversation")
            // The labelled run lets a bad message entry leave this whole block at once, skipping
            // the remote input and holder steps.
            run conversation@{
                if (bundle2 != null) {
                    val parcelableArray = bundle2.getParcelableArray("messages")
                    if (parcelableArray != null) {
                        val returnSubrange = arrayOfNulls<String>(parcelableArray.size)
                        for (i2 in parcelableArray.indices) {
                            val parcelable2 = parcelableArray[i2]
                            // Each entry in the messages array must be a Bundle with a non-null
                            // "text"; the first entry that is not ends the parsing, and car stays
                            // null.
                            if (parcelable2 !is Bundle) {
                                return@conversation
                            }
                            returnSubrange[i2] = parcelable2.getString("text")
                            if (returnSubrange[i2] == null) {
                                return@conversation
                            }
                        }
                    }
                    val pendingIntent = bundle2.getParcelable<Parcelable>("on_read") as PendingIntent?
                    val pendingIntent2 = bundle2.getParcelable<Parcelable>("on_reply") as PendingIntent?
                    val remoteInput = bundle2.getParcelable<Parcelable>("remote_input") as RemoteInput?
                    val stringArray = bundle2.getStringArray("participants")
                    // Only a conversation with exactly one participant produces a holder; zero or
                    // several participants leave car null.
                    if (stringArray != null && stringArray.size == 1) {
                        if (remoteInput != null) {
                            val resultKey = RemoteInputReader.resultKey(remoteInput)
                            val label = RemoteInputReader.label(remoteInput)
                            val choices = RemoteInputReader.choices(remoteInput)
                            val allowFreeFormInput = RemoteInputReader.allowFreeFormInput(remoteInput)
                            // The edit-choices setting is read only on API 29 and above; older
                            // versions use 0.
                            val editChoices = if (Build.VERSION.SDK_INT >= 29) {
                                RemoteInputReader29.editChoicesBeforeSending(remoteInput)
                            } else {
                                0
                            }
                            val extras = RemoteInputReader.extras(remoteInput)
                            car = RemoteInputData(resultKey, label, choices, allowFreeFormInput, editChoices, extras, null)
                        }
                        bundle2.getLong("timestamp")
                        // The holder wraps the RemoteInputData, or null when the conversation had
                        // no remote input, together with the reply intent under tag 17.
                        car = ConversationHolder(car, 17, pendingIntent2)
                    }
                }
            }
            // Assigned even when car is still null, so a failed parse leaves delegate null.
            this.delegate = car
        }
    }

    /**
     * The companion functions are static and do not depend on kind; parsePathData receives the
     * instance whose delegate serves as its number buffer.
     */
    companion object {
        /**
         * Creates every table and index with IF NOT EXISTS, so running it again on an existing
         * database changes no schema. The last statement always rewrites the identity row.
         */
        @JvmStatic
        fun createTables(db: SqlDatabase) {
            // Dependency refers to WorkSpec before WorkSpec exists; SQLite checks foreign keys
            // when rows change, not when tables are created, so this order still succeeds.
            db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            // Columns here must match the ColumnInfo entries in validateSchema one for one, in
            // name, type and nullability, or validation reports a mismatch for this table.
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // Room keeps a row with id 42 holding the identity hash; INSERT OR REPLACE overwrites
            // any existing row instead of failing on the duplicate key.
            db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }

        /**
         * Builds the expected definition for each table and compares it with the one read from the
         * database, in the order Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName,
         * WorkProgress, Preference. The first mismatch returns a failure whose message shows
         * expected and found; success comes only when all seven match.
         */
        @JvmStatic
        fun validateSchema(db: SqlDatabase): SchemaCheckResult {
            var explanation: String? = null
            var explanation1: String? = null
            var explanation2: String? = null
            var explanation3: String? = null
            var explanation4: String? = null
            var explanation5: String? = null
            var explanation6: String? = null

            // In each ColumnInfo the first number matches the column's place in the PRIMARY KEY
            // clause of createTables, 1 or 2, with 0 for non-key columns. The final boolean is
            // true exactly where the column is NOT NULL.
            val dependencyColumnsMap = HashMap<String?, ColumnInfo?>(2)
            dependencyColumnsMap.put("work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null as String?, true)
            )
            dependencyColumnsMap.put("prerequisite_id",
                ColumnInfo(2, 1, "prerequisite_id", "TEXT", null as String?, true)
            )
            // Both foreign keys point at WorkSpec.id with CASCADE on update and delete. The set
            // compares by content, so the order of adding does not matter.
            val dependencyForeignKeysSet = HashSet<ForeignKeyInfo?>(2)
            dependencyForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            dependencyForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("prerequisite_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            val dependencyIndicesSet = HashSet<IndexInfo?>(2)
            dependencyIndicesSet.add(
                IndexInfo("index_Dependency_work_spec_id", false,
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>)
            )
            dependencyIndicesSet.add(
                IndexInfo("index_Dependency_prerequisite_id", false,
                    Arrays.asList<String?>(*arrayOf<String?>("prerequisite_id")) as MutableList<String?>)
            )
            val _infoDependency = TableDefinition("Dependency",
                dependencyColumnsMap,
                dependencyForeignKeysSet, dependencyIndicesSet)
            // The table definition is read back from the live database; comparing it to the
            // expected one covers columns, foreign keys and indices together.
            val existingDependency = TableDefinition.read(db, "Dependency" as String?)
            // Returning at the first mismatch means later tables are not checked, so a report
            // names only one table at a time.
            if (!(_infoDependency.equals(existingDependency))) {
                explanation = "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + _infoDependency + "\n Found:\n" + existingDependency
                return SchemaCheckResult(false, explanation)
            }

            // Twenty-five columns, matching the WorkSpec statement in createTables; only
            // input_merger_class_name, required_network_type and content_uri_triggers are
            // nullable.
            val workSpecColumnsMap = HashMap<String?, ColumnInfo?>(25)
            workSpecColumnsMap.put("id",
                ColumnInfo(1, 1, "id", "TEXT", null as String?, true)
            )
            workSpecColumnsMap.put("state",
                ColumnInfo(0, 1, "state", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("worker_class_name",
                ColumnInfo(0, 1, "worker_class_name", "TEXT", null as String?, true)
            )
            workSpecColumnsMap.put("input_merger_class_name",
                ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null as String?, false)
            )
            workSpecColumnsMap.put("input",
                ColumnInfo(0, 1, "input", "BLOB", null as String?, true)
            )
            workSpecColumnsMap.put("output",
                ColumnInfo(0, 1, "output", "BLOB", null as String?, true)
            )
            workSpecColumnsMap.put("initial_delay",
                ColumnInfo(0, 1, "initial_delay", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("interval_duration",
                ColumnInfo(0, 1, "interval_duration", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("flex_duration",
                ColumnInfo(0, 1, "flex_duration", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("run_attempt_count",
                ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("backoff_policy",
                ColumnInfo(0, 1, "backoff_policy", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("backoff_delay_duration",
                ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("period_start_time",
                ColumnInfo(0, 1, "period_start_time", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("minimum_retention_duration",
                ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("schedule_requested_at",
                ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("run_in_foreground",
                ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("out_of_quota_policy",
                ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("required_network_type",
                ColumnInfo(0, 1, "required_network_type", "INTEGER", null as String?, false)
            )
            workSpecColumnsMap.put("requires_charging",
                ColumnInfo(0, 1, "requires_charging", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("requires_device_idle",
                ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("requires_battery_not_low",
                ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("requires_storage_not_low",
                ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("trigger_content_update_delay",
                ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("trigger_max_content_delay",
                ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null as String?, true)
            )
            workSpecColumnsMap.put("content_uri_triggers",
                ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null as String?, false)
            )
            // WorkSpec has no foreign keys, so an empty set is expected; a foreign key added in
            // the database would make the comparison fail.
            val workSpecForeignKeysSet = HashSet<ForeignKeyInfo?>(0)
            val workSpecIndicesSet = HashSet<IndexInfo?>(2)
            workSpecIndicesSet.add(
                IndexInfo("index_WorkSpec_schedule_requested_at", false,
                    Arrays.asList<String?>(*arrayOf<String?>("schedule_requested_at")) as MutableList<String?>)
            )
            workSpecIndicesSet.add(
                IndexInfo("index_WorkSpec_period_start_time", false,
                    Arrays.asList<String?>(*arrayOf<String?>("period_start_time")) as MutableList<String?>)
            )
            val _infoWorkSpec = TableDefinition("WorkSpec",
                workSpecColumnsMap,
                workSpecForeignKeysSet, workSpecIndicesSet)
            val existingWorkSpec = TableDefinition.read(db, "WorkSpec" as String?)
            if (!(_infoWorkSpec.equals(existingWorkSpec))) {
                explanation1 = "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + _infoWorkSpec + "\n Found:\n" + existingWorkSpec
                return SchemaCheckResult(false, explanation1)
            }

            val workTagColumnsMap = HashMap<String?, ColumnInfo?>(2)
            workTagColumnsMap.put("tag",
                ColumnInfo(1, 1, "tag", "TEXT", null as String?, true)
            )
            workTagColumnsMap.put("work_spec_id",
                ColumnInfo(2, 1, "work_spec_id", "TEXT", null as String?, true)
            )
            val workTagForeignKeysSet = HashSet<ForeignKeyInfo?>(1)
            workTagForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            val workTagIndicesSet = HashSet<IndexInfo?>(1)
            workTagIndicesSet.add(
                IndexInfo("index_WorkTag_work_spec_id", false,
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>)
            )
            val _infoWorkTag = TableDefinition("WorkTag",
                workTagColumnsMap,
                workTagForeignKeysSet, workTagIndicesSet)
            val existingWorkTag = TableDefinition.read(db, "WorkTag" as String?)
            if (!(_infoWorkTag.equals(existingWorkTag))) {
                explanation2 = "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + _infoWorkTag + "\n Found:\n" + existingWorkTag
                return SchemaCheckResult(false, explanation2)
            }

            val systemIdInfoColumnsMap = HashMap<String?, ColumnInfo?>(2)
            systemIdInfoColumnsMap.put("work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null as String?, true)
            )
            systemIdInfoColumnsMap.put("system_id",
                ColumnInfo(0, 1, "system_id", "INTEGER", null as String?, true)
            )
            val systemIdInfoForeignKeysSet = HashSet<ForeignKeyInfo?>(1)
            systemIdInfoForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            // SystemIdInfo expects no indices, unlike WorkTag and WorkName, which each expect one
            // on work_spec_id.
            val systemIdInfoIndicesSet = HashSet<IndexInfo?>(0)
            val _infoSystemIdInfo = TableDefinition("SystemIdInfo",
                systemIdInfoColumnsMap,
                systemIdInfoForeignKeysSet, systemIdInfoIndicesSet)
            val existingSystemIdInfo = TableDefinition.read(db, "SystemIdInfo" as String?)
            if (!(_infoSystemIdInfo.equals(existingSystemIdInfo))) {
                explanation3 = "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + _infoSystemIdInfo + "\n Found:\n" + existingSystemIdInfo
                return SchemaCheckResult(false, explanation3)
            }

            val workNameColumnsMap = HashMap<String?, ColumnInfo?>(2)
            workNameColumnsMap.put("name",
                ColumnInfo(1, 1, "name", "TEXT", null as String?, true)
            )
            workNameColumnsMap.put("work_spec_id",
                ColumnInfo(2, 1, "work_spec_id", "TEXT", null as String?, true)
            )
            val workNameForeignKeysSet = HashSet<ForeignKeyInfo?>(1)
            workNameForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            val workNameIndicesSet = HashSet<IndexInfo?>(1)
            workNameIndicesSet.add(
                IndexInfo("index_WorkName_work_spec_id", false,
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>)
            )
            val _infoWorkName = TableDefinition("WorkName",
                workNameColumnsMap,
                workNameForeignKeysSet, workNameIndicesSet)
            val existingWorkName = TableDefinition.read(db, "WorkName" as String?)
            if (!(_infoWorkName.equals(existingWorkName))) {
                explanation4 = "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + _infoWorkName + "\n Found:\n" + existingWorkName
                return SchemaCheckResult(false, explanation4)
            }

            val workProgressColumnsMap = HashMap<String?, ColumnInfo?>(2)
            workProgressColumnsMap.put("work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null as String?, true)
            )
            workProgressColumnsMap.put("progress",
                ColumnInfo(0, 1, "progress", "BLOB", null as String?, true)
            )
            val workProgressForeignKeysSet = HashSet<ForeignKeyInfo?>(1)
            workProgressForeignKeysSet.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE",
                    Arrays.asList<String?>(*arrayOf<String?>("work_spec_id")) as MutableList<String?>,
                    Arrays.asList<String?>(*arrayOf<String?>("id")) as MutableList<String?>
                )
            )
            val workProgressIndicesSet = HashSet<IndexInfo?>(0)
            val _infoWorkProgress = TableDefinition("WorkProgress",
                workProgressColumnsMap,
                workProgressForeignKeysSet, workProgressIndicesSet)
            val existingWorkProgress = TableDefinition.read(db, "WorkProgress" as String?)
            if (!(_infoWorkProgress.equals(existingWorkProgress))) {
                explanation5 = "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + _infoWorkProgress + "\n Found:\n" + existingWorkProgress
                return SchemaCheckResult(false, explanation5)
            }

            val preferenceColumnsMap = HashMap<String?, ColumnInfo?>(2)
            preferenceColumnsMap.put("key",
                ColumnInfo(1, 1, "key", "TEXT", null as String?, true)
            )
            preferenceColumnsMap.put("long_value",
                ColumnInfo(0, 1, "long_value", "INTEGER", null as String?, false)
            )
            // Preference expects neither foreign keys nor indices, only a TEXT key and a nullable
            // INTEGER value.
            val preferenceForeignKeysSet = HashSet<ForeignKeyInfo?>(0)
            val preferenceIndicesSet = HashSet<IndexInfo?>(0)
            val _infoPreference = TableDefinition("Preference",
                preferenceColumnsMap,
                preferenceForeignKeysSet, preferenceIndicesSet)
            val existingPreference = TableDefinition.read(db, "Preference" as String?)
            if (!(_infoPreference.equals(existingPreference))) {
                explanation6 = "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + _infoPreference + "\n Found:\n" + existingPreference
                return SchemaCheckResult(false, explanation6)
            }

            // Reached only after all seven tables matched, so the success result carries no
            // message.
            return SchemaCheckResult(true, null)
        }

        /**
         * Turns path data into nodes: each command letter is followed by the numbers after it,
         * grouped by the count that command needs, with one node per full group. The numbers are
         * buffered in holder.delegate, which must already hold a non-empty FloatArray.
         */
        @JvmStatic
        fun parsePathData(holder: ServiceDelegate, data: String): ArrayList<Any> {
            val nodes = ArrayList<Any>()
            // Characters at or below a space, including tabs and newlines, are trimmed from both
            // ends before scanning; an all-blank string gives an empty list.
            var end = data.length
            var start = 0
            while (start < end && data[start] <= ' ') {
                start++
            }
            while (end > start && data[end - 1] <= ' ') {
                end--
            }
            // count is reset for each command that takes numbers and is not reset for close-path,
            // which reads no numbers.
            var count = 0
            while (start < end) {
                var newStart: Int
                var char: Char
                // skip ahead to the next command letter; 'e' belongs to exponents
                while (true) {
                    newStart = start + 1
                    char = data[start]
                    // OR with 0x20 folds upper case onto lower case, and the product is at most
                    // zero only for codes from 'a' to 'z'. So any letter other than e or E, such
                    // as 'x', is taken as a command and later hits the unknown-command error.
                    val lowerChar = char.code or 0x20
                    if ((lowerChar - 'z'.code) * (lowerChar - 'a'.code) <= 0 && lowerChar != 'e'.code) {
                        break
                    }
                    // Reaching the end with no command letter, for example data "5 6", sets the
                    // marker. The outer loop then ends without adding a node.
                    if (newStart >= end) {
                        char = Char.MIN_VALUE // 标记为需要跳过后续解析
                        break
                    }
                    start = newStart
                }
                if (char != Char.MIN_VALUE) {
                    // Close-path takes no numbers, so number reading is skipped for 'z' and 'Z'.
                    if ((char.code or 0x20) != 'z'.code) {
                        // 解析坐标对
                        count = 0
                        while (true) {
                            while (newStart < end && data[newStart] <= ' ') {
                                newStart++
                            }
                            // Each number is parsed from just after the spaces; the high half of
                            // the result is the index to continue from and the low half the
                            // float's bits.
                            val pair = parseNumberPair(data, newStart, end)
                            newStart = (pair ushr 32).toInt()
                            val coord = Float.fromBits((pair and 0xFFFFFFFFL).toInt())
                            // A NaN from parseNumberPair means no number starts here, for example
                            // at the next command letter; it is not stored, and it ends the number
                            // list.
                            if (!coord.isNaN()) {
                                val stored = holder.delegate as FloatArray
                                val next = count + 1
                                stored[count] = coord
                                // 动态扩展数组
                                if (next >= stored.size) {
                                    val newArray = FloatArray(next * 2)
                                    holder.delegate = newArray
                                    System.arraycopy(stored, 0, newArray, 0, stored.size)
                                }
                                count = next
                            }
                            // Commas between numbers are skipped, so "10,20" and "10 20" give the
                            // same values.
                            while (newStart < end && data[newStart] == ',') {
                                newStart++
                            }
                            if (newStart >= end || coord.isNaN()) {
                                break
                            }
                        }
                    }
                    // Read again after the loop because growth may have replaced the array held in
                    // delegate.
                    val coordinates = holder.delegate as FloatArray
                    // 根据命令字符生成对应的路径节点
                    when {
                        // Close-path becomes one ClosePath node no matter how many numbers follow.
                        char == 'z' || char == 'Z' -> nodes.add(ClosePath.INSTANCE)
                        // The first pair is a move and every later pair is an implicit line in the
                        // same relative form. For example "m 1 2 3 4" gives RelativeMoveTo(1,2)
                        // and RelativeLineTo(3,4); with fewer than 2 numbers no node is added.
                        char == 'm' -> {
                            if (count >= 2) {
                                nodes.add(RelativeMoveToNode(coordinates[0], coordinates[1]))
                                // The range 2..count-2 is empty when count is 2 or 3, so a lone or
                                // trailing odd number adds no line node.
                                for (i in 2..count - 2 step 2) {
                                    nodes.add(RelativeLineToNode(coordinates[i], coordinates[i + 1]))
                                }
                            }
                        }
                        char == 'M' -> {
                            if (count >= 2) {
                                nodes.add(MoveToNode(coordinates[0], coordinates[1]))
                                for (i in 2..count - 2 step 2) {
                                    nodes.add(LineToNode(coordinates[i], coordinates[i + 1]))
                                }
                            }
                        }
                        char == 'l' -> {
                            // Only complete pairs become nodes: with 5 numbers, i takes 0 and 2,
                            // and the fifth number is ignored.
                            for (i in 0..count - 2 step 2) {
                                nodes.add(RelativeLineToNode(coordinates[i], coordinates[i + 1]))
                            }
                        }
                        char == 'L' -> {
                            for (i in 0..count - 2 step 2) {
                                nodes.add(LineToNode(coordinates[i], coordinates[i + 1]))
                            }
                        }
                        char == 'h' -> {
                            // Horizontal and vertical commands take one number each, so every
                            // parsed number becomes its own node.
                            for (i in 0..count - 1) {
                                nodes.add(RelativeHorizontalToNode(coordinates[i]))
                            }
                        }
                        char == 'H' -> {
                            for (i in 0..count - 1) {
                                nodes.add(HorizontalToNode(coordinates[i]))
                            }
                        }
                        char == 'v' -> {
                            for (i in 0..count - 1) {
                                nodes.add(RelativeVerticalToNode(coordinates[i]))
                            }
                        }
                        char == 'V' -> {
                            for (i in 0..count - 1) {
                                nodes.add(VerticalToNode(coordinates[i]))
                            }
                        }
                        char == 'c' -> {   // 相对贝塞尔曲线
                            // Six numbers make one curve; with 7 numbers the range 0..1 step 6
                            // yields only i = 0, so the seventh number is dropped.
                            for (i in 0..count - 6 step 6) {
                                nodes.add(RelativeCurveToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3],
                                    coordinates[i+4], coordinates[i+5]
                                ))
                            }
                        }
                        char == 'C' -> {   // 绝对贝塞尔曲线
                            for (i in 0..count - 6 step 6) {
                                nodes.add(CurveToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3],
                                    coordinates[i+4], coordinates[i+5]
                                ))
                            }
                        }
                        char == 's' -> {   // 相对平滑贝塞尔曲线
                            // Smooth cubic and quadratic commands take four numbers per node, the
                            // same grouping as the q and Q cases below.
                            for (i in 0..count - 4 step 4) {
                                nodes.add(RelativeReflectiveCurveToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3]
                                ))
                            }
                        }
                        char == 'S' -> {   // 绝对平滑贝塞尔曲线
                            for (i in 0..count - 4 step 4) {
                                nodes.add(ReflectiveCurveToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3]
                                ))
                            }
                        }
                        char == 'q' -> {   // 相对二次贝塞尔
                            for (i in 0..count - 4 step 4) {
                                nodes.add(RelativeQuadToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3]
                                ))
                            }
                        }
                        char == 'Q' -> {   // 绝对二次贝塞尔
                            for (i in 0..count - 4 step 4) {
                                nodes.add(QuadToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2], coordinates[i+3]
                                ))
                            }
                        }
                        char == 't' -> {   // 相对平滑二次贝塞尔
                            // Smooth quadratic commands take one pair per node, with any trailing
                            // odd number ignored.
                            for (i in 0..count - 2 step 2) {
                                nodes.add(RelativeReflectiveQuadToNode(coordinates[i], coordinates[i+1]))
                            }
                        }
                        char == 'T' -> {   // 绝对平滑二次贝塞尔
                            for (i in 0..count - 2 step 2) {
                                nodes.add(ReflectiveQuadToNode(coordinates[i], coordinates[i+1]))
                            }
                        }
                        char == 'a' -> {   // 相对椭圆弧
                            // Arcs take seven numbers per node. The fourth and fifth become
                            // booleans that are true for any non-zero value, so 1 and 0.5 both
                            // count as set.
                            for (i in 0..count - 7 step 7) {
                                nodes.add(RelativeArcToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2],
                                    java.lang.Float.compare(coordinates[i+3], 0.0f) != 0,
                                    java.lang.Float.compare(coordinates[i+4], 0.0f) != 0,
                                    coordinates[i+5], coordinates[i+6]
                                ))
                            }
                        }
                        char == 'A' -> {   // 绝对椭圆弧
                            for (i in 0..count - 7 step 7) {
                                nodes.add(ArcToNode(
                                    coordinates[i], coordinates[i+1],
                                    coordinates[i+2],
                                    java.lang.Float.compare(coordinates[i+3], 0.0f) != 0,
                                    java.lang.Float.compare(coordinates[i+4], 0.0f) != 0,
                                    coordinates[i+5], coordinates[i+6]
                                ))
                            }
                        }
                        else -> {
                            // A letter that passed the scan but is not a known command ends
                            // parsing with an exception, discarding any nodes already built.
                            throw IllegalArgumentException("Unknown command for: $char")
                        }
                    }
                    // Scanning resumes where number reading stopped, which is at the next command
                    // letter or at the end.
                    start = newStart
                } else {
                    start = newStart
                }
            }
            return nodes
        }

        // Parses one number starting at start; returns the end index in the high 32 bits and
        // the raw float bits (NaN when no number was found) in the low 32 bits.
        private fun parseNumberPair(
            data: String,
            start: Int, end: Int
        ): Long {
            // NaN bits are placed in the low half whenever no number can be read, which
            // parsePathData treats as the end of a number list.
            val nanBits = Float.NaN.toRawBits().toLong() and 0xffffffffL
            // An empty range returns NaN without moving the index.
            if (start == end) {
                return (start.toLong() shl 32) or nanBits
            }
            var current = data[start]
            // Only a leading minus is taken as a sign. A minus that is followed by the end, or by
            // a character that is neither a digit nor a dot, returns NaN positioned just past the
            // minus.
            val negative = current == '-'
            var digitStart = start
            if (negative) {
                digitStart = start + 1
                if (digitStart == end) {
                    return (digitStart.toLong() shl 32) or nanBits
                }
                current = data[digitStart]
                if ((current - '0') !in 0..9 && current != '.') {
                    return (digitStart.toLong() shl 32) or nanBits
                }
            }
            val fullLength = data.length
            var index = digitStart
            var mantissa = 0L
            // Integer digits are gathered into one long; digitCount counts them, so "123" leaves
            // mantissa 123 and digitCount 3.
            while (index != end) {
                val digit = current - '0'
                if (digit !in 0..9) {
                    break
                }
                mantissa = mantissa * 10L + digit
                index++
                current = if (index < fullLength) data[index] else '\u0000'
            }
            var digitCount = index - digitStart
            val fractionStart: Int
            var fractionEnd: Int
            var exponent: Int
            // Fraction digits keep going into the same mantissa, and exponent becomes minus the
            // number of fraction digits. For example "12.5" gives mantissa 125, exponent -1 and
            // digitCount 3.
            if (index != end && current == '.') {
                fractionStart = index + 1
                fractionEnd = fractionStart
                // reads four fraction digits at once while all of them are ASCII digits
                while (end - fractionEnd >= 4) {
                    val packed = data[fractionEnd].code.toLong() or
                        (data[fractionEnd + 1].code.toLong() shl 16) or
                        (data[fractionEnd + 2].code.toLong() shl 32) or
                        (data[fractionEnd + 3].code.toLong() shl 48)
                    val shifted = packed - 13511005043687472L
                    val group = if ((((packed + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                        -1
                    } else {
                        ((shifted * 281475406208040961L) ushr 48).toInt()
                    }
                    // A group with any non-digit stops the four-at-a-time step; the loop below
                    // then reads the remaining digits one by one.
                    if (group < 0) {
                        break
                    }
                    mantissa = mantissa * 10000L + group
                    fractionEnd += 4
                }
                var fractionChar = if (fractionEnd < fullLength) data[fractionEnd] else '\u0000'
                while (fractionEnd != end) {
                    val digit = fractionChar - '0'
                    if (digit !in 0..9) {
                        break
                    }
                    mantissa = mantissa * 10L + digit
                    fractionEnd++
                    fractionChar = if (fractionEnd < fullLength) data[fractionEnd] else '\u0000'
                }
                // fractionStart minus fractionEnd is minus the number of fraction digits read;
                // subtracting it adds those digits to digitCount.
                exponent = fractionStart - fractionEnd
                digitCount -= exponent
                current = fractionChar
            } else {
                // Without a dot the fraction range is empty and the exponent starts at 0.
                fractionEnd = index
                fractionStart = fractionEnd
                exponent = 0
            }
            val endIndex: Int
            val bits: Int
            // No digits at all, as in "." or "-.", gives NaN, with the index placed just after the
            // dot.
            if (digitCount == 0) {
                endIndex = fractionEnd
                bits = Float.NaN.toRawBits()
            } else {
                var exponentEnd: Int
                var explicitExponent: Int
                // The exponent letter is accepted in either case. A bare "e" with no digits is
                // still consumed, together with any sign, and adds 0 to the exponent.
                if ((current.code or 0x20) == 'e'.code) {
                    exponentEnd = fractionEnd + 1
                    val signChar = if (exponentEnd < fullLength) data[exponentEnd] else '\u0000'
                    val negativeExponent = signChar == '-'
                    // The sign is optional; a '+' or '-' moves the digit start one place further.
                    if (negativeExponent || signChar == '+') {
                        exponentEnd = fractionEnd + 2
                    }
                    var exponentChar = if (exponentEnd < fullLength) data[exponentEnd].code else 0
                    explicitExponent = 0
                    while (exponentEnd != end) {
                        exponentChar -= 48
                        if (exponentChar !in 0..9) {
                            break
                        }
                        // Digits are added only while the value is below 1024, which keeps a very
                        // long exponent string from overflowing the Int. The final value is still
                        // far outside the ranges handled below.
                        if (explicitExponent < 1024) {
                            explicitExponent = explicitExponent * 10 + exponentChar
                        }
                        exponentEnd++
                        exponentChar = if (exponentEnd < fullLength) data[exponentEnd].code else 0
                    }
                    if (negativeExponent) {
                        explicitExponent = -explicitExponent
                    }
                    // The written exponent is added to the one from the fraction; for "1.5e3" the
                    // exponent becomes -1 + 3 = 2 with mantissa 15.
                    exponent += explicitExponent
                } else {
                    exponentEnd = fractionEnd
                    explicitExponent = 0
                }
                var overflow = false
                // Above 19 digits the long may have overflowed, so leading zeros, which add no
                // precision, are first dropped from the count.
                if (digitCount > 19) {
                    var leadingChar = data[digitStart]
                    var leadingIndex = digitStart
                    while (exponentEnd != end && (leadingChar == '0' || leadingChar == '.')) {
                        if (leadingChar == '0') {
                            digitCount--
                        }
                        leadingIndex++
                        leadingChar = if (leadingIndex < fullLength) data[leadingIndex] else '\u0000'
                    }
                    // Still too many digits, so the mantissa is rebuilt from the first digits
                    // only, stopping once it reaches 10^18, and the exponent is set to make up for
                    // the digits left out.
                    if (digitCount > 19) {
                        var integerIndex = digitStart
                        var integerChar = data[integerIndex].code
                        mantissa = 0L
                        while (integerIndex != index && mantissa.toULong() < 1_000_000_000_000_000_000uL) {
                            integerChar -= 48
                            mantissa = mantissa * 10L + integerChar
                            integerIndex++
                            integerChar = if (integerIndex < fullLength) data[integerIndex].code else 0
                        }
                        // When the integer digits alone fill the mantissa, the exponent is the
                        // number of unread integer digits plus the written exponent.
                        if (mantissa.toULong() >= 1_000_000_000_000_000_000uL) {
                            exponent = index - integerIndex + explicitExponent
                        } else {
                            // Otherwise fraction digits are added until the mantissa fills; the
                            // exponent is minus the fraction digits used plus the written
                            // exponent.
                            var fractionIndex = fractionStart
                            var fractionDigit = data[fractionIndex].code
                            while (fractionIndex != fractionEnd && mantissa.toULong() < 1_000_000_000_000_000_000uL) {
                                fractionDigit -= 48
                                mantissa = mantissa * 10L + fractionDigit
                                fractionIndex++
                                fractionDigit = if (fractionIndex < fullLength) data[fractionIndex].code else 0
                            }
                            exponent = fractionStart - fractionIndex + explicitExponent
                        }
                        // A truncated mantissa is not exact, so overflow rules out the float fast
                        // path below.
                        overflow = true
                    }
                }
                val value: Float
                // Fast path: an exact mantissa of at most 16,777,216, which Float holds exactly,
                // scaled by one table power with an exponent from -10 to 10. For example, 125 with
                // exponent -1 gives 125 divided by powersOfTen[1], which is 12.5.
                if (-10 <= exponent && exponent < 11 && !overflow && mantissa.toULong() <= 16_777_216uL) {
                    val small = mantissa.toFloat()
                    val powers = FloatParsingTables.powersOfTen
                    var scaled = if (exponent < 0) small / powers[-exponent] else small * powers[exponent]
                    if (negative) {
                        scaled = -scaled
                    }
                    value = scaled
                } else if (mantissa == 0L) {
                    value = if (negative) -0.0f else 0.0f
                } else if (-126 <= exponent && exponent < 128) {
                    // 128-bit multiplication with a power-of-ten table, then rounding to a double
                    val factor = FloatParsingTables.mantissas[exponent + 325]
                    // The mantissa is shifted left until its top bit is set, and the shift is
                    // remembered so it can be taken back out of the binary exponent.
                    val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                    val normalized = mantissa shl leadingZeros
                    val lowBits = normalized and 0xffffffffL
                    val highBits = normalized ushr 32
                    val factorLow = factor and 0xffffffffL
                    val factorHigh = factor ushr 32
                    val cross = factorHigh * lowBits
                    // Builds the high 64 bits of the 128-bit product from four 32-bit partial
                    // products; the lowest partial product adds only its carry.
                    val product = highBits * factorHigh +
                        ((highBits * factorLow + ((lowBits * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                        (cross ushr 32)
                    // The top bit of the product decides whether the result is shifted down by 10
                    // or by 9 and whether the binary shift grows by one.
                    val upperBit = (product ushr 63).toInt()
                    val shiftedProduct = product ushr (upperBit + 9)
                    var binaryShift = leadingZeros + (upperBit xor 1)
                    val lowNine = product and 0x1ffL
                    // When the low nine bits are all ones, or zero while the two lowest kept bits
                    // are 01, the product cannot decide the rounding. The string is then parsed
                    // again with String.toFloat instead.
                    if (lowNine != 511L && (lowNine != 0L || (shiftedProduct and 3L) != 1L)) {
                        var rounded = (shiftedProduct + 1L) ushr 1
                        // When rounding carries out of the top, the shift count drops by one and
                        // the mantissa is reset so it does not spill into the exponent.
                        if (rounded >= 9007199254740992L) {
                            binaryShift--
                            rounded = 4503599627370496L
                        }
                        val fraction = rounded and 0x10000000000000L.inv()
                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - binaryShift
                        // Only a biased exponent from 1 to 2046 can be packed into a normal
                        // double; outside that range the substring is parsed again with
                        // String.toFloat.
                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                            val signBits = if (negative) Long.MIN_VALUE else 0L
                            // The double is built from the sign, the exponent and the fraction,
                            // then narrowed to Float, so the final rounding is the one of that
                            // conversion.
                            value = Double.fromBits((biasedExponent shl 52) or fraction or signBits).toFloat()
                        } else {
                            value = data.substring(start, exponentEnd).toFloat()
                        }
                    } else {
                        value = data.substring(start, exponentEnd).toFloat()
                    }
                } else {
                    // Exponents outside -126 to 127, and the unclear cases above, use
                    // String.toFloat on the text from the original start, which includes any minus
                    // sign, through the exponent.
                    value = data.substring(start, exponentEnd).toFloat()
                }
                endIndex = exponentEnd
                bits = value.toRawBits()
            }
            // The end index goes in the high 32 bits and the float's raw bits in the low 32; for
            // NaN results the index is where reading stopped.
            return (endIndex.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
        }
    }
}
