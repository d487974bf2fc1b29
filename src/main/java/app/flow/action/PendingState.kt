/*
 * A one-slot handoff that parks each suspending caller and, once that caller is resumed, wakes the
 * caller parked just before it.
 */
package app.flow.action

import app.source.StateSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PendingState:StateSource{
    var closed = false;

    var pending: Continuation<Unit>? = null

    suspend fun suspendOnce(){
        if(closed) return
        val c=pending
        suspendCoroutine<Unit>{
            pending=it
        }
        c?.resume(Unit) //传递完成信号
    }
}
