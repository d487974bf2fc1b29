/*
 * Runs one of many short suspend bodies chosen by a numeric state, each reading its inputs from
 * three untyped captured slots that the secondary constructors fill in fixed positions. Several
 * bodies build further instances of this class and run them: state 2 fans out state 1 per key,
 * state 25 fans out state 24, state 11 runs state 10, and state 5 wraps state 4. The receiver
 * passed to invoke is treated differently per state: as a CoroutineScope, MoveScope, InputScope or
 * ProducerScope, or not used at all. Slots are cast only where they are used, so a value of the
 * wrong type fails with a ClassCastException only when its branch runs.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import anchors.SelectionHandle
import backend.LayoutBackend
import callbacks.BoundCallback
import callbacks.TaskBlock
import catalog.CatalogRepository
import checkpoint.CheckpointLoader
import collectors.CollectorAdapter
import collectors.ReleaseAction
import com.google.android.gms.internal.ads.k6_2
import executors.DirectExecutor
import flows.ContextCollect
import flows.StateWriter
import gate.EventGate
import geometry.Bounds
import geometry.PackedOffset
import gestures.DragController
import gestures.GestureTarget
import gestures.MoveScope
import gestures.PressScope
import gestures.ScrollLogic
import gestures.ViewRequest
import handles.HandleDragBlock
import input.PointerBlock
import interaction.Interaction
import interaction.InteractionHub
import interaction.PressInteraction
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.LayoutListener
import layout.LayoutTracker
import listeners.ChangeCallback
import loading.LoadTask
import logconfig.LogConfig
import logformat.LogTags
import logging.LogLevel
import nodes.NodeCoordinates
import nodes.NodeUtils
import observers.StateReader
import offers.ProductOption
import platform.ApplyScheduler
import pointer.InputScope
import pointer.PointerChange
import pointer.TouchSlopConfig
import pointerloops.PointerLoops
import preferences.EditBlock
import preferences.PreferenceKey
import preferences.PreferenceMap
import purchases.DefaultPurchaseLauncher
import refs.FlowRef
import relocation.BoundsProvider
import relocation.RelocationNode
import remote.RemoteFiles
import requests.ExecuteBlock
import ripple.IndicationNode
import ripple.RippleAnimation
import ripple.RippleCollector
import runtime.SnapshotFlows
import selection.PairReader
import settings.PreferenceStore
import settings.WriteLongBlock
import snapshots.GlobalSnapshot
import snapshots.SnapshotRegistry
import text.SelectionController
import topics.BlobStore
import topics.Topic
import topics.TopicRepository

/** Hosts several small coroutine bodies; [stateId] selects which one runs on [invoke]. */
@Suppress("UNCHECKED_CAST")
class SuspendStateMachine private constructor(
    val stateId: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Puts the scroll logic in captured2 and the block in captured3, leaving captured1 null, which
     * is the layout state 8 reads.
     */
    constructor(scrollLogic: ScrollLogic, block: suspend (Any?) -> Any?) : this(8, null, scrollLogic, block)

    /**
     * State 29 has no branch of its own, so it runs the else branch, which collects the hub's
     * events into the collector.
     */
    constructor(hub: InteractionHub, collector: RippleCollector) : this(29, hub, null, collector)

    /**
     * State 9 calls the handler stored in captured1 with the press scope from captured2 and the
     * position taken from captured3.
     */
    constructor(handler: suspend (Any?, Any?) -> Any?, pressScope: PressScope, change: PointerChange) :
        this(9, handler, pressScope, change)

    /**
     * The tag comes last in the argument list but becomes stateId, and the three arguments map in
     * order to captured1 through captured3.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, tag: Int) : this(tag, arg0, arg1, arg2)

    /**
     * Leaves captured1 null; states 1, 10 and 24 are built this way, with the key or ids in
     * captured2 and the owner in captured3.
     */
    constructor(arg0: Any?, arg1: Any?, tag: Int) : this(tag, null, arg0, arg1)

    /**
     * The bounds provider is stored in captured3 and rebuilt into a BoundsProvider inside state 16
     * each time the body runs.
     */
    constructor(node: RelocationNode, coordinates: NodeCoordinates, boundsProvider: () -> Any?) :
        this(16, node, coordinates, boundsProvider)

    /**
     * Only captured3 holds a value, which is the channel that state 13 drains.
     */
    constructor(channel: ReceiveChannel<Unit>) : this(13, null, null, channel)

    /**
     * Each branch returns its own result: Unit for effect-only states, a Pair or list for the
     * loaders, and a Boolean, preference value or committed snapshot for the others.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (stateId) {
            // Emits the interaction first and only then disposes the optional handle, so the
            // handle is still in place while the emit suspends; a null handle is skipped.
            0 -> {
                (captured1 as InteractionHub).emit(captured2 as Interaction)
                (captured3 as DisposableHandle?)?.dispose()
                Unit
            }
            // Reads the key with a KeyMatcher on the repository's IO context and pairs the result
            // with its key, so callers running many of these in parallel can tell which result
            // belongs to which key.
            1 -> {
                val key = captured2 as String
                val repository = (captured3 as CheckpointLoader).repository
                val topic = Topic.CheckpointRules
                val matcher = KeyMatcher(key, 1)
                val result = withContext(
                    repository.ioContext,
                    TaskBlock(repository, topic, key, matcher, null, 6, false)
                )
                Pair(key, result)
            }
            // Starts one async child per key and awaits all of them, so the result list follows
            // the set's iteration order, and an empty set yields an empty list. If any child
            // fails, awaitAll throws.
            2 -> {
                val scope = receiver as CoroutineScope
                val keys = captured2 as Set<String>
                val loader = captured3 as CheckpointLoader
                keys.map { scope.async(block = SuspendStateMachine(it, loader, 1)) }.awaitAll()
            }
            // When the gate is closed the block is skipped and the result is still Unit.
            3 -> {
                if (!(captured2 as EventGate).closed) {
                    (captured3 as suspend (Any?) -> Any?)(receiver)
                }
                Unit
            }
            // The finally resets the flag even when the block throws or is cancelled, so
            // inProgress is never left set to true after this body ends.
            4 -> {
                val inProgress = (captured2 as DragController).inProgress
                inProgress.value = true
                try {
                    (captured3 as suspend (Any?) -> Any?)(receiver)
                } finally {
                    inProgress.value = false
                }
                Unit
            }
            // Wraps the block in state 4 for the same controller, then runs it through
            // LockedMutation with the given priority, the controller's lock and its scope. This
            // means the in-progress flag is set only while that mutation runs.
            5 -> {
                val controller = captured1 as DragController
                val lock = controller.lock
                val scope = controller.scope
                val inner = SuspendStateMachine(controller, captured3, 4)
                coroutineScope(LockedMutation(captured2 as MutationPriority, lock, inner, scope, null))
                Unit
            }
            // States 6 and 7 differ only in the tag (15 or 16) given to BoundCallback; both bind
            // the receiver and captured3 into the callback that the target performs.
            6 -> {
                (captured2 as GestureTarget).perform(BoundCallback(receiver, 15, captured3))
                Unit
            }
            7 -> {
                (captured2 as GestureTarget).perform(BoundCallback(receiver, 16, captured3))
                Unit
            }
            // activeScope is assigned before the block starts, and the block receives the nested
            // scope instead of the raw MoveScope receiver.
            8 -> {
                val logic = captured2 as ScrollLogic
                logic.activeScope = receiver as MoveScope
                (captured3 as suspend (Any?) -> Any?)(logic.nestedScope)
                Unit
            }
            9 -> {
                // Only the change's position is forwarded, wrapped in a PackedOffset; the rest of
                // the PointerChange is not passed to the handler.
                val position = (captured3 as PointerChange).position
                (captured1 as suspend (Any?, Any?) -> Any?)(captured2, PackedOffset(position))
                Unit
            }
            // Starts one async per blob id and returns true only if every child returned true. An
            // empty id list gives true, because all() on an empty list is true.
            10 -> {
                val scope = receiver as CoroutineScope
                val ids = captured2 as ArrayList<String>
                val store = captured3 as BlobStore
                val results = ids.map {
                    scope.async(
                        block = androidx.lifecycle.i0_2(store, it, null, 12) as suspend CoroutineScope.() -> Any?
                    )
                }.awaitAll()
                results.all { it as Boolean }
            }
            // Waits until the committed state for the topic stops changing. Each pass gathers the
            // blob ids of pending entries that have one, waits for them through state 10, then
            // reloads. If the reload equals the snapshot it started from, the loop ends; otherwise
            // the newer snapshot is checked again. A null load at any point ends the loop, and the
            // body returns null.
            11 -> {
                val repository = captured2 as TopicRepository
                val topic = captured3 as Topic
                var committed = TopicRepository.loadCommitted(repository, topic)
                while (committed != null) {
                    val blobIds = committed.entries.values
                        .filter { it.pending }
                        .mapNotNullTo(ArrayList()) { it.blobId }
                    // A pass with no pending blob ids skips the wait but still reloads once to
                    // confirm that nothing changed.
                    if (blobIds.isNotEmpty()) {
                        val level = LogLevel.VERBOSE
                        if (LogConfig.level.compareTo(level) <= 0) {
                            // Verbose diagnostics are assembled but not emitted.
                            val tag = LogTags.build(level, StringBuilder("[Purchases] - "))
                            val msg = "Awaiting " + blobIds.size + " prefetch blob(s) for topic '" + topic.key() + "'."
                        }
                        val store = repository.blobStore
                        // The Boolean returned by state 10 is not checked, so the loop goes on
                        // whether or not every download reported success.
                        coroutineScope(SuspendStateMachine(blobIds, store, 10))
                    }
                    val latest = TopicRepository.loadCommitted(repository, topic)
                    // The comparison uses ==, so a reload that is equal in value but a different
                    // object still ends the wait.
                    if (latest == committed) {
                        break
                    }
                    val level = LogLevel.VERBOSE
                    if (LogConfig.level.compareTo(level) <= 0) {
                        val tag = LogTags.build(level, StringBuilder("[Purchases] - "))
                        val msg = "Committed '" + topic.key() + "' changed during prefetch wait; re-awaiting."
                    }
                    committed = latest
                }
                committed
            }
            12 -> {
                TopicRepository.resolve(captured1 as TopicRepository, captured2 as Topic, captured3 as String)
            }
            // Handles each signal on the channel until the channel closes. The global snapshot is
            // advanced only when it holds modified state, and the check is made under the registry
            // lock.
            13 -> {
                (captured3 as ReceiveChannel<Unit>).consumeEach {
                    // The scheduled flag is cleared before the check, so any code that tests it
                    // during this pass sees false.
                    ApplyScheduler.scheduled.set(false)
                    val hasChanges = synchronized(SnapshotRegistry.lock) {
                        (SnapshotRegistry.current.get() as GlobalSnapshot).modified?.isNotEmpty() == true
                    }
                    if (hasChanges) {
                        SnapshotRegistry.advanceGlobal()
                    }
                }
                Unit
            }
            14 -> {
                val context = captured1 as CoroutineContext
                val flow = captured2 as Flow<Any?>
                // With an empty context the flow is collected in place; any other context makes
                // the collection run inside withContext. In both cases each value goes to
                // captured3.
                if (context == EmptyCoroutineContext) {
                    flow.collect(StateWriter(captured3, 0))
                } else {
                    withContext(context, ContextCollect(flow, captured3, null, 0))
                }
                Unit
            }
            15 -> {
                val scope = receiver as CoroutineScope
                // Runs the block on Dispatchers.Main.immediate as a child of the receiver scope
                // and returns its awaited result, so a failure in the block is rethrown here.
                scope.async(Dispatchers.Main.immediate, block = ExecuteBlock(captured3, captured2, null, 1)).await()
            }
            // Does nothing when the bounds are null or already visible in the viewport. Otherwise
            // it suspends until the viewport's queue resumes or cancels this request. A cancelled
            // caller is removed through the callback tagged 13 on the queue.
            16 -> {
                val node = captured1 as RelocationNode
                val viewport = node.viewport
                val bounds = BoundsProvider(node, captured2 as NodeCoordinates, captured3 as () -> Any?)
                val current = bounds.invoke() as Bounds?
                if (current != null && !viewport.isVisible(current, viewport.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ViewRequest(bounds, continuation)
                        val queue = viewport.requests
                        val items = queue.items
                        val rect = bounds.invoke() as Bounds?
                        if (rect == null) {
                            continuation.resume(Unit)
                        } else {
                            continuation.invokeOnCancellation(BoundCallback(queue, 13, request))
                            // Insert after the newest request whose bounds contain this one, cancelling
                            // newer requests that do not overlap.
                            run insert@{
                                // Example with this rect at (0,0,10,10): another request at
                                // (0,0,20,20) contains it, so the intersection equals rect and the
                                // new request is inserted just after it. Another request at
                                // (50,50,60,60) gives an intersection that differs from its own
                                // bounds, so it and every newer entry are cancelled. Requests
                                // whose bounds are null are skipped.
                                for (index in items.size - 1 downTo 0) {
                                    val other = (items.content[index] as ViewRequest).currentBounds.invoke() as Bounds?
                                    if (other != null) {
                                        val overlap = rect.intersect(other)
                                        if (overlap == rect) {
                                            items.add(index + 1, request)
                                            return@insert
                                        }
                                        if (overlap != other) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                            for (i in items.size - 1 downTo index) {
                                                (items.content[i] as ViewRequest).continuation.cancel(cause)
                                            }
                                        }
                                    }
                                }
                                // Reached when no queued request contains this rect, so the new
                                // request goes to the front of the queue.
                                items.add(0, request)
                            }
                            // Starts the animation only when none is running; a running animation
                            // picks up the new entry from the queue.
                            if (!viewport.animating) {
                                viewport.startAnimation()
                            }
                        }
                    }
                }
                Unit
            }
            17 -> {
                // Takes only the first emission of the data flow. If the flow is empty, the key is
                // absent or the stored value is null, the default in captured3 is returned.
                val data = (captured1 as PreferenceStore).dataStore.data
                val prefs = data.firstOrNull() as PreferenceMap?
                if (prefs != null) {
                    val key = captured2 as PreferenceKey
                    var value = prefs.values[key]
                    // A stored byte array is copied, so the caller gets a different array from the
                    // one held in the preference map.
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                captured3
            }
            18 -> {
                val dataStore = (captured1 as PreferenceStore).dataStore
                val write = WriteLongBlock(captured2, captured3, null, 0)
                // Returns whatever updateData returns for the edit that writes the captured key
                // and value.
                dataStore.updateData(EditBlock(write, null, 1))
            }
            19 -> {
                val options = (captured2 as LoadTask).options
                // Downloads the URL with the task's options and the captured third argument; the
                // result of the download is not returned.
                RemoteFiles.download(captured1 as URL, options, captured3 as k6_2)
                Unit
            }
            20 -> {
                // Collection suspends for as long as the observed flow keeps emitting, and each
                // change is passed to the listener through the adapter.
                val flow = SnapshotFlows.observe(PairReader(captured1, captured2, 0))
                val listener = ChangeCallback(2, captured3)
                val ref = FlowRef()
                flow.collect(CollectorAdapter(ref, 4, listener))
                Unit
            }
            21 -> {
                // coroutineScope returns only after every child started by the pointer block has
                // finished.
                coroutineScope(PointerBlock(receiver, captured2, captured3, null, 1))
                Unit
            }
            22 -> {
                // Launches the purchase for the option's product on the captured activity.
                val product = (captured2 as ProductOption).product
                (captured1 as DefaultPurchaseLauncher).startPurchase(product, captured3 as Activity)
                Unit
            }
            23 -> {
                val producer = receiver as ProducerScope<Any?>
                val tracker = captured2 as LayoutTracker
                // The listener is registered with a direct executor, and awaitClose keeps the
                // producer open until the flow is closed or cancelled, at which point the release
                // action with the same listener runs.
                val listener = LayoutListener(producer)
                (tracker.backend as LayoutBackend).register(captured3 as Context, DirectExecutor(2), listener)
                producer.awaitClose(ReleaseAction(tracker, 22, listener))
                Unit
            }
            24 -> {
                val key = captured2 as String
                // Pairs each loaded value with its key so that results from parallel loads stay
                // matched to their keys.
                Pair(key, (captured3 as CatalogRepository).load(key))
            }
            25 -> {
                val scope = receiver as CoroutineScope
                // Duplicate keys are removed before fanning out, so each key is loaded once, and
                // the results follow first-occurrence order.
                val keys = (captured2 as ArrayList<String>).distinct()
                val repository = captured3 as CatalogRepository
                keys.map { scope.async(block = SuspendStateMachine(it, repository, 24)) }.awaitAll()
            }
            26 -> {
                val scope = receiver as InputScope
                // Touch slop comes from the view configuration of the layout node behind the input
                // scope, and each gesture is then handled by the handle drag block.
                val settings = NodeUtils.requireLayoutNode(scope).viewConfiguration
                val slop = TouchSlopConfig(settings)
                val block = HandleDragBlock(captured2 as SelectionHandle, slop, captured3 as SelectionController, null)
                PointerLoops.forEachGesture(scope, block)
                Unit
            }
            27 -> {
                val scope = receiver as CoroutineScope
                // Collects snapshot changes read from captured2 into captured3, using the receiver
                // scope inside the adapter.
                val flow = SnapshotFlows.observe(StateReader(captured2, 1))
                flow.collect(CollectorAdapter(captured3, 1, scope))
                Unit
            }
            28 -> {
                val interaction = captured3 as PressInteraction
                val node = captured2 as IndicationNode
                val active = node.activeInteractions
                // The finally removes the press from the active set and redraws the node even when
                // finishing the ripple throws or is cancelled.
                try {
                    (captured1 as RippleAnimation).finish()
                } finally {
                    active.remove(interaction)
                    NodeUtils.invalidateDraw(node)
                }
                Unit
            }
            else -> {
                // Any stateId not matched above ends here, which includes 29. It collects every
                // event from the hub into the collector within the receiver scope.
                val scope = receiver as CoroutineScope
                val events = (captured1 as InteractionHub).events
                events.collect(CollectorAdapter(captured3, 2, scope))
            }
        }
    }
}
