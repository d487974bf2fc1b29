/*
 * Runs one of four restricted suspend lambdas chosen by caseIndex, each taking a receiver passed
 * to invoke and a captured value. invoke builds a fresh instance through create, which copies
 * captured and caseIndex and stores the receiver in collected, then runs invokeSuspend on it with
 * a successful Unit result. invokeSuspend resumes at the step recorded in label. Before each
 * suspending call it sets label and, where a later step needs the receiver, saves it in collected,
 * so a resume can read both back. Cases 0 and 3 repeat an await in a loop, while cases 1 and 2 end
 * with Unit after their last step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.throwOnFailure

/**
 * Several restricted suspend lambdas merged into one class; [caseIndex] selects the body,
 * [captured] holds the captured value and [collected] the lambda's receiver.
 */
class FlowCollectLambda(val captured: Any?, completion: Continuation<*>?, val caseIndex: Int) :
    RestrictedSuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of invokeSuspend: 0 before the first step, then the number of the suspending
     * call made last; a value a case does not know throws IllegalStateException.
     */
    var label = 0

    /**
     * Receiver of the lambda, set by create. Cases 0 and 3 store it again before each suspension
     * so the resumed step can read it. Cases 1 and 2 clear it to null before their final
     * suspension because no later step reads it.
     */
    var collected: Any? = null

    /**
     * Builds the instance that actually runs. captured is cast to the type its case expects, so a
     * wrong type fails here with ClassCastException, and any caseIndex other than 0, 1 or 2
     * becomes case 3.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> FlowCollectLambda(captured as SyncHolder, completion, 0).also {
                // The receiver is kept in collected so that invokeSuspend can read it at label 0.
                it.collected = value
            }
            1 -> FlowCollectLambda(captured as PointerTracker, completion, 1).also {
                it.collected = value
            }
            2 -> FlowCollectLambda(captured as View, completion, 2).also {
                it.collected = value
            }
            else -> FlowCollectLambda(captured as (Boolean) -> Any?, completion, 3).also {
                it.collected = value
            }
        } as Continuation<Unit>

    /**
     * Entry point: starts a fresh instance so that this one keeps label 0 and can be invoked again
     * with another receiver.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            0 -> (create(p1 as c2.h0_2, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(
                Result.success(Unit)
            )
            1 -> (create(p1 as c2.h0_2, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(
                Result.success(Unit)
            )
            // Cases 0, 1 and 3 expect a c2.h0_2 receiver and case 2 an rl.i_2; a mismatch throws
            // ClassCastException before any step runs.
            2 -> (create(p1 as rl.i_2, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(
                Result.success(Unit)
            )
            else -> {
                (create(p1 as c2.h0_2, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(
                    Result.success(Unit)
                )
                // Case 3 reports suspension whatever invokeSuspend returned; its loop only exits
                // when an await suspends, so the caller sees the same outcome.
                COROUTINE_SUSPENDED
            }
        }

    /**
     * Each branch first rethrows a failure carried by result, so an exception a suspended call
     * resumed with ends the lambda before any further step.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0: awaits a first value via d0.z1_2.c and records its a and c in the
                // holder. It then awaits batches in a loop, following one entry per batch until a
                // batch has no entry with d set.
                val holder = captured as SyncHolder
                val suspended = COROUTINE_SUSPENDED
                var scope: c2.h0_2
                var value: Any?
                run awaitingDown@{
                    // Label 0 starts the lambda, label 1 resumes with the first awaited value, and
                    // label 2 resumes with a batch and goes straight to the loop.
                    when (label) {
                        0 -> {
                            result.throwOnFailure()
                            scope = collected as c2.h0_2
                            collected = scope
                            label = 1
                            // label is set to 1 before the call so that a later resume reads the
                            // awaited value from result instead of repeating the call.
                            value = d0.z1_2.c(scope, this, 2)
                            if (value === suspended) return suspended
                        }
                        1 -> {
                            scope = collected as c2.h0_2
                            result.throwOnFailure()
                            value = result.getOrNull()
                        }
                        2 -> {
                            scope = collected as c2.h0_2
                            result.throwOnFailure()
                            value = result.getOrNull()
                            // A batch awaited by the loop's own call skips the first-value setup
                            // and is handled by the loop below.
                            return@awaitingDown
                        }
                        else -> throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    val down = value as c2.t
                    // The holder starts out following the first value's id and position.
                    holder.pointerId = c2.s_2(down.a)
                    holder.position = p1.c_2(down.c)
                    collected = scope
                    label = 2
                    // label 2 makes a resume of this await jump straight into the loop.
                    value = scope.b(c2.j_2.Main, this)
                    if (value === suspended) return suspended
                }

                do {
                    // The awaited value is cast to c2.i_2 and its a is taken as the list of
                    // entries. Only entries whose d is true are kept, in their original order.
                    val changes = (value as c2.i_2).a as List<*>
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    // index counts positions in pressed, not in changes.
                    var index = 0
                    for (i in 0 until size) {
                        val change = changes[i]
                        if ((change as c2.t).d) {
                            pressed.add(change)
                        }
                    }
                    // Example: if the holder follows id 7 and the kept entries have ids 3 and 7,
                    // the search stops on 7. If 7 is absent, match ends null and the first kept
                    // entry, id 3, is followed instead.
                    val count = pressed.size
                    // keep following the pointer tracked so far, else fall back to the first pressed one
                    var match: Any? = null
                    while (true) {
                        if (index >= count) {
                            match = null
                            break
                        }
                        match = pressed[index]
                        val id = (match as c2.t).a
                        val current = holder.pointerId
                        // A null pointerId never matches, so the search runs to the end and the
                        // first kept entry is taken.
                        if (current != null && id == current.a) {
                            break
                        }
                        index++
                    }
                    var tracked = match as c2.t?
                    if (tracked == null) {
                        tracked = pressed.firstOrNull() as c2.t?
                    }
                    // tracked is null only when nothing was kept; the holder is then left alone
                    // here and cleared just below.
                    if (tracked != null) {
                        holder.pointerId = c2.s_2(tracked.a)
                        holder.position = p1.c_2(tracked.c)
                    }
                    // An empty batch clears pointerId but leaves position at its last value, then
                    // completes the lambda with Unit.
                    if (pressed.isEmpty()) {
                        holder.pointerId = null
                        return Unit
                    }
                    collected = scope
                    label = 2
                    // The loop continues as long as the await returns a batch at once, without
                    // suspending.
                    value = scope.b(c2.j_2.Main, this)
                } while (value !== suspended)
                // Reached only when the await suspended; the resume re-enters the loop at label 2.
                suspended
            }
            // Case 1: awaits a first value via ll.a_2.G, calls a() on it and stores its c as the
            // tracker's position. It then awaits one more value via d0.z1_2.d, calls a() on it if
            // it is not null, and ends with Unit.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                var value: Any?
                run awaitingUp@{
                    val scope: c2.h0_2
                    when (label) {
                        0 -> {
                            result.throwOnFailure()
                            scope = collected as c2.h0_2
                            collected = scope
                            label = 1
                            value = ll.a_2.G(scope, this)
                            if (value === suspended) return suspended
                        }
                        1 -> {
                            scope = collected as c2.h0_2
                            result.throwOnFailure()
                            value = result.getOrNull()
                        }
                        // Resuming after the final await skips all earlier work; the receiver is
                        // not needed here.
                        2 -> {
                            result.throwOnFailure()
                            value = result.getOrNull()
                            return@awaitingUp
                        }
                        else -> throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    val down = value as c2.t
                    down.a()
                    val tracker = captured as PointerTracker
                    val position = down.c
                    // The position is written by replacing a.value of positionState after a cast
                    // to c0.l; any other type throws ClassCastException.
                    val state = tracker.positionState as c0.l
                    state.a.value = c0.j_2(position)
                    collected = null
                    label = 2
                    // collected was cleared just before this call because no later step reads the
                    // receiver.
                    value = d0.z1_2.d(scope, c2.j_2.Main, this)
                    if (value === suspended) return suspended
                }
                // A null result from the final await is skipped, and the case still ends with
                // Unit.
                val up = value as c2.t?
                if (up != null) {
                    up.a()
                }
                Unit
            }
            // Case 2 runs in up to three steps. Label 0 passes the view to the receiver's b and
            // suspends. Label 1 sets up a further step for a ViewGroup. Label 2 only rethrows a
            // failure and ends with Unit.
            2 -> {
                val view = captured as View
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException(
                                "call to 'resume' before 'invoke' with coroutine"
                            )
                        }
                        result.throwOnFailure()
                    } else {
                        val builder = collected as rl.i_2
                        result.throwOnFailure()
                        // A view that is not a ViewGroup makes no further call, and the case ends
                        // with Unit while label stays 1.
                        if (view is ViewGroup) {
                            val group: ViewGroup = view
                            collected = null
                            label = 2
                            // Wraps hm.g_2(2, group) with l4.e0_2. If its b iterator is empty, the
                            // case ends with Unit at once. Otherwise the receiver gets the
                            // iterator in c, 2 in a and this lambda in d, and the case suspends
                            // until it is resumed at label 2.
                            val groupIterator = l4.e0_2(hm.g_2(2, group))
                            val outcome: Any?
                            if (!groupIterator.b.hasNext()) {
                                outcome = Unit
                            } else {
                                builder.c = groupIterator
                                builder.a = 2
                                builder.d = this
                                outcome = suspended
                            }
                            if (outcome === suspended) return suspended
                        }
                    }
                    Unit
                } else {
                    result.throwOnFailure()
                    val builder = collected as rl.i_2
                    collected = builder
                    label = 1
                    // The result of b is not checked: this step always reports suspension and
                    // waits to be resumed at label 1.
                    builder.b(view, this)
                    suspended
                }
            }
            else -> {
                // Case 3 keeps awaiting values from the receiver with c2.j_2.Initial. For each
                // value it calls the captured function with the negation of a.a_2.F on that value.
                // It never finishes normally and returns only when an await suspends.
                val suspended = COROUTINE_SUSPENDED
                var scope: c2.h0_2
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    scope = collected as c2.h0_2
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    scope = collected as c2.h0_2
                    collected = scope
                    label = 1
                    value = scope.b(c2.j_2.Initial, this)
                    if (value === suspended) return suspended
                }
                do {
                    val event = value as c2.i_2
                    (captured as (Boolean) -> Any?).invoke(!a.a_2.F(event))
                    // label is set to 1 before every await so that a resume lands in the branch
                    // that reads the next value from result.
                    collected = scope
                    label = 1
                    value = scope.b(c2.j_2.Initial, this)
                } while (value !== suspended)
                suspended
            }
        }
    }
}
