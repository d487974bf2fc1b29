/*
 * Runs as a resumable state machine: invoke makes a fresh copy through m and starts it with
 * o(Unit), and label records whether the send to the interaction source has already begun.
 */
package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Coroutine body that sends [state] (kind 0), or an f0.n_2 event built from it (kind 1),
// to the owner's interaction source when one is set.
class SuspendAction(
  val owner: PressableNode,
  val state: f0.m_2,
  completion: Continuation<Any?>?,
  val kind: Int,
) : bl.j_2(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0

  override fun o(result: Any?): Any? {
    if (kind == 0) {
      when (label) {
        0 -> { vk.a_2.f(result)
          // label becomes 1 before the send, so if the send returns COROUTINE_SUSPENDED, the later
          // resume takes the finishing branch. With no interaction source, the call returns Unit
          // at once.
          owner.interactionSource?.let { label = 1; val r = it.a(state, this); if (r === COROUTINE_SUSPENDED) return r } }
        1 -> vk.a_2.f(result)
        else -> error("call to 'resume' before 'invoke' with coroutine")
      }
      return Unit
    } else {
      when (label) {
        0 -> { vk.a_2.f(result)
          owner.interactionSource?.let { label = 1; val r = it.a(f0.n_2(state), this); if (r === COROUTINE_SUSPENDED) return r } }
        1 -> vk.a_2.f(result)
        else -> error("call to 'resume' before 'invoke' with coroutine")
      }
      return Unit
    }
  }

  /**
   * Each invoke gets a new instance with this owner, state and kind at label 0, so separate runs
   * never share a label.
   */
  override fun m(value: Any?, completion: Continuation<*>?): Continuation<Any?> =
    if (kind == 0) {
      SuspendAction(owner, state, completion as Continuation<Any?>?, 0)
    } else {
      SuspendAction(owner, state, completion as Continuation<Any?>?, 1)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? = (this.m(p1, p2 as Continuation<*>?) as SuspendAction).o(Unit)
}
