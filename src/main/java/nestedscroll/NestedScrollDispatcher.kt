package nestedscroll

import kotlinx.coroutines.CoroutineScope
import layout.LayoutNodeUtils
import unit.Velocity

/**
 * A mechanism to initiate a nested scrolling with [Modifier.nestedScroll].
 * Pass this into [Modifier.nestedScroll] to initiate scrolling in [NestedScrollConnection]'s
 */
class NestedScrollDispatcher {
    internal var node: NestedScrollNode? = null
    internal var scope: CoroutineScope? = null
    /**
     * Defaults to scope and can be reassigned. While it returns null, coroutineScope throws
     * IllegalStateException.
     */
    internal var parentProvider: () -> CoroutineScope? = { scope }
    internal val coroutineScope: CoroutineScope
        get() = parentProvider() ?: error(
            "in order to access nested coroutine scope you need to " +
                "attach dispatcher to the `Modifier.nestedScroll` first."
        )

    /**
     * Call to dispatch the velocity left after a fling to the nearest attached parent
     * [Modifier.nestedScroll]
     *
     * @param consumed velocity the child already consumed in [Velocity]
     * @param available velocity still available in [Velocity]
     */
    suspend fun dispatchPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        val current = node
        // Only an attached node is searched for an ancestor. A null or detached node, or no
        // ancestor found, yields Velocity(0L).
        val parent = if (current != null && current.isAttached) {
            LayoutNodeUtils.findNearestAncestor(current) as NestedScrollNode?
        } else {
            null
        }
        return parent?.onPostFling(consumed, available) ?: Velocity(0L)
    }

    /**
     * Call to dispatch any child preFling scroll event data on every [Modifier.nestedScroll]
     * in the modifier chain
     *
     * @param available Current velocity fling value available for the child nested scroll process
     * in [Velocity]
     */
    suspend fun dispatchPreFling(
        available: Velocity
    ): Velocity {
        val current = node
        // Same fallback as dispatchPostFling: Velocity(0L) unless an attached node has a nested
        // scroll ancestor.
        val parent = if (current != null && current.isAttached) {
            LayoutNodeUtils.findNearestAncestor(current) as NestedScrollNode?
        } else {
            null
        }
        return parent?.onPreFling(available) ?: Velocity(0L)
    }
}
