/*
 * Packs many small suspend bodies into one suspend function object. Each instance stores a case
 * number and up to two captured objects, and invoking it runs the branch chosen by that number.
 * Constructors fix the case and captures once. invoke forwards straight to invokeSuspend, which
 * casts receiver, argument and the invocation value to the types that branch expects, so a case
 * built with the wrong captures fails with a ClassCastException only when it runs. Any case number
 * outside 0 to 26 emits the value into a collector.
 */
package app.coroutine

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LifecycleOwner
import animation.AnimationCurve
import animation.Animator
import animation.EnumOrdinals
import animation.Interaction
import app.paywall.presentation.PaywallPresenter
import channelflow.ChannelBackedFlow
import channelflow.OperatorFlow
import collectors.ValueCollector
import counters.Counter
import drag.DragHandler
import flows.FlowOps
import flows.LifecycleStateFlow
import focus.FocusTarget
import gesture.GestureTask
import handlers.EventCollector
import helpers.SuspendHelpers
import interaction.InteractionEvents
import jobs.JobRunner
import jobs.JobSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import media.UriActions
import models.Request
import persistence.UserIdStore
import platform.AccessibilityApi29
import platform.AccessibilityInfo
import platform.AndroidAccessibilityInfo
import platform.SessionLoop
import pointer.AnimationHolder
import pointer.PointerScope
import purchases.PurchaseException
import purchases.PurchaseInfo
import purchases.PurchaseService
import requests.RequestRunner
import results.ProductResult
import screen.Failed
import screen.Loaded
import screen.Loading
import scrolling.DragScope
import selection.SelectionHandler
import snackbar.SnackbarEntry
import snackbar.SnackbarOutcome
import store.InitializerScope
import store.Message
import store.StoreImpl
import store.Update
import tasks.ScopedTask
import text.TextController
import uistate.UiStateHolder
import viewmodel.CatalogEvent
import viewmodel.CatalogViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Implementing suspend (Any?) -> Any? lets an instance go wherever a one-argument suspend block is
 * expected; the value passed in is used only by cases that read it.
 */
@OptIn(InternalCoroutinesApi::class)
class CoroutineTask : suspend (Any?) -> Any? {
    /**
     * Chooses the branch in invokeSuspend; it is set once per constructor and never changes.
     */
    private val caseId: Int
    /**
     * Nullable on purpose: cases 0, 10 and 21 each treat a null receiver as a distinct situation
     * (no earlier job, no snackbar, no cached info).
     */
    private val receiver: Any?
    private val argument: Any?

