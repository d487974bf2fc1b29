/*
 * Packs eleven suspend bodies into one function object: the constructor stores up to five captured
 * values plus a case index, and invoke switches on that index, casts the captured values back to
 * the types its branch expects and runs it. A wrong type in any slot fails with ClassCastException
 * only when the branch runs. Case 6 builds a case-1 instance through the four-argument constructor
 * and runs it under coroutineScope, so one body nests another. Several branches launch sibling
 * coroutines or suspend inside coroutineScope, and their finally blocks undo shared state however
 * the body ends.
 */
package app.animation

import android.graphics.Bitmap
import android.view.View

import java.util.Date

import bolo.codeplay.com.bolo.home.DisposableAction
import countdown.CountdownTime
import app.animation.c2_2
import app.animation.d_2
import app.animation.j_2
import app.animation.l1_2
import app.animation.t1_2
import app.animation.u0_2
import data.SupportRepository
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import network.ApiException
import support.SupportViewModel
import supportui.NavigationIcon
import supportui.SupportFormState

/**
 * Several suspend blocks sharing one class; [caseIndex] selects the body that runs.
 * Blocks 3, 4, 5 and 8 use the captured [savedN]; the others get their receiver as [value].
 */
class SuspendBlock(
    val savedN: Any?,
    var savedP: Any?,
    val savedR: Any?,
    val savedS: Any?,
    val savedT: Any?,
    val caseIndex: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves savedN null, so instances built this way only suit cases other than 3, 4, 5 and 8,
     * which cast savedN.
     */
    constructor(savedP: Any?, savedR: Any?, savedS: Any?, savedT: Any?, caseIndex: Int) :
        this(null, savedP, savedR, savedS, savedT, caseIndex)

    /**
     * Fixes caseIndex at 1; case 6 uses this to hand its freshly built press and tap handlers and
     * press scope to the case-1 body.
     */
    constructor(pointerScope: c2.i0_2, onPress: Function3<*, *, *, *>?, onTap: Function1<*, *>?, pressScope: u0_2) :
        this(null, pointerScope, onPress, onTap, pressScope, 1)

    /**
     * Fixes caseIndex at 10, which lands in the else branch; savedP is null, and that branch never
     * reads it.
     */
    constructor(recomposer: x0.m1_2, state: x0.l1_2, info: x0.q0_2) :
        this(null, null, recomposer, state, info, 10)

    /**
     * Branches 3 and 7 return the result of their last call; every other branch returns Unit.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val target = savedS as d_2
                val node = savedR as j_2
                val state = savedP as c2_2
                val owner = value as l1_2
                state.e = j_2.E0(node, target)
                state.a(aj.e_2(node, savedT as Job, owner, 1), b0.j_2(node, state, target, 1))
                Unit
            }
            1 -> {
                val scope = value as CoroutineScope
                val pointerScope = savedP as c2.i0_2
                // Runs pointer handling on pointerScope, passing the receiving scope together with
                // the handlers and press scope supplied by case 6.
                aj.d_2.z(
                    pointerScope,
                    t1_2(scope, savedR as Function3<*, *, *, *>?, savedS as Function1<*, *>?, savedT as u0_2, null)
                )
                Unit
            }
            2 -> {
                val producer = value as x0.f1_2
                val lifecycle = savedP as androidx.lifecycle.p_2
                val minActiveState = savedR as androidx.lifecycle.o_2
                val collectBlock = b0.l0_2(savedS as CoroutineContext, savedT as Flow<*>, producer, null, 14)
                require(minActiveState != androidx.lifecycle.o_2.INITIALIZED) {
                    "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
                }
                // Nothing is repeated once the lifecycle is destroyed
                if (lifecycle.b() != androidx.lifecycle.o_2.DESTROYED) {
                    // coroutineScope suspends until the repeating block and any children it
                    // launches finish, so this case returns only when collection stops or the
                    // scope is cancelled.
                    coroutineScope(a0.h_2(lifecycle, minActiveState, collectBlock, null, 3))
                }
                Unit
            }
            3 -> {
                val request = savedN as u7.i_2
                // The request fills two argument positions, the index starts at 0, and the final
                // flag is true only when savedT holds a Bitmap.
                val chain = p7.i_2(
                    request, (savedP as j7.h_2).f, 0, request, savedR as v7.e_2,
                    savedS as j7.b_2, (savedT as Bitmap?) != null
                )
                chain.b(request)
            }
            4 -> {
                val state = savedN as n0.r0_2
                try {
                    val flow: u4.n_2 = x0.e_2.T(fk.u_2(savedP as x0.u0_2, 9))
                    flow.a(b0.c0_2(state, savedR as y2.y_2, savedS as r0.c0_2, savedT as y2.l, 1))
                } finally {
                    // Runs even when collecting throws or is cancelled, so this call always
                    // follows the flow.
                    n0.n0_2.i(state)
                }
                Unit
            }
            5 -> {
                val requester = savedN as k0.c_2
                val fieldValue = savedP as y2.x_2
                val delegate: n0.x0_2 = (savedR as n0.r0_2).a
                val layoutResult: r2.f0_2 = (savedS as n0.l1_2).a
                val offsetMapping = savedT as y2.r_2
                // Converts fieldValue.b with r2.h0_2.d and then offsetMapping.b to get an offset
                // into the laid-out text.
                val offset = offsetMapping.b(r2.h0_2.d(fieldValue.b))
                val rect: p1.d_2
                // Example: for a 5-character text, offset 3 uses character 3, offset 5 falls back
                // to character 4, and only offset 0 on empty text reaches the synthetic rect.
                if (offset < layoutResult.a.a.a.length) {
                    rect = layoutResult.b(offset)
                } else if (offset != 0) {
                    rect = layoutResult.b(offset - 1)
                } else {
                    // Empty text: a one pixel wide rect with the default line height
                    val size = n0.b1_2.b(delegate.b, delegate.g, delegate.h)
                    // The mask keeps the low 32 bits of the returned Long, converted to Float for
                    // the bottom edge.
                    rect = p1.d_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(rect)
                Unit
            }
            6 -> {
                val pointerScope = value as c2.i0_2
                // Builds the press and tap handlers from captured state, wraps pointerScope, and
                // suspends in the case-1 body until pointer handling ends.
                val onPress = n0.f1_2(savedP as am.c_2, savedR as x0.u0_2, savedS as f0.k_2, null)
                val onTap = cj.e_2(savedT as x0.u0_2, 15)
                val pressScope = u0_2(pointerScope)
                coroutineScope(SuspendBlock(pointerScope, onPress, onTap, pressScope))
                Unit
            }
            7 -> {
                val session = savedS as p0.c_2
                val host = savedP as j2.q0_2
                val scope = value as CoroutineScope
                val view: View = host.a
                val controller = p0.n_2(view)
                val activeSession = p0.s_2(host.a, p0.b_2(savedT as p0.o_2), controller)
                // Only when o0.b_2.a is set does a sibling coroutine start in the same scope with
                // session and controller; it runs alongside the host call and shares the scope's
                // cancellation.
                if (o0.b_2.a) {
                    scope.launch(block = androidx.lifecycle.i0_2(session, controller, null, 29))
                }
                (savedR as Function1<Any?, *>?)?.invoke(activeSession)
                // The optional callback in savedR sees activeSession before it is published here;
                // session.c holds it only while host.a runs, and the finally clears it even on
                // exception or cancellation.
                session.c = activeSession
                try {
                    host.a(activeSession)
                } finally {
                    session.c = null
                }
            }
            8 -> {
                val onFailure = savedT as Function0<*>
                val viewModel = savedR as SupportViewModel
                val description = savedP as String
                val email = savedN as String
                // An ApiException is handled like an unsuccessful result: onFailure runs and the
                // case still returns Unit; other exceptions propagate.
                try {
                    val repository: SupportRepository = viewModel.repository
                    val result = repository.createTicket(email, description)
                    if (result.success) {
                        // update retries its lambda when another writer wins, so the lambda only
                        // computes a copy; states that are not SupportFormState pass through
                        // unchanged, and the success callback runs after the update.
                        viewModel.uiState.update { state ->
                            if (state is SupportFormState) {
                                state.copy(
                                    steps = state.steps.next(),
                                    navigationIcon = if (state.steps.next().hasPrevious()) NavigationIcon.BACK else NavigationIcon.CLOSE,
                                    isSubmitted = true,
                                    isLoading = false
                                )
                            } else {
                                state
                            }
                        }
                        (savedS as Function0<*>).invoke()
                    } else {
                        onFailure.invoke()
                    }
                } catch (e: ApiException) {
                    onFailure.invoke()
                }
                Unit
            }
            9 -> {
                val remaining = savedT as x0.u0_2
                val isVisible: x0.c2_2 = savedS as x0.u0_2
                val scope = value as CoroutineScope
                // Starts a helper with savedR and the isVisible holder that runs alongside the
                // countdown loop in the same scope.
                scope.launch(block = p0.h_2(savedR as androidx.lifecycle.u_2, isVisible, null, 18))
                while (scope.isActive) {
                    // While not visible the loop only sleeps, so remaining keeps its last value
                    // until visibility returns.
                    if (isVisible.value as Boolean) {
                        val now = Date().time
                        val millisLeft = (savedP as Date).time - now
                        // Once the target date is reached or passed, remaining becomes zero and
                        // the body returns instead of ticking on.
                        if (millisLeft <= 0L) {
                            remaining.value = CountdownTime.ZERO
                            return Unit
                        }
                        // Example: 90061500 ms left gives 90061 s, which splits into 1 day, 1
                        // hour, 1 minute and 1 second; leftover milliseconds are dropped.
                        val totalSeconds = maxOf(0L, millisLeft / 1000)
                        val days = (totalSeconds / 86400).toInt()
                        val hours = (totalSeconds % 86400 / 3600).toInt()
                        val minutes = (totalSeconds % 3600 / 60).toInt()
                        val secondsLeft = (totalSeconds % 60).toInt()
                        remaining.value = CountdownTime(days, hours, minutes, secondsLeft)
                    }
                    // delay is cancellable, so cancelling the scope ends the loop here even though
                    // isActive is only checked at the top.
                    delay(1.seconds)
                }
                Unit
            }
            else -> {
                val scope = value as CoroutineScope
                val runnerJob = scope.coroutineContext.job
                val recomposer = savedR as x0.m1_2
                // Under the lock on recomposer.b, refuses to start when a close cause is stored,
                // the state is at or below ShuttingDown, or a job is already recorded in c;
                // otherwise records this coroutine's job as the runner.
                synchronized(recomposer.b) {
                    val closeCause = recomposer.d
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.r.value as x0.j1_2) <= x0.j1_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.c != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.c = runnerJob
                    recomposer.t()
                }

                // Register the snapshot apply observer
                val applyObserver = a0.n0_2(28, recomposer)
                // Adds applyObserver to the list in h1.n_2.g while holding h1.n_2.b, and wraps it
                // in a handle whose g() the finally below calls.
                h1.n_2.f(h1.m_2.c)
                synchronized(h1.n_2.b) {
                    h1.n_2.g = wk.l.L(applyObserver, h1.n_2.g as List<*>)
                }
                val observerHandle = DisposableAction(12, applyObserver)

                // Add this recomposer's info to the ordered set of running recomposers
                val info = recomposer.u
                val running = x0.m1_2.v
                // Lock-free insert: builds an updated copy and retries compareAndSet until no
                // other writer changed the value; if info is already present, updated stays
                // identical to current and the loop exits without writing.
                while (true) {
                    val current = running.value as a1.e_2
                    var updated = current as d1.b_2
                    val empty = e1.b_2.a
                    val links = updated.c
                    if (!links.containsKey(info)) {
                        if (updated.isEmpty()) {
                            // First entry: info becomes both head and tail, with empty links on
                            // both sides.
                            updated = d1.b_2(info, info, links.b(info, d1.a_2(empty, empty)))
                        } else {
                            val last = updated.b
                            val lastLinks = links[last]!! as d1.a_2
                            // Otherwise the old tail gets info as its next link, info is linked
                            // back to the old tail, and info becomes the new tail.
                            val newLinks = links.b(last, d1.a_2(lastLinks.a, info)).b(info, d1.a_2(last, empty))
                            updated = d1.b_2(updated.a, info, newLinks)
                        }
                    }
                    if (current === updated || running.compareAndSet(current, updated)) {
                        break
                    }
                }

                try {
                    // Takes the compositions under the lock, then calls q() on each outside it.
                    val compositions: List<*> = synchronized(recomposer.b) {
                        recomposer.w()
                    }
                    val size = compositions.size
                    for (index in 0 until size) {
                        (compositions[index] as x0.t).q()
                    }
                    // Stays suspended until the block built from savedS and savedT completes, so
                    // the finally runs only when that work ends, fails or is cancelled.
                    coroutineScope(s5.a_2(savedS as x0.l1_2, savedT as x0.q0_2, null, 7))
                } finally {
                    observerHandle.g()
                    synchronized(recomposer.b) {
                        // Clears c only if it still holds this runner's job, so a job recorded by
                        // a later runner is kept.
                        if (recomposer.c === runnerJob) {
                            recomposer.c = null
                        }
                        recomposer.t()
                    }
                    x0.p0_2.b(recomposer.u)
                }
                Unit
            }
        }
    }
}
