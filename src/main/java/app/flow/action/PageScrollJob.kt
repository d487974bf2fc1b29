/*
 * Moves a pager to a page, either animated through an AnimationHost or by writing index, range and
 * zero offset straight into a FocusModifier's position state.
 */
package app.flow.action

import app.pager.FocusModifier

class PageScrollJob(
    private val owner: Any,
    private val page: Int,
    private val kind: Int
){
    // kind 0 animates the pager, any other kind scrolls directly
    suspend fun run() {
        when (kind) {
            0 -> runAnimation()
            else -> runScroll()
        }
    }

    suspend fun runScroll() {
        val m = owner as FocusModifier

        // Waits until the pending state releases this caller, unless it is already closed.
        m.pendingState.suspendOnce()

        val pageOffsetFraction = 0.0
        require(pageOffsetFraction in -0.5..0.5){
            "pageOffsetFraction 0.0 is not within the range -0.5 to 0.5"
        }

        val index=m.pageIndex(page)


        m.position.pageState.setIntValue(index)
        (m.position.rangeTracker).updateRange(index)
        (m.position.offsetState).setFloatValue(0f)
        m.position.pendingKey=null

        // Remeasuring comes only after every position field is updated, and is skipped when no
        // remeasurement is set.
        m.remeasurement.value?.forceRemeasure()

    }

    suspend fun runAnimation() {
        val m = owner as AnimationHost
        m.pager.scrollToPage(page)

    }

}