    constructor(receiver: suspend () -> Any?, argument: PaywallPresenter) {
        // Fixed to case 23, which runs the block and then clears the presenter's busy flag.
        this.caseId = 23
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * General form used when the caller picks the case number itself.
     */
    constructor(receiver: Any?, argument: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: suspend (Any?) -> Any?, argument: Message) {
        // Fixed to case 13, which passes the message's value to the block.
        this.caseId = 13
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null, so it only fits branches that never read receiver or accept it as
     * null.
     */
    constructor(argument: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiver = null
        this.argument = argument
    }

    constructor(receiver: Deferred<*>, argument: () -> Unit) {
        // Fixed to case 3, which waits for the deferred and then runs the callback.
        this.caseId = 3
        this.receiver = receiver
        this.argument = argument
    }

    override suspend fun invoke(value: Any?): Any? {
        // Forwards directly, so the result is whatever the selected branch returns, often Unit.
        return invokeSuspend(value)
    }

    private suspend fun invokeSuspend(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val cursor = argument as CursorBlinkState
                // A still-running earlier blink job is cancelled and joined before this loop
                // starts, so two loops never write alpha at once.
                val previousJob = receiver as Job?
                if (previousJob != null) {
                    previousJob.cancel()
                    previousJob.join()
                }
                try {
                    // Loops until cancelled, giving one full on/off cycle per second (500 ms
                    // visible, 500 ms hidden).
                    while (true) {
                        cursor.alpha.set(1.0f)
                        delay(500L)
                        cursor.alpha.set(0.0f)
                        delay(500L)
                    }
                } finally {
                    // Runs on cancellation too, so the cursor is always left hidden when blinking
                    // stops.
                    cursor.alpha.set(0.0f)
                }
            }
            1 -> {
                SessionLoop.run(receiver as InputSession, argument as Interaction)
            }
            2 -> {
                DragHandler.handle(value as DragScope, argument as Interaction)
                return Unit
            }
            3 -> {
                (receiver as Deferred<*>).await()
                (argument as () -> Unit).invoke()
                return Unit
            }
            4 -> {
                val scope = value as PointerScope
                scope.awaitEvents(GestureTask(argument as Function1<*, *>, null, 3))
                return Unit
            }
            5 -> {
                val scope = value as PointerScope
                val handler = argument as SelectionHandler
                // coroutineScope returns only after every child started inside ScopedTask has
                // finished.
                coroutineScope(ScopedTask(scope, handler, null, 4))
                return Unit
            }
            6 -> {
                val scope = value as CoroutineScope
                val controller = argument as TextController
                val events = controller.changes.flow
                // Suspends for as long as the change flow keeps emitting.
                events.collect(EventCollector(controller, 3, scope))
            }
            7 -> {
                val animator = (receiver as AnimationHolder).animation as Animator
                animator.animateTo(0.0f, argument as AnimationCurve)
                return Unit
            }
            8 -> {
                val handler = (receiver as UriActions).handler
                handler.handle(argument as Uri)
                return Unit
            }
            9 -> {
                val events = (receiver as InteractionEvents).events
                events.collect(ValueCollector(4, argument as FocusTarget))
            }
            10 -> {
                // A null entry means there is nothing to time out, so the branch returns at once.
                val entry = receiver as SnackbarEntry?
                if (entry == null) {
                    return Unit
                }
                val duration = entry.visuals.duration
                val accessibility = argument as AccessibilityInfo?
                val timeout = when (EnumOrdinals.ordinal(duration)) {
                    // Example: ordinal 0 waits 4000 ms and ordinal 1 waits 10000 ms. Ordinal 2
                    // maps to Long.MAX_VALUE, which skips the accessibility query because it is
                    // not below Int.MAX_VALUE.
                    0 -> 4000L
                    1 -> 10000L
                    2 -> Long.MAX_VALUE
                    else -> throw androidx.fragment.app.d0_2(19)
                }
                // Stays Long.MAX_VALUE only if the platform answers Int.MAX_VALUE for a finite
                // timeout, so the snackbar then never auto-dismisses.
                var millis = Long.MAX_VALUE
                if (accessibility != null) {
                    val manager: AccessibilityManager = (accessibility as AndroidAccessibilityInfo).manager
                    // On API 29+ the platform may recommend a different timeout for accessibility users.
                    if (timeout < 2147483647L && Build.VERSION.SDK_INT >= 29) {
                        // timeout.toInt() is lossless here because the guard above already bounds
                        // timeout below Int.MAX_VALUE.
                        val recommended = AccessibilityApi29.recommendedTimeout(manager, timeout.toInt(), 3)
                        if (recommended != Int.MAX_VALUE) {
                            millis = recommended.toLong()
                        }
                    } else {
                        millis = timeout
                    }
                } else {
                    millis = timeout
                }
                delay(millis)
                val result = entry.result
                // The entry may already have been resolved by the user during the delay; resuming
                // only while active keeps an outcome from being delivered twice.
                if (result.isActive) {
                    result.resume(SnackbarOutcome.Dismissed)
                }
                return Unit
            }
            11 -> {
                val client = (receiver as RequestRunner).client
                // Returns the client's result unchanged to the caller.
                return client.execute(argument as Request)
            }
            12 -> {
                val scope = value as InitializerScope
                SuspendHelpers.runMigrations(argument as List<*>, scope)
                return Unit
            }
            13 -> {
                val block = receiver as suspend (Any?) -> Any?
                return block.invoke((argument as Message).value)
            }
            14 -> {
                val update = value as Update
                StoreImpl.handleUpdate(argument as StoreImpl, update)
                return Unit
            }
            15 -> {
                val actor = argument as UserIdStore
                // Requires at least one pending message before draining; entering with a count of
                // zero fails the check.
                check(((actor.pending as Counter).value as AtomicInteger).get() > 0)
                do {
                    (actor.scope as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = actor.consumer as suspend (Any?) -> Any?
                    val messages = actor.messages as ReceiveChannel<*>
                    // Suspends until a message arrives, so each pending count is matched by
                    // exactly one receive.
                    val message = messages.receive()
                    consumer.invoke(message)
                } while (((actor.pending as Counter).value as AtomicInteger).decrementAndGet() != 0)
                return Unit
            }
            16 -> {
                val block = receiver as suspend (Any?) -> Any?
                return block.invoke(argument as CatalogEvent)
            }
            17 -> {
                val catalog = (argument as CatalogViewModel).catalog
                val collector = value as FlowCollector<Any?>
                // Loading is emitted before refresh so collectors show progress while the catalog
                // reloads.
                collector.emit(Loading)
                catalog.refresh()
                try {
                    // Only PurchaseException is turned into a Failed state; any other exception
                    // propagates to the collector's caller.
                    val result = catalog.load() as ProductResult
                    val list = result.items.values.sortedWith(androidx.recyclerview.widget.p_2(21))
                    collector.emit(Loaded(list))
                } catch (e: PurchaseException) {
                    collector.emit(Failed(e.error))
                }
                return Unit
            }
            18 -> {
                val stateFlow = (receiver as LifecycleOwner).lifecycle.currentStateFlow
                // Collects the lifecycle state flow into the UI holder until the collecting
                // coroutine is cancelled.
                val flow = FlowOps.wrap(LifecycleStateFlow(stateFlow, 3))
                flow.collect(ValueCollector(6, argument as UiStateHolder))
                return Unit
            }
            19 -> {
                val executor = (receiver as JobRunner).executor
                return executor.execute(argument as JobSpec)
            }
            20 -> {
                val store = receiver as UserIdStore
                val data: Map<*, *>
                try {
                    // A read failure returns before any write, so nothing is stored without
                    // existing data.
                    data = UserIdStore.readData(store) as Map<*, *>
                } catch (e: Exception) {
                    val message = "Failed to retrieve Block store data. Will not store userId. Error: " + e.message
                    return Unit
                }
                try {
                    // A write failure is caught and ends the branch normally; callers see Unit
                    // either way.
                    UserIdStore.storeUserId(store, data, argument as String)
                } catch (e: Exception) {
                    val message = "Failed to store user Id in Block store: " + e.message
                }
                return Unit
            }
            21 -> {
                val cached = receiver as PurchaseInfo?
                if (cached != null) {
                    // A cached value short-circuits the service call entirely.
                    return cached
                }
                val catalog = (argument as PaywallPresenter).catalog
                return SuspendHelpers.fetchPurchaseInfo(catalog.service as PurchaseService) as PurchaseInfo
            }
            22 -> {
                val presenter = receiver as PaywallPresenter
                presenter.startCheckout(argument as Activity, null, null)
                return Unit
            }
            23 -> {
                val isBusy = (argument as PaywallPresenter).isBusy
                try {
                    (receiver as suspend () -> Any?).invoke()
                } finally {
                    // Resets the busy flag even when the block throws or is cancelled, so the
                    // presenter cannot stay busy forever.
                    isBusy.value = false
                }
                return Unit
            }
            24 -> {
                val channel = argument as SendChannel<Unit>
                // A failed send is reported as a closed result carrying the exception, not
                // rethrown.
                val outcome = runCatching { channel.send(Unit) }
                return if (outcome.isFailure) {
                    ChannelResult.closed<Unit>(outcome.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            25 -> {
                val producer = value as ProducerScope<*>
                (argument as ChannelBackedFlow).sendAll(producer)
                return Unit
            }
            26 -> {
                val collector = value as FlowCollector<*>
                (argument as OperatorFlow).collectInto(collector)
                return Unit
            }
            else -> {
                (argument as FlowCollector<Any?>).emit(value)
                return Unit
            }
        }
    }
}
