/*
 * Runs one of fourteen suspend lambdas chosen by caseIndex over the captured target; the scope
 * passed to invoke is cast but no body reads it. invoke builds a fresh instance through create,
 * which keeps only target and caseIndex, and runs its invokeSuspend with a successful Unit result.
 * invokeSuspend uses marker as its resume point. Each step sets marker before its suspending call
 * and returns COROUTINE_SUSPENDED when that call suspends, and a resume rethrows any failure
 * carried by result before going on. Most cases make one call and end with Unit; cases 6, 10 and
 * 13 return a value, case 9 runs two steps in order, and case 2 loops.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import app.binder.FlowCollectorAdapter
import app.binder.FragmentHost
import app.callbacks.FrameLambda
import app.callbacks.SnapshotLambda
import app.collectors.FragmentCollector
import app.coroutine.LocalStore
import app.download.Downloader
import app.download.ScopedTask
import app.flows.InboxCollector
import app.flows.LatestTransform
import app.font.ResultBinder
import app.geometry.util.Util
import app.inbox.Inbox
import app.provider.ProviderHolder
import app.remoteconfig.ConfigLoader
import app.remoteconfig.ConfigUpdateTask
import app.richtext.NavigationCollector
import app.richtext.Navigator
import paywall.cache.DataStoreHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Several suspend lambdas merged into one class; [caseIndex] selects the body and
 * [target] holds the captured value.
 */
