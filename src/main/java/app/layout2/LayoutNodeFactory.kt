/*
 * Builds a fresh AndroidViewHolder from the stored arguments on every invocation and returns only
 * its layoutNode.
 */
package app.layout2

import android.content.Context
import android.view.View
import app.node.Owner
import app.state.PageState
import app.storage.LayoutScope

class LayoutNodeFactory(
    private val context: Context,
    private val callback: (Context) -> View,
    private val state: PageState,
    private val scope: LayoutScope,
    private val depth: Int,
    private val view: View,
) : () -> Any {
    override fun invoke(): Any {
        // The view must implement Owner, otherwise this cast throws ClassCastException.
        return AndroidViewHolder(
            context,
            callback,
            state,
            scope,
            depth,
            view as Owner
        ).layoutNode
    }
}