class SuspendTaskLambda(
    val target: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int
) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 on entry, then the number of the step whose call was made last; any other
     * value throws IllegalStateException on resume.
     */
    var marker = 0

    /**
     * Only target is carried over and value is ignored. Any caseIndex above 12 becomes case 13, so
     * target must then be a function taking a Long.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> SuspendTaskLambda(target as SyncManager, completion, 0)
            1 -> SuspendTaskLambda(target as Repository, completion, 1)
            2 -> SuspendTaskLambda(target as Session, completion, 2)
            3 -> SuspendTaskLambda(target as c2.i0_2, completion, 3)
            4 -> SuspendTaskLambda(target as Downloader, completion, 4)
            5 -> SuspendTaskLambda(target as FragmentHost, completion, 5)
            6 -> SuspendTaskLambda(target as DataStoreHelper, completion, 6)
            7 -> SuspendTaskLambda(target as Navigator, completion, 7)
            8 -> SuspendTaskLambda(target as LocalStore, completion, 8)
            9 -> SuspendTaskLambda(target as ConfigLoader, completion, 9)
            10 -> SuspendTaskLambda(target as ProviderHolder, completion, 10)
            11 -> SuspendTaskLambda(target as ResultBinder, completion, 11)
            12 -> SuspendTaskLambda(target as Inbox, completion, 12)
            else -> SuspendTaskLambda(target as (Long) -> Any?, completion, 13)
        } as Continuation<Unit>

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or a ClassCastException is thrown. Each
     * call starts a new instance, so this one keeps marker 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (caseIndex) {
            0 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            1 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            2 -> {
                (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
                // Case 2 reports suspension whatever invokeSuspend returned, because its body,
                // whenever it returns, returns COROUTINE_SUSPENDED.
                COROUTINE_SUSPENDED
            }

            3 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            4 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            5 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            6 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            7 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            8 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            9 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            10 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            11 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            12 -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))

            else -> (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            // Case 0 builds a SyncCollector from three fresh jl.u_2 instances and the manager, and
            // collects syncState.flow with it through yl.k0_2.k.
            0 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val firstRef = jl.u_2()
                        val secondRef = jl.u_2()
                        val thirdRef = jl.u_2()
                        val manager = target as SyncManager
                        val flow = manager.syncState.flow
                        val collector = SyncCollector(firstRef, secondRef, thirdRef, manager, 0)
                        marker = 1
                        // collecting this flow never completes normally
                        yl.k0_2.k(flow, collector, this)
                        // The call's result is not checked: this step always reports suspension,
                        // and a resume at marker 1 only rethrows a failure and ends with Unit.
                        return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Reached only on a resume at marker 1, after any failure has been rethrown.
                Unit
            }

            1 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val repository = target as Repository
                        marker = 1
                        // Case 1 waits on Util.await with the repository and a null second
                        // argument, then ends with Unit.
                        if (Util.await(repository, null, this) === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            2 -> {
                // Case 2 first waits on signals.e if signals is set. It then repeats two waits:
                // while frameTask is set, it waits for a frame through FrameLambda with
                // FrameMode.DEFAULT and advances the task, and then it waits on signals again.
                val session = target as Session
                val suspend = COROUTINE_SUSPENDED
                run awaitingSignal@{
                    when (marker) {
                        0 -> result.throwOnFailure()
                        1 -> {
                            result.throwOnFailure()
                            // A resume after a signals wait skips the first wait and continues
                            // with the loop.
                            return@awaitingSignal
                        }

                        // A resume after a frame wait advances the task first, then goes on to the
                        // signals wait just as the loop would.
                        2 -> {
                            result.throwOnFailure()
                            val task = session.frameTask
                            if (task != null) {
                                (task as FrameTaskImpl).advance()
                            }
                        }

                        else -> throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    val signals = session.signals
                    // With signals null the first wait is skipped and the loop starts at once.
                    if (signals != null) {
                        marker = 1
                        if (signals.e(this) === suspend) return suspend
                    }
                }
                // Alternates between a frame callback while a task is set and waiting on the signals.
                while (true) {
                    if (session.frameTask != null) {
                        val mode = FrameMode.DEFAULT
                        marker = 2
                        // marker 2 is set first, so that a resume of this frame wait advances the
                        // task in the branch above. When the wait does not suspend, frameTask is
                        // read again and the advance is skipped if it is now null.
                        if (x0.e_2.F(context).k(FrameLambda(mode, 8), this) === suspend) {
                            break
                        }
                        val task = session.frameTask
                        if (task != null) {
                            (task as FrameTaskImpl).advance()
                        }
                    }
                    val signals = session.signals
                    if (signals != null) {
                        marker = 1
                        if (signals.e(this) === suspend) {
                            break
                        }
                    }
                }
                // Reached only through break, that is, when a wait suspended.
                suspend
            }

            3 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        // Case 3 calls the node's handler S with the node itself and ends with
                        // Unit once that call finishes.
                        val node = target as c2.i0_2
                        val handler = node.S
                        marker = 1
                        if (handler.invoke(node, this) === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            4 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val downloader = target as Downloader
                        marker = 1
                        // The result of Downloader.execute is not checked: this step always
                        // reports suspension and ends with Unit only when resumed at marker 1.
                        Downloader.execute(downloader, this)
                        return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            5 -> {
                val host = target as FragmentHost
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        // Case 5 builds a flow with zl.j_2 from a LatestTransform over
                        // androidx.lifecycle.i0_2(host, null, 21) and the snapshots from x0.e_2.T.
                        // It passes an empty context, -2 and BufferOverflow.SUSPEND, then collects
                        // the flow with a FragmentCollector for the host.
                        val snapshots = x0.e_2.T(SnapshotLambda(27, host))
                        val transform = androidx.lifecycle.i0_2(host, null, 21)
                        val concurrency = yl.y_2.a
                        val latest = LatestTransform(transform, null)
                        val overflow = BufferOverflow.SUSPEND
                        val emptyContext = EmptyCoroutineContext
                        val flow: zl.f_2 = zl.j_2(latest, snapshots, emptyContext, -2, overflow)
                        val collector = FragmentCollector(1, host)
                        marker = 1
                        if (flow.a(collector, this) === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            6 -> {
                val suspend = COROUTINE_SUSPENDED
                val value: Any?
                if (marker != 0) {
                    if (marker != 1) {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // Case 6 reads one value from the data store's data flow via yl.l0_2.k. It
                    // returns a() of that value, or an empty map when the value is null, whether
                    // the read finished at once or on resume.
                    val data = (target as DataStoreHelper).dataStore.data
                    marker = 1
                    value = yl.l0_2.k(data, this)
                    if (value === suspend) return suspend
                }
                val preferences = value as y4.b_2?
                if (preferences != null) {
                    preferences.a()
                } else {
                    emptyMap<Any?, Any?>()
                }
            }

            7 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        // Case 7 collects navState.updates with a NavigationCollector built from a
                        // fresh jl.u_2, 0 and the navigator. Like case 0, it reports suspension
                        // without checking the call's result.
                        val ref = jl.u_2()
                        val navigator = target as Navigator
                        val flow = navigator.navState.updates
                        val collector = NavigationCollector(ref, 0, navigator)
                        marker = 1
                        // collecting this flow never completes normally
                        yl.k0_2.k(flow, collector, this)
                        return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            8 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val store = target as LocalStore
                        marker = 1
                        // Case 8 passes a ScopedTask built from the store, null and 5 to
                        // vl.a0_2.f, waits for it and ends with Unit.
                        val outcome = vl.a0_2.f(ScopedTask(store, null, 5), this)
                        if (outcome === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            9 -> {
                // Case 9 loads "ui_config" and then "workflows" through ConfigLoader.load, each
                // with its own ConfigUpdateTask built with 0 and 1 respectively. The second load
                // starts only after the first has finished.
                val loader = target as ConfigLoader
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val uiConfigTask = ConfigUpdateTask(loader, null, 0)
                        marker = 1
                        if (ConfigLoader.load(loader, "ui_config", uiConfigTask, this) === suspend) {
                            return suspend
                        }
                    }

                    // After the first load resumes, control falls through to start the second.
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        // Resuming after the second load only rethrows a failure and ends the
                        // case.
                        return Unit
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                val workflowsTask = ConfigUpdateTask(loader, null, 1)
                marker = 2
                if (ConfigLoader.load(loader, "workflows", workflowsTask, this) === suspend) {
                    return suspend
                }
                Unit
            }

            10 -> {
                val suspend = COROUTINE_SUSPENDED
                val value: Any?
                if (marker != 0) {
                    if (marker != 1) {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // Case 10 returns the value produced by source.resolve unchanged, whether it
                    // arrived at once or on resume.
                    val source = (target as ProviderHolder).source
                    marker = 1
                    value = source.resolve(this)
                    if (value === suspend) return suspend
                }
                value
            }

            11 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val binder = target as ResultBinder
                        marker = 1
                        // Case 11 waits for binder.bind and ends with Unit.
                        if (binder.bind(this) === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            12 -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        val inbox = target as Inbox
                        // Case 12 casts messages to yl.u0_2 and collects it through a
                        // FlowCollectorAdapter wrapping an InboxCollector. Like case 0, it reports
                        // suspension without checking the call's result.
                        val messages = inbox.messages as yl.u0_2
                        val collector = InboxCollector(7, inbox)
                        marker = 1
                        // collecting this flow never completes normally
                        messages.a(FlowCollectorAdapter(collector, 5), this)
                        return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                Unit
            }

            else -> {
                val suspend = COROUTINE_SUSPENDED
                when (marker) {
                    0 -> {
                        result.throwOnFailure()
                        marker = 1
                        // Case 13 first waits through vl.a0_2.g with 16L, then calls the captured
                        // function and returns whatever that function returns.
                        if (vl.a0_2.g(16L, this) === suspend) return suspend
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                val onFrame = target as (Long) -> Any?
                val nanoTime = System.nanoTime()
                // The time is read after the wait has finished, not when the lambda started, so
                // the function receives the moment it runs.
                onFrame(nanoTime)
            }
        }
    }
}
